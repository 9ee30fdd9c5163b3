package app.network

import com.google.gson.JsonElement
import com.zennetec.sdk.rest.bodies.PostOfflineWriteBackActionsBody
import com.zennetec.sdk.rest.responces.OfflineWriteBackActionsSynchronizeResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Interface for Offline write back
 */
interface OfflineWriteBackRestService {
    /**
     * Sends a post synchronize request to submit [PostOfflineWriteBackActionsBody] items.
     * @param body [PostOfflineWriteBackActionsBody]
     * @return [OfflineWriteBackActionsSynchronizeResponse] Single
     */
    @POST("api/now/sg/offline/synchronize")
    fun synchronize(
        @Body body: PostOfflineWriteBackActionsBody
    ): Single<OfflineWriteBackActionsSynchronizeResponse>

    /**
     * Sends a post synchronize request to the V2 API. The response is returned as a [JsonElement].
     * @param body [PostOfflineWriteBackActionsBody]
     * @return [JsonElement] Single
     */
    @POST("api/now/v2/sg/offline/synchronize")
    fun synchronizeV2(
        @Body body: PostOfflineWriteBackActionsBody
    ): Single<JsonElement>
}
