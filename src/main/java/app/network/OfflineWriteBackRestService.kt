package app.network

import com.google.gson.JsonElement
import com.zennetec.sdk.rest.bodies.PostOfflineWriteBackActionsBody
import com.zennetec.sdk.rest.responces.OfflineWriteBackActionsSynchronizeResponse
import qw.x_2

/**
 * Interface for Offline write back
 */
interface OfflineWriteBackRestService {
    /**
     * Sends a post synchronize request to submit [PostOfflineWriteBackActionsBody] items.
     * @param body [PostOfflineWriteBackActionsBody]
     * @return [OfflineWriteBackActionsSynchronizeResponse] Single
     */
    @b60.o_2("api/now/sg/offline/synchronize")
    fun synchronize(
        @b60.a_2 body: PostOfflineWriteBackActionsBody
    ): x_2<OfflineWriteBackActionsSynchronizeResponse>

    /**
     * Sends a post synchronize request to the V2 API. The response is returned as a [JsonElement].
     * @param body [PostOfflineWriteBackActionsBody]
     * @return [JsonElement] Single
     */
    @b60.o_2("api/now/v2/sg/offline/synchronize")
    fun synchronizeV2(
        @b60.a_2 body: PostOfflineWriteBackActionsBody
    ): x_2<JsonElement>
}
