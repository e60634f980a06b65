/*
 * A private predicate that is true only for documents whose non-null file address passes
 * isThemeFile().
 */
package fleet.plugins.themeDesigner.frontend

import fleet.common.document.DocumentEntity
import fleet.common.document.locationFileAddress

private object ThemeFileFilter : (DocumentEntity) -> Boolean {
  override fun invoke(document: DocumentEntity): Boolean {
    return document.locationFileAddress?.isThemeFile() == true
  }
}
