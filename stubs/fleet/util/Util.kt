// Stand-in for the host IDE's utilities.
package fleet.util

import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.updateAndGet

data class UID(val id: String) {
  companion object {
    fun random() = UID(UUID.randomUUID().toString())
  }
}

class CancellationToken private constructor() {
  companion object {
    val NonCancellable = CancellationToken()
  }
}

fun MutableStateFlow<Long>.incrementAndGet(): Long = updateAndGet { it + 1 }
