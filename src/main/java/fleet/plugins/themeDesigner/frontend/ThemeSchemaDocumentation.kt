/*
 * Supplies schema documentation paths for keys in theme files. The path starts at the themeKeys
 * root, adds the enclosing JSON property names from outermost to innermost, then adds the key
 * itself.
 */
package fleet.plugins.themeDesigner.frontend

import andel.intervals.toReversedList
import fleet.api.FileAddress
import fleet.com.intellij.json.JsonElementTypes
import fleet.com.jetbrains.lang.syntax.ancestors
import fleet.language.json.parser.asJsonString
import fleet.language.json.parser.toJsonObjectProperty
import fleet.schema.frontend.NodeDescription
import fleet.schema.frontend.documentation.SchemaDocumentationPath
import fleet.schema.frontend.documentation.SchemaDocumentationProvider

object ThemeSchemaDocumentation : SchemaDocumentationProvider {

  override fun isAcceptableFor(fileAddress: FileAddress): Boolean = isThemeFile(fileAddress)

  override fun collectDocumentationPaths(key: CharSequence, description: NodeDescription?): List<SchemaDocumentationPath> {
    if (description == null) return listOf()

    // The ancestors come innermost first, so they are reversed. A missing parent gives an empty
    // list.
    val allNodes = description.parent?.ancestors()?.filter { it.type == JsonElementTypes.PROPERTY }?.toReversedList() ?: return emptyList()
    // Deeper nesting gets no documentation. For example, key x inside b inside a gives themeKeys,
    // a, b, x.
    if (allNodes.size > 2) return emptyList()

    // A property whose key cannot be read as a string is skipped, and the path stays unchanged.
    val jsonPath = allNodes.fold(THEME_ROOT) { path, node ->
      val nodeText = node.toJsonObjectProperty()?.keyNode?.asJsonString() ?: return@fold path
      path.child(nodeText)
    }

    return listOf(jsonPath.child(key))
  }

  private val THEME_ROOT = SchemaDocumentationPath.root("themeKeys")
}
