/*
 * Completes colour values from the palette recorded for the file being edited. getCompletionEvents
 * finds the palette entity by file address and turns each palette name that matches the prefix
 * into a basic completion item, emitted as a flow.
 */
package fleet.plugins.themeDesigner.frontend

import com.jetbrains.rhizomedb.lookupOne

import fleet.api.FileAddress
import fleet.protocol.code.completion.CompletionItem
import fleet.schema.frontend.NodeDescription
import fleet.schema.frontend.SchemaCompleter
import fleet.schema.frontend.Selection
import fleet.util.UID

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Offers the names in the file's palette that start with the prefix; nothing without a file address or palette.
 */
object ColorsValueCompleter : SchemaCompleter {
  /**
   * A null address, no palette, or more than one palette for the address (lookupOne keeps only a
   * single match) gives an empty flow.
   */
  override suspend fun getCompletionEvents(
    selection: Selection,
    description: NodeDescription?,
    fileAddress: FileAddress?,
  ) : Flow<CompletionItem> = fileAddress?.let { lookupOne(ColorsPaletteEntity::fileAddress, it) }?.run {
    // An empty prefix keeps every name; with "ink" and "sky", prefix "s" gives only "sky".
    palette.keys.filter { it.startsWith(selection.prefix) }.map { name ->
      CompletionItem.Basic(
        UID.random(),
        setOf(name),
        name,
        name,
        null,
        "string",
        null,
        false,
        emptySet(),
        selection.prefix.length,
        0,
        0L,
        emptyList(),
      )
    }.asFlow()
  } ?: emptyFlow()
}
