/*
 * Exposes key-value reads and writes to WebView JavaScript through two @JavascriptInterface
 * methods that delegate each call to KeyValRepository; the bridge identifies itself as
 * keyValStorageBridge.
 */
package app.keyval

import android.webkit.JavascriptInterface
import com.zennetec.sdk.scripts.JsBridge
import javax.inject.Inject

class KeyValStorageBridge @Inject constructor(
    private val repository: KeyValRepository
) : JsBridge {

    override val name: String = "keyValStorageBridge"

    @JavascriptInterface
    fun getValue(key: String): String? {
        return repository.getValue(key)
    }

    @JavascriptInterface
    fun setValue(key: String, value: String) {
        repository.setValue(key, value)
    }
}
