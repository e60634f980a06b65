// Stand-in for the host IDE's kernel: writes to the entity database.
package fleet.kernel

import com.jetbrains.rhizomedb.ChangeScope
import com.jetbrains.rhizomedb.Db
import com.jetbrains.rhizomedb.LegacyEntity
import com.jetbrains.rhizomedb.singletonOrNull
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.update

/** Runs [body] as one write; queries see it once it returns. */
fun <T> change(body: ChangeScope.() -> T): T = ChangeScope().body().also { Db.version.update { it + 1 } }

fun <T : LegacyEntity> ChangeScope.newOrMutateSingleton(type: KClass<T>, init: T.() -> Unit): T =
  singletonOrNull(type)?.apply(init) ?: new(type, init)
