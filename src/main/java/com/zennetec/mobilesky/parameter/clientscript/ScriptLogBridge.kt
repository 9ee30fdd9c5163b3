package com.zennetec.mobilesky.parameter.clientscript

import android.webkit.JavascriptInterface
import com.zennetec.sdk.scripts.JsBridge
import kotlinx.coroutines.runBlocking
import java.util.UUID

class ScriptLogBridge(
    private val clientScriptLogger: ClientScriptLogger
) : JsBridge {

    override val name: String
        get() = "ScriptLogBridge"

    /**
     * One random id per bridge instance, so all messages from one script session share it.
     */
    private val sessionId: String = UUID.randomUUID().toString()

    @JavascriptInterface
    override fun log(message: String) {
        // Falls back to the default bridge logging when the script logger did not take the message
        runBlocking {
            if (clientScriptLogger.log(message, sessionId).not()) {
                super@ScriptLogBridge.log(message)
            }
        }
    }

    @JavascriptInterface
    override fun error(message: String) {
        super.error(message)
    }
}
