/*
 * A private function object that maps an editor layout entity to the document entity it holds.
 */
package fleet.plugins.themeDesigner.frontend

import fleet.common.document.DocumentEntity
import fleet.frontend.editor.EditorLayoutEntity

private object EditorLayoutDocument : (EditorLayoutEntity) -> DocumentEntity {
  override fun invoke(editorLayout: EditorLayoutEntity): DocumentEntity {
    return editorLayout.document
  }
}
