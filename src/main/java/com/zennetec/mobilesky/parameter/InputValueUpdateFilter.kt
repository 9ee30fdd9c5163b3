package com.zennetec.mobilesky.parameter

import app.res.OfflineModeManager
import com.zennetec.mobilesky.repository.ClientsScriptExecutionEvent
import io.reactivex.rxjava3.functions.Predicate

/**
 * Lets a client-script input value update through only while the app is online.
 */
class InputValueUpdateFilter(
    private val offlineModeManager: OfflineModeManager
) : Predicate<ClientsScriptExecutionEvent> {

    override fun test(event: ClientsScriptExecutionEvent): Boolean = !offlineModeManager.isOffline
}
