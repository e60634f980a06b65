// Stand-in for the host IDE's syntax nodes.
package fleet.com.jetbrains.lang.syntax

import andel.text.TextRange
import fleet.com.intellij.json.JsonElementTypes

/** A node over [range] of the text, [text] being what it covers. */
class SyntaxNode(val type: JsonElementTypes, val range: TextRange, val text: String, val children: List<SyntaxNode>) {
  var parent: SyntaxNode? = null
    private set

  init {
    children.forEach { it.parent = this }
  }

  fun firstChild(): SyntaxNode? = children.firstOrNull()
}

/** The node itself, then each node above it. */
fun SyntaxNode.ancestors(): Sequence<SyntaxNode> = generateSequence(this) { it.parent }
