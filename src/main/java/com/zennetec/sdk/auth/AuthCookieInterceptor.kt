/*
 * Adds session headers to every outgoing OkHttp request: a cookie-first authorization flag, a CSRF
 * token from CsrfUserTokenHelper, and an interactive-session marker. Cookie-first is requested
 * while impersonating, or for the impersonation session endpoint itself, unless the request
 * carries a non-empty Reauth-Token header.
 */
package com.zennetec.sdk.auth

import impersonation.ImpersonationViewModel
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.Interceptor
import okhttp3.Response

class AuthCookieInterceptor @Inject constructor(
    private val csrfUserTokenHelper: CsrfUserTokenHelper,
    private val impersonationRepository: Provider<ImpersonationViewModel>,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Add tokens based on the current user
        val clientRequestBuilder = chain.request().newBuilder()

        // While impersonating (or starting an impersonation), authorize by cookie first unless this is a reauth request
        val isImpersonationRequest = chain.request().url.encodedPath == "/api/now/sg/impersonation/session"
        // get() is called on every request, so the impersonation state is read each time a request
        // goes out.
        val isImpersonatingCurrently = impersonationRepository.get().isImpersonating() || isImpersonationRequest

        val isReauthFlow = !chain.request().header("Reauth-Token").isNullOrEmpty()
        // For example, impersonating with no Reauth-Token gives "true", and any request that
        // carries a Reauth-Token gives "false".
        val authorizeByCookieFirst = isImpersonatingCurrently && !isReauthFlow
        clientRequestBuilder.header("X-AuthorizeByCookieFirst", authorizeByCookieFirst.toString())

        csrfUserTokenHelper.addCsrfToken(requestBuilder = clientRequestBuilder)

        clientRequestBuilder.header("X-Interactive-Session", "true")

        return chain.proceed(clientRequestBuilder.build())
    }
}
