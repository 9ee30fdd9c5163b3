package com.zennetec.storage

/**
 * One stored preference: the value of a key within a namespace. Each value type has its own table.
 */
abstract class PreferenceEntity<out T> {
    abstract val nameSpace: String
    abstract val key: String
    abstract val value: T
}

/**
 * Boolean preference row for one key of a namespace.
 */
class BooleanPreferenceEntity(override val nameSpace: String, override val key: String, override val value: Boolean) :
    PreferenceEntity<Boolean>()

/**
 * Long preference row for one key of a namespace.
 */
class LongPreferenceEntity(override val nameSpace: String, override val key: String, override val value: Long) :
    PreferenceEntity<Long>()

/**
 * String preference row for one key of a namespace.
 */
class StringPreferenceEntity(override val nameSpace: String, override val key: String, override val value: String) :
    PreferenceEntity<String>()

/**
 * String-set preference row for one key of a namespace; the set is kept in one column.
 */
class StringSetPreferenceEntity(override val nameSpace: String, override val key: String, override val value: Set<String>) :
    PreferenceEntity<Set<String>>()

/**
 * The rows as key to value.
 */
fun <E> List<PreferenceEntity<E>>.toMap(): Map<String, E> = associate { it.key to it.value }
