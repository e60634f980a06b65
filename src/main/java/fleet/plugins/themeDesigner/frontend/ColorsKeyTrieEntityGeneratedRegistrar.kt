/*
 * Registers the trie entity with the schema builder. It records both supertypes, declares the
 * single trie attribute under a fully qualified name, and returns a schema that creates entities
 * bound to that attribute's id.
 */
package fleet.plugins.themeDesigner.frontend

import com.jetbrains.rhizomedb.LegacyEntity
import com.jetbrains.rhizomedb.impl.EntityFactory
import com.jetbrains.rhizomedb.impl.RTaddPropertyToAttribute
import com.jetbrains.rhizomedb.impl.RTdeclareAttribute
import com.jetbrains.rhizomedb.impl.RTfindAttribute
import com.jetbrains.rhizomedb.impl.RTSchemaConstructor
import com.jetbrains.rhizomedb.impl.RTsuperclass
import com.jetbrains.rhizomedb.impl.SchemaBuilder
import com.jetbrains.rhizomedb.impl.SchemaRegistrar

object ColorsKeyTrieEntityGeneratedRegistrar : SchemaRegistrar {
  override fun SchemaBuilder.registerSchema(): EntityFactory {

    RTsuperclass(LegacyEntity::class)
    RTsuperclass(ColorsKeyTrieEntity::class)
    val trieAttribute = RTfindAttribute(ColorsKeyTrieEntity::trie)
    // If the attribute is already known, the property is attached to it before the declaration
    // below.
    if (trieAttribute != null) { RTaddPropertyToAttribute(trieAttribute, ColorsKeyTrieEntity::trie) }
    RTdeclareAttribute(ColorsKeyTrieEntity::trie, "fleet.plugins.themeDesigner.frontend.ColorsKeyTrieEntity/trie", RTSchemaConstructor(false, false, false, false, false, false, true, false))
    // This lookup runs after the declaration so that it finds the attribute. The non-null
    // assertion throws if it does not, and the id is widened to Long for the schema.
    return ColorsKeyTrieEntityGeneratedSchema(trieAttr = RTfindAttribute(ColorsKeyTrieEntity::trie)!!.toLong())
  }

}
