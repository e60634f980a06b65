/*
 * Registers the ThemeDesignerMarkupEntity schema once per process. The store calls registerSchema
 * for the first entity of this type and caches the returned factory, which clear() does not drop.
 * It binds any ids already known, declares the four attributes, then reads their ids back into the
 * schema.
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

object ThemeDesignerMarkupEntityGeneratedRegistrar : SchemaRegistrar {
  override fun SchemaBuilder.registerSchema(): EntityFactory {

    RTsuperclass(LegacyEntity::class)
    RTsuperclass(ThemeDesignerMarkupEntity::class)
    // Each find/add pair keeps an id already bound to the property; the add just rewrites the same
    // entry.
    val debugNameAttribute = RTfindAttribute(ThemeDesignerMarkupEntity::debugName)
    if (debugNameAttribute != null) { RTaddPropertyToAttribute(debugNameAttribute, ThemeDesignerMarkupEntity::debugName) }
    val documentAttribute = RTfindAttribute(ThemeDesignerMarkupEntity::document)
    if (documentAttribute != null) { RTaddPropertyToAttribute(documentAttribute, ThemeDesignerMarkupEntity::document) }
    val inlaysAttribute = RTfindAttribute(ThemeDesignerMarkupEntity::inlays)
    if (inlaysAttribute != null) { RTaddPropertyToAttribute(inlaysAttribute, ThemeDesignerMarkupEntity::inlays) }
    val layerAttribute = RTfindAttribute(ThemeDesignerMarkupEntity::layer)
    if (layerAttribute != null) { RTaddPropertyToAttribute(layerAttribute, ThemeDesignerMarkupEntity::layer) }
    // New ids are numbered from the map's size in declare order. On an empty map, debugName,
    // document, inlays and layer get 1 to 4; after DetectedThemeDocument has taken 1, they get 2
    // to 5. The name and flags do not affect the id.
    RTdeclareAttribute(ThemeDesignerMarkupEntity::debugName, "fleet.plugins.themeDesigner.frontend.ThemeDesignerMarkupEntity/debugName", RTSchemaConstructor(false, false, false, false, false, false, true, false))
    // Only document has the third, indexed, flag set, matching its @Indexed mark.
    RTdeclareAttribute(ThemeDesignerMarkupEntity::document, "fleet.plugins.themeDesigner.frontend.ThemeDesignerMarkupEntity/document", RTSchemaConstructor(false, false, true, false, false, false, true, false))
    RTdeclareAttribute(ThemeDesignerMarkupEntity::inlays, "fleet.plugins.themeDesigner.frontend.ThemeDesignerMarkupEntity/inlays", RTSchemaConstructor(false, false, false, false, false, false, true, false))
    RTdeclareAttribute(ThemeDesignerMarkupEntity::layer, "fleet.plugins.themeDesigner.frontend.ThemeDesignerMarkupEntity/layer", RTSchemaConstructor(false, false, false, false, false, false, true, false))
    // Every id is present after the declares above, which each !! relies on.
    return ThemeDesignerMarkupEntityGeneratedSchema(
      debugNameAttr = RTfindAttribute(ThemeDesignerMarkupEntity::debugName)!!.toLong(),
      documentAttr = RTfindAttribute(ThemeDesignerMarkupEntity::document)!!.toLong(),
      inlaysAttr = RTfindAttribute(ThemeDesignerMarkupEntity::inlays)!!.toLong(),
      layerAttr = RTfindAttribute(ThemeDesignerMarkupEntity::layer)!!.toLong(),
    )
  }

}
