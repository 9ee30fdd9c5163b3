package app.network

import com.zennetec.sdk.SdkEnvironment
import e20.e0_2
import e20.w_2

class OfflineCacheHeaderInterceptor @javax.inject.Inject constructor(private val environment: SdkEnvironment) : w_2 {

    /**
     * Adds the current offline-cache availability as a header on every request, sent as the text
     * "true" or "false".
     */
    override fun intercept(chain: w_2.a_2): e0_2 {
        val request = chain.p()
        val newRequest = request.i()
                .e("Offline-Cache-Available", environment.isOfflineCacheAvailable().toString())
                .b()
        return chain.a(newRequest)
    }
}
