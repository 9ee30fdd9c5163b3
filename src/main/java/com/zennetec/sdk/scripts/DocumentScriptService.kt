/*
 * Bridges callers to MobileScriptApi using RxJava types. Methods that take parameter lists first
 * convert them through PostWriteBackBuilder.convertAllAsync and build a request body. Each API
 * MobileScriptResult then goes through deferResult, which turns its result code into a Maybe of
 * the returned JSON: Success with data emits it, Unchanged or Success without data completes
 * empty, and Error fails with the script's messages. Callers needing a value parse that JSON with
 * the shared Gson and call toSingle, so an empty result arrives as a NoSuchElementException. Rule
 * execution and attachment uploads read their own result codes instead.
 */
package com.zennetec.sdk.scripts

import app.network2.PostWriteBackBuilder
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.zennetec.sdk.offline.OfflineAttachmentMetadata
import com.zennetec.sdk.offline.toAttachmentMetadata
import com.zennetec.sdk.rest.bodies.OfflineDailyCountersRequestBody
import com.zennetec.sdk.rest.bodies.OfflineGetGroupBody
import com.zennetec.sdk.rest.bodies.PostDocumentBody
import com.zennetec.sdk.rest.bodies.PostFilterSearchListBody
import com.zennetec.sdk.rest.bodies.PostItemBody
import com.zennetec.sdk.rest.bodies.PostOfflineWriteBackActionsBody
import com.zennetec.sdk.rest.bodies.QueryParameters
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.RefreshedItem
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.responces.DailyItemsCountsResponse
import com.zennetec.sdk.rest.responces.ItemResponse
import com.zennetec.sdk.rest.responces.ListResponse
import com.zennetec.sdk.rest.responces.SGFilterResponse
import com.zennetec.sdk.rules.ClientRuleEvent
import com.zennetec.sdk.rules.RuleDataSource
import com.zennetec.sdk.rules.UIRulesParameterScreenResult
import com.zennetec.sdk.scripts.UIRulesScriptResult.ScriptResultCode
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import javax.inject.Inject

class DocumentScriptService @Inject constructor(
    private val mobileScriptApi: MobileScriptApi,
    private val gson: Gson,
    private val documentRequestUtils: PostWriteBackBuilder
) {
    /**
     * Converts every metadata entry and sends them all in one API call, even when the list is
     * empty; only an Error result code fails the Completable.
     */
    fun addOfflineAttachments(
        offlineDataSourceDocumentCacheKey: String?,
        documentContext: String?,
        offlineAttachmentMetadataList: List<OfflineAttachmentMetadata>,
    ): Completable =
        offlineAttachmentMetadataList.map {
            it.toAttachmentMetadata()
        }.let { offlineAttachments ->
            mobileScriptApi.addAttachmentsByCacheKey(
                offlineDataSourceDocumentCacheKey,
                documentContext,
                offlineAttachments
            ).flatMapCompletable {
                when(it.mobileScriptResultCode) {
                    MobileScriptResultCode.Success -> Completable.complete()
                    MobileScriptResultCode.Error -> Completable.error(
                                Throwable("Error adding offline attachments")
                            )
                    // Unchanged is treated like Success, so re-adding attachments the script
                    // already holds still completes normally.
                    MobileScriptResultCode.Unchanged -> Completable.complete()
                }
            }
   }

    /**
     * Fetches the script result from the mobile script API.
     * This is a suspending function that should be called from a coroutine scope.
     *
     * @return The result of the mobile script execution.
     */
    suspend fun fetchScriptResult(): MobileScriptResult = mobileScriptApi.completeProcessing()

    /**
     * Maybe.defer postpones the result-code mapping, and so the creation of the error Throwable,
     * until subscription, and repeats it for each subscriber.
     */
    private fun deferResult(mobileScriptResult: MobileScriptResult): Maybe<JsonElement> =
        Maybe.defer { resolveScriptResult(mobileScriptResult) }

    private fun resolveScriptResult(mobileScriptResult: MobileScriptResult): Maybe<JsonElement> =
        when (mobileScriptResult.mobileScriptResultCode) {
            // A Success whose data is null completes empty, just like Unchanged, so callers cannot
            // tell the two apart.
            MobileScriptResultCode.Success -> mobileScriptResult.data?.let { Maybe.just(it) } ?: Maybe.empty()
            MobileScriptResultCode.Unchanged -> Maybe.empty()
            // When the result has no errors or no messages, the exception text simply ends after
            // "Errors:".
            MobileScriptResultCode.Error -> Maybe.error(Throwable("Error returned from scripts. Errors: ${mobileScriptResult.errors?.messages?.toString() ?: ""}"))
        }

    /**
     * Ignores the throwable and hands back the element it was given, so postProcessDocument
     * degrades to its input.
     */
    private fun fallbackOnError(element: JsonElement, throwable: Throwable): JsonElement
    = element

    /**
     * Because of toSingle, an Unchanged reply or a Success without data fails with
     * NoSuchElementException instead of yielding empty counts.
     */
    fun getDailyItemsCounts(dailyCountersRequestBody: OfflineDailyCountersRequestBody) =
            mobileScriptApi.getDailyItemsCounts(dailyCountersRequestBody).flatMapMaybe { deferResult(it) }.map {
                gson.fromJson<DailyItemsCountsResponse>(it, object : TypeToken<DailyItemsCountsResponse>() {}.type)
            }.toSingle()

    /**
     * Ends in flatMapMaybe without toSingle, so an Unchanged reply completes empty rather than
     * failing; a null documentId is sent as an empty string.
     */
    fun getDocument(
        documentId: String?,
        documentParams: List<ParamValue<*>>?,
        queryParameters: QueryParameters?,
        requestContext: String?,
        offlineDataSourceDocumentCacheKey: String?,
    ) = documentRequestUtils.convertAllAsync(documentParams).map {
        PostDocumentBody(
            queryParameters,
            documentId.orEmpty(),
            it,
            null,
            requestContext,
            offlineDataSourceDocumentCacheKey,
        )
    }.flatMap { mobileScriptApi.getDocument(it) }.flatMapMaybe { deferResult(it) }

    fun getFilterResponse(documentId: String): Single<SGFilterResponse> {
        return mobileScriptApi.getFilter(documentId)
            .flatMapMaybe { deferResult(it) }
            .map {
                gson.fromJson(it, SGFilterResponse::class.java)
            }.toSingle()
    }

    /**
     * Converted filter values are copied into a list for the body; an Unchanged reply fails
     * through toSingle.
     */
    fun getOfflineGroup(
        documentId: String,
        groupId: String,
        paginationContext: String?,
        documentContext: String?,
        offlineDataSourceDocumentCacheKey: String?,
        queryParameters: QueryParameters?,
        filterParams: List<ParamValue<*>>?,
    ): Single<JsonElement> = documentRequestUtils.convertAllAsync(filterParams)
        .map {
            OfflineGetGroupBody(
                groupId, paginationContext, documentId, null, null, documentContext,
                it.toList(), queryParameters, offlineDataSourceDocumentCacheKey
            )
        }
        .flatMap {
            mobileScriptApi.getGroup(it)
        }
        .flatMapMaybe { deferResult(it) }.toSingle()

    /**
     * JsonParser.parseString runs when this method is called, so a malformed context string throws
     * JsonSyntaxException immediately instead of producing a failed Single.
     */
    fun refreshItem(documentContextString: String, offlineDataSourceDocumentCacheKey: String?)
            : Single<RefreshedItem> {

        val postItemBody = PostItemBody(
            JsonParser.parseString(documentContextString), offlineDataSourceDocumentCacheKey
        )
        return mobileScriptApi.getItem(postItemBody)
            .flatMapMaybe { deferResult(it)
            }.map {
                gson.fromJson(it, ItemResponse::class.java)
            }.map {
                // A reply whose refreshedItem is null fails the Single with a
                // NullPointerException.
                it.refreshedItem!!
            }.toSingle()
    }

    /**
     * Any failure, including an empty reply turned into NoSuchElementException by toSingle, is
     * logged through Timber and then passed on to the subscriber.
     */
    fun searchList( listId: String,
                    documentId: String,
                    params: List<ParamValue<*>>?,
                    searchParamName: String,
                    searchQuery: String,
                    limit: Int)
    : Single<ListResponse> = documentRequestUtils.convertAllAsync(params).flatMap {
        mobileScriptApi.getFilterList(
            PostFilterSearchListBody(
                listId, documentId, searchParamName, searchQuery, limit)
        ).flatMapMaybe { deferResult(it) }
            .map {
                gson.fromJson(it, ListResponse::class.java)
            }.toSingle()
    }.doOnError { Timber.e(it) }

    /**
     * ignoreElement discards the MobileScriptResult, so an Error result code from the merge still
     * completes; only a failure of the call itself fails the Completable.
     */
    fun postDocument(documentRequest: PostDocumentBody, documentResponse: JsonElement): Completable {

        return mobileScriptApi.mergeDocumentResponse(documentRequest, documentResponse).ignoreElement()
    }

    /**
     * For example, an Unchanged reply completes empty, toSingle turns that into
     * NoSuchElementException, and onErrorReturn then emits the original documentJson, so
     * subscribers only see an error for null input.
     */
    fun postProcessDocument(documentJson: JsonElement?) : Single<JsonElement> {
        // The non-null copy is captured for the fallback; a null document fails at once without
        // calling the API.
        val elementNonNull = documentJson?: return Single.error(Throwable("Attempting to post process a null document. Skipping."))
        return mobileScriptApi.postProcessDocument(documentJson)
                .flatMapMaybe {
                     deferResult(it)
                }
                .toSingle()
                .onErrorReturn { fallbackOnError(elementNonNull, it) }
    }

    /**
     * Success parses the data into a new document with the batch request, scripts and batch delay;
     * Error fails with UIRulesScriptExecutionException; Unchanged completes empty.
     */
    fun executeRules(
        fullDocumentNetworkModel: FullDocumentNetworkModel,
        targetType: RuleDataSource,
        trigger: ClientRuleEvent,
        args: String?,
        addOns: Map<String, JsonElement>
    ): Maybe<UIRulesParameterScreenResult> =
        mobileScriptApi.runUIRules2(fullDocumentNetworkModel, targetType, trigger, args, addOns)
            .flatMapMaybe {
                when (it.scriptResultCode) {
                    ScriptResultCode.Success -> {
                        // Gson returns null for null data, so a Success without data fails with
                        // NullPointerException.
                        val document = gson.fromJson(it.data, FullDocumentNetworkModel::class.java)!!
                        Maybe.just(UIRulesParameterScreenResult(document, it.asyncBatchRequest, it.veldaVex, it.batchDelay))
                    }
                    ScriptResultCode.Error -> {
                        // Only OneExtendError carries the partially parsed document, which may be
                        // null, into the exception; other error codes carry only the error.
                        if (it.scriptResultError?.scriptResultErrorCode == ScriptResultErrorCode.OneExtendError) {
                            val jsonObj = gson.fromJson(it.data, FullDocumentNetworkModel::class.java)
                            Maybe.error(UIRulesScriptExecutionException(it.scriptResultError, jsonObj))
                        } else {
                            Maybe.error(UIRulesScriptExecutionException(it.scriptResultError))
                        }
                    }
                    ScriptResultCode.Unchanged -> Maybe.empty()
                }
            }

    /**
     * The store result is discarded, so only a failed call fails the Completable.
     */
    fun postActivityStream(activitySteam: JsonElement?)
            = mobileScriptApi.storeActivityStreamData(activitySteam).ignoreElement()


    fun postDocumentsData(documentsData: JsonElement?)
            = mobileScriptApi.storeDocumentData(documentsData).ignoreElement()

    /**
     * Unlike postDocument, the merge result goes through deferResult, so an Error code fails the
     * Completable while Success and Unchanged complete.
     */
    fun writeBackActions(request: PostOfflineWriteBackActionsBody, response: JsonElement) =
        mobileScriptApi.mergeBulkActionResponse(request, response)
                .flatMapMaybe { deferResult(it) }.ignoreElement()
}
