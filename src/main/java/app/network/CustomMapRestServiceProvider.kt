package app.network

import com.zennetec.sdk.ReportAction
import e20.a0_2
import x50.x_2

class CustomMapRestServiceProvider @javax.inject.Inject constructor(
        private val retrofitBuilder: x_2.b,
        private val okHttpClientBuilder: a0_2.a_2,
        private val performanceTracker: ReportAction?
) : javax.inject.Provider<CustomMapRestService> {
    
    /**
     * Each call builds a new client and service instance against the fixed vendor base URL.
     */
    override fun get(): CustomMapRestService {
        val okHttpClient = okHttpClientBuilder.c()
        val customMapRestService = retrofitBuilder.d("https://www.vendor.example/")
                .g(okHttpClient)
                .e()
                .b(CustomMapRestService::class.java)

        // isEnabled always returns true, so callers always get the traced wrapper.
        return if (isEnabled()) CustomMapRestServiceImpl(customMapRestService, performanceTracker) else customMapRestService
    }
    
    private fun isEnabled(): Boolean {
        return true
    }
}
