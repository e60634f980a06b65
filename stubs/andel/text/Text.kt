// Stand-in for the host IDE's document text: a string, compared by value.
package andel.text

data class Text(val string: String)

data class TextRange(val start: Int, val end: Int)
