package fleet.plugins.themeDesigner.frontend

import androidx.compose.ui.graphics.toArgb

import fleet.frontend.InlayView

import java.awt.Graphics2D
import java.awt.Rectangle

/**
 * Paints the inlay's color as a filled square with a thin gray border.
 */
class ColorInlayView(private val colorInlay: ColorInlay) : InlayView {
  override fun paint(g: Graphics2D, box: Rectangle) {
    val side = minOf(box.width, box.height) - 1
    g.color = java.awt.Color(colorInlay.color.toArgb(), true)
    g.fillRect(box.x, box.y, side, side)
    g.color = java.awt.Color.GRAY
    g.drawRect(box.x, box.y, side, side)
  }
}
