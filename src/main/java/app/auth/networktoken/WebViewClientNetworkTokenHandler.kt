/*
 * Supports a WebView client in two ways. It sets the network token as a cookie on requests to the
 * configured instance host. It also sends denial error responses to NetworkTokenResponseHandler.
 * Both paths wrap suspend calls in runBlocking and block the calling thread until the token lookup
 * or logout handling finishes.
 */
package app.auth.networktoken

import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import logging.Logger

class WebViewClientNetworkTokenHandler @Inject constructor(
    private val webkitCookieManager: CookieManager,
    val deviceRegistrationManager: DeviceRegistrationManager,
    val networkResponseHandler: NetworkTokenResponseHandler,
    private val instanceUrl: Provider<String?>,
) {

    // This intercepts requests and injects the cookie into the WebView
    fun shouldInterceptRequest(request: WebResourceRequest) {
        Logger.i("cookie got in shouldInterceptRequest")

        val url = request.url.toString()
        injectNetworkTokenCookie(url)
    }

    fun handleDenialResponse(errorResponse: WebResourceResponse?): Boolean {
        // Applies the same status and header test as isPaDenialResponse; a null response counts as
        // no denial.
        if (errorResponse != null && errorResponse.statusCode == 403 && errorResponse.responseHeaders["pa_denial_code"] == "403.pa") {
            handleAdaptiveAuthAuthError()
            return true
        }
        return false
    }

    private fun handleAdaptiveAuthAuthError() {
        runBlocking {
            networkResponseHandler.handleNetworkTokenError()
        }
    }

    private fun injectNetworkTokenCookie(
        url: String
    ) {
        // Only URLs on the instance host receive the cookie, so the token is not set for other
        // domains.
        if (matchesInstanceHost(url)) {
            val networkToken = getAdaptiveAuthNetworkToken()
            networkToken?.let {
                // The cookie Domain comes from the instance URL's host, and a null token skips the
                // cookie entirely.
                val domain = "; Secure; HttpOnly; Domain=${Uri.parse(instanceUrl.get()).host}; Path=/"
                val cookie = "glide_tdn_tkn=${it}${domain}"
                Logger.d("WebView Cookie injection for url: $url")
                webkitCookieManager.setCookie(url, cookie)
            }
        }
    }

    private fun matchesInstanceHost(url: String): Boolean {
        // With no instance URL, nothing matches and no cookie is set.
        val host = this.instanceUrl.get() ?: return false
        return Uri.parse(host).host.equals(Uri.parse(url).host)
    }

    private fun getAdaptiveAuthNetworkToken(): String? {
        try {
            return runBlocking {
                deviceRegistrationManager.getNetworkToken()
            }
        } catch (e: Exception) {
            Logger.w(e, "Exception fetching NetworkToken")
        }
        return null
    }
}
