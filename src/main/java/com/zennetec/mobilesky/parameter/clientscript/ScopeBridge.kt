/*
 * Exposes a scope string to WebView scripts as ScopeBridge, answering "global" when the scope is
 * null or empty, and passes log and error to the JsBridge defaults.
 */
package com.zennetec.mobilesky.parameter.clientscript

import android.webkit.JavascriptInterface
import com.zennetec.sdk.scripts.JsBridge

class ScopeBridge(
    private val scope: String?
) : JsBridge {

    override val name: String
        get() = "ScopeBridge"

    @JavascriptInterface
    fun getValue(): String = if (scope.isNullOrEmpty()) "global" else scope

    @JavascriptInterface
    override fun log(message: String) {
        super.log(message)
    }

    @JavascriptInterface
    override fun error(message: String) {
        super.error(message)
    }

    companion object
}
