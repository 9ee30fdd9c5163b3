/*
 * Gives WebView scripts an in-memory cache of key-to-translation pairs: setValue stores an entry
 * and getValue reads it back.
 */
package app.bridge

import android.webkit.JavascriptInterface
import com.zennetec.sdk.scripts.JsBridge
import javax.inject.Inject

/**
 * Implementation of JS to Kotlin bridge.
 * This Class is used to retrieve/save translated keys.
 */
class TranslationCacheBridge @Inject constructor() : JsBridge {
    override val name: String
        get() = "TranslationCacheBridge"
    /**
     * The cache lasts only as long as this bridge instance. A repeated key overwrites the earlier
     * text, and an unknown key makes getValue return null.
     */
    private val translations = HashMap<String, String>()

    @JavascriptInterface
    override fun error(message: String) {
        super.error(message)
    }

    @JavascriptInterface
    fun getValue(messageKey: String): String? = translations[messageKey]

    @JavascriptInterface
    override fun log(message: String) {
        super.log(message)
    }

    @JavascriptInterface
    fun setValue(messageKey: String, translatedMessage: String) {
        translations[messageKey] = translatedMessage
    }
}
