/*
 * OkHttp interceptor that adds the guest session identifier header only when the authorization
 * provider yields null and the current session holds a guest identifier. In every other case, it
 * strips that header and clears the guest identifier cookie from both the CookieDirector store and
 * the WebView CookieManager. It then forwards the rebuilt request.
 */
package com.zennetec.nowchat.network

import android.webkit.CookieManager
import com.zennetec.nowchat.NowChat
import dagger.Lazy
import java.net.HttpCookie
import java.net.URI
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.Interceptor
import okhttp3.Response
import http.CookieDirector

class GuestSessionInterceptor @Inject constructor(
    private val authorizationHeader: Provider<String?>,
    private val nowChat: Lazy<NowChat>,
    private val cookieDirector: CookieDirector,
    private val baseUrlProvider: Provider<String>
) : Interceptor {
    companion object {
        private const val KEY_HEADER_GUEST_SESSION_IDENTIFIER = "Guest-Session-Identifier"
        private const val GUEST_SESSION_IDENTIFIER_COOKIE_KEY = "guest_session_identifier"
    }

    /**
     * Setting the name with an empty value overwrites any guest cookie that CookieManager holds
     * for the base URL.
     */
    private val emptyGuestSessionIdentifierCookieValue: String
        get() = "${GUEST_SESSION_IDENTIFIER_COOKIE_KEY}="

    private fun removeGuestSessionIdentifierCookie() {
        val url = baseUrlProvider.get()
        val cookie = HttpCookie(GUEST_SESSION_IDENTIFIER_COOKIE_KEY, "")
        cookieDirector.remove(URI(url), cookie)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setCookie(baseUrlProvider.get(), emptyGuestSessionIdentifierCookieValue)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // NowChat is resolved lazily on each request; a null startSessionInformation counts as
        // having no guest identifier, so the cookie-clearing branch runs.
        val sessionInformation = nowChat.get().startSessionInformation
        val guestSessionIdentifier = sessionInformation?.guestSessionIdentifier
        val requestBuilder = chain.request().newBuilder()

        if (authorizationHeader.get() == null && guestSessionIdentifier != null) {
            requestBuilder.addHeader(KEY_HEADER_GUEST_SESSION_IDENTIFIER, guestSessionIdentifier)
        } else {
            requestBuilder.removeHeader(KEY_HEADER_GUEST_SESSION_IDENTIFIER)
            removeGuestSessionIdentifierCookie()
        }
        return chain.proceed(requestBuilder.build())
    }
}
