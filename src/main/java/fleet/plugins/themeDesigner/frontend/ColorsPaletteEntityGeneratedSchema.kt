/*
 * Holds the file address and palette attribute ids and builds palette entity instances that read
 * through them.
 */
package fleet.plugins.themeDesigner.frontend

import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.impl.EntityFactory

class ColorsPaletteEntityGeneratedSchema(val fileAddressAttr: Long, val paletteAttr: Long) : EntityFactory {

  override fun create(eid: Int, initialized: Boolean): Entity {
    return ColorsPaletteEntityGeneratedImpl(eid, initialized, this)
  }
}
