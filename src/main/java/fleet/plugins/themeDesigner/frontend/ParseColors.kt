/*
 * Parses a JSON theme document and turns each string whose value is a color into a color inlay
 * over that string's range. It reads the top-level palette first, so that other strings can use
 * its entry names as colors. It then writes the palette and a fresh inlay set to the entities in
 * one change.
 */
package fleet.plugins.themeDesigner.frontend

import andel.intervals.Interval
import andel.intervals.Intervals
import andel.text.Text
import andel.text.TextRange

import androidx.compose.ui.graphics.Color

import fleet.com.intellij.json.JsonElementTypes
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.frontend.editor.EditorLayoutEntity
import fleet.kernel.change
import fleet.lang.intellij.common.IntellijMarkersAST
import fleet.language.json.parser.asJsonString
import fleet.language.json.parser.jsonParser
import fleet.language.json.parser.toJsonObjectProperty
import fleet.util.CancellationToken
import fleet.util.incrementAndGet

import kotlinx.coroutines.delay

suspend fun parseColors(
  textAndTimestamp: Pair<Text, Long>,
  colorsPaletteEntity: ColorsPaletteEntity?,
  markupEntity: ThemeDesignerMarkupEntity,
) {
  val (text, timestamp) = textAndTimestamp
  val ast = jsonParser.parse(text, cancellationToken = CancellationToken.NonCancellable) as IntellijMarkersAST

  // If the tree has no first child, the function returns early, and the earlier palette and inlays
  // stay as they are.
  val mainJsonObject = ast.root().firstChild() ?: return

  val palette = parsePalette(mainJsonObject)

  val allColors = mutableListOf<Pair<TextRange, ColorInlay>>()
  findAllColors(mainJsonObject, palette, allColors)
  // Each interval takes a fresh id from the shared counter on EditorLayoutEntity.
  val inlays = allColors.map { (range, inlay) ->
    Interval(
      EditorLayoutEntity.nextId.incrementAndGet(),
      range,
      false,
      false,
      inlay,
    )
  }

  // A positive timestamp waits 250 ms before writing; a zero or negative timestamp writes at once.
  if (timestamp > 0) {
    delay(250)
  }

  // The inlay set is rebuilt from empty, so earlier inlays are dropped; with a null palette entity
  // only the inlays change.
  change {
    colorsPaletteEntity?.palette = palette
    markupEntity.inlays = Intervals.droppingCollapsed().empty().addIntervals(inlays)
  }
}

/**
 * Parses the markup's document as it stands now.
 */
internal suspend fun collectThemeEntities(colorsPaletteEntity: ColorsPaletteEntity?, themeHighlighterEntity: ThemeDesignerMarkupEntity) =
  parseColors(DocumentTextAndTimestamp(themeHighlighterEntity.document)(), colorsPaletteEntity, themeHighlighterEntity)

/**
 * The entries of the top-level "palette" object whose value is a color.
 */
internal fun parsePalette(node: SyntaxNode): Map<String, Color> =
  node.children.mapNotNull { it.toJsonObjectProperty() }.firstOrNull { it.keyNode.asJsonString() == "palette" }?.valueNode
    ?.children?.mapNotNull { it.toJsonObjectProperty() }
    ?.mapNotNull { property -> property.valueNode?.asJsonString()?.let { parseColor(it, emptyMap()) }?.let { property.keyNode.asJsonString()!! to it } }
    ?.toMap() ?: emptyMap()

/**
 * Adds, in document order, an inlay for every string value that is a color; property keys never get one.
 */
internal fun findAllColors(node: SyntaxNode, palette: Map<String, Color>, out: MutableList<Pair<TextRange, ColorInlay>>) {
  // The check is by identity: a string counts as a key only when it is the very key node of its
  // parent property.
  val isKey = node.parent?.toJsonObjectProperty()?.keyNode === node
  if (node.type == JsonElementTypes.STRING_LITERAL && !isKey) {
    node.asJsonString()?.let { parseColor(it, palette) }?.let { out += node.range to ColorInlay(it) }
  }
  // Visiting the node before its children keeps the output in document order.
  node.children.forEach { findAllColors(it, palette, out) }
}

private val hexColor = Regex("#[0-9a-fA-F]{6}([0-9a-fA-F]{2})?")

/**
 * "#RRGGBB" is opaque, "#RRGGBBAA" carries its alpha, and a palette name stands for that entry; anything else is no color.
 */
private fun parseColor(value: String, palette: Map<String, Color>): Color? {
  // A string that is not hex is looked up as a palette name. parsePalette passes an empty map, so
  // palette entries cannot refer to other entries.
  if (!hexColor.matches(value)) return palette[value]
  // For "#10203040", the chunks are 10, 20, 30, 40 and "ff", and the first four give 16, 32, 48,
  // 64. For "#102030", "ff" becomes the alpha, 255.
  val (red, green, blue, alpha) = (value.drop(1).chunked(2) + "ff").map { it.toInt(16) }
  return Color(red, green, blue, alpha)
}
