/*
 * Database entity that pairs a map of named colors with the file address it belongs to; the
 * address is indexed.
 */
package fleet.plugins.themeDesigner.frontend

import androidx.compose.ui.graphics.Color

import com.jetbrains.rhizomedb.Indexed
import com.jetbrains.rhizomedb.LegacyEntity

import fleet.api.FileAddress

interface ColorsPaletteEntity : LegacyEntity {
  var palette: Map<String, Color>

  @Indexed
  var fileAddress: FileAddress
}
