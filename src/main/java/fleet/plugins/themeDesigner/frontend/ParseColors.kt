package fleet.plugins.themeDesigner.frontend

import andel.intervals.Interval
import andel.intervals.Intervals
import andel.text.Text
import andel.text.TextRange

import fleet.frontend.editor.EditorLayoutEntity
import fleet.kernel.change
import fleet.lang.intellij.common.IntellijMarkersAST
import fleet.language.json.parser.jsonParser
import fleet.util.CancellationToken
import fleet.util.incrementAndGet

import kotlinx.coroutines.delay

public suspend fun parseColors(
  textAndTimestamp: Pair<Text, Long>,
  colorsPaletteEntity: ColorsPaletteEntity?,
  markupEntity: ThemeDesignerMarkupEntity,
) {
  val (text, timestamp) = textAndTimestamp
  val ast = jsonParser.parse(text, cancellationToken = CancellationToken.NonCancellable) as IntellijMarkersAST

  // An empty document has no root child, so the function returns before any write and earlier
  // inlays and palette stay as they were.
  val rootNode = ast.root().firstChild() ?: return
  val mainJsonObject = rootNode

  val palette = parsePalette(mainJsonObject)

  val allColors = mutableListOf<Pair<TextRange, ColorInlay>>()
  findAllColors(mainJsonObject, palette, allColors)
  // Each inlay takes a fresh id from the shared EditorLayoutEntity.nextId counter.
  val inlays = allColors.map { (range, inlay) ->
    Interval(
      EditorLayoutEntity.nextId.incrementAndGet(),
      range,
      false,
      false,
      inlay,
    )
  }

  // Only a positive timestamp waits 250 ms before publishing; zero or negative writes at once.
  if (timestamp > 0) {
    delay(250)
  }

  change {
    colorsPaletteEntity?.let {
      colorsPaletteEntity.palette = palette
    }
    // Inlays are rebuilt from an empty set each run, replacing the previous ones rather than
    // merging.
    markupEntity.inlays = Intervals.droppingCollapsed().empty().addIntervals(inlays)
  }
}
