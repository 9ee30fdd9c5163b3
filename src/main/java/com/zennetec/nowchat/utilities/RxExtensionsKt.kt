@file:JvmName("RxExtensionsKt")

package com.zennetec.nowchat.utilities

import jx.addTo
import ox.Schedulers
import pw.AndroidSchedulers
import qw.Completable
import qw.Flowable
import qw.Observable
import qw.Single
import rw.CompositeDisposable
import rw.Disposable
import java.util.concurrent.TimeUnit

/**
 * This file has common rx extension functions which may be used across the application.
 */

fun <T> Observable<T>.defaultSchedulers(): Observable<T> {
    // Work runs on the IO pool and results are delivered on the main thread.
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

fun <T> Single<T>.defaultSchedulers(): Single<T> {
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

fun Completable.defaultSchedulers(): Completable {
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

fun Disposable.into(compositeDisposable: CompositeDisposable) {
    addTo(compositeDisposable)
}


/**
 * Retries without limit while the error message contains 400, 401 or 403; any other error ends the
 * stream.
 */
fun Completable.retryIfAuthTokenExpired(): Completable {
    // Delay grows by 500 ms after each retry.
    var checkDelayMillis = 1000L
    return retryWhen { throwableFlowable: Flowable<Throwable> ->
        throwableFlowable.flatMap { throwable: Throwable ->
            if (throwable.message?.contains("403") == true ||
                throwable.message?.contains("401") == true ||
                throwable.message?.contains("400") == true) {
                val wasRetried = Flowable.timer(checkDelayMillis, TimeUnit.MILLISECONDS)
                checkDelayMillis += 500
                wasRetried
            } else {
                // Rethrowing inside flatMap fails the retry stream, which passes the error
                // downstream.
                throw throwable
            }
        }
    }
}
