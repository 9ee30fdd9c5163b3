package com.zennetec.mobilesky.utils

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A utility class for running coroutines
 *
 * It allows an optional `onError` callback to be passed in and provides a default logger.
 *
 * @param coroutineScope - scope to run the coroutine in
 * @param context - context to execute coroutine block on
 * @param start - start strategy
 * @param block - coroutine block to run
 */
class CoroutineLauncher (
    private val coroutineScope: CoroutineScope,
    private val context: CoroutineContext,
    private val start: CoroutineStart,
    private val block: suspend CoroutineScope.() -> Unit
) {

    /**
     * Null until onError is called; the latest call wins.
     */
    private var errorHandler: ((Throwable) -> Unit)? = null

    /**
     * Optional on error callback
     *
     * @param onErrorBlock - the optional block to run on error
     * @return the CoroutineLauncher instance
     */
    fun onError(onErrorBlock: (Throwable) -> Unit): CoroutineLauncher {
        // Replaces any earlier handler and returns this for chaining.
        this.errorHandler = onErrorBlock
        return this
    }

    /**
     * Launches a coroutine with an optional `onError` callback to handle errors
     * A default logger is provided. In addition,
     * the `onError` callback will be invoked if provided.
     *
     * @return Job for monitoring the status of the coroutine
     */
    fun launch(): Job {
        // Built when launch is called, so onError must be set before launch to take effect. The
        // logging handler is always included.
        val customErrorHandler =
            loggingExceptionHandler
                .combineExceptionHandlers(errorHandler)
                .createCoroutineExceptionHandler()

        // The handler sees only uncaught non-cancellation failures, and only when this is a root
        // coroutine or under a SupervisorJob; otherwise the failure goes to the parent job.
        return coroutineScope.launch(context.plus(customErrorHandler), start, block)
    }
}
