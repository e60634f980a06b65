// Stand-in for the host IDE's syntax trees built from parser markers.
package fleet.lang.intellij.common

import fleet.ast.AST
import fleet.com.jetbrains.lang.syntax.SyntaxNode

class IntellijMarkersAST(private val root: SyntaxNode) : AST<SyntaxNode> {
  override fun root(): SyntaxNode = root
}
