/*
 * Logs each RxJava error at error level through Timber's global forest under a fixed tag.
 */
package com.zennetec.storage

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object ErrorLoggingConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.Forest
            .tag(LOG_TAG)
            .e(t)
    }

    private const val LOG_TAG = "SecurePreferenceProvider"
}
