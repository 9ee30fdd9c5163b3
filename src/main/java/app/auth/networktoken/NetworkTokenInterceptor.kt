/*
 * Adds a network token header to OkHttp requests and passes every response to
 * NetworkTokenResponseHandler. That handler may clear stored data and force a logout. For each
 * call, intercept first builds the request, then sends it through the chain, and only afterwards
 * inspects the response. Token lookup and response handling are suspend calls wrapped in
 * runBlocking, so the OkHttp thread waits for both.
 */
package app.auth.networktoken

import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import logging.Logger
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Okhttp interceptor which adds the network token header to all requests whose path is not on the deny list
 */
class NetworkTokenInterceptor @Inject constructor(
    private val deviceRegistrationManager: DeviceRegistrationManager,
    private val networkTokenResponseHandler: NetworkTokenResponseHandler,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Deny-listed paths are sent without the header but still go through response handling.
        val response = handleAttachingNetworkToken(chain)
        handleNetworkTokenError(response)
        return response
    }

    private fun handleAttachingNetworkToken(chain: Interceptor.Chain): Response {
        val request = if (isDenyListed(chain.request()))
            chain.request().also {
                Logger.d("URL on DenyList, skipping adding NetworkToken")
            }
        else {
            try {
                // runBlocking holds the interceptor thread until the suspend token lookup returns.
                val networkToken = runBlocking {
                    deviceRegistrationManager.getNetworkToken()
                }
                attachNetworkToken(
                    chain.request(),
                    networkToken
                )
            } catch (e: Exception) {
                Logger.e(e, "Exception fetching NetworkToken - proceeding without it")
                chain.request()
            }
        }
        return chain.proceed(request)
    }

    private fun handleNetworkTokenError(response: Response) {
        // Exceptions from the handler are logged and swallowed, so the original response is still
        // returned to the caller.
        try {
            runBlocking {
                networkTokenResponseHandler.handle(response)
            }
        } catch (e: Exception) {
            Logger.w(e, "Exception handling NetworkToken error")
        }
    }

    private fun isDenyListed(request: Request): Boolean {
        // Leading slashes are trimmed before an exact match, so "/api/now/sg/pre_auth" is skipped
        // but "/api/now/sg/pre_auth/" is not.
        return request.url.encodedPath.trimStart('/') in denyListPaths
    }

    /**
     * A null token leaves the request unchanged.
     */
    private fun attachNetworkToken(
        request: Request,
        networkToken: String?,
    ): Request =
        if (networkToken != null)
            request.withNetworkToken(networkToken)
        else request

    companion object UnscopedNetworkTokenInterceptor {

        private val denyListPaths = listOf(
            "api/now/sg/pre_auth",
            "api/now/preauth/device/register",
        )
    }
}
