/*
 * Backs the trie entity with database storage: each read and write of the trie goes through the
 * attribute id held by the generated schema.
 */
package fleet.plugins.themeDesigner.frontend

import com.jetbrains.rhizomedb.impl.BaseEntity
import com.jetbrains.rhizomedb.impl.RTget
import com.jetbrains.rhizomedb.impl.RTset

class ColorsKeyTrieEntityGeneratedImpl(eid: Int, initialized: Boolean, val entitySchema: ColorsKeyTrieEntityGeneratedSchema) :
  BaseEntity(eid, ColorsKeyTrieEntity::class, initialized), ColorsKeyTrieEntity {

  override var trie: KeyTrie
    get() = RTget(this, entitySchema.trieAttr) as KeyTrie
    set(value) = RTset(this, entitySchema.trieAttr, value)

}
