/*
 * Detects a denial response and reacts by deleting the stored client identifier, clearing the
 * WebView timeout, and then forcing a logout through AdaptiveAuthHost.
 */
package app.auth.networktoken

import dagger.Lazy
import adaptiveauth.AdaptiveAuthHost
import client.identifier.ClientIdentifierRepository
import javax.inject.Inject
import okhttp3.Response
import webview.timeout.WebViewTimeoutRepository

/**
 * [NetworkTokenResponseHandler] is used to handle responses from the [NetworkTokenInterceptor].
 */
class NetworkTokenResponseHandler @Inject constructor(
    private val clientIdentifierRepository: Lazy<ClientIdentifierRepository>,
    private val webViewTimeoutRepository: Lazy<WebViewTimeoutRepository>,
    private val delegates: AdaptiveAuthHost,
) {
    /**
     * Returns true only when the response is a denial and the error handling has run.
     */
    suspend fun handle(
        response: Response
    ): Boolean {
        if (response.isPaDenialResponse()) {
            handleNetworkTokenError()
            return true
        }
        return false
    }

    private suspend fun clearCachedNetworkToken() {
        // The repositories are Lazy, so they are not obtained until a denial is actually handled.
        clientIdentifierRepository.get().delete()
        webViewTimeoutRepository.get().clearTimeout()
    }

    suspend fun handleNetworkTokenError() {
        clearCachedNetworkToken()
        delegates.forceLogout()
    }

    companion object {
        fun Response.isPaDenialResponse(): Boolean {
            // Both conditions are required: a plain 403 without pa_denial_code equal to "403.pa"
            // returns false.
            return code == 403 && this.header("pa_denial_code") == "403.pa"
        }
    }

}
