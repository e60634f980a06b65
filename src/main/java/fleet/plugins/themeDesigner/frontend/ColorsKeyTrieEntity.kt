/*
 * Database entity holding the key trie that the completer reads as a singleton.
 */
package fleet.plugins.themeDesigner.frontend

import com.jetbrains.rhizomedb.LegacyEntity

interface ColorsKeyTrieEntity : LegacyEntity {
  var trie: KeyTrie
}
