package com.zennetec.sdk.utils

import kotlinx.coroutines.Deferred

/**
 * Suspends until the wrapped deferred completes, then returns its result.
 */
internal class GetVimeoJsonFileCoroutine(private val deferred: Deferred<Any>) {
    suspend fun invokeSuspend(): Any {
        return deferred.await()
    }
}
