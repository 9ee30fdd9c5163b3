/*
 * Carries out offline writes through the mobile script API: saving documents with their
 * attachments, and performing write-back actions that are then queued locally for sync. Each flow
 * is deferred and turned into a Maybe by small Rx Function mappers, which look at the script
 * result code. A failed action is queued only when the script says the action, document or record
 * is unavailable offline. Every save creates a WriteBackAction2 row marked NOT_SYNCED and stamped
 * with the current time through the DAO.
 */
package com.zennetec.sdk.offline

import com.google.gson.Gson
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.rest.bodies.OfflinePostWriteBackActionBody
import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.responces.AlertResponse
import com.zennetec.sdk.scripts.ScriptExecutionError
import com.zennetec.sdk.scripts.MobileScriptApi
import com.zennetec.sdk.scripts.MobileScriptResult
import com.zennetec.sdk.scripts.MobileScriptResultCode
import app.sync.WriteBackActionDao
import entities.WriteBackAction2
import java.util.Date
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class OfflineWriteBackService @javax.inject.Inject constructor(
    private val mobileScriptApi: MobileScriptApi,
    private val offlineWriteBackActionsDao: WriteBackActionDao,
    private val gson: Gson,
    private val apiVersion: ApiVersion,
) : OfflineDocumentWriter {
    /**
     * Nothing happens until subscription because of defer, and the script call runs on the IO
     * scheduler. The result is the document JSON on success, empty when the script reports
     * Unchanged or Error, and an error when success comes with no data.
     */
    override fun writeDocument(
        actionMetadataModel: ActionMetadataModel,
        documentJson: String,
        offlineAttachmentMetadata: List<OfflineAttachmentMetadata>,
        documentContext: String,
    ): Maybe<String> = Maybe.defer {
        mobileScriptApi.addAttachmentsForDocument(documentJson, documentContext,
            offlineAttachmentMetadata.map {
                it.toAttachmentMetadata()
            }
        ).flatMapMaybe(DocumentResultMapper).subscribeOn(Schedulers.io())
    }

    /**
     * The action body Single is resolved first, and its inner body is then sent to performAction;
     * the resulting alert, or the queued failure, goes through the nested mappers below.
     */
    fun executeAction(
        actionMetadataModel: ActionMetadataModel,
        actionParamValues: List<ParamValue<*>>?,
        redirection: Redirection?,
        parameterMetadata: FullDocumentNetworkModel?,
        postWriteBackActionBodySingle: Single<OfflinePostWriteBackActionBody>,
    ): Maybe<AlertResponse> =
        Maybe.defer {
            postWriteBackActionBodySingle.flatMapMaybe(WriteBackActionMapper(
                this,
                actionMetadataModel,
                actionParamValues,
                redirection,
                parameterMetadata
            ))
        }

    /**
     * A stateless singleton mapper, so every document save reuses the same instance.
     */
    private object DocumentResultMapper : Function<MobileScriptResult, MaybeSource<out String>> {
        override fun apply(t: MobileScriptResult): MaybeSource<out String> = toDocumentJson(t)

        fun toDocumentJson(mobileScriptResult: MobileScriptResult): MaybeSource<out String> {
            // The data is turned into a string with toString, which for a Gson JsonElement gives
            // its JSON text.
            return when (mobileScriptResult.mobileScriptResultCode) {
                MobileScriptResultCode.Success -> {
                    if (mobileScriptResult.data == null) {
                        Maybe.error(Throwable("Result shows success but data is null"))
                    } else {
                        Maybe.just(mobileScriptResult.data.toString())
                    }
                }

                MobileScriptResultCode.Unchanged -> {
                    Maybe.empty()

                }
                MobileScriptResultCode.Error -> {
                    Maybe.empty()
                }
            }
        }
    }

    /**
     * Holds the request context so that the later result mapper can save the action with its name,
     * parameters, redirection and metadata.
     */
    private class WriteBackActionMapper(
        private val service: OfflineWriteBackService,
        private val actionMetadataModel: ActionMetadataModel,
        private val actionParamValues: List<ParamValue<*>>?,
        private val redirection: Redirection?,
        private val parameterMetadata: FullDocumentNetworkModel?,
    ) :
        Function<OfflinePostWriteBackActionBody, MaybeSource<out AlertResponse>> {
        // The offline body wraps the action's own body; an action without one throws here.
        override fun apply(t: OfflinePostWriteBackActionBody): MaybeSource<out AlertResponse> = sendActionBody(t.postWriteBackActionBody!!)

        fun sendActionBody(postWriteBackActionBody: PostWriteBackActionBody): MaybeSource<out AlertResponse> {
            return service.mobileScriptApi.performAction(
                postWriteBackActionBody
            ).flatMapMaybe(
                WriteBackResultMapper(
                    service,
                    postWriteBackActionBody,
                    actionMetadataModel,
                    actionParamValues,
                    redirection,
                    parameterMetadata
                )
            ).subscribeOn(Schedulers.io())
        }

        /**
         * Holds the exact body that was sent, so a queued action keeps the body and any result
         * context written into it.
         */
        private class WriteBackResultMapper(
            private val service: OfflineWriteBackService,
            private val postWriteBackActionBody: PostWriteBackActionBody,
            private val actionMetadataModel: ActionMetadataModel,
            private val actionParamValues: List<ParamValue<*>>?,
            private val redirection: Redirection?,
            private val parameterMetadata: FullDocumentNetworkModel?,
        ) : Function<MobileScriptResult, MaybeSource<out AlertResponse>> {

            override fun apply(t: MobileScriptResult): MaybeSource<out AlertResponse> = handleWriteBackResult(t)

            /**
             * Success and Unchanged both count as performed and are queued for sync. For Error,
             * the outcome depends on script support and on the error code.
             */
            fun handleWriteBackResult(mobileScriptResult: MobileScriptResult): MaybeSource<out AlertResponse> {
                return when (mobileScriptResult.mobileScriptResultCode) {
                    MobileScriptResultCode.Success,
                    MobileScriptResultCode.Unchanged -> {
                        service.handleActionResult(
                            mobileScriptResult,
                            postWriteBackActionBody,
                            actionMetadataModel,
                            actionParamValues,
                            redirection,
                            parameterMetadata
                        )
                    }

                    MobileScriptResultCode.Error -> {
                        if (service.apiVersion.supportsMobileScripts()) {
                            // Keep the action locally when the script reports it cannot run offline
                            val scriptError: Pair<Boolean, ScriptExecutionError> = service.extractScriptError(mobileScriptResult)
                            val saveAction: Completable =
                                if (scriptError.first) {
                                    service.saveWriteBackAction(
                                        postWriteBackActionBody,
                                        actionMetadataModel.name,
                                        actionParamValues,
                                        redirection,
                                        parameterMetadata
                                    )
                                } else {
                                    Completable.complete()
                                }
                            // The save must finish before the error is emitted. Callers therefore
                            // still see the failure, but the action is already queued.
                            saveAction.andThen(Maybe.error(scriptError.second))
                        } else {
                            // Without script support there is no classification, so nothing is
                            // queued and the error carries only the joined messages, or none.
                            Maybe.error(Throwable("Error returned from scripts. Errors: ${mobileScriptResult.errors?.messages?.toString() ?: ""}"))
                        }

                    }
                }
            }
        }
    }

    /**
     * Returns the first error whose code marks an offline limitation, paired with true. For
     * example, errors [General, RecordUnavailableOfflineError] give (true, the record error). No
     * match, or no errors at all, gives (false, a new General "Script Error").
     */
    private fun extractScriptError(scriptResult: MobileScriptResult): Pair<Boolean, ScriptExecutionError> {
        return scriptResult.errors?.scriptExecutionErrors?.
        firstOrNull {
            it.errorCode == ScriptExecutionError.ErrorCode.ActionUnavailableOffline ||
            it.errorCode == ScriptExecutionError.ErrorCode.DocumentUnavailableOfflineError ||
            it.errorCode == ScriptExecutionError.ErrorCode.RecordUnavailableOfflineError
        }?.let {
            Pair(true, it)
        }
            ?: Pair(false, ScriptExecutionError("Script Error", ScriptExecutionError.ErrorCode.General))
    }

    /**
     * When data is absent, the alert stays an empty AlertResponse.
     */
    private fun handleActionResult(
        mobileScriptResult: MobileScriptResult,
        postWriteBackActionBody: PostWriteBackActionBody,
        actionMetadataModel: ActionMetadataModel,
        actionParamValues: List<ParamValue<*>>?,
        redirection: Redirection?,
        parameterMetadata: FullDocumentNetworkModel?,
    ): Maybe<AlertResponse> {
        var response = AlertResponse()
        // A JSON null in data is skipped just like a missing one, so Gson is not asked to parse
        // it.
        if (mobileScriptResult.data != null && !mobileScriptResult.data.isJsonNull) {
            val actionResponse: OfflinePerformActionResponse = gson.fromJson(
                mobileScriptResult.data,
                OfflinePerformActionResponse::class.java
            )
            // This is set before saving so that the queued body carries the context the script
            // returned.
            postWriteBackActionBody.actionResultContext = actionResponse.actionResultContext
            actionResponse.alertResponse?.let { response = it }
        }
        // The alert is emitted only after the insert completes, and an insert failure becomes the
        // Maybe's error.
        return saveWriteBackAction(
            postWriteBackActionBody,
            actionMetadataModel.name,
            actionParamValues,
            redirection,
            parameterMetadata
        ).andThen(Maybe.just(response))
    }

    /**
     * Each call inserts a new row with status NOT_SYNCED and the current time; the action name may
     * be null.
     */
    private fun saveWriteBackAction(
        postWriteBackActionBody: PostWriteBackActionBody,
        actionName: String?,
        actionParamValues: List<ParamValue<*>>?,
        redirection: Redirection?,
        parameterMetaData: FullDocumentNetworkModel?,
    ): Completable = offlineWriteBackActionsDao.insert(
        WriteBackAction2.create(
            postWriteBackActionBody,
            Date(),
            SyncStatus.NOT_SYNCED,
            actionName,
            actionParamValues,
            redirection,
            parameterMetaData
        )
    )
}
