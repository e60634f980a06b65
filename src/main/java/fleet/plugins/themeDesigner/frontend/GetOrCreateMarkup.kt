/*
 * Finds the theme designer markup entity for a document, or creates one, inside a change. It uses
 * the same unique lookup as the palette: it searches the thread-bound database by the document
 * property and throws if two entities match. A new entity starts with a fixed debug name, layer 75
 * and no inlays.
 */
package fleet.plugins.themeDesigner.frontend

import andel.intervals.Intervals

import com.jetbrains.rhizomedb.ChangeScope
import com.jetbrains.rhizomedb.DbContext
import com.jetbrains.rhizomedb.LegacyEntity
import com.jetbrains.rhizomedb.impl.lookupImpl

import fleet.common.document.DocumentEntity

internal class GetOrCreateMarkup(private val document: DocumentEntity) : (ChangeScope) -> ThemeDesignerMarkupEntity {
  override fun invoke(change: ChangeScope): ThemeDesignerMarkupEntity {
    val property = ThemeDesignerMarkupEntity::document
    // These values are applied only to a newly created entity; an entity that is found keeps its
    // current layer and inlays.
    val init: (ThemeDesignerMarkupEntity) -> Unit = {
      it.document = document
      it.debugName = "ThemeDesigner"
      it.layer = 75
      it.inlays = Intervals.droppingCollapsed().empty()
    }
    val partition = change.defaultPart
    // the markup for a document must be unique; more than one match is an error
    var single: Any? = null
    var found = false
    // If a second element shows up, the loop throws instead of keeping the first.
    for (element in lookupImpl(DbContext.threadBound.impl, property, document, ThemeDesignerMarkupEntity::class)) {
      if (found) {
        throw IllegalArgumentException(
          "Collection contains more than one matching element: $single, $element  searched prop $property and value $document")
      }
      single = element
      found = true
    }
    val entity = single as LegacyEntity? ?: change.new_(ThemeDesignerMarkupEntity::class, partition) {
      init(this as ThemeDesignerMarkupEntity)
    }
    return entity as ThemeDesignerMarkupEntity
  }
}

context(change: ChangeScope)
/**
 * Gets or creates the markup for this document using the change in context.
 */
internal fun DocumentEntity.markupEntityOrNullForChange() = GetOrCreateMarkup(this)(change)
