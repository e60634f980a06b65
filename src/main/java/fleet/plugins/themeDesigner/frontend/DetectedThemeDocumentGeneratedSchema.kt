package fleet.plugins.themeDesigner.frontend

class DetectedThemeDocumentGeneratedSchema(val documentEntityAttr: Long) : com.jetbrains.rhizomedb.impl.EntityFactory {

  override fun create(eid: Int, initialized: Boolean): com.jetbrains.rhizomedb.Entity {
    return DetectedThemeDocumentGeneratedImpl(eid, initialized, DetectedThemeDocumentGeneratedSchema@this)
  }
}
