// Stand-in for the host IDE's syntax trees.
package fleet.ast

interface AST<N> {
  fun root(): N
}
