package com.zennetec.sdk.auth

import javax.inject.Inject
import javax.inject.Provider
import okhttp3.Request

/**
 * Puts the session's CSRF user token (the one the instance handed out with the user's data) on
 * outgoing requests. Without a token the request goes out as it is.
 */
class CsrfUserTokenHelper @Inject constructor(
    private val authenticationManager: Provider<AuthenticationManager>
) {
    fun addCsrfToken(requestBuilder: Request.Builder) {
        authenticationManager.get().csrfToken?.let {
            requestBuilder.header("X-UserToken", it)
        }
    }
}
