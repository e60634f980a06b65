/*
 * Offers completions for color keys by looking up the typed prefix in a key trie kept in a single
 * database entity. If no such entity exists the result is an empty flow. Otherwise each variant
 * the trie returns becomes one basic completion item whose text is a kept part of the prefix
 * followed by the variant.
 */
package fleet.plugins.themeDesigner.frontend

import com.jetbrains.rhizomedb.singletonOrNull

import fleet.api.FileAddress
import fleet.protocol.code.completion.CompletionItem
import fleet.schema.frontend.NodeDescription
import fleet.schema.frontend.SchemaCompleter
import fleet.schema.frontend.Selection
import fleet.util.UID

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emptyFlow

object ColorsKeyCompleter : SchemaCompleter {
  override suspend fun getCompletionEvents(
    selection: Selection,
    description: NodeDescription?,
    fileAddress: FileAddress?,
  ) : Flow<CompletionItem> = singletonOrNull(ColorsKeyTrieEntity::class)?.run {
    trie.let { keyTrie ->
      val variants = keyTrie.getVariantsByPrefix(selection.prefix)
      // the prefix up to and including its last '.'
      val reducedPrefix = selection.prefix.dropLastWhile { it != '.' }
      variants.map { variant ->
        // variants starting with '.' extend the whole prefix, others replace its last segment
        val prefixToKeep = if (variant.startsWith('.')) selection.prefix else reducedPrefix
        CompletionItem.Basic(
          UID.random(),
          setOf(prefixToKeep + variant),
          variant,
          prefixToKeep + variant,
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
    }
  } ?: emptyFlow()
}
