// Stand-in for the host IDE's reactive queries: each is evaluated again whenever a change lands.
package fleet.kernel.rete

import com.jetbrains.rhizomedb.Db
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

class Query<out T>(val values: () -> List<T>)

fun <T : Any> each(type: KClass<T>): Query<T> = Query { Db.all(type) }

@JvmName("eachOfClass")
fun <T : Any> KClass<T>.each(): Query<T> = each(this)

fun <T> Query<T>.filter(predicate: (T) -> Boolean): Query<T> = Query { values().filter(predicate) }

fun <T, R> Query<T>.map(transform: (T) -> R): Query<R> = Query { values().map(transform) }

fun <T> query(read: () -> T): Query<T> = Query { listOf(read()) }

fun <T : Any> queryNotNull(read: () -> T?): Query<T> = Query { listOfNotNull(read()) }

/** The query's values after each change; a value equal to the one before is not repeated. */
fun <T> Query<T>.asValuesFlow(): Flow<T> = Db.version.transform { values().forEach { emit(it) } }.distinctUntilChanged()

suspend fun <T> Query<T>.collect(body: suspend (T) -> Unit) = asValuesFlow().collect(body)

/** Runs [body] once for each value the query comes to hold, and cancels that run when the value goes. */
suspend fun <T> Query<T>.launchOnEach(body: suspend CoroutineScope.(T) -> Unit): Unit = coroutineScope {
  val running = HashMap<T, Job>()
  Db.version.collect {
    val now = values().toSet()
    running.keys.filter { it !in now }.forEach { running.remove(it)?.cancel() }
    now.filter { it !in running }.forEach { value -> running[value] = launch { body(value) } }
  }
}
