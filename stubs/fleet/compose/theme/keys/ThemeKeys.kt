// Stand-in for the host IDE's theme keys: a few colour keys and one key of another type.
package fleet.compose.theme.keys

import androidx.compose.ui.graphics.Color
import noria.model.ThemeKey

object ThemeKeys {
  val editorBackground = ThemeKey<Color>("editor.background")
  val editorForeground = ThemeKey<Color>("editor.foreground")
  val editorSelectionBackground = ThemeKey<Color>("editor.selection.background")
  val buttonBackground = ThemeKey<Color>("button.background")
  val editorFontSize = ThemeKey<Float>("editor.fontSize")
}
