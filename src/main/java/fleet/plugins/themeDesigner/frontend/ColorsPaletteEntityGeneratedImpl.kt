/*
 * Backs the palette entity with database storage. Both properties are read and written through
 * attribute ids held by the generated schema.
 */
package fleet.plugins.themeDesigner.frontend

import androidx.compose.ui.graphics.Color

import com.jetbrains.rhizomedb.impl.BaseEntity
import com.jetbrains.rhizomedb.impl.RTget
import com.jetbrains.rhizomedb.impl.RTset

import fleet.api.FileAddress

class ColorsPaletteEntityGeneratedImpl(eid: Int, initialized: Boolean, val entitySchema: ColorsPaletteEntityGeneratedSchema) :
  BaseEntity(eid, ColorsPaletteEntity::class, initialized), ColorsPaletteEntity {

  /**
   * The cast to a map is unchecked for its key and value types, so a stored value of another shape
   * only fails once its entries are used.
   */
  override var palette: Map<String, Color>
    get() = RTget(this, entitySchema.paletteAttr) as Map<String, Color>
    set(value) = RTset(this, entitySchema.paletteAttr, value)

  override var fileAddress: FileAddress
    get() = RTget(this, entitySchema.fileAddressAttr) as FileAddress
    set(value) = RTset(this, entitySchema.fileAddressAttr, value)

}
