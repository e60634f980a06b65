// Stand-in for the host IDE's symbol aspects: which syntax nodes show as symbols, and under what name.
package fleet.frontend.lang.symbols

import fleet.com.intellij.json.JsonElementTypes
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.common.document.DocumentEntity

/** JSON objects, and properties named by their key as written, quotes included. */
fun DocumentEntity.nodeToAspect(): (SyntaxNode) -> String? = { node ->
  when (node.type) {
    JsonElementTypes.OBJECT -> "{}"
    JsonElementTypes.PROPERTY -> node.children.first().text
    else -> null
  }
}
