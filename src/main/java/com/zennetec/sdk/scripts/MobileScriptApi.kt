/*
 * Builds JavaScript call strings from request objects and hands them to the script repository for
 * evaluation, then parses each returned string into a result object. Most methods go through
 * runScript in the MOBILE_CLIENT_SCRIPTS environment, which turns evaluation failures into an
 * Error result instead of a failed Single. runUIRules2 instead uses the MOBILE_UI_RULES
 * environment, parses into UIRulesScriptResult and lets errors propagate. Rx methods wrap their
 * work in Single.defer, while the suspend variants await the Single directly. Some arguments are
 * serialized with gson.toJson, while others are concatenated as they are, so callers must pass
 * text that is already valid script.
 */
package com.zennetec.sdk.scripts

import timber.log.Timber
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.zennetec.sdk.offline.OfflineAttachmentMetadataV2
import com.zennetec.sdk.rest.bodies.GetGroupBody
import com.zennetec.sdk.rest.bodies.OfflineDailyCountersRequestBody
import com.zennetec.sdk.rest.bodies.ParameterReferenceListBody
import com.zennetec.sdk.rest.bodies.PostDocumentBody
import com.zennetec.sdk.rest.bodies.PostFilterSearchListBody
import com.zennetec.sdk.rest.bodies.PostItemBody
import com.zennetec.sdk.rest.bodies.PostOfflineWriteBackActionsBody
import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody
import com.zennetec.sdk.rest.bodies.SGFilterRequest
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rules.ClientRuleEvent
import com.zennetec.sdk.rules.RuleDataSource
import com.zennetec.sdk.utils.ImageParamBase64Processor
import kotlinx.coroutines.rx3.await
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Gson both serializes the script arguments and parses the script results; the base64 processor is
 * used only before bulk action merges.
 */
class MobileScriptApi @Inject internal constructor(
    private val scriptRepository: ScriptRepository,
    private val gson: Gson,
    private val offlineImageParamHelper: ImageParamBase64Processor,
) {
    // Failed scripts are reported as an error result instead of an error signal.
    private fun runScript(mobileScript: String) =
        scriptRepository.evaluateScript(ScriptEnvironmentType.MOBILE_CLIENT_SCRIPTS, mobileScript)
            .map { resultString -> gson.fromJson(resultString, MobileScriptResult::class.java) }
            .onErrorReturn {
                toErrorResult(it)
            }

    /**
     * The throwable is dropped, so callers get only the Error code and no cause.
     */
    private fun toErrorResult(throwable: Throwable): MobileScriptResult {
        return MobileScriptResult(
            MobileScriptResultCode.Error
        )
    }

    /**
     * A null body is serialized by Gson as null, so the script receives null as its argument.
     */
    suspend fun getReferenceList2(parameterReferenceListBody: ParameterReferenceListBody?) =
        runScript("new Offline.APIs.ReferenceListAPI().getReferenceList(" + gson.toJson(parameterReferenceListBody) + ")").await()

    /**
     * defer rebuilds the script string and calls evaluateScript again on every subscription, so a
     * resubscribe serializes the body as it is at that moment.
     */
    fun getDailyItemsCounts(dailyCountersRequestBody: OfflineDailyCountersRequestBody) =
        Single.defer {
            runScript("AggregationService.getDailyItemsCounts(" + gson.toJson(dailyCountersRequestBody) + ")")
        }

    fun getDocument(documentRequestBody: PostDocumentBody) =
        Single.defer {
            runScript("Document.getDocument(" + gson.toJson(documentRequestBody) + ")")
        }

    fun getFilter(documentId: String) =
        Single.defer {
            // The id is wrapped in a request object, so the script receives a JSON object rather
            // than a bare string.
            val request = SGFilterRequest(documentId)
            runScript("Filter.getFilter(" + gson.toJson(request) + ")")
        }

    fun getGroup(groupRequestBody: GetGroupBody) =
        Single.defer {
            runScript("Group.getGroup(" + gson.toJson(groupRequestBody) + ")")
        }

    fun getItem(refreshedItemRequestBody: PostItemBody) =
        Single.defer {
            runScript("Document.getItem(" + gson.toJson(refreshedItemRequestBody) + ")")
        }

    /**
     * The constant is the bare createTableSchema call with no arguments; it is logged before it is
     * evaluated.
     */
    suspend fun createDatabase() =
        (CREATE_DATABASE_METHOD_WITH_OPTIONS).also {
            Timber.i("creating database with $it")
        }.let { script -> runScript(script).await() }

    fun mergeActionResponse(writeBackActionBody: PostWriteBackActionBody, response: JsonElement) =
        Single.defer {
            // The script receives the serialized request first and the response second.
            runScript("Action.mergeActionResponse(" + gson.toJson(writeBackActionBody) + ", " + gson.toJson(response) + ")")
        }

    fun mergeDocumentResponse(documentRequest: PostDocumentBody, documentResponse: JsonElement) =
        Single.defer {
            runScript("Action.mergeDocumentResponse(" + gson.toJson(documentRequest) + ", " + gson.toJson(documentResponse) + ")")
        }

    fun performAction(writeBackActionBody: PostWriteBackActionBody) =
        Single.defer {
            runScript("Action.performAction(" + gson.toJson(writeBackActionBody) + ")")
        }

    /**
     * The constant ends at the method name, so the parentheses and the serialized array are
     * appended here; the constructor gets max_sql_statement_len of 80000.
     */
    suspend fun insertRecordSets2(dataModel: JsonArray?) =
        runScript("$INSERT_RECORD_SETS_METHOD_WITH_OPTIONS(" + gson.toJson(dataModel) + ")").await()

    fun postProcessDocument(documentJson: JsonElement?) =
        Single.defer {
            // The JsonElement is inserted through its toString form; a null element becomes the
            // literal null in the script.
            runScript("Document.postProcessDocument($documentJson)")
        }

    fun runUIRules2(
        fullDocumentNetworkModel: FullDocumentNetworkModel,
        metadataType: RuleDataSource,
        trigger: ClientRuleEvent,
        args: String?,
        addOns: Map<String, JsonElement>
    ) =
        Single.defer {
            // metadataType and trigger are wrapped in double quotes as string literals; args is
            // inserted as it is, so a null args becomes null in the script.
            val script = "runUIRules(" +
                gson.toJson(fullDocumentNetworkModel) + ", " +
                "\"${metadataType.asString}\"" + ", " +
                "\"${trigger.asString}\"" + ", " +
                args + ", " +
                gson.toJson(addOns) +
                ")"
            // This bypasses runScript, so a failed evaluation reaches the subscriber as an error
            // instead of an Error result.
            scriptRepository.evaluateScript(ScriptEnvironmentType.MOBILE_UI_RULES, script)
                .map { resultString -> gson.fromJson(resultString, UIRulesScriptResult::class.java) }
        }

    fun getFilterList(postFilterSearchListBody: PostFilterSearchListBody) =
        Single.defer {
            runScript("Filter.getFilterList(" + gson.toJson(postFilterSearchListBody) + ")")
        }

    fun storeActivityStreamData(activityStreamsDataJson: JsonElement?) =
        Single.defer {
            runScript("ActivityStream.storeActivityStreamData($activityStreamsDataJson)")
        }

    fun storeDocumentData(documentsDataJson: JsonElement?) =
        Single.defer {
            runScript("Document.storeDocumentData($documentsDataJson)")
        }

    fun mergeBulkActionResponse(request: PostOfflineWriteBackActionsBody, response: JsonElement) =
        Single.defer {
            // This runs inside defer, before the request is serialized, so it repeats on every
            // subscription.
            offlineImageParamHelper.clearAllBase64Images(request)
            runScript("Action.mergeBulkActionResponse(" + gson.toJson(request) + ", " + gson.toJson(response) + ")")
        }

    fun addAttachmentsByCacheKey(
        offlineDataSourceDocumentCacheKey: String?,
        documentContext: String?,
        offlineAttachmentMetadata: List<OfflineAttachmentMetadataV2>
    ) =
        Single.defer {
            // The cache key goes through Gson, so it arrives quoted or as null; documentContext is
            // inserted as it is.
            runScript("Action.addAttachments(" +
                gson.toJson(offlineDataSourceDocumentCacheKey) + ", " +
                documentContext + ", " +
                gson.toJson(offlineAttachmentMetadata) +
                ")")
        }

    fun addAttachmentsForDocument(
        documentJson: String,
        documentContext: String,
        offlineAttachmentMetadata: List<OfflineAttachmentMetadataV2>
    ) =
        Single.defer {
            // This calls the same script function as addAttachmentsByCacheKey, but passes
            // documentJson directly as script text instead of a serialized key.
            runScript("Action.addAttachments(" +
                documentJson + ", " +
                documentContext + ", " +
                gson.toJson(offlineAttachmentMetadata) +
                ")")
        }

    companion object {
        private const val CREATE_DATABASE_METHOD = "new Offline.APIs.TableSchemaAPI().createTableSchema()"
        private const val CREATE_DATABASE_METHOD_WITH_OPTIONS =
            "$CREATE_DATABASE_METHOD"
        private const val INSERT_RECORD_SETS_METHOD_WITH_OPTIONS =
            "new DataAccess.RecordInsertionAPI({max_sql_statement_len: 80000}).insertRecordSets"
    }

    fun applyScriptVariables(scriptVariables: String?) =
        Single.defer {
            // The variables string is inserted as it is; null becomes the literal null.
            runScript("Offline.ScriptEnvironment.applyScriptVariables($scriptVariables)")
        }

    suspend fun completeProcessing() =
        runScript("Document.completeProcessing()").await()
}
