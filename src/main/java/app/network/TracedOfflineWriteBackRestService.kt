/*
 * Passes both synchronize calls to the Retrofit service and attaches a performance trace to each,
 * using the tracing extensions inherited from TracedRestService.
 */
package app.network

import com.google.gson.JsonElement
import com.zennetec.sdk.ReportAction
import com.zennetec.sdk.rest.bodies.PostOfflineWriteBackActionsBody
import com.zennetec.sdk.rest.responces.OfflineWriteBackActionsSynchronizeResponse
import io.reactivex.rxjava3.core.Single

internal class TracedOfflineWriteBackRestService(
    private val restService: OfflineWriteBackRestService,
    performanceTracker: ReportAction?
) : TracedRestService(performanceTracker), OfflineWriteBackRestService {

    override fun synchronizeV2(body: PostOfflineWriteBackActionsBody): Single<JsonElement> {
        // Separate trace names keep the V1 and V2 synchronize timings apart in the tracker.
        return restService.synchronizeV2(body).addFirebaseTracing("v2/sg/offline/synchronize")
    }

    override fun synchronize(body: PostOfflineWriteBackActionsBody): Single<OfflineWriteBackActionsSynchronizeResponse> {
        return restService.synchronize(body).addFirebaseTracing("offline/synchronize")
    }
}
