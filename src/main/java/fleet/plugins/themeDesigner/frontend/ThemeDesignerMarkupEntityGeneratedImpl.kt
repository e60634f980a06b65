package fleet.plugins.themeDesigner.frontend

import andel.intervals.Intervals

import com.jetbrains.rhizomedb.impl.BaseEntity
import com.jetbrains.rhizomedb.impl.RTget

import fleet.common.document.DocumentEntity

class ThemeDesignerMarkupEntityGeneratedImpl(eid: Int, initialized: Boolean, val entitySchema: ThemeDesignerMarkupEntityGeneratedSchema) :
  BaseEntity(eid, ThemeDesignerMarkupEntity::class, initialized), ThemeDesignerMarkupEntity {

  override var document: DocumentEntity
    get() = RTget(ThemeDesignerMarkupEntityGeneratedImpl@this, entitySchema.documentAttr) as DocumentEntity
    set(value) = com.jetbrains.rhizomedb.impl.RTset(ThemeDesignerMarkupEntityGeneratedImpl@this, entitySchema.documentAttr, value)

  override var debugName: String
    get() = RTget(ThemeDesignerMarkupEntityGeneratedImpl@this, entitySchema.debugNameAttr) as String
    set(value) = com.jetbrains.rhizomedb.impl.RTset(ThemeDesignerMarkupEntityGeneratedImpl@this, entitySchema.debugNameAttr, value)

  override var layer: Int
    get() = RTget(ThemeDesignerMarkupEntityGeneratedImpl@this, entitySchema.layerAttr) as Int
    set(value) = com.jetbrains.rhizomedb.impl.RTset(ThemeDesignerMarkupEntityGeneratedImpl@this, entitySchema.layerAttr, value)

  override var inlays: Intervals
    get() = RTget(ThemeDesignerMarkupEntityGeneratedImpl@this, entitySchema.inlaysAttr) as Intervals
    set(value) = com.jetbrains.rhizomedb.impl.RTset(ThemeDesignerMarkupEntityGeneratedImpl@this, entitySchema.inlaysAttr, value)

}
