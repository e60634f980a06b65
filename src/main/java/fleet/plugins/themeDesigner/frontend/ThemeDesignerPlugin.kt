/*
 * Registers the theme designer's contributions: the schema for theme files, color key and value
 * completion, schema documentation, a color inlay renderer and three background workers. A theme
 * file's schema is read from the ThemeSchemaEntity singleton once the first worker has stored it,
 * and is built fresh on each lookup until then.
 */
package fleet.plugins.themeDesigner.frontend

import androidx.compose.ui.graphics.Color
import com.jetbrains.rhizomedb.singletonOrNull
import fleet.api.FileAddress
import fleet.compose.theme.keys.ThemeKeys
import fleet.frontend.inlayRenderer
import fleet.kernel.change
import fleet.kernel.newOrMutateSingleton
import fleet.kernel.plugins.ContributionScope
import fleet.kernel.plugins.Plugin
import fleet.kernel.plugins.PluginScope
import fleet.kernel.plugins.worker
import fleet.schema.common.schemaRootByFile
import fleet.schema.frontend.schemaCompletion
import fleet.schema.frontend.schemaDocumentationProvider
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlin.reflect.full.createType
import kotlin.reflect.full.memberProperties
import noria.model.ThemeKey

class ThemeDesignerPlugin : Plugin<Unit> {
    companion object : Plugin.Key<Unit>

    override val key: Plugin.Key<Unit> = ThemeDesignerPlugin

    override fun ContributionScope.load(pluginScope: PluginScope) {
        // Files that are not theme files get null, so no schema applies to them.
        schemaRootByFile { fileAddress: FileAddress -> if (isThemeFile(fileAddress)) singletonOrNull(ThemeSchemaEntity::class)?.schema ?: buildThemeSchema() else null }
        schemaCompletion(ColorsKeyKind) { ColorsKeyCompleter }
        schemaCompletion(ColorsValueKind) { ColorsValueCompleter }

        schemaDocumentationProvider(ThemeSchemaDocumentation)

        worker("initialize color theme schema") {
            val themeSchema = buildThemeSchema()
            // Names of all ThemeKeys members typed ThemeKey<Color>
            val colorThemeKeys = ThemeKeys::class.memberProperties.filter {
                // Only properties whose type is exactly ThemeKey<Color> match, with an invariant
                // type argument; any other type of property is skipped.
                it.returnType == ThemeKey::class.createType(listOf(KTypeProjection(KVariance.INVARIANT, Color::class.createType())))
            }.map {
                (it.get(ThemeKeys) as ThemeKey<*>).name
            }
            // The trie holds the names of the matched keys.
            val trie = KeyTrie(colorThemeKeys)

            // The schema and the trie are written together in a single change.
            change {
                newOrMutateSingleton(ThemeSchemaEntity::class) { this.schema = themeSchema }
                new(ColorsKeyTrieEntity::class) { this.trie = trie }
            }
        }

        // Each ColorInlay is drawn by a ColorInlayView built from it.
        inlayRenderer(ColorInlay::class) { colorInlay ->
            ColorInlayView(colorInlay)
        }

        worker {
            loadThemeDesigner()
        }

        worker {
            createMarksOnThemeDocuments()
        }
    }
}
