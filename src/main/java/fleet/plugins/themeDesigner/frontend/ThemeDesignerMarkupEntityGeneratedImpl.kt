/*
 * Implements ThemeDesignerMarkupEntity over the entity store. Each of the four properties reads
 * and writes the value map under this entity's id and that property's attribute id from the
 * schema. A property never set reads as null, so its non-null cast throws; fill the entity before
 * use.
 */
package fleet.plugins.themeDesigner.frontend

import andel.intervals.Intervals

import com.jetbrains.rhizomedb.impl.BaseEntity
import com.jetbrains.rhizomedb.impl.RTget
import com.jetbrains.rhizomedb.impl.RTset

import fleet.common.document.DocumentEntity

class ThemeDesignerMarkupEntityGeneratedImpl(eid: Int, initialized: Boolean, val entitySchema: ThemeDesignerMarkupEntityGeneratedSchema) :
  BaseEntity(eid, ThemeDesignerMarkupEntity::class, initialized), ThemeDesignerMarkupEntity {

  override var document: DocumentEntity
    get() = RTget(this, entitySchema.documentAttr) as DocumentEntity
    set(value) = RTset(this, entitySchema.documentAttr, value)

  override var debugName: String
    get() = RTget(this, entitySchema.debugNameAttr) as String
    set(value) = RTset(this, entitySchema.debugNameAttr, value)

  override var layer: Int
    get() = RTget(this, entitySchema.layerAttr) as Int
    set(value) = RTset(this, entitySchema.layerAttr, value)

  override var inlays: Intervals
    get() = RTget(this, entitySchema.inlaysAttr) as Intervals
    set(value) = RTset(this, entitySchema.inlaysAttr, value)

}
