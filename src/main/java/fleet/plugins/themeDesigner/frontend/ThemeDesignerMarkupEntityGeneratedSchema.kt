/*
 * Holds the four attribute ids and builds each ThemeDesignerMarkupEntity entity bound to itself,
 * so every such entity reads the same ids.
 */
package fleet.plugins.themeDesigner.frontend

import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.impl.EntityFactory

class ThemeDesignerMarkupEntityGeneratedSchema(val debugNameAttr: Long, val documentAttr: Long, val inlaysAttr: Long, val layerAttr: Long) : EntityFactory {

  override fun create(eid: Int, initialized: Boolean): Entity {
    return ThemeDesignerMarkupEntityGeneratedImpl(eid, initialized, this)
  }
}
