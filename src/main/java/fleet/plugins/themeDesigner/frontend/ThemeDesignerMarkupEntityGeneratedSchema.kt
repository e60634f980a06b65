package fleet.plugins.themeDesigner.frontend

class ThemeDesignerMarkupEntityGeneratedSchema(val debugNameAttr: Long, val documentAttr: Long, val inlaysAttr: Long, val layerAttr: Long) : com.jetbrains.rhizomedb.impl.EntityFactory {

  override fun create(eid: Int, initialized: Boolean): com.jetbrains.rhizomedb.Entity {
    return ThemeDesignerMarkupEntityGeneratedImpl(eid, initialized, ThemeDesignerMarkupEntityGeneratedSchema@this)
  }
}
