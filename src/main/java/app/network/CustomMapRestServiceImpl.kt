/*
 * Wraps a Retrofit custom-map service so that each download is timed. The call is passed on
 * unchanged, and the returned Single starts a trace on subscribe and stops it once it succeeds or
 * fails.
 */
package app.network

import app.trace.TraceAttribute2
import com.dalrorix.sdk.models.MPIVenueResponse
import com.zennetec.sdk.ReportAction
import io.reactivex.rxjava3.core.Single

/**
 * Custom Map Service implementation. Maintains a delegating instance to a CustomMapRestService
 */
internal class CustomMapRestServiceImpl(
        private val customMapRestService: CustomMapRestService,
        private val performanceTracker: ReportAction?
) : CustomMapRestService {

    override fun downloadCustomMap(mapDownloadUrl: String): Single<MPIVenueResponse> =
        customMapRestService.downloadCustomMap(mapDownloadUrl).withTracing(METHOD_DOWNLOAD_CUSTOM_MAP)

    /**
     * The trace begins on each subscription, so subscribing twice opens two traces under the same
     * method name. With a null tracker both steps are skipped.
     */
    private fun <T : Any> Single<T>.withTracing(method: String, tags: Map<TraceAttribute2, String> = emptyMap()): Single<T> =
            doOnSubscribe {
                performanceTracker?.startTrace(method, tags)
            }.doAfterTerminate {
                performanceTracker?.stopTrace(method)
            }

    companion object {
        private const val METHOD_DOWNLOAD_CUSTOM_MAP = "downloadCustomMap"
    }
}
