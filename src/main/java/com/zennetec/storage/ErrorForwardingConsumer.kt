/*
 * Logs each RxJava error at error level to the Timber tree supplied at construction.
 */
package com.zennetec.storage

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

class ErrorForwardingConsumer(private val logTree: Timber.Tree) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        logTree.e(t)
    }
}
