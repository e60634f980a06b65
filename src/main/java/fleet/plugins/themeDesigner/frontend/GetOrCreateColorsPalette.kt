/*
 * Finds the palette entity stored for a file address, or creates an empty one, inside a change. It
 * searches the thread-bound database for entities whose fileAddress equals this address. More than
 * one match throws rather than picking one. With no match it creates an entity in the change's
 * default partition.
 */
package fleet.plugins.themeDesigner.frontend

import com.jetbrains.rhizomedb.ChangeScope
import com.jetbrains.rhizomedb.DbContext
import com.jetbrains.rhizomedb.LegacyEntity
import com.jetbrains.rhizomedb.impl.lookupImpl

import fleet.api.FileAddress

class GetOrCreateColorsPalette(private val fileAddress: FileAddress) : (ChangeScope) -> ColorsPaletteEntity {
  override fun invoke(change: ChangeScope): ColorsPaletteEntity {
    val property = ColorsPaletteEntity::fileAddress
    val init: (ColorsPaletteEntity) -> Unit = {
      it.fileAddress = fileAddress
      it.palette = mapOf()
    }
    val partition = change.defaultPart
    // the palette for a file must be unique; more than one match is an error
    var single: Any? = null
    var found = false
    // The loop visits every match so that a duplicate is caught on the second one; with zero
    // matches, single stays null.
    for (element in lookupImpl(DbContext.threadBound.impl, property, fileAddress, ColorsPaletteEntity::class)) {
      if (found) {
        throw IllegalArgumentException(
          "Collection contains more than one matching element: $single, $element  searched prop $property and value $fileAddress")
      }
      single = element
      found = true
    }
    // A missing palette is created with this address and an empty map, so a later parse can fill
    // it.
    val entity = single as LegacyEntity? ?: change.new_(ColorsPaletteEntity::class, partition) {
      init(this as ColorsPaletteEntity)
    }
    return entity as ColorsPaletteEntity
  }
}

context(change: ChangeScope)
/**
 * Gives code that has a ChangeScope in context a short way to get or create the palette for this
 * address.
 */
internal fun FileAddress.colorsPaletteEntityOrNullForChange() = GetOrCreateColorsPalette(this)(change)
