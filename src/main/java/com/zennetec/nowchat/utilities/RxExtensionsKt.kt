/*
 * Gives Rx chains subscription on the io scheduler with delivery on the Android main thread, adds
 * a Disposable to a CompositeDisposable, and retries a Completable after growing delays when its
 * error message contains 400, 401 or 403. JvmName fixes the class name Java callers see.
 */
@file:JvmName("RxExtensionsKt")

package com.zennetec.nowchat.utilities

import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * This file has common rx extension functions which may be used across the application.
 */

fun <T : Any> Observable<T>.defaultSchedulers(): Observable<T> {
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

fun <T : Any> Single<T>.defaultSchedulers(): Single<T> {
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

fun Completable.defaultSchedulers(): Completable {
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

/**
 * Delegates to RxKotlin addTo, so disposing the composite also disposes this subscription.
 */
fun Disposable.into(compositeDisposable: CompositeDisposable) {
    addTo(compositeDisposable)
}


fun Completable.retryIfAuthTokenExpired(): Completable {
    // Delay grows by 500 ms after each retry.
    var checkDelayMillis = 1000L
    // Each matching error emits a timer whose tick resubscribes upstream, with delays of 1000,
    // 1500, 2000 ms and so on; the counter is shared by every subscription to the returned
    // Completable, and this code sets no retry limit.
    return retryWhen { throwableFlowable: Flowable<Throwable> ->
        throwableFlowable.flatMap { throwable: Throwable ->
            if (throwable.message?.contains("403") == true ||
                throwable.message?.contains("401") == true ||
                throwable.message?.contains("400") == true) {
                val wasRetried = Flowable.timer(checkDelayMillis, TimeUnit.MILLISECONDS)
                checkDelayMillis += 500
                wasRetried
            } else {
                // Throwing inside flatMap errors the handler stream, which stops retrying and
                // passes the error downstream.
                throw throwable
            }
        }
    }
}
