/*
 * Helpers for launching coroutines with exception handlers built from plain (Throwable) -> Unit
 * lambdas. These lambdas can be chained and wrapped as a CoroutineExceptionHandler context
 * element.
 */
package com.zennetec.mobilesky.utils

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

val loggingExceptionHandler: (Throwable) -> Unit = { it.log() }

fun CoroutineScope.createCoroutineJob(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): CoroutineLauncher = CoroutineLauncher(this, context, start, block)

fun CoroutineScope.launchCoroutine(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // Adding the handler on the right replaces any CoroutineExceptionHandler already in context,
    // since both share one key. Like any such handler, it only sees uncaught exceptions of a root
    // coroutine.
    val joinedContext = context + loggingExceptionHandler.createCoroutineExceptionHandler()
    return launch(joinedContext, start, block)
}

/* Combine exception handlers into a single handler which invokes each of the handlers in turn.
 */
fun ((Throwable) -> Unit).combineExceptionHandlers(secondHandler: ((Throwable) -> Unit)?): (Throwable) -> Unit =
    { exception ->
        invokeBoth(this, secondHandler, exception)
    }

private fun invokeBoth(
    first: (Throwable) -> Unit,
    second: ((Throwable) -> Unit)?,
    exception: Throwable
) {
    // The order is fixed: the receiver runs first and a null second handler is skipped. If the
    // first handler throws, the second is not reached.
    first.invoke(exception)
    second?.invoke(exception)
}

fun ((Throwable) -> Unit).createCoroutineExceptionHandler(): CoroutineExceptionHandler =
    object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            this@createCoroutineExceptionHandler.invoke(exception)
        }
    }

private fun Throwable.log() {
    timber.log.Timber.e(this)
}
