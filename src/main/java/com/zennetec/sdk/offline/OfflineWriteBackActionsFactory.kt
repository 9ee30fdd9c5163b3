/*
 * Packs queued offline write-back actions into one batch request body. Each action's body has its
 * images embedded as Base64 and is stamped with a shared sync ID, its one-based position and an
 * offline flag. All bodies then go into one PostOfflineWriteBackActionsBody in list order.
 */
package com.zennetec.sdk.offline

import com.zennetec.sdk.rest.bodies.PostOfflineWriteBackActionsBody
import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody
import com.zennetec.sdk.utils.ImageParamBase64Processor
import com.zennetec.sdk.utils.toCompactString
import entities.WriteBackAction2
import java.util.UUID
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class OfflineWriteBackActionsFactory @Inject internal constructor(
    private val offlineImageParamHelper: ImageParamBase64Processor
) {
    fun createWriteBackActions(
        offlineWriteBackActionRequests: List<WriteBackAction2>
    ): Single<PostOfflineWriteBackActionsBody> {
        // defer runs the batching only on subscription, so each subscription generates a new sync
        // ID and any exception becomes an error of the Single.
        return Single.defer { buildOfflineBatch(offlineWriteBackActionRequests, this) }
    }

    companion object {
        private fun buildOfflineBatch(
            actions: List<WriteBackAction2>,
            factory: OfflineWriteBackActionsFactory
        ): Single<PostOfflineWriteBackActionsBody> {
            val offlineSyncId = UUID.randomUUID().toCompactString()

            val writeBackActions = actions.mapIndexed { index, action ->
                val writeBackActionBody = action.postWriteBackActionBody
                factory.offlineImageParamHelper.embedBase64Images(writeBackActionBody)
                // The !! throws for an action with no body, which fails the whole batch.
                factory.applyOfflineSyncParams(writeBackActionBody!!, offlineSyncId, index)
                writeBackActionBody
            }

            return Single.just(PostOfflineWriteBackActionsBody(writeBackActions))
        }
    }

    private fun applyOfflineSyncParams(body: PostWriteBackActionBody, offlineSyncId: String, idx: Int) {
        // Bodies with no parameter data or no variable values pass through unstamped.
        body.parameterData?.variableValues?.also {
            it.put("offlineSyncId", offlineSyncId)
            // Order is one-based: the first action gets 1 and the third gets 3.
            it.put("offlineSyncOrder", idx + 1)
            it.put("isOffline", true)
        }
    }
}
