/*
 * Contract for objects exposed to page JavaScript under name; the default error and log methods
 * forward script messages to Timber.
 */
package com.zennetec.sdk.scripts

import android.webkit.JavascriptInterface
import java.lang.InterruptedException
import timber.log.Timber

interface JsBridge {
    val name: String

    @JavascriptInterface
    fun error(message: String) {
        Timber.e("JsBridge logs: $message")
    }

    @Throws(InterruptedException::class)
    @JavascriptInterface
    fun log(message: String) {
        Timber.i("JsBridge logs: $message")
    }
}
