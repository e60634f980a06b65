/*
 * Database entity type that holds one mutable schema value.
 */
package fleet.plugins.themeDesigner.frontend

import com.jetbrains.rhizomedb.LegacyEntity

import fleet.schema.common.Schema

interface ThemeSchemaEntity : LegacyEntity {
  var schema: Schema
}
