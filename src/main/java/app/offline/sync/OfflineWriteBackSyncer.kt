package app.offline.sync

import android.text.TextUtils
import app.sync.WriteBackActionDao
import com.google.gson.JsonElement
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.DataAdapter
import com.zennetec.sdk.RestClient
import com.zennetec.sdk.offline.OfflineWriteBackActionsFactory
import com.zennetec.sdk.offline.SyncStatus
import com.zennetec.sdk.offline.error.MobileScriptError
import com.zennetec.sdk.rest.bodies.PostOfflineWriteBackActionsBody
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.actions.OfflineWriteBackExecutionResult
import com.zennetec.sdk.rest.responces.OfflineWriteBackActionsSynchronizeResponse
import com.zennetec.sdk.scripts.DocumentScriptService
import qw.b
import qw.x_2
import writeback.WriteBackAction2

/**
 * Posts queued write-back actions and applies each per-action result to the local outbox. It then
 * passes the server response to the document script service.
 */
class OfflineWriteBackSyncer @javax.inject.Inject constructor(
    private val restClient: RestClient,
    private val offlineWriteBackActionsDao: WriteBackActionDao,
    private val dataAdapter: DataAdapter,
    private val mobileScriptClient: DocumentScriptService,
    private val outboxPreProcessor: OfflineWriteBackActionsFactory,
    private val apiVersion: ApiVersion
) {

    private fun preprocessRequests(requests: List<WriteBackAction2>): x_2<PostOfflineWriteBackActionsBody> {

        return outboxPreProcessor.createWriteBackActions(requests)
    }

    /**
     * Results are paired with requests by position, so the server must return them in request
     * order. zip stops at the shorter list, so requests beyond the last result are neither deleted
     * nor marked with errors. The original jsonResponse, not the converted model, is emitted
     * afterwards.
     */
    private fun buildExecutionResults(jsonResponse: JsonElement, requests: List<WriteBackAction2>): x_2<JsonElement> {
        // The response format follows the API version, so the converter must match the mode of the
        // server that answered.
        return (if (apiVersion.isV2Mode) {
            dataAdapter.convertOfflineSync(jsonResponse)
        } else {
            dataAdapter.convertWriteBackAction(jsonResponse)
        })
            // Pairs each request with its execution result by position
            .E { response ->
                requests.zip(response.offlineWriteBackExecutionResults)
            }
            .U()
            .I { it }
            .G { pair ->
                handleExecutionResult(pair.first, pair.second)
            }
            .f0 { jsonResponse }
    }

    /**
     * A successful action is removed from the outbox by its id.
     */
    private fun markEntityAsSynced(writeBackEntity: WriteBackAction2): b {
        return b.E {
            offlineWriteBackActionsDao.deleteById(writeBackEntity.id)
        }
    }

    /**
     * The stored entity is re-read by id before the status and message are written back. The alert
     * bodies are joined with newlines, so alerts "A" and "B" give "A\nB".
     */
    private fun markEntityWithErrors(writeBackEntity: WriteBackAction2, errorAlerts: List<AlertModel>): b {
        return offlineWriteBackActionsDao
            .findById(writeBackEntity.id)
            .E { offlineWriteBackEntity ->
                val concatenatedErrorMessage: String = TextUtils.join("\n", errorAlerts.map { alert -> alert.body })
                offlineWriteBackEntity.apply {
                    syncStatus = SyncStatus.SYNC_ERROR
                    errorMessage = concatenatedErrorMessage
                }
            }
            .x { updatedOfflineWriteBackEntity ->
                offlineWriteBackActionsDao.insert(updatedOfflineWriteBackEntity)
            }
    }

    /**
     * Only alerts of type error count. An action whose alerts are all of other types is still
     * deleted as synced.
     */
    private fun handleExecutionResult(writeBackEntity: WriteBackAction2, executionResult: OfflineWriteBackExecutionResult): b {
        val errorAlerts = executionResult.alerts
            .filter { alert -> alert.type == AlertModel.AlertType.error }
        return if (errorAlerts.isEmpty()) {
            markEntityAsSynced(writeBackEntity)
        } else {
            markEntityWithErrors(writeBackEntity, errorAlerts)
        }
    }

    /**
     * The script response is converted with the same API-version rule as buildExecutionResults.
     */
    private fun handleSyncResponse(jsonResponse: JsonElement, request: PostOfflineWriteBackActionsBody): x_2<OfflineWriteBackActionsSynchronizeResponse> {
        return mobileScriptClient
            .writeBackActions(request, jsonResponse)
            .k(x_2.D(jsonResponse))
            .w { response ->
                if (apiVersion.isV2Mode) {
                    dataAdapter.convertOfflineSync(response)
                } else {
                    dataAdapter.convertWriteBackAction(response)
                }
            }
            .J(x_2.t(MobileScriptError.SyncOfflineCacheFailure))
    }

    /**
     * The order of steps is: post the actions, apply the per-action results locally, then run the
     * script handling. The requests list must be in the same order as the one given to the
     * preprocessor, because results are matched to it by position.
     */
    fun synchronize(requests: List<WriteBackAction2>): x_2<OfflineWriteBackActionsSynchronizeResponse> {
        return preprocessRequests(requests).w { request ->
            restClient.postOfflineWriteBackActions(request)
                .w { jsonResponse -> buildExecutionResults(jsonResponse, requests) }
                .w { jsonResponse -> handleSyncResponse(jsonResponse, request) }
        }
    }
}
