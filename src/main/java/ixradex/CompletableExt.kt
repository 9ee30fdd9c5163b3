/*
 * Turns a no-argument function into a Completable that runs it on subscription.
 */
package ixradex

import kotlin.jvm.functions.Function0
import io.reactivex.Completable

fun Function0<Any?>.toCompletable(): Completable = Completable.fromCallable(CallableAdapter(this))
