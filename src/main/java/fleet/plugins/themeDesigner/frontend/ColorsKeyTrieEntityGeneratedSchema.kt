package fleet.plugins.themeDesigner.frontend

/**
 * Holds the trie attribute id and builds one Impl per entity id.
 */
class ColorsKeyTrieEntityGeneratedSchema(val trieAttr: Long) : com.jetbrains.rhizomedb.impl.EntityFactory {

  override fun create(eid: Int, initialized: Boolean): com.jetbrains.rhizomedb.Entity {
    return ColorsKeyTrieEntityGeneratedImpl(eid, initialized, ColorsKeyTrieEntityGeneratedSchema@this)
  }
}
