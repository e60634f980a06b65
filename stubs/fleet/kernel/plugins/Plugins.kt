// Stand-in for the host IDE's plug-in loading: what a plug-in registers, and the workers the host launches.
package fleet.kernel.plugins

import fleet.api.FileAddress
import fleet.frontend.InlayView
import fleet.schema.common.Schema
import fleet.schema.frontend.SchemaCompleter
import fleet.schema.frontend.documentation.SchemaDocumentationProvider
import fleet.schema.protocol.SchemaDataKind
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

interface Plugin<T> {
  val key: Key<T>

  fun ContributionScope.load(pluginScope: PluginScope)

  interface Key<T>
}

class PluginScope

/** What plug-ins register while they load. */
class ContributionScope {
  val workers = mutableListOf<Pair<String, suspend CoroutineScope.() -> Unit>>()
  val schemaRoots = mutableListOf<(FileAddress) -> Schema?>()
  val completers = HashMap<SchemaDataKind, () -> SchemaCompleter>()
  val documentationProviders = mutableListOf<SchemaDocumentationProvider>()
  val inlayRenderers = HashMap<KClass<*>, (Any) -> InlayView>()
}

fun ContributionScope.worker(name: String = "", body: suspend CoroutineScope.() -> Unit) {
  workers += name to body
}

/** Host side: a new scope holding what [plugin] registers. */
fun loadPlugin(plugin: Plugin<*>): ContributionScope = ContributionScope().apply { with(plugin) { load(PluginScope()) } }

/** Host side: launches every registered worker in [scope]; cancelling the returned job stops them all. */
fun ContributionScope.launchWorkers(scope: CoroutineScope): Job =
  scope.launch { workers.forEach { (name, body) -> launch(CoroutineName(name)) { body() } } }
