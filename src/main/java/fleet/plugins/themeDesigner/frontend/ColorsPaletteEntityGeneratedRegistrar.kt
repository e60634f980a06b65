/*
 * Registers the palette entity with the schema builder. It records both supertypes, declares the
 * file address and palette attributes under fully qualified names, and returns a schema that holds
 * both attribute ids.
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

object ColorsPaletteEntityGeneratedRegistrar : SchemaRegistrar {
  override fun SchemaBuilder.registerSchema(): EntityFactory {

    RTsuperclass(LegacyEntity::class)
    RTsuperclass(ColorsPaletteEntity::class)
    // Each property is attached to its attribute first if that attribute is already known.
    val fileAddressAttribute = RTfindAttribute(ColorsPaletteEntity::fileAddress)
    if (fileAddressAttribute != null) { RTaddPropertyToAttribute(fileAddressAttribute, ColorsPaletteEntity::fileAddress) }
    val paletteAttribute = RTfindAttribute(ColorsPaletteEntity::palette)
    if (paletteAttribute != null) { RTaddPropertyToAttribute(paletteAttribute, ColorsPaletteEntity::palette) }
    // This declaration differs from the palette's only in the third flag passed to the
    // constructor.
    RTdeclareAttribute(ColorsPaletteEntity::fileAddress, "fleet.plugins.themeDesigner.frontend.ColorsPaletteEntity/fileAddress", RTSchemaConstructor(false, false, true, false, false, false, true, false))
    RTdeclareAttribute(ColorsPaletteEntity::palette, "fleet.plugins.themeDesigner.frontend.ColorsPaletteEntity/palette", RTSchemaConstructor(false, false, false, false, false, false, true, false))
    // Both lookups follow the declarations. Each non-null assertion throws if its attribute is
    // missing, and each id is widened to Long.
    return ColorsPaletteEntityGeneratedSchema(fileAddressAttr = RTfindAttribute(ColorsPaletteEntity::fileAddress)!!.toLong(), paletteAttr = RTfindAttribute(ColorsPaletteEntity::palette)!!.toLong())
  }

}
