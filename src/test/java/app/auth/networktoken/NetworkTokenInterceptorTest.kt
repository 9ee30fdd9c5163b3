/*
 * Checks that the network token interceptor puts the device token on outgoing requests and clears
 * the device on a PA denial. It uses real cache-backed repositories, a fake token provider and a
 * fake REST client. Each `call` runs a request through the interceptor and then a terminal stub,
 * which records the outgoing request in `sent` and returns a canned response. The manager, the
 * response handler and the interceptor all work on the same identifier repository.
 */
package app.auth.networktoken

import adaptiveauth.AdaptiveAuthHost
import android.content.Context
import android.content.SharedPreferences
import app.cache.CacheKeyBuilder
import app.cache.CacheRepository
import app.storage.SecureCacheStore
import authinfo.ClientInfo
import client.identifier.ClientIdentifierRepository
import com.zennetec.storage.SharedPreferenceProvider
import kotlinx.coroutines.runBlocking
import model.ClientIdentifier
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import providers.NetworkTokenProvider
import restclient.AdaptiveAuthRestClient
import webview.timeout.WebViewTimeoutRepository

@RunWith(RobolectricTestRunner::class)
class NetworkTokenInterceptorTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Every preference name, with or without an environment, maps to the test application's
     * private shared preferences, so all repositories read and write one store.
     */
    private val preferences = object : SharedPreferenceProvider {
        override fun getSharedPreferences(name: String): SharedPreferences =
            context.getSharedPreferences(name, Context.MODE_PRIVATE)

        override fun getSharedPreferencesOrThrow(name: String) = getSharedPreferences(name)

        override fun getSharedPreferencesForEnvironment(name: String, environmentUrl: String) =
            getSharedPreferences(name)
    }
    /**
     * The key builder always returns the same instance name, so identifiers, timeouts and device
     * trust share one cache namespace.
     */
    private val cache = CacheRepository(SecureCacheStore(preferences), CacheKeyBuilder { "instance.example.com" })
    private val identifiers = ClientIdentifierRepository(cache)
    private val timeouts = WebViewTimeoutRepository(cache)
    /**
     * Counts forceLogout calls; the second test expects it to stay 0 until a PA denial, then
     * become 1.
     */
    private var logouts = 0
    private val host = object : AdaptiveAuthHost {
        override fun forceLogout() {
            logouts++
        }

        override fun startFlow(name: String) = Unit
        override fun getClientInfo(): ClientInfo = throw UnsupportedOperationException()
        override fun getEnvironmentUrl(): String? = "https://instance.example.com"
        override fun trackEvent(name: String, attributes: Map<String, String>) = Unit
    }
    private val manager = DeviceRegistrationManager(
        object : NetworkTokenProvider {
            // The token embeds the secret and then the client id, so
            // "token:device-secret:mapping-1" shows which identifier was used.
            override suspend fun getNetworkToken(clientIdentifier: ClientIdentifier) =
                "token:${clientIdentifier.secret}:${clientIdentifier.clientId}"
        },
        identifiers,
        object : AdaptiveAuthRestClient {
            // Whatever is passed in, registration yields the fixed secret "device-secret".
            override suspend fun registerDevice(environmentUrl: String, networkToken: String) = "device-secret"
        },
        timeouts,
        DeviceTrustEnabledRepository(cache)
    )
    /**
     * The response handler gets the same identifiers and timeouts as the manager, so an identifier
     * it clears is gone for the manager too.
     */
    private val interceptor = NetworkTokenInterceptor(
        manager,
        NetworkTokenResponseHandler({ identifiers }, { timeouts }, host)
    )
    private val sent = mutableListOf<Request>()

    /**
     * The interceptor is added first, so the terminal stub records the request as the interceptor
     * left it; no network is used.
     */
    private fun call(path: String, code: Int = 200, denial: String? = null): Response {
        val client = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .addInterceptor { chain ->
                sent += chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                    .apply { if (denial != null) header("pa_denial_code", denial) }
                    .body("".toResponseBody()).build()
            }
            .build()
        return client.newCall(Request.Builder().url("https://instance.example.com/$path").build()).execute()
    }

    @Test
    fun registeredDeviceTokenGoesOnRequestsButNotOnPreAuth() {
        call("api/now/sg/home")
        assertNull(sent.last().header("glide_tdn_tkn"))

        // The fake client returns "device-secret" and "mapping-1" becomes the client id, giving
        // the expected token.
        val token = runBlocking { manager.registerDevice("https://instance.example.com", "one-time", "mapping-1") }
        assertEquals("token:device-secret:mapping-1", token)

        call("api/now/sg/home")
        assertEquals("token:device-secret:mapping-1", sent.last().header("glide_tdn_tkn"))
        // The pre_auth path gets no token even once a device is registered.
        call("api/now/sg/pre_auth")
        assertNull(sent.last().header("glide_tdn_tkn"))
    }

    @Test
    fun onlyPaDenialClearsTheDeviceAndLogsOut() {
        // Stores the identifier directly, skipping the REST registration.
        runBlocking { manager.saveDeviceAndGenerateDeviceNetworkToken("device-secret", "mapping-1") }

        // A plain 403 and a 403 with a different denial code must neither log out nor clear the
        // stored identifier.
        call("api/now/sg/home", code = 403)
        call("api/now/sg/home", code = 403, denial = "403.other")
        assertEquals(0, logouts)
        assertEquals(ClientIdentifier("device-secret", "mapping-1"), runBlocking { identifiers.get(null) })

        call("api/now/sg/home", code = 403, denial = "403.pa")
        assertEquals(1, logouts)
        assertNull(runBlocking { identifiers.get(null) })
        // With the identifier cleared, requests go out without the token header.
        call("api/now/sg/home")
        assertNull(sent.last().header("glide_tdn_tkn"))
    }
}
