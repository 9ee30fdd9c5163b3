/*
 * Uploads queued offline write-back actions and reconciles the local queue with the server's
 * per-action results. synchronize builds the request body from the actions and posts it.
 * buildExecutionResults then deletes each action that came back without error alerts and marks the
 * rest as SYNC_ERROR. Finally handleSyncResponse hands the body and raw JSON to the document
 * script service and converts the JSON into the returned response. apiVersion picks the converter
 * in both conversion steps: V2 uses convertOfflineSync and any other version uses
 * convertWriteBackAction.
 */
package app.offline.sync

import android.text.TextUtils
import app.sync.WriteBackActionDao
import com.google.gson.JsonElement
import app.network.ApiVersion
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
import entities.WriteBackAction2
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class OfflineWriteBackSyncer @javax.inject.Inject constructor(
    private val restClient: RestClient,
    private val offlineWriteBackActionsDao: WriteBackActionDao,
    private val dataAdapter: DataAdapter,
    private val mobileScriptClient: DocumentScriptService,
    private val outboxPreProcessor: OfflineWriteBackActionsFactory,
    private val apiVersion: ApiVersion
) {

    private fun preprocessRequests(requests: List<WriteBackAction2>): Single<PostOfflineWriteBackActionsBody> {

        return outboxPreProcessor.createWriteBackActions(requests)
    }

    /**
     * zip stops at the shorter list, so with three requests and two results the third action is
     * left untouched in the queue. The per-action Completables are merged, so they may finish in
     * any order, and the first error fails the whole Single.
     */
    private fun buildExecutionResults(jsonResponse: JsonElement, requests: List<WriteBackAction2>): Single<JsonElement> {
        return (if (apiVersion == ApiVersion.V2) {
            dataAdapter.convertOfflineSync(jsonResponse)
        } else {
            dataAdapter.convertWriteBackAction(jsonResponse)
        })
            // Pairs each request with its execution result by position
            .map { response ->
                requests.zip(response.offlineWriteBackExecutionResults)
            }
            .toObservable()
            .flatMapIterable<Pair<WriteBackAction2, OfflineWriteBackExecutionResult>> { it }
            .flatMapCompletable { pair ->
                handleExecutionResult(pair.first, pair.second)
            }
            .toSingle { jsonResponse }
    }

    private fun markEntityAsSynced(writeBackEntity: WriteBackAction2): Completable {
        // fromAction defers the delete until subscription, so nothing is removed unless the
        // Completable returned by handleExecutionResult is subscribed.
        return Completable.fromAction {
            offlineWriteBackActionsDao.deleteById(writeBackEntity.id)
        }
    }

    private fun markEntityWithErrors(writeBackEntity: WriteBackAction2, errorAlerts: List<AlertModel>): Completable {
        return offlineWriteBackActionsDao
            .findById(writeBackEntity.id)
            .map { offlineWriteBackEntity ->
                val concatenatedErrorMessage: String = TextUtils.join("\n", errorAlerts.map { alert -> alert.body })
                // Several alerts are joined with newlines, so bodies "A" and "B" become "A", a
                // line break, then "B".
                offlineWriteBackEntity.apply {
                    syncStatus = SyncStatus.SYNC_ERROR
                    syncMessage = concatenatedErrorMessage
                }
            }
            .flatMapCompletable { updatedOfflineWriteBackEntity ->
                offlineWriteBackActionsDao.insert(updatedOfflineWriteBackEntity)
            }
    }

    private fun handleExecutionResult(writeBackEntity: WriteBackAction2, executionResult: OfflineWriteBackExecutionResult): Completable {
        // Only alerts of type error count, so an action whose alerts are all of other types is
        // deleted as synced.
        val errorAlerts = executionResult.alerts
            .filter { alert -> alert.type == AlertModel.AlertType.error }
        return if (errorAlerts.isEmpty()) {
            markEntityAsSynced(writeBackEntity)
        } else {
            markEntityWithErrors(writeBackEntity, errorAlerts)
        }
    }

    /**
     * Only failures in this chain, from the script call or from the conversion, are replaced with
     * SyncOfflineCacheFailure; errors from the post or from buildExecutionResults reach the caller
     * unchanged.
     */
    private fun handleSyncResponse(jsonResponse: JsonElement, request: PostOfflineWriteBackActionsBody): Single<OfflineWriteBackActionsSynchronizeResponse> {
        return mobileScriptClient
            .writeBackActions(request, jsonResponse)
            .andThen(Single.just(jsonResponse))
            .flatMap { response ->
                if (apiVersion == ApiVersion.V2) {
                    dataAdapter.convertOfflineSync(response)
                } else {
                    dataAdapter.convertWriteBackAction(response)
                }
            }
            .onErrorResumeWith(Single.error(MobileScriptError.SyncOfflineCacheFailure))
    }

    fun synchronize(requests: List<WriteBackAction2>): Single<OfflineWriteBackActionsSynchronizeResponse> {
        return preprocessRequests(requests).flatMap { request ->
            restClient.postOfflineWriteBackActions(request)
                .flatMap { jsonResponse -> buildExecutionResults(jsonResponse, requests) }
                .flatMap { jsonResponse -> handleSyncResponse(jsonResponse, request) }
        }
    }
}
