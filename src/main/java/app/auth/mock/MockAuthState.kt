/*
 * Extends AppAuth's AuthState so that getAccessToken always returns one fixed string and each
 * token refresh request is built from fixed client id, scope and refresh token against the
 * configuration given at construction.
 */
package app.auth.mock

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenRequest

class MockAuthState(private val serviceConfig: AuthorizationServiceConfiguration): AuthState() {

    companion object {}

    override fun getAccessToken(): String? {
        return "mockAccessToken"
    }

    override fun createTokenRefreshRequest(): TokenRequest {

        // The grant type is the refresh_token grant, so the request carries the refresh token set
        // below.
        return TokenRequest.Builder(serviceConfig, "mockClientId")
            .setGrantType("refresh_token")
            .setScope("scope")
            .setRefreshToken("refreshToken")
            .build()
    }

}
