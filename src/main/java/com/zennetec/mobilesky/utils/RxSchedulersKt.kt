/*
 * Gives Completable, Flowable, Observable and Single one threading setup: subscription work runs
 * on the io scheduler and results are delivered on the Android main thread. disposeWith registers
 * a Disposable with a CompositeDisposable, so it is disposed when that composite is cleared or
 * disposed.
 */
package com.zennetec.mobilesky.utils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

internal fun Completable.observeOnMainCompletable(): Completable =
    subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())

internal fun <T : Any> Flowable<T>.observeOnMainFlowable(): Flowable<T> =
    subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())

internal fun <T : Any> Observable<T>.observeOnMainObservable(): Observable<T> =
    subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())

internal fun <T : Any> Single<T>.observeOnMainSingle(): Single<T> =
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

internal fun Disposable.disposeWith(compositeDisposable: CompositeDisposable) {
    addTo(compositeDisposable)
}
