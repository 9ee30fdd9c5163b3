/*
 * Builds the custom-map Retrofit service from the injected builders on each get() and returns it
 * wrapped in the tracing implementation.
 */
package app.network

import com.zennetec.sdk.ReportAction
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class CustomMapRestServiceProvider @javax.inject.Inject constructor(
        private val retrofitBuilder: Retrofit.Builder,
        private val okHttpClientBuilder: OkHttpClient.Builder,
        private val performanceTracker: ReportAction?
) : javax.inject.Provider<CustomMapRestService> {
    
    override fun get(): CustomMapRestService {
        val okHttpClient = okHttpClientBuilder.build()
        // The fixed base URL only satisfies Retrofit's builder: downloadCustomMap passes a full
        // address through @Url, which replaces it.
        val customMapRestService = retrofitBuilder.baseUrl("https://www.vendor.example/")
                .client(okHttpClient)
                .build()
                .create(CustomMapRestService::class.java)

        return if (isEnabled()) CustomMapRestServiceImpl(customMapRestService, performanceTracker) else customMapRestService
    }
    
    private fun isEnabled(): Boolean {
        return true
    }
}
