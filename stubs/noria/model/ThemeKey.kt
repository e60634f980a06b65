// Stand-in for the host IDE's theme key type.
package noria.model

data class ThemeKey<T>(val name: String)
