package fleet.plugins.themeDesigner.frontend

import com.jetbrains.rhizomedb.Indexed
import com.jetbrains.rhizomedb.LegacyEntity

import fleet.common.document.DocumentEntity

/**
 * Marks an open JSON document that looks like a theme but is not a theme file.
 */
interface DetectedThemeDocument : LegacyEntity {
  @Indexed
  var documentEntity: DocumentEntity
}
