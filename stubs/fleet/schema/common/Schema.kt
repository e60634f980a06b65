// Stand-in for the host IDE's JSON schemas.
package fleet.schema.common

import fleet.api.FileAddress
import fleet.kernel.plugins.ContributionScope
import fleet.schema.protocol.SchemaDataKind

/** A schema node: its named properties, and the kinds of data its other keys and values hold. */
data class Schema(
  val properties: Map<String, Schema> = emptyMap(),
  val keyKind: SchemaDataKind? = null,
  val valueKind: SchemaDataKind? = null,
)

fun ContributionScope.schemaRootByFile(provider: (FileAddress) -> Schema?) {
  schemaRoots += provider
}

/** Host side: the schema the first provider that has one gives [file]. */
fun ContributionScope.schemaFor(file: FileAddress): Schema? = schemaRoots.firstNotNullOfOrNull { it(file) }
