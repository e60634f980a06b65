/*
 * Pairs a document's current text with its timestamp, read together in one call, as the input that
 * parseColors takes.
 */
package fleet.plugins.themeDesigner.frontend

import andel.text.Text

import fleet.common.document.DocumentEntity
import fleet.common.document.getTimestamp

class DocumentTextAndTimestamp(private val document: DocumentEntity) : () -> Pair<Text, Long> {
  override fun invoke(): Pair<Text, Long> = document.text to document.getTimestamp()

}
