/*
 * Stores the entity's schema property under the attribute id held by its factory, reading and
 * writing it through the database runtime.
 */
package fleet.plugins.themeDesigner.frontend

import com.jetbrains.rhizomedb.impl.BaseEntity
import com.jetbrains.rhizomedb.impl.RTget
import com.jetbrains.rhizomedb.impl.RTset

import fleet.schema.common.Schema

class ThemeSchemaEntityGeneratedImpl(eid: Int, initialized: Boolean, val entitySchema: ThemeSchemaEntityGeneratedSchema) : BaseEntity(eid, ThemeSchemaEntity::class, initialized), ThemeSchemaEntity {
  /**
   * The getter casts whatever is stored to Schema.
   */
  override var schema: Schema
    get() = RTget(entitySchema.schemaAttr) as Schema
    set(v) = RTset(entitySchema.schemaAttr, v)
}
