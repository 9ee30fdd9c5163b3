/*
 * Zips two Singles into one that emits both results as a Pair.
 */
package ixradex

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction

fun <T1, T2> Single<T1>.zipWith(other: SingleSource<T2>): Single<Pair<T1, T2>> {
    return this.zipWith(other, BiFunction { t1, t2 ->
        Pair(t1, t2)
    })
}
