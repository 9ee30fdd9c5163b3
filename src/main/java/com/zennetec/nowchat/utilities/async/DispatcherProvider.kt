package com.zennetec.nowchat.utilities.async

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Use this to control whether a suspension executes on [Dispatchers.Main],
 * [Dispatchers.IO], or whatever the proper thread pool for it is.
 */

interface DispatcherProvider {
    /**
     * Defaults use the real dispatchers; an implementation can override any of them, for example
     * in tests.
     */
    fun main(): CoroutineDispatcher = Dispatchers.Main

    fun io(): CoroutineDispatcher = Dispatchers.IO

    fun unconfined(): CoroutineDispatcher = Dispatchers.Unconfined

    fun default_(): CoroutineDispatcher = Dispatchers.Default
}
