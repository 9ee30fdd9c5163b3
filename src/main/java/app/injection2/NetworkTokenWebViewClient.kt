package app.injection2

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.auth.networktoken.WebViewClientNetworkTokenHandler
import app.webview2.ManagedWebViewClient

/**
 * A WebView client that sends the adaptive-auth network token with the instance's requests (as a
 * cookie, see [WebViewClientNetworkTokenHandler]) and hands a network-token denial (403.pa) to
 * the handler, which signs the user out of adaptive auth.
 */
open class NetworkTokenWebViewClient(
    private val webViewClientNetworkTokenHandler: WebViewClientNetworkTokenHandler
) : ManagedWebViewClient() {

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // The cookie is set before the request goes out; the request itself is left to the
        // WebView (or to a subclass).
        request?.let { webViewClientNetworkTokenHandler.shouldInterceptRequest(it) }
        return super.shouldInterceptRequest(view, request)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        if (!webViewClientNetworkTokenHandler.handleDenialResponse(errorResponse)) {
            super.onReceivedHttpError(view, request, errorResponse)
        }
    }
}
