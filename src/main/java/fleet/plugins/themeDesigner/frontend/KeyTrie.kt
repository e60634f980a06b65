package fleet.plugins.themeDesigner.frontend

import java.util.TreeMap

/**
 * Dotted keys split at '.', for completing them one segment at a time.
 */
class KeyTrie(keys: List<String>) {
  private class Node : TreeMap<String, Node>()

  private val root = Node()

  init {
    keys.forEach { key -> key.split('.').fold(root) { node, segment -> node.getOrPut(segment, ::Node) } }
  }

  /**
   * Walks the prefix's complete segments, then gives the child segments that start with its last, partial one;
   * a child equal to that segment is followed by its own children, each with a leading '.'.
   */
  fun getVariantsByPrefix(prefix: String): List<String> {
    val segments = prefix.split('.')
    val node = segments.dropLast(1).fold<String, Node?>(root) { node, segment -> node?.get(segment) } ?: return emptyList()
    val partial = segments.last()
    return node.filterKeys { it.startsWith(partial) }.flatMap { (segment, child) ->
      listOf(segment) + if (segment == partial) child.keys.map { ".$it" } else emptyList()
    }
  }
}
