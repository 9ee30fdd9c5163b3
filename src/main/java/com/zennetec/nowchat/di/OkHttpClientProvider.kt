package com.zennetec.nowchat.di

import android.webkit.CookieManager
import app.auth.networktoken.NetworkTokenResponseHandler
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatCallback
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.network.GuestSessionInterceptor
import com.zennetec.nowchat.repo.AuthTokenRepo
import http.CookieDirector
import http.OkHttpClientBuilderSetter
import javax.inject.Inject
import javax.inject.Provider
import dagger.Lazy
import okhttp3.ConnectionSpec
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.closeQuietly
import java.util.concurrent.TimeUnit

/**
 * Responsible for creating the [OkHttpClient.Builder] used for network requests.
 *
 * This class creates a custom [OkHttpClient.Builder] with the following configurations:
 * 1. Adds interceptors for default headers, authentication, the guest session and cookie handling.
 * 2. Configures timeouts.
 * 3. Sets the cookie jar from [CookieDirector].
 * 4. Handles authentication errors and token refresh logic.
 *
 * The builder is then used to create an [OkHttpClient] instance.
 *
 * [get] Provides the configured Instance.
 *
 * Parameters:
 * - [authorizationHeader]: a provider for the authorization header string value.
 * - [baseUrlProvider]: a provider for the base URL of the backend instance.
 * - [cookieDirector]: provides the cookie jar used by the client.
 * - [mamOkHttpClientBuilderSetter]: applies further configuration to the builder.
 * - [connectionSpecs]: an optional list of connection specs the client instance will use.
 * - [guestSessionInterceptor]: interceptor for the guest session.
 */
class OkHttpClientProvider @Inject constructor(
    private val authorizationHeader: Provider<String?>,
    private val nowChat: Lazy<NowChat>,
    private val authTokenRepo: AuthTokenRepo,
    private val baseUrlProvider: Provider<String?>,
    private val cookieDirector: CookieDirector,
    private val mamOkHttpClientBuilderSetter: OkHttpClientBuilderSetter,
    private val connectionSpecs: List<@JvmSuppressWildcards ConnectionSpec>?,
    private val guestSessionInterceptor: GuestSessionInterceptor
) : Provider<OkHttpClient> {

    private val defaultHeadersInterceptor = Interceptor { chain ->
        chain.request().newBuilder().apply {
            // header() replaces any existing Accept value, while the addHeader calls below append.
            header("Accept", "application/json")

            // Headers are only attached for hosts matching the base URL, so third-party requests
            // do not receive them.
            if (isInstanceUrl(chain.request().url)) {
                addHeader("X-End-User", "true")
                addHeader("X-User-Activity", "true")
                addHeader("X-AuthorizeByCookieFirst", "true")
            }

            // Add custom headers from the consumer app.
            nowChat.get().nowChatCallback?.provideCustomHttpHeaders()?.forEach { header ->
                addHeader(header.key, header.value)
            }
        }.let {
            chain.proceed(it.build())
        }
    }

    /**
     * Predicates treated as auth failures even when the status is not 401; any match invalidates
     * the token.
     */
    private val customAuthErrorResponses = listOf(
        { request: Request, response: Response ->
            request.url.encodedPath.contains("cs/consumerAccount") && request.url.encodedPath.endsWith(
                "sync"
            ) && response.code == 403
        },
        { request: Request, response: Response ->
            if (request.url.encodedPath.contains("cs_message")) {
                response.code == 403 || response.code == 401 || response.code == 400
            } else {
                false
            }
        },
        { _: Request, response: Response ->
            with(NetworkTokenResponseHandler) { response.isPaDenialResponse() }
        }
    )

    /**
     * Intercepts an outgoing HTTP request to attach the appropriate authorization headers.
     * This interceptor also handles token refresh logic and authentication error handling.
     *
     * The method performs the following operations:
     * 1. Checks if the request URL is an instance URL
     * 2. If it is, adds the CSRF user token and the authorization header (if a token is available)
     * 3. Proceeds with the request and checks the response status
     * 4. If a 401 error occurs, updates the CSRF user token and retries the request (if applicable)
     * 5. Handles custom authentication errors by invoking the authentication invalid callback
     *
     * The interceptor also considers custom authentication error handling through [isCustomAuthError].
     * If an authentication error occurs, either due to a 401 HTTP status code or custom authentication
     * error detection, the [NowChatCallback.authBecameInvalid] method is triggered.
     */
    val authInterceptor = Interceptor { chain ->
        chain.request().newBuilder().apply {
            // Only requests to the instance host get the CSRF token and Authorization header;
            // other hosts proceed untouched and skip token-state updates.
            if (isInstanceUrl(chain.request().url)) {
                addCsrfUserToken()

                // A null header leaves the request without Authorization.
                authorizationHeader.get()?.let {
                    header("Authorization", it)
                }
            } else {
                return@Interceptor chain.proceed(build())
            }
        }.let { builder ->
            var response = chain.proceed(builder.build())

            // Update the CSRF user token if the response contains a new one
            if (!response.isSuccessful && response.code == 401) {
                // A 401 carrying a new token different from the one sent triggers exactly one
                // retry with the updated token.
                val newToken = response.header("X-UserToken-Response")
                val oldToken = response.header("X-UserToken-Request")

                if (newToken != null && newToken != oldToken) {
                    authTokenRepo.csrfUserToken = newToken

                    // addHeader appends, so the retried request may carry both the old and new
                    // X-UserToken values.
                    builder.addCsrfUserToken()
                    // The first response body is closed before retrying so its connection is
                    // released.
                    response.body?.let { error ->
                        error.closeQuietly()
                    }
                    response = chain.proceed(builder.build())
                }
            }

            // Mark the token invalid if authorization failed
            if (!response.isSuccessful && (response.code == 401 || isCustomAuthError(builder.build(), response))) {
                NowChatLog.d("Network: 401, calling auth invalidated callback")
                authTokenRepo.tokenState = AuthTokenRepo.TokenState.INVALID
                nowChat.get().nowChatCallback.authBecameInvalid()
            } else if (response.isSuccessful) {
                authTokenRepo.tokenState = AuthTokenRepo.TokenState.VALID
            }
            response
        }
    }

    /**
     * Intercepts an outgoing HTTP request and captures any "Set-Cookie" headers in the response.
     * Sets the cookies via the CookieManager.
     */
    private val cookieInterceptor = Interceptor { chain ->
        chain.proceed(chain.request()).also { response ->
            response.headers("Set-Cookie")?.forEach {
                // The cookie is stored under the network response's request URL; with no network
                // response this becomes the string "null".
                CookieManager.getInstance().setCookie(
                    response.networkResponse?.request?.url
                        .toString(), it
                )
            }
        }
    }

    /**
     * Adds the X-UserToken to the request header if present
     */
    private fun Request.Builder.addCsrfUserToken(): Request.Builder {
        return this.apply {
            authTokenRepo.csrfUserToken?.let {
                addHeader("X-UserToken", it)
            }
        }
    }

    /**
     * Determines if the response represents a custom authentication error.
     *
     * @param request The request to be executed.
     * @param response The response to check.
     * @return `true` if the response represents a custom authentication error, `false` otherwise.
     */
    private fun isCustomAuthError(request: Request, response: Response): Boolean {
        return customAuthErrorResponses.any {
            it.invoke(request, response)
        }
    }

    /**
     * Checks if the host of the given instance URL matches the host of the base URL.
     *
     * @param instanceUrl The instance URL to check.
     * @return `true` if the hosts match, `false` otherwise.
     */
    private fun isInstanceUrl(instanceUrl: HttpUrl) = instanceUrl.host == baseUrlProvider.get()!!.toHttpUrlOrNull()?.host

    override fun get(): OkHttpClient {
        return getBuilder().build()
    }

    /**
     * Interceptors run in the order added: default headers, then auth, guest session and cookies,
     * so auth sees the default headers.
     */
    fun getBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder().apply {
            readTimeout(60, TimeUnit.SECONDS)
            writeTimeout(10, TimeUnit.SECONDS)
            cookieJar(cookieDirector.cookieJar)
            addInterceptor(defaultHeadersInterceptor)
            addInterceptor(authInterceptor)
            addInterceptor(guestSessionInterceptor)
            addInterceptor(cookieInterceptor)
            // The setter runs after the defaults and may override any of them.
            mamOkHttpClientBuilderSetter.configure(this, cookieDirector.cookieJar)
            // When null, OkHttp's default connection specs remain.
            connectionSpecs?.let(this::connectionSpecs)
        }
    }
}
