// Stand-in for the host IDE's open documents.
package fleet.common.document

import andel.text.Text
import fleet.api.FileAddress
import fleet.kernel.change

/** An open document, the file it was opened from, if any, and its media type. */
class DocumentEntity(internal val address: FileAddress?, internal val type: String, text: Text) {
  var text: Text = text
    private set
  internal var edits = 0L
    private set

  /** Host side: replaces the whole text as one edit. */
  fun edit(newText: String) = change {
    text = Text(newText)
    edits++
  }
}

val DocumentEntity.mediaType: String get() = type

val DocumentEntity.locationFileAddress: FileAddress? get() = address

/** The number of edits since the document was opened. */
fun DocumentEntity.getTimestamp(): Long = edits
