/*
 * Keeps one shared CoroutineExceptionHandler that only logs uncaught coroutine exceptions through
 * Timber, so a coroutine context holding it handles failures there instead of passing them on.
 */
package com.zennetec.sdk.utils

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

object CoroutineErrorHandlers {
    private val exceptionHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // Log the exception
                timber.log.Timber.e(exception)
            }
        }

    /**
     * Each call returns the same handler instance.
     */
    @JvmStatic
    fun getExceptionHandler() = exceptionHandler
}
