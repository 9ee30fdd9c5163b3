/*
 * Single-method interface for a no-argument function returning R, usable as a lambda.
 */
package app.livedata.function

fun interface Function0<out R> : Function<R> {

    operator fun invoke(): R

}
