package app.network

import com.google.gson.Gson
import com.zennetec.sdk.ReportAction
import com.zennetec.sdk.SdkEnvironment
import e20.a0_2
import java.util.concurrent.TimeUnit

class OfflineWriteBackRestServiceProvider @javax.inject.Inject constructor(
    environment: SdkEnvironment,
    gson: Gson,
    performanceTracker: ReportAction?,
    okHttpClient: a0_2
) : BaseRestServiceProvider<OfflineWriteBackRestService>(environment, gson, performanceTracker) {

    /**
     * Derives a client from the shared one with longer timeouts, 120 s and 1200 s, for large
     * synchronize payloads. The shared client is left unchanged.
     */
    private val okHttpClient = okHttpClient.I()
        .P(120L, TimeUnit.SECONDS)
        .S(1200L, TimeUnit.SECONDS)
        .c()

    override fun get(): OfflineWriteBackRestService {
        val offlineWriteBackRestService =
            buildRetrofit(okHttpClient)
                .b(OfflineWriteBackRestService::class.java)

        // Wraps the service so that each synchronize call is traced. isEnabled always returns
        // true.
        return if (isEnabled()) TracedOfflineWriteBackRestService(
            offlineWriteBackRestService,
            getPerformanceTracker()
        ) else offlineWriteBackRestService
    }
}
