/*
 * Collects RxJava disposables in one CompositeDisposable; add and clear are synchronized on this
 * instance so callers on several threads can share it.
 */
package com.zennetec.sdk.offline

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject

class DisposableRegistry @Inject constructor() {

    private val disposables = CompositeDisposable()

    @Synchronized
    fun add(disposable: Disposable): Boolean {
        return disposables.add(disposable)
    }

    @Synchronized
    fun clear() {
        disposables.clear()
    }
}
