// The start: the host's part, through the host stand-in of stubs/, for the files named on the command line.
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.jetbrains.rhizomedb.Db
import com.jetbrains.rhizomedb.lookupOne
import fleet.api.FileAddress
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.common.document.DocumentEntity
import fleet.common.document.locationFileAddress
import fleet.frontend.editor.openEditor
import fleet.kernel.plugins.ContributionScope
import fleet.kernel.plugins.launchWorkers
import fleet.kernel.plugins.loadPlugin
import fleet.language.json.parser.asJsonString
import fleet.language.json.parser.jsonParser
import fleet.language.json.parser.toJsonObjectProperty
import fleet.plugins.themeDesigner.frontend.*
import fleet.protocol.code.completion.CompletionItem
import fleet.schema.common.schemaFor
import fleet.schema.frontend.complete
import fleet.schema.frontend.documentationPaths
import fleet.util.CancellationToken
import java.awt.Rectangle
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Opens each path given, lets the workers settle and prints a report. It then reads commands until
 * end of input: "reload" re-reads every file into its document and reports again, and "key PREFIX"
 * or "value PREFIX" prints the completions under "colors" for the first file.
 */
fun main(args: Array<String>) = runBlocking {
  val host = loadPlugin(ThemeDesignerPlugin())
  val workers = host.launchWorkers(this)
  // Only a .json suffix gets the JSON media type. Documents keep the order of args, which reload
  // relies on when it pairs document i with args[i].
  val documents = args.map { path ->
    openEditor(FileAddress(path), if (path.endsWith(".json")) "application/json" else "text/plain", File(path).readText()).document
  }
  settle()
  report(host, documents)
  while (true) {
    val line = readlnOrNull() ?: break
    val command = line.substringBefore(' ')
    if (command == "reload") {
      documents.forEachIndexed { i, document -> document.edit(File(args[i]).readText()) }
      settle()
      report(host, documents)
    } else if (command in setOf("key", "value") && args.isNotEmpty()) {
      // Keys are completed for "key" and values otherwise; a line with no space gives an empty
      // prefix.
      host.complete(FileAddress(args[0]), listOf("colors"), command == "key", line.substringAfter(' ', ""))
        .forEach { println((it as CompletionItem.Basic).insertText) }
    }
  }
  workers.cancel()
}

/** Waits until no change has landed for 1.5 s, 30 s at most. */
suspend fun settle() = withTimeoutOrNull(30_000) {
  // Starting at -1 makes the loop run at least once, so settling always takes at least 1.5 s. It
  // ends when a sleep passes with the version unchanged, or gives null after 30 s.
  var seen = -1L
  while (seen != Db.version.value) {
    seen = Db.version.value
    delay(1_500)
  }
}

/**
 * Rotates ARGB left by 8 bits into RRGGBBAA, so opaque red 0xFFFF0000 prints as #FF0000FF; ushr
 * keeps the alpha byte from sign-extending.
 */
fun hex(color: Color) = color.toArgb().let { "#%08X".format((it shl 8) or (it ushr 24)) }

/**
 * A pre-order walk over the descendants, not the node itself, so a property comes before those
 * nested in its value.
 */
fun properties(node: SyntaxNode): List<SyntaxNode> =
  node.children.flatMap { listOfNotNull(it.takeIf { it.toJsonObjectProperty() != null }) + properties(it) }

fun report(host: ContributionScope, documents: List<DocumentEntity>) {
  val swatches = mutableListOf<ColorInlay>()
  for (document in documents) {
    val file = document.locationFileAddress!!
    val marked = lookupOne(DetectedThemeDocument::documentEntity, document) != null
    println("== ${file.path}: theme file ${isThemeFile(file)}, marked as looking like a theme $marked")
    // Intervals are sorted by start, so the swatches, and the image built from them, follow text
    // order.
    lookupOne(ThemeDesignerMarkupEntity::document, document)?.inlays?.intervals?.forEach {
      swatches += it.data as ColorInlay
      println("swatch ${it.range.start}..${it.range.end} before ${document.text.string.substring(it.range.start, it.range.end)}: ${hex(swatches.last().color)}")
    }
    lookupOne(ColorsPaletteEntity::fileAddress, file)?.let { println("palette ${it.palette.mapValues { (_, color) -> hex(color) }}") }
    if (host.schemaFor(file) == null) println("no theme schema")
    else properties(jsonParser.parse(document.text, CancellationToken.NonCancellable).root()).forEach {
      val key = it.toJsonObjectProperty()!!.keyNode.asJsonString()!!
      println("documentation of $key: ${host.documentationPaths(file, key, it.parent)}")
    }
  }
  // The image is 20 px wide per swatch, with at least one slot because BufferedImage rejects a
  // zero width. Each swatch gets a 16 px box with a 2 px margin, so the third starts at x=42.
  val image = BufferedImage(maxOf(1, swatches.size) * 20, 20, BufferedImage.TYPE_INT_ARGB)
  swatches.forEachIndexed { i, inlay ->
    host.inlayRenderers.getValue(ColorInlay::class)(inlay).paint(image.createGraphics(), Rectangle(i * 20 + 2, 2, 16, 16))
  }
  ImageIO.write(image, "png", File("swatches.png"))
}
