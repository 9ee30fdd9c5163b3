/*
 * Builds OAuth endpoint URIs from the session's environment URL: the token endpoint at
 * oauth_token.do, and the authorization endpoint at oauth_auth.do with query parameters added in
 * this order: a reauth or logoutfirst flag, an optional client_type, and an optional network
 * token. The network token is fetched inside runBlocking, so getAuthorizationUri blocks the
 * calling thread until DeviceRegistrationManager returns.
 */
package com.zennetec.sdk.auth

import android.net.Uri
import com.zennetec.sdk.ServiceNowSession
import app.auth.networktoken.DeviceRegistrationManager
import kotlinx.coroutines.runBlocking
import javax.inject.Inject

class AuthEndpointProvider @Inject constructor(
    private val clientTypeRequestHeader: String?,
    private val environment: ServiceNowSession,
    private val deviceRegistrationManager: DeviceRegistrationManager
) {
    /**
     * Exactly one of the two flags is added, always with the value "true": reauthEndpoint=true
     * gives reauth=true, and false gives logoutfirst=true.
     */
    private fun Uri.Builder.appendReauthFlag(reauthEndpoint: Boolean) =
        appendQueryParameter(
            if (reauthEndpoint) "reauth" else "logoutfirst",
            /*value=*/ "true"
        )

    private fun Uri.Builder.appendClientType(): Uri.Builder {
        // The app's client type may be unset (AppConstants): then no client_type is sent.
        if (environment.isClientTypeEnabled && clientTypeRequestHeader != null) {
            appendQueryParameter("client_type", clientTypeRequestHeader)
        }
        return this
    }

    private fun Uri.Builder.appendNetworkToken(): Uri.Builder {
        val token = runBlocking {
            deviceRegistrationManager.getNetworkToken(forInstance = environment.url)
        }
        // When no network token is available, the glide_tdn_tkn parameter is left out entirely.
        token?.let { appendQueryParameter("glide_tdn_tkn", it) }
        return this
    }

    fun getAuthorizationUri(reauthEndpoint: Boolean): Uri {
        val uri = Uri.parse(environment.url)
        // path() replaces whatever path the environment URL had with the endpoint name.
        val builder = uri.buildUpon()
            .path("oauth_auth.do")

        return builder
            .appendReauthFlag(reauthEndpoint)
            .appendClientType()
            .appendNetworkToken()
            .build()
    }

    fun getTokenUri(): Uri {
        val uri = Uri.parse(environment.url)
        return uri.buildUpon()
            .path("oauth_token.do")
            .build()
    }
}
