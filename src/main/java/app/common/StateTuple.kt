/*
 * Immutable, value-compared pair of two values with covariant type parameters.
 */
package app.common

data class StateTuple2<out A: Any?, out B: Any?> (
    val a: A,
    val b: B
)
