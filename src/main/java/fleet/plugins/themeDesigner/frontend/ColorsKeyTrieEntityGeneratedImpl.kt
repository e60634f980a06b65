package fleet.plugins.themeDesigner.frontend

import com.jetbrains.rhizomedb.impl.BaseEntity
import com.jetbrains.rhizomedb.impl.RTget

class ColorsKeyTrieEntityGeneratedImpl(eid: Int, initialized: Boolean, val entitySchema: ColorsKeyTrieEntityGeneratedSchema) :
  BaseEntity(eid, ColorsKeyTrieEntity::class, initialized), ColorsKeyTrieEntity {

  /**
   * The getter's cast throws if the stored value is not a KeyTrie.
   */
  override var trie: KeyTrie
    get() = RTget(ColorsKeyTrieEntityGeneratedImpl@this, entitySchema.trieAttr) as KeyTrie
    set(value) = com.jetbrains.rhizomedb.impl.RTset(ColorsKeyTrieEntityGeneratedImpl@this, entitySchema.trieAttr, value)

}
