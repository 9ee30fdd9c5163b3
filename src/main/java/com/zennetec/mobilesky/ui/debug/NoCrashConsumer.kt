/*
 * Rx error consumer that swallows the Throwable and only writes a debug log line.
 */
package com.zennetec.mobilesky.ui.debug

import io.reactivex.rxjava3.functions.Consumer

internal object NoCrashConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        timber.log.Timber.d("Didn't crash!")
    }
}
