// Stand-in for the host IDE's entity database: one in-memory store, written inside change { }.
package com.jetbrains.rhizomedb

import com.jetbrains.rhizomedb.impl.EntityFactory
import com.jetbrains.rhizomedb.impl.SchemaBuilder
import com.jetbrains.rhizomedb.impl.SchemaRegistrar
import com.jetbrains.rhizomedb.impl.lookupImpl
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1
import kotlin.reflect.full.cast
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

interface Entity {
  val eid: Int
}

interface LegacyEntity : Entity

@Target(AnnotationTarget.PROPERTY)
annotation class Indexed

/** The plug-in's entities, made through their generated registrars, and the host's own objects. */
object Db {
  internal val entities = mutableListOf<Any>()
  internal val values = HashMap<Pair<Int, Long>, Any?>()
  internal val attributes = HashMap<KProperty1<*, *>, Int>()
  private val factories = HashMap<KClass<*>, EntityFactory>()
  private var lastEid = 0

  /** Moves on with each change, when queries are evaluated again. */
  val version = MutableStateFlow(0L)

  fun <T : Any> all(type: KClass<T>): List<T> = entities.filterIsInstance(type.java)

  /** Host side: forgets every entity. */
  fun clear() {
    entities.clear()
    values.clear()
    version.update { it + 1 }
  }

  internal fun create(type: KClass<*>): Entity {
    val factory = factories.getOrPut(type) {
      val registrar = Class.forName(type.java.name + "GeneratedRegistrar").kotlin.objectInstance as SchemaRegistrar
      with(registrar) { SchemaBuilder().registerSchema() }
    }
    return factory.create(++lastEid, false).also { entities += it }
  }
}

class ChangeScope internal constructor() {
  val defaultPart: Int = 0

  /** One partition here: [part] chooses nothing. */
  fun new_(type: KClass<out LegacyEntity>, part: Int, init: LegacyEntity.() -> Unit): LegacyEntity =
    (Db.create(type) as LegacyEntity).apply(init)

  fun <T : LegacyEntity> new(type: KClass<T>, init: T.() -> Unit): T = type.cast(new_(type, defaultPart) {}).apply(init)

  fun delete(entity: Entity) {
    Db.entities.remove(entity)
    Db.values.keys.removeAll { it.first == entity.eid }
  }

  /** Host side: stores one of the host's own objects. */
  fun add(hostEntity: Any) {
    Db.entities += hostEntity
  }
}

class DbContext private constructor(val impl: Db) {
  companion object {
    /** One store for every thread. */
    val threadBound = DbContext(Db)
  }
}

fun <T : Any> singletonOrNull(type: KClass<T>): T? = Db.all(type).singleOrNull()

inline fun <reified T : Any, V> lookupOne(property: KProperty1<T, V>, value: V): T? =
  lookupImpl(Db, property, value, T::class).singleOrNull()
