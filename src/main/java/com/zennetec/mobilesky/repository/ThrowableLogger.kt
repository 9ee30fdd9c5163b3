/*
 * Logs each throwable it receives as an error, for use as an Rx error consumer.
 */
package com.zennetec.mobilesky.repository

import logging.Logger
import io.reactivex.rxjava3.functions.Consumer

internal object ThrowableLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Logger.error(t)
    }
}
