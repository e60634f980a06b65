/*
 * Describes an editor inlay carrying one color; it binds before its range and reports that it does
 * not break decorations.
 */
package fleet.plugins.themeDesigner.frontend

import andel.lines.Inlay
import andel.lines.Inlay.Binding

import androidx.compose.ui.graphics.Color

data class ColorInlay(val color: Color) : Inlay {
  override val binding: Binding = Binding.BeforeRange
  override var breaksDecorations: Boolean = false
    private set
}
