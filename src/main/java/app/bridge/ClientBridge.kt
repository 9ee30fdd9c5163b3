package app.bridge

import android.webkit.JavascriptInterface
import com.zennetec.sdk.scripts.JsBridge
import javax.inject.Inject

/**
 * Implementation of JS to Kotlin bridge that reports the platform
 * and forwards the logging methods.
 */
class ClientBridge @Inject constructor() : JsBridge {
    override val name: String
        get() = "ClientBridge"

    /**
     * JavascriptInterface must be repeated on each override; without it the WebView does not
     * expose the method to scripts.
     */
    @JavascriptInterface
    override fun error(message: String) {
        super.error(message)
    }

    @JavascriptInterface
    fun getPlatform(): String = "Android"

    @JavascriptInterface
    override fun log(message: String) {
        super.log(message)
    }
}
