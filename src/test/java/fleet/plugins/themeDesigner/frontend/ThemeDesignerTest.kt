/*
 * Tests the plug-in two ways. JobsTest loads it into a freshly cleared store, starts its workers,
 * opens JSON documents and polls until results appear. RulesTest calls the parsing, markup,
 * key-trie and documentation functions directly. lookupOne gives null on zero or several matches,
 * so stale entities would hide results.
 */
package fleet.plugins.themeDesigner.frontend

import andel.text.Text
import androidx.compose.ui.graphics.Color
import com.jetbrains.rhizomedb.Db
import com.jetbrains.rhizomedb.lookupOne
import fleet.api.FileAddress
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.common.document.DocumentEntity
import fleet.frontend.editor.openEditor
import fleet.kernel.change
import fleet.kernel.plugins.ContributionScope
import fleet.kernel.plugins.launchWorkers
import fleet.kernel.plugins.loadPlugin
import fleet.language.json.parser.asJsonString
import fleet.language.json.parser.jsonParser
import fleet.language.json.parser.toJsonObjectProperty
import fleet.protocol.code.completion.CompletionItem
import fleet.schema.common.schemaFor
import fleet.schema.frontend.NodeDescription
import fleet.schema.frontend.complete
import fleet.schema.frontend.documentationPaths
import fleet.util.CancellationToken
import java.awt.Rectangle
import java.awt.image.BufferedImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

private val theme = FileAddress("night.theme.json")

/** Loads the plug-in into a fresh host, opens [files] as JSON and runs [block] while the workers run. */
private fun host(vararg files: Pair<String, String>, block: suspend (ContributionScope, List<DocumentEntity>) -> Unit) = runBlocking {
  Db.clear()
  val host = loadPlugin(ThemeDesignerPlugin())
  val workers = host.launchWorkers(this)
  try {
    block(host, files.map { (path, text) -> openEditor(FileAddress(path), JsonMediaType, text).document })
  } finally {
    workers.cancel()
  }
}

/** Polls [read] until it gives a value. */
private suspend fun <T : Any> poll(read: suspend () -> T?): T = withTimeout(30_000) {
  var value = read()
  while (value == null) value = delay(20).let { read() }
  value
}

/**
 * An empty list becomes null so that poll keeps waiting; an item that is not basic makes the cast
 * throw.
 */
private suspend fun ContributionScope.offered(keys: Boolean, prefix: String) =
  complete(theme, listOf("colors"), keys, prefix).map { (it as CompletionItem.Basic).insertText }.ifEmpty { null }

private fun swatches(document: DocumentEntity) =
  lookupOne(ThemeDesignerMarkupEntity::document, document)?.inlays?.intervals?.map { (it.data as ColorInlay).color }

private fun marked(document: DocumentEntity) = lookupOne(DetectedThemeDocument::documentEntity, document) != null

/**
 * Searches breadth-first from this node, itself included. The level sequence stops at the first
 * empty level, and first throws when no property has the key.
 */
private fun SyntaxNode.property(key: String): SyntaxNode =
  generateSequence(listOf(this)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }.flatten()
    .first { it.toJsonObjectProperty()?.keyNode?.asJsonString() == key }

private fun parse(json: String) = jsonParser.parse(Text(json), CancellationToken.NonCancellable).root()

class JobsTest {
  @Test
  fun `theme files get the theme schema and other files none`() = host { host, _ ->
    assertEquals(setOf("meta", "palette", "colors", "textAttributes"), host.schemaFor(theme)?.properties?.keys)
    assertNull(host.schemaFor(FileAddress("night.json")))
  }

  @Test
  fun `colour keys complete one segment at a time and keys of another type never`() = host { host, _ ->
    assertEquals(listOf("editor.foreground"), poll { host.offered(true, "editor.fo") })
  }

  @Test
  fun `colour values complete to the file's palette names`() = host(theme.path to """{"palette": {"ink": "#101820", "sky": "#4080C0"}}""") { host, _ ->
    assertEquals(listOf("sky"), poll { host.offered(false, "s") })
  }

  @Test
  fun `documentation paths follow the enclosing properties of theme files alone`() = host { host, _ ->
    val foreground = parse("""{"colors": {"editor": {"foreground": 1}}}""").property("foreground")
    // foreground lies under colors and editor, giving one path made of all three names.
    assertEquals("[themeKeys/colors/editor/foreground]", host.documentationPaths(theme, "foreground", foreground.parent).toString())
    assertEquals(emptyList<Any>(), host.documentationPaths(FileAddress("night.json"), "foreground", foreground.parent))
  }

  @Test
  fun `open theme files get swatches and palette, renewed on each edit`() = host(theme.path to """{"palette": {"ink": "#101820"}, "colors": {"a": "ink"}}""") { _, (document) ->
    assertEquals(listOf(Color(0xFF101820), Color(0xFF101820)), poll { swatches(document)?.ifEmpty { null } })
    assertEquals(mapOf("ink" to Color(0xFF101820)), lookupOne(ColorsPaletteEntity::fileAddress, theme)?.palette)
    document.edit("""{"colors": {"a": "#00FF00"}}""")
    // Waiting for size one waits past the old two-swatch list until the edited text has been read.
    assertEquals(listOf(Color.Green), poll { swatches(document)?.takeIf { it.size == 1 } })
  }

  @Test
  fun `a swatch paints its colour inside a border`() = host { host, _ ->
    val image = BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB)
    host.inlayRenderers.getValue(ColorInlay::class)(ColorInlay(Color.Red)).paint(image.createGraphics(), Rectangle(0, 0, 16, 16))
    // The view fills a 15 px square over 0..14 and draws the gray border on 0 and 15, so (7,7) is
    // red and (0,0) is border.
    assertEquals(0xFFFF0000.toInt(), image.getRGB(7, 7))
    assertNotEquals(image.getRGB(7, 7), image.getRGB(0, 0))
  }

  @Test
  fun `JSON that looks like a theme is marked until an edit changes that, and theme files never`() {
    val looks = """{"meta": {}, "colors": {}, "textAttributes": {}}"""
    // Both documents have the same text, but only the non-theme file is marked; dropping
    // textAttributes then removes the mark.
    host("looks.json" to looks, theme.path to looks) { _, (document, themeDocument) ->
      poll { marked(document).takeIf { it } }
      assertFalse(marked(themeDocument))
      document.edit("""{"meta": {}, "colors": {}}""")
      poll<Boolean> { (!marked(document)).takeIf { it } }
    }
  }
}

class RulesTest {
  @Test
  fun `key trie variants`() {
    val trie = KeyTrie(listOf("editor.fo.x", "editor.foreground", "button.background"))
    assertEquals(listOf("button", "editor"), trie.getVariantsByPrefix(""))
    // fo and foreground both match; fo equals the partial segment, so its child .x follows it.
    assertEquals(listOf("fo", ".x", "foreground"), trie.getVariantsByPrefix("editor.fo"))
    assertEquals(emptyList<String>(), trie.getVariantsByPrefix("panel.b"))
  }

  @Test
  fun `colours are hex or palette names, never keys, and an empty document keeps the swatches`() = runBlocking {
    val document = openEditor(null, JsonMediaType, "").document
    val markup = change { document.markupEntityOrNullForChange() }
    // Swatches in text order: palette ink, #ABCDEF80 read as RRGGBB plus alpha 0x80, and a, which
    // names ink. None come from bad with its five hex digits, the key #ABCDEF, #GG0000, or c,
    // since sky is not in this palette.
    val json = """{"palette": {"ink": "#101820", "bad": "#12345"}, "colors": {"#ABCDEF": "#ABCDEF80", "a": "ink", "b": "#GG0000", "c": "sky"}}"""
    parseColors(Text(json) to 0L, null, markup)
    val expected = listOf(Color(0xFF101820), Color(0xAB, 0xCD, 0xEF, 0x80), Color(0xFF101820))
    assertEquals(expected, swatches(document))
    // Parsing empty text keeps the earlier swatches.
    parseColors(Text("") to 0L, null, markup)
    assertEquals(expected, swatches(document))
  }

  @Test
  fun `get or create returns the existing markup`() {
    val document = openEditor(null, JsonMediaType, "").document
    assertSame(change { document.markupEntityOrNullForChange() }, change { document.markupEntityOrNullForChange() })
  }

  @Test
  fun `keys nested deeper than two properties get no documentation`() {
    // d has three enclosing properties, one more than documentation follows, so it gets no paths.
    val key = parse("""{"a": {"b": {"c": {"d": 1}}}}""").property("d")
    assertEquals(emptyList<Any>(), ThemeSchemaDocumentation.collectDocumentationPaths("d", NodeDescription(key.parent)))
  }
}
