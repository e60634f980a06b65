// Stand-in for the host IDE's language support: a document's parsed syntax and its symbol tree.
package fleet.frontend.lang

import andel.text.Text
import fleet.ast.AST
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.common.document.DocumentEntity
import fleet.language.json.parser.jsonParser
import fleet.util.CancellationToken
import fleet.util.async.Resource
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/** One parse of a document's text; two compare equal when made from the same text. */
data class SyntaxContainer(private val text: Text) {
  val dataAsync: Resource<Deferred<AST<*>>>
    get() = Resource { CompletableDeferred(jsonParser.parse(text, CancellationToken.NonCancellable)) }
}

/** The document's parses; this stand-in knows JSON alone. */
val DocumentEntity.syntaxes: List<SyntaxContainer> get() = listOf(SyntaxContainer(text))

class Symbol(val name: String, val children: List<Symbol>)

/** The symbols under [rootNodes]: a node that [aspect] names becomes a symbol holding the symbols found below it. */
fun symbolTree(rootNodes: List<Any?>, aspect: (SyntaxNode) -> String?): Symbol =
  Symbol("", rootNodes.filterIsInstance<SyntaxNode>().flatMap { symbols(it, aspect) })

private fun symbols(node: SyntaxNode, aspect: (SyntaxNode) -> String?): List<Symbol> {
  val below = node.children.flatMap { symbols(it, aspect) }
  return aspect(node)?.let { listOf(Symbol(it, below)) } ?: below
}
