/*
 * Fetches the pre-auth client list as a Single by running the suspending Retrofit call in a
 * coroutine, adding the device's network token and a performance trace.
 */
package app.network

import app.auth.networktoken.DeviceRegistrationManager
import com.zennetec.sdk.ReportAction
import com.zennetec.sdk.rest.responces.PreAuthResponse
import dagger.Lazy
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle

class VerifyInstanceRestClient @javax.inject.Inject constructor(
    private val restService: PreAuthRestService,
    private val deviceRegistrationManager: DeviceRegistrationManager,
    private val performanceTracker: Lazy<ReportAction>
) {

    fun getSupportedClients(baseURL: String): Single<PreAuthResponse> {
        // Runs the suspending pre-auth request inside a Single
        val preAuthSingle: Single<PreAuthResponse> = rxSingle {
            val networkToken = deviceRegistrationManager.getNetworkToken(baseURL)
            // The trace starts after the token lookup, so it times only the HTTP request. Lazy
            // resolves the tracker on first use.
            performanceTracker.get().startTrace("pre_auth")

            val response = restService.getSupportedClients(baseURL + "/api/now/sg/pre_auth", networkToken)

            performanceTracker.get().stopTrace("pre_auth")

            response
        }

        return preAuthSingle
    }

    companion object
}
