package com.zennetec.mobilesky.parameter

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/**
 * Logs the error of one failed client-script input value update; the stream then drops that
 * update and goes on with the next.
 */
object InputValueErrorFilter : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        Timber.e(error, "Input value update failed")
    }
}
