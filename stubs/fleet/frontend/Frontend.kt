// Stand-in for the host IDE's inlay rendering: a view paints one inlay into its box in the editor.
package fleet.frontend

import fleet.kernel.plugins.ContributionScope
import java.awt.Graphics2D
import java.awt.Rectangle
import kotlin.reflect.KClass
import kotlin.reflect.full.cast

fun interface InlayView {
  fun paint(g: Graphics2D, box: Rectangle)
}

fun <T : Any> ContributionScope.inlayRenderer(type: KClass<T>, render: (T) -> InlayView) {
  inlayRenderers[type] = { render(type.cast(it)) }
}
