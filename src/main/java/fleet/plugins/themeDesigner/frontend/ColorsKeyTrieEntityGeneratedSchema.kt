/*
 * Holds the trie attribute id and builds trie entity instances for given ids and initialization
 * states.
 */
package fleet.plugins.themeDesigner.frontend

import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.impl.EntityFactory

class ColorsKeyTrieEntityGeneratedSchema(val trieAttr: Long) : EntityFactory {

  override fun create(eid: Int, initialized: Boolean): Entity {
    return ColorsKeyTrieEntityGeneratedImpl(eid, initialized, this)
  }
}
