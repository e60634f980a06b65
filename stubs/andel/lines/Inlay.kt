// Stand-in for the host IDE's editor inlays.
package andel.lines

interface Inlay {
  val binding: Binding
  val breaksDecorations: Boolean

  enum class Binding { BeforeRange }
}
