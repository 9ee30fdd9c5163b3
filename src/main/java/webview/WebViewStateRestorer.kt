/*
 * Restores WebView state from a Bundle, returning false when it is absent or restoreState returns
 * null.
 */
package webview

import android.os.Bundle
import android.webkit.WebView
import javax.inject.Inject

class WebViewStateRestorer @Inject constructor() {

    fun restoreState(webView: WebView, bundleState: Bundle?): Boolean {
        if (bundleState == null) return false

        return webView.restoreState(bundleState) != null
    }
}
