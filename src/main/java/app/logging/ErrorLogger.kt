package app.logging

import timber.log.Timber

/**
 * Logs a caught error, typically handed in as the error callback of an Rx subscription.
 */
object ErrorLogger {

    @JvmStatic
    fun e(throwable: Throwable) = Timber.e(throwable)

    @JvmStatic
    fun log(throwable: Throwable) = Timber.e(throwable)
}

/** Logs a caught error; fits as a method reference for error callbacks. */
fun logError(throwable: Throwable) = ErrorLogger.e(throwable)
