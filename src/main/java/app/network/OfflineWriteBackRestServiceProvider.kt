/*
 * Provides the offline write-back service. A copy of the injected OkHttp client with longer
 * timeouts feeds the base Retrofit setup, and the resulting service is wrapped for tracing.
 */
package app.network

import com.google.gson.Gson
import com.zennetec.sdk.ReportAction
import com.zennetec.sdk.SdkEnvironment
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class OfflineWriteBackRestServiceProvider @javax.inject.Inject constructor(
    environment: SdkEnvironment,
    gson: Gson,
    performanceTracker: ReportAction?,
    okHttpClient: OkHttpClient
) : BaseRestServiceProvider<OfflineWriteBackRestService>(environment, gson, performanceTracker) {

    /**
     * newBuilder leaves the injected client unchanged. Reads wait up to 120 seconds, and writes of
     * the uploaded actions up to 1200 seconds.
     */
    private val okHttpClient = okHttpClient.newBuilder()
        .readTimeout(120L, TimeUnit.SECONDS)
        .writeTimeout(1200L, TimeUnit.SECONDS)
        .build()

    override fun get(): OfflineWriteBackRestService {
        val offlineWriteBackRestService =
            buildRetrofit(okHttpClient)
                .create(OfflineWriteBackRestService::class.java)

        return if (isEnabled()) TracedOfflineWriteBackRestService(
            offlineWriteBackRestService,
            getPerformanceTracker()
        ) else offlineWriteBackRestService
    }
}
