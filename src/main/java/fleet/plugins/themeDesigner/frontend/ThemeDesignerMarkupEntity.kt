package fleet.plugins.themeDesigner.frontend

import andel.intervals.Intervals

import com.jetbrains.rhizomedb.Indexed
import com.jetbrains.rhizomedb.LegacyEntity

import fleet.common.document.DocumentEntity

/**
 * The color inlays laid on one document, looked up by that document.
 */
interface ThemeDesignerMarkupEntity : LegacyEntity {
  @Indexed
  var document: DocumentEntity
  var debugName: String
  var layer: Int
  var inlays: Intervals
}
