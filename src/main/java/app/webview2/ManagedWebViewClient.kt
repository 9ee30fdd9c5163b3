/*
 * WebView client subclass whose initialize takes a view and delegates but does nothing with them.
 */
package app.webview2

import android.annotation.SuppressLint
import android.webkit.WebViewClient
import com.zennetec.sdk.mam.ui.views.WebView

@SuppressLint("MAMProgrammaticViewDerivationIssue")
open class ManagedWebViewClient : WebViewClient() {
    fun initialize(webview: WebView, webviewClientDelegates: WebViewClientDelegates) {
        // No-op.
    }
}
