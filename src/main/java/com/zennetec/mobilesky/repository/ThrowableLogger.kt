package com.zennetec.mobilesky.repository

import logging.Logger
import tw.f

internal object ThrowableLogger : f<Throwable> {
    override fun accept(t: Throwable) {
        Logger.error(t)
    }
}
