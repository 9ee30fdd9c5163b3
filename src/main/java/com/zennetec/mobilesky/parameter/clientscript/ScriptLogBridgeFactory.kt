/*
 * Injectable factory that hands its injected ClientScriptLogger to each ScriptLogBridge it
 * creates.
 */
package com.zennetec.mobilesky.parameter.clientscript

import javax.inject.Inject

class ScriptLogBridgeFactory @Inject constructor(
    private val clientScriptLogger: ClientScriptLogger
) {
    fun createBridge(): ScriptLogBridge = ScriptLogBridge(clientScriptLogger)
}
