// Stand-in for the host IDE's async resources.
package fleet.util.async

/** A value made on demand for each use. */
class Resource<out T>(internal val acquire: suspend () -> T)

suspend fun <T, R> Resource<T>.use(body: suspend (T) -> R): R = body(acquire())
