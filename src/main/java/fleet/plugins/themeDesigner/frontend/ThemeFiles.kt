package fleet.plugins.themeDesigner.frontend

import fleet.api.FileAddress
import fleet.common.document.DocumentEntity
import fleet.frontend.lang.syntaxes

/**
 * The media type the host gives JSON documents.
 */
const val JsonMediaType = "application/json"

/**
 * A theme file is one whose path ends in ".theme.json".
 */
fun isThemeFile(fileAddress: FileAddress): Boolean = fileAddress.path.endsWith(".theme.json")

@JvmName("isThemeFileReceiver")
fun FileAddress.isThemeFile(): Boolean = isThemeFile(this)

/**
 * The document's parsed syntax, which the loader watches.
 */
internal fun DocumentEntity.documentLayoutQuery() = syntaxes
