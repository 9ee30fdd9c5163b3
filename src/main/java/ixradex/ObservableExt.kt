/*
 * Shortcuts for flattening an Observable of iterables and turning an Iterable into an Observable.
 */
package ixradex

import io.reactivex.Observable

fun <T> Observable<out Iterable<T>>.flatMapIterable(): Observable<T> = this.flatMapIterable { it }

fun <T> Iterable<T>.toObservable(): Observable<T> {
    return Observable.fromIterable(this)
}
