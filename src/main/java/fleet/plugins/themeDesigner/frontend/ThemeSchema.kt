package fleet.plugins.themeDesigner.frontend

import fleet.schema.common.Schema

/**
 * The schema of theme files; the keys under "colors" are colour keys, their values colours or palette names.
 */
fun buildThemeSchema(): Schema = Schema(
  mapOf(
    "meta" to Schema(),
    "palette" to Schema(),
    "colors" to Schema(keyKind = ColorsKeyKind, valueKind = ColorsValueKind),
    "textAttributes" to Schema(),
  )
)
