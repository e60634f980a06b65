// Stand-in for the host IDE's editors.
package fleet.frontend.editor

import andel.text.Text
import fleet.api.FileAddress
import fleet.common.document.DocumentEntity
import fleet.kernel.change
import kotlinx.coroutines.flow.MutableStateFlow

class EditorDescriptor(val document: DocumentEntity)

class EditorLayoutEntity(val descriptor: EditorDescriptor) {
  val document: DocumentEntity get() = descriptor.document

  companion object {
    /** The last id given to an interval laid on a document. */
    val nextId = MutableStateFlow(0L)
  }
}

/** Host side: opens a new document with [text] in a new editor. */
fun openEditor(address: FileAddress?, mediaType: String, text: String): EditorLayoutEntity =
  change { EditorLayoutEntity(EditorDescriptor(DocumentEntity(address, mediaType, Text(text)))).also { add(it) } }
