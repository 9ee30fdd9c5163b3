/*
 * Runs a runnable whenever the observed value equals a fixed compare value, both when subscribing
 * and on each change, for as long as it stays subscribed.
 */
package com.zennetec.analytics.internal.utils.observables

import android.os.Handler

internal class EqualityRunnableObserver<T>(
    private val compareValue: T,
    private val handler: Handler?,
    private val runnable: Runnable,
    private val key: Any?
) : ObservableListener<T> {

    override fun onChanged(observable: Observable2<T>, oldValue: T, value: T) {
        if (compareValue == value) {
            // With a handler the runnable is posted to it; only a null handler runs it inline,
            // because a false result from post is not null and never reaches run().
            handler?.post(runnable) ?: runnable.run()
        }
    }

    override fun onSubscribed(observable: Observable2<T>, value: T) {
        if (compareValue == value) {
            handler?.post(runnable) ?: runnable.run()
        }
    }

    override fun onUnchanged(observable: Observable2<T>, oldValue: T, value: T) {}

    override fun onEmit(observable: Observable2<T>, value: T) {}

    override fun onUnsubscribed(observable: Observable2<T>, value: T) {}

    override fun getKey(): Any? {
        return key
    }
}
