package com.zennetec.mobilesky.ui.debug

import tw.f

internal object NoCrashConsumer : f<Throwable> {
    /**
     * The throwable is ignored; only a fixed message is logged.
     */
    override fun accept(it: Throwable) {
        c60.a_2.a.a("Didn't crash!")
    }
}
