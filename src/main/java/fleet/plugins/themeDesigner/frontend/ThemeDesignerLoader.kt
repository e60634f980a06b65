/*
 * Keeps a DetectedThemeDocument entity in step with whether an open JSON document's content looks
 * like a theme, skipping documents whose file address already passes isThemeFile(). For each such
 * document, a coroutine follows its layout query, waits for 500 ms of quiet, awaits the AST of
 * every root container and builds one symbol tree to test.
 */
package fleet.plugins.themeDesigner.frontend

import com.jetbrains.rhizomedb.lookupOne
import fleet.ast.AST
import fleet.common.document.locationFileAddress
import fleet.common.document.mediaType
import fleet.frontend.editor.EditorLayoutEntity
import fleet.frontend.lang.symbolTree
import fleet.frontend.lang.symbols.nodeToAspect
import fleet.kernel.change
import fleet.kernel.rete.asValuesFlow
import fleet.kernel.rete.each
import fleet.kernel.rete.filter
import fleet.kernel.rete.launchOnEach
import fleet.kernel.rete.map
import fleet.kernel.rete.queryNotNull
import fleet.util.async.use
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

internal suspend fun CoroutineScope.loadThemeDesigner() {
  // Debounce drops bursts of changes that come less than 500 ms apart, and collectLatest cancels
  // an unfinished check once a newer layout arrives.
  EditorLayoutEntity::class
    .each()
    .filter { editorLayout -> editorLayout.document.mediaType == JsonMediaType }
    .map { editorLayout -> editorLayout.document }
    .filter { document -> document.locationFileAddress?.isThemeFile() != true }
    .launchOnEach { document ->
      queryNotNull { document.documentLayoutQuery() }
        .asValuesFlow()
        .debounce(500.milliseconds)
        .collectLatest { rootNodes ->
          val asts = rootNodes.map { container ->
            container.dataAsync.use { ast ->
              ast.await()
            }
          }.map(AST<*>::root)
          // Only the first top-level node is tested, and names are compared with their quotes; an
          // empty tree gives null, so isTheme is false.
          val children = symbolTree(asts, document.nodeToAspect()).children
          // A theme document has top-level "meta", "colors" and "textAttributes" entries
          val isTheme = children.getOrNull(0)?.let { it.children.any { child -> child.name == "\"meta\"" }
                                                     && it.children.any { child -> child.name == "\"colors\"" }
                                                     && it.children.any { child -> child.name == "\"textAttributes\"" } } == true
          // The marker is created only if absent and deleted only if present, so a result that has
          // not changed writes nothing.
          lookupOne(DetectedThemeDocument::documentEntity, document).let { detectedThemeDocument ->
            if (isTheme) {
              if (detectedThemeDocument == null) {
                change {
                  new(DetectedThemeDocument::class) {
                    documentEntity = document
                  }
                }
              }
            }
            else {
              if (detectedThemeDocument != null) {
                change {
                  delete(detectedThemeDocument)
                }
              }
            }
          }
        }
    }
}
