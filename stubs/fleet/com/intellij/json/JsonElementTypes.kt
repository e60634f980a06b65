// Stand-in for the host IDE's JSON syntax node types.
package fleet.com.intellij.json

enum class JsonElementTypes { FILE, OBJECT, ARRAY, PROPERTY, STRING_LITERAL, LITERAL }
