/*
 * A private predicate object that accepts a document only when its media type equals
 * JsonMediaType.
 */
package fleet.plugins.themeDesigner.frontend

import fleet.common.document.DocumentEntity
import fleet.common.document.mediaType

private object JsonMediaTypeFilter : (DocumentEntity) -> Boolean {
  override fun invoke(document: DocumentEntity): Boolean {
    return document.mediaType == JsonMediaType
  }
}
