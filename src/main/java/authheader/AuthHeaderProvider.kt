package authheader

import adapter.Adapter
import adaptiveauth.AdaptiveAuthConfig
import restclient.AdaptiveAuthRestClient
import retrofit2.Retrofit

/**
 * Adaptive auth calls over Retrofit: [retrofitBuilder] already carries the Gson converter, the
 * instance URL is set per call.
 */
class AuthHeaderProvider(
    private val retrofitBuilder: Retrofit.Builder,
    private val adapter: Adapter,
    private val config: AdaptiveAuthConfig,
) : AdaptiveAuthRestClient {

    override suspend fun registerDevice(environmentUrl: String, networkToken: String): String {
        val baseUrl = environmentUrl.trimEnd('/') + "/"
        val service = retrofitBuilder.baseUrl(baseUrl).build().create(DeviceRegistrationService::class.java)
        val response = service.registerDevice(baseUrl + config.registrationPath, networkToken, adapter.clientInfo())
        return response.secret ?: throw IllegalStateException("Device registration answered no secret")
    }
}
