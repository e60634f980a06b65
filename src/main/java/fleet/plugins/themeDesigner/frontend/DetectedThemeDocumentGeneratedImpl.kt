/*
 * Implements DetectedThemeDocument over the entity store: its property reads and writes the
 * store's value map under this entity's id and the attribute id its schema holds.
 */
package fleet.plugins.themeDesigner.frontend

import com.jetbrains.rhizomedb.impl.BaseEntity
import com.jetbrains.rhizomedb.impl.RTget
import com.jetbrains.rhizomedb.impl.RTset

import fleet.common.document.DocumentEntity

class DetectedThemeDocumentGeneratedImpl(eid: Int, initialized: Boolean, val entitySchema: DetectedThemeDocumentGeneratedSchema) :
  BaseEntity(eid, DetectedThemeDocument::class, initialized), DetectedThemeDocument {

  /**
   * Must be set before it is read, because an unset value is null and the cast throws.
   */
  override var documentEntity: DocumentEntity
    get() = RTget(this, entitySchema.documentEntityAttr) as DocumentEntity
    set(value) = RTset(this, entitySchema.documentEntityAttr, value)

}
