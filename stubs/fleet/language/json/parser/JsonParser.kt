// Stand-in for the host IDE's JSON parser: recursive descent that never throws, whatever the input.
package fleet.language.json.parser

import andel.text.Text
import andel.text.TextRange
import fleet.ast.AST
import fleet.com.intellij.json.JsonElementTypes
import fleet.com.intellij.json.JsonElementTypes.*
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.lang.intellij.common.IntellijMarkersAST
import fleet.util.CancellationToken

object jsonParser {
  fun parse(text: Text, cancellationToken: CancellationToken): AST<SyntaxNode> = IntellijMarkersAST(JsonReader(text.string).file())
}

private class JsonReader(private val s: String) {
  private var i = 0

  fun file(): SyntaxNode = node(FILE, 0, items(null, ::value))

  private fun node(type: JsonElementTypes, start: Int, children: List<SyntaxNode>) =
    SyntaxNode(type, TextRange(start, i), s.substring(start, i), children)

  /** Skips white space; false at the end of the input. */
  private fun more(): Boolean {
    while (i < s.length && s[i].isWhitespace()) i++
    return i < s.length
  }

  /** Reads [item]s up to [close]; a character starting none is skipped, so each step consumes input. */
  private fun items(close: Char?, item: () -> SyntaxNode?): List<SyntaxNode> {
    val found = mutableListOf<SyntaxNode>()
    while (more()) {
      if (s[i] == close) {
        i++
        break
      }
      val node = item()
      if (node == null) i++ else found += node
    }
    return found
  }

  /** A value starting here, or null, having read nothing, when none starts here. */
  private fun value(): SyntaxNode? {
    val start = i
    return when {
      s[i] == '{' -> node(OBJECT, start, items('}'.also { i++ }) { if (s[i] == '"') property() else null })
      s[i] == '[' -> node(ARRAY, start, items(']'.also { i++ }, ::value))
      s[i] == '"' -> string()
      s[i].isLetterOrDigit() || s[i] == '-' -> {
        while (i < s.length && (s[i].isLetterOrDigit() || s[i] in "+-.")) i++
        node(LITERAL, start, emptyList())
      }
      else -> null
    }
  }

  private fun string(): SyntaxNode {
    val start = i++
    while (i < s.length && s[i] != '"' && s[i] != '\n') i += if (s[i] == '\\') 2 else 1
    i = minOf(i, s.length)
    if (i < s.length && s[i] == '"') i++
    return node(STRING_LITERAL, start, emptyList())
  }

  /** A key, then a ':' and a value where they follow. */
  private fun property(): SyntaxNode {
    val start = i
    val parts = mutableListOf(string())
    if (more() && s[i] == ':') {
      i++
      if (more()) value()?.let { parts += it }
    }
    return node(PROPERTY, start, parts)
  }
}

class JsonObjectProperty(val keyNode: SyntaxNode, val valueNode: SyntaxNode?)

fun SyntaxNode.toJsonObjectProperty(): JsonObjectProperty? =
  if (type == PROPERTY) JsonObjectProperty(children[0], children.getOrNull(1)) else null

private val escape = Regex("""\\(u[0-9a-fA-F]{4}|.)""")

private val escapes = mapOf("n" to "\n", "t" to "\t", "r" to "\r", "b" to "\b", "f" to "\u000c")

/** The string that a string literal stands for; null for any other node. */
fun SyntaxNode.asJsonString(): String? = if (type != STRING_LITERAL) null else
  escape.replace(text.removePrefix("\"").removeSuffix("\"")) {
    val escaped = it.groupValues[1]
    if (escaped.length == 5) escaped.drop(1).toInt(16).toChar().toString() else escapes[escaped] ?: escaped
  }
