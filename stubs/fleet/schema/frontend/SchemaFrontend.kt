// Stand-in for the host IDE's schema-driven completion and documentation.
package fleet.schema.frontend

import fleet.api.FileAddress
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.kernel.plugins.ContributionScope
import fleet.protocol.code.completion.CompletionItem
import fleet.schema.common.schemaFor
import fleet.schema.frontend.documentation.SchemaDocumentationPath
import fleet.schema.frontend.documentation.SchemaDocumentationProvider
import fleet.schema.protocol.SchemaDataKind
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList

class NodeDescription(val parent: SyntaxNode?)

class Selection(val prefix: String)

interface SchemaCompleter {
  suspend fun getCompletionEvents(selection: Selection, description: NodeDescription?, fileAddress: FileAddress?): Flow<CompletionItem>
}

fun ContributionScope.schemaCompletion(kind: SchemaDataKind, completer: () -> SchemaCompleter) {
  completers[kind] = completer
}

fun ContributionScope.schemaDocumentationProvider(provider: SchemaDocumentationProvider) {
  documentationProviders += provider
}

/** Host side: what the completer registered for the kind of the keys, or values, at [path] of [file]'s schema offers. */
suspend fun ContributionScope.complete(file: FileAddress, path: List<String>, keys: Boolean, prefix: String): List<CompletionItem> {
  val schema = path.fold(schemaFor(file)) { schema, name -> schema?.properties?.get(name) }
  val kind = (if (keys) schema?.keyKind else schema?.valueKind) ?: return emptyList()
  return completers[kind]?.invoke()?.getCompletionEvents(Selection(prefix), null, file)?.toList().orEmpty()
}

/** Host side: the documentation paths that the providers accepting [file] give [key] under [parent]. */
fun ContributionScope.documentationPaths(file: FileAddress, key: String, parent: SyntaxNode?): List<SchemaDocumentationPath> =
  documentationProviders.filter { it.isAcceptableFor(file) }.flatMap { it.collectDocumentationPaths(key, NodeDescription(parent)) }
