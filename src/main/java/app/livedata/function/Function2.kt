/*
 * Single-method interface for a two-argument function, usable as a lambda.
 */
package app.livedata.function

fun interface Function2<in P1, in P2, out R> : Function<R> {
    operator fun invoke(p1: P1, p2: P2): R
}
