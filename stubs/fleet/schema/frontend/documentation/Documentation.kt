// Stand-in for the host IDE's schema documentation paths.
package fleet.schema.frontend.documentation

import fleet.api.FileAddress
import fleet.schema.frontend.NodeDescription

data class SchemaDocumentationPath(val segments: List<String>) {
  fun child(name: CharSequence) = SchemaDocumentationPath(segments + name.toString())

  override fun toString() = segments.joinToString("/")

  companion object {
    fun root(name: String) = SchemaDocumentationPath(listOf(name))
  }
}

interface SchemaDocumentationProvider {
  fun isAcceptableFor(fileAddress: FileAddress): Boolean

  fun collectDocumentationPaths(key: CharSequence, description: NodeDescription?): List<SchemaDocumentationPath>
}
