package fleet.plugins.themeDesigner.frontend

/**
 * Holds both attribute ids and builds one Impl per entity id.
 */
class ColorsPaletteEntityGeneratedSchema(val fileAddressAttr: Long, val paletteAttr: Long) : com.jetbrains.rhizomedb.impl.EntityFactory {

  override fun create(eid: Int, initialized: Boolean): com.jetbrains.rhizomedb.Entity {
    return ColorsPaletteEntityGeneratedImpl(eid, initialized, ColorsPaletteEntityGeneratedSchema@this)
  }
}
