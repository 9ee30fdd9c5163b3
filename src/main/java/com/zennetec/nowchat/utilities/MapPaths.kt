package com.zennetec.nowchat.utilities

/**
 * Walks nested maps along [keys] and returns the value under the last key if it is a [T]. A null
 * map, a missing or non-map step, or a value of another type gives null.
 */
inline fun <reified T> Map<*, *>?.dig(vararg keys: String): T? {
    if (this == null || keys.isEmpty()) return null
    var current: Map<*, *>? = this
    for (key in keys.dropLast(1)) {
        current = current?.get(key) as? Map<*, *>
    }
    return current?.get(keys.last()) as? T
}

/**
 * [dig] on [map], for callers that pass the map as the first argument.
 */
@JvmName("digIn")
inline fun <reified T> dig(map: Map<*, *>?, vararg keys: String): T? = map.dig<T>(*keys)

/**
 * [dig] with the path given as an array.
 */
inline fun <reified T> Map<*, *>?.getNestedValue(keys: Array<String>): T? = dig<T>(*keys)

/**
 * The value at the end of the path, of whatever type.
 */
@JvmName("getNestedValueAny")
fun Map<*, *>?.getNestedValue(vararg keys: String): Any? = dig<Any>(*keys)
