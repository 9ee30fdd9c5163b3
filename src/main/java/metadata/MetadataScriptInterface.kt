/*
 * Exposes the metadata store to page script under the bridge name metadataStore, passing elements
 * back as JSON text.
 */
package metadata

import android.webkit.JavascriptInterface
import com.zennetec.sdk.scripts.JsBridge
import javax.inject.Inject

internal class MetadataScriptInterface @Inject constructor(
    private val metadataRepository: MetadataRepository
) : JsBridge {
    override val name: String
        get() = "metadataStore"

    /**
     * The JavascriptInterface annotation makes each method callable from script; log and error
     * only defer to the bridge's default behaviour.
     */
    @JavascriptInterface
    override fun log(logMessage: String) {
        super.log(logMessage)
    }

    @JavascriptInterface
    override fun error(logMessage: String) {
        super.error(logMessage)
    }

    @JavascriptInterface
    fun getElement(elementType: String, elementId: String): String? {
        return metadataRepository.getElementJson(elementType, elementId)
    }

    @JavascriptInterface
    fun getAllElements(elementType: String): String? {
        return metadataRepository.getElementsJson(elementType)
    }
}
