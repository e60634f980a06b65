/*
 * Registers the schema entity type with the database schema builder. It declares the entity's
 * supertypes and declares the schema attribute under a fully qualified name. It then returns a
 * factory that carries that attribute's id.
 */
package fleet.plugins.themeDesigner.frontend

import com.jetbrains.rhizomedb.LegacyEntity
import com.jetbrains.rhizomedb.impl.RTSchemaConstructor
import com.jetbrains.rhizomedb.impl.RTaddPropertyToAttribute
import com.jetbrains.rhizomedb.impl.RTdeclareAttribute
import com.jetbrains.rhizomedb.impl.RTfindAttribute
import com.jetbrains.rhizomedb.impl.RTsuperclass
import com.jetbrains.rhizomedb.impl.EntityFactory
import com.jetbrains.rhizomedb.impl.SchemaBuilder
import com.jetbrains.rhizomedb.impl.SchemaRegistrar

object ThemeSchemaEntityGeneratedRegistrar : SchemaRegistrar {
  override fun SchemaBuilder.registerSchema(): EntityFactory {
    RTsuperclass(LegacyEntity::class)
    RTsuperclass(ThemeSchemaEntity::class)
    // If the attribute already exists, the property is attached to it before it is declared below.
    RTfindAttribute(ThemeSchemaEntity::schema)?.also { RTaddPropertyToAttribute(it, ThemeSchemaEntity::schema) }
    RTdeclareAttribute(ThemeSchemaEntity::schema, "fleet.plugins.themeDesigner.frontend.ThemeSchemaEntity/schema",
                       RTSchemaConstructor(false, false, false, false, false, false, true, false))

    // The attribute is looked up again after declaration. The non-null assertion throws if it
    // cannot be found.
    return ThemeSchemaEntityGeneratedSchema(RTfindAttribute(ThemeSchemaEntity::schema)!!.toLong())
  }
}
