package fleet.plugins.themeDesigner.frontend

import fleet.schema.protocol.SchemaDataKind

/**
 * Marker data kind of the values under "colors".
 */
object ColorsValueKind : SchemaDataKind
