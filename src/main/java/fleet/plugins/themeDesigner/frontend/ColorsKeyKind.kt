/*
 * Marker object naming color keys as a kind of schema data.
 */
package fleet.plugins.themeDesigner.frontend

import fleet.schema.protocol.SchemaDataKind

object ColorsKeyKind : SchemaDataKind
