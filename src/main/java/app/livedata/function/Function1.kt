/*
 * Single-method interface for a one-argument function, usable as a lambda.
 */
package app.livedata.function

fun interface Function1<in P1, out R> : Function<R> {
    operator fun invoke(p1: P1): R
}
