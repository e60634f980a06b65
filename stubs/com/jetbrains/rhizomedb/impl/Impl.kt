// Stand-in for the host IDE's entity-database internals that generated entity code calls.
package com.jetbrains.rhizomedb.impl

import com.jetbrains.rhizomedb.Db
import com.jetbrains.rhizomedb.Entity
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1

abstract class BaseEntity(override val eid: Int, private val type: KClass<*>, initialized: Boolean) : Entity {
  override fun toString() = "${type.simpleName}#$eid"
}

interface EntityFactory {
  fun create(eid: Int, initialized: Boolean): Entity
}

interface SchemaRegistrar {
  fun SchemaBuilder.registerSchema(): EntityFactory
}

/** Receiver of a registrar's declarations, which the store keeps. */
class SchemaBuilder

/** An attribute's flags, the third for indexed; look-ups scan here, so none matters. */
class RTSchemaConstructor(vararg val flags: Boolean)

/** Membership is checked on the entity's own type, so supertypes need no record. */
fun SchemaBuilder.RTsuperclass(type: KClass<*>) {}

fun SchemaBuilder.RTfindAttribute(property: KProperty1<*, *>): Int? = Db.attributes[property]

fun SchemaBuilder.RTaddPropertyToAttribute(attribute: Int, property: KProperty1<*, *>) {
  Db.attributes[property] = attribute
}

fun SchemaBuilder.RTdeclareAttribute(property: KProperty1<*, *>, name: String, schema: RTSchemaConstructor) {
  Db.attributes.getOrPut(property) { Db.attributes.size + 1 }
}

fun RTget(entity: Entity, attribute: Long): Any? = Db.values[entity.eid to attribute]

fun RTset(entity: Entity, attribute: Long, value: Any?) {
  Db.values[entity.eid to attribute] = value
}

fun BaseEntity.RTget(attribute: Long): Any? = RTget(this, attribute)

fun BaseEntity.RTset(attribute: Long, value: Any?) = RTset(this, attribute, value)

/** The entities of [type] whose [property] equals [value]. */
fun <T : Any> lookupImpl(db: Db, property: KProperty1<T, *>, value: Any?, type: KClass<T>): List<T> =
  db.all(type).filter { property.get(it) == value }
