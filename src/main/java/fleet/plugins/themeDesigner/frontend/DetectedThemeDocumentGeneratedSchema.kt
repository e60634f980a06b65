/*
 * Holds the attribute id and builds each DetectedThemeDocument entity bound to itself, so every
 * such entity reads the same id.
 */
package fleet.plugins.themeDesigner.frontend

import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.impl.EntityFactory

class DetectedThemeDocumentGeneratedSchema(val documentEntityAttr: Long) : EntityFactory {

  override fun create(eid: Int, initialized: Boolean): Entity {
    return DetectedThemeDocumentGeneratedImpl(eid, initialized, this)
  }
}
