package com.zennetec.mobilesky.ui.debug

import tw.f

internal object NoCrashConsumer : f<Throwable> {
    /**
     * The throwable is ignored; only a fixed message is logged.
     */
    override fun accept(it: Throwable) {
        timber.log.Timber.d("Didn't crash!")
    }
}
