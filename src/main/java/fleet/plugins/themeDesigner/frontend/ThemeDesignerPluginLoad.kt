/*
 * Finds every document open in an editor layout whose file address passes isThemeFile, and
 * launches work for each one. Each launch looks up the document's markup and palette entities
 * once, then calls collectThemeEntities again on every change to the document's text.
 */
package fleet.plugins.themeDesigner.frontend

import fleet.common.document.locationFileAddress
import fleet.frontend.editor.EditorLayoutEntity
import fleet.kernel.change
import fleet.kernel.rete.collect
import fleet.kernel.rete.each
import fleet.kernel.rete.filter
import fleet.kernel.rete.launchOnEach
import fleet.kernel.rete.map
import fleet.kernel.rete.query

internal suspend fun createMarksOnThemeDocuments() {
  // The null check runs first, so isThemeFile only sees documents that have a file address.
  each(EditorLayoutEntity::class)
    .map { it.descriptor.document }
    .filter { it.locationFileAddress != null }
    .filter { it.locationFileAddress?.let(::isThemeFile) ?: false }
    .launchOnEach { document ->
      val markupEntity = change { document.markupEntityOrNullForChange() }
      val palettePath = document.locationFileAddress
      // The palette lookup runs only when the address is non-null; otherwise colorsPaletteEntity
      // stays null.
      val colorsPaletteEntity = palettePath?.let { change { it.colorsPaletteEntityOrNullForChange() } }
      // Re-apply the theme entities whenever the document changes
      query { document.text }.collect {
        // Both entities are fetched before collection starts, so every text update reuses the same
        // pair.
        collectThemeEntities(
          colorsPaletteEntity = colorsPaletteEntity,
          themeHighlighterEntity = markupEntity
        )
      }
    }
}
