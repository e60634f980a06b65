/*
 * Registers the DetectedThemeDocument schema when the store creates the first such entity, and
 * returns the factory that holds its attribute id.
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

object DetectedThemeDocumentGeneratedRegistrar : SchemaRegistrar {
  override fun SchemaBuilder.registerSchema(): EntityFactory {

    // Records nothing; membership comes from the entity's own class.
    RTsuperclass(LegacyEntity::class)
    RTsuperclass(DetectedThemeDocument::class)
    // An id already bound to this property is kept, because the declare below leaves an existing
    // entry unchanged.
    val documentEntityAttribute = RTfindAttribute(DetectedThemeDocument::documentEntity)
    if (documentEntityAttribute != null) { RTaddPropertyToAttribute(documentEntityAttribute, DetectedThemeDocument::documentEntity) }
    // Gives the property the next id, the map size plus one, when it has none; the third flag, set
    // here, marks it as indexed.
    RTdeclareAttribute(DetectedThemeDocument::documentEntity, "fleet.plugins.themeDesigner.frontend.DetectedThemeDocument/documentEntity", RTSchemaConstructor(false, false, true, false, false, false, true, false))
    // Must follow the declare, or the lookup is null and !! throws.
    return DetectedThemeDocumentGeneratedSchema(documentEntityAttr = RTfindAttribute(DetectedThemeDocument::documentEntity)!!.toLong())
  }

}
