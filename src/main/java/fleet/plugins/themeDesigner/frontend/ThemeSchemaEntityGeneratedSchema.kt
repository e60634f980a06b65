/*
 * Entity factory whose create builds ThemeSchemaEntityGeneratedImpl instances that all share this
 * attribute id holder.
 */
package fleet.plugins.themeDesigner.frontend

import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.impl.EntityFactory

class ThemeSchemaEntityGeneratedSchema(val schemaAttr: Long) : EntityFactory {
  override fun create(eid: Int, initialized: Boolean): Entity {
    return ThemeSchemaEntityGeneratedImpl(eid, initialized, this)
  }
}
