package com.zennetec.sdk.scripts

import app.network2.PostWriteBackBuilder
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.zennetec.sdk.offline.Analytics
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
import mt.g
import qw.b
import qw.f
import qw.m
import qw.x_2
import javax.inject.Inject

class DocumentScriptService @Inject constructor(
    private val mobileScriptApi: MobileScriptApi,
    private val gson: Gson,
    private val documentRequestUtils: PostWriteBackBuilder
) {
    fun addOfflineAttachments(
        offlineDataSourceDocumentCacheKey: String?,
        documentContext: String?,
        offlineAttachmentMetadataList: List<Analytics>,
    ): f =
        offlineAttachmentMetadataList.map {
            // Every metadata entry is converted before the API call. An empty list still reaches
            // the API with no attachments.
            it.toAttachmentMetadata()
        }.let { offlineAttachments ->
            mobileScriptApi.addAttachmentsByCacheKey(
                offlineDataSourceDocumentCacheKey,
                documentContext,
                offlineAttachments
            ).x {
                // Unchanged counts as success here, so only an Error code fails the returned
                // completion.
                when(it.code) {
                    MobileScriptResultCode.Success -> b.o()
                    MobileScriptResultCode.Error -> b.D(
                                Throwable("Error adding offline attachments")
                            )
                    MobileScriptResultCode.Unchanged -> b.o()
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
     * Resolving is deferred, so the result code is only inspected when the returned value is
     * subscribed to.
     */
    private fun deferResult(mobileScriptResult: MobileScriptResult): m<JsonElement> =
        m.e { resolveScriptResult(mobileScriptResult) }

    private fun resolveScriptResult(mobileScriptResult: MobileScriptResult): m<JsonElement> =
        when (mobileScriptResult.code) {
            // A Success result without data completes empty, the same as Unchanged, so callers
            // cannot tell the two apart.
            MobileScriptResultCode.Success -> mobileScriptResult.data?.let { m.u(it) } ?: m.m()
            MobileScriptResultCode.Unchanged -> m.m()
            // Any script error messages are folded into the message text. If there are none, the
            // text ends after "Errors: ".
            MobileScriptResultCode.Error -> m.n(Throwable("Error returned from scripts. Errors: ${mobileScriptResult.errors?.messages?.toString() ?: ""}"))
        }

    private fun fallbackOnError(element: JsonElement, throwable: Throwable): JsonElement?
    = element

    fun getDailyItemsCounts(dailyCountersRequestBody: OfflineDailyCountersRequestBody) =
            mobileScriptApi.getDailyItemsCounts(dailyCountersRequestBody).y { deferResult(it) }.v {
                // An explicit TypeToken is passed so Gson builds the response type from its full
                // declared type.
                gson.fromJson<DailyItemsCountsResponse>(it, object : TypeToken<DailyItemsCountsResponse>() {}.type)
            }.I()

    fun getDocument(
        documentId: String?,
        documentParams: List<ParamValue<*>>?,
        queryParameters: QueryParameters?,
        requestContext: String?,
        offlineDataSourceDocumentCacheKey: String?,
    ) = documentRequestUtils.convertAllAsync(documentParams).E {
        // The converted parameters are built into the body before the document request is made, so
        // conversion must finish first.
        PostDocumentBody(
            queryParameters,
            documentId.orEmpty(),
            it,
            null,
            requestContext,
            offlineDataSourceDocumentCacheKey,
        )
    }.w { mobileScriptApi.getDocument(it) }.y { deferResult(it) }

    fun getFilterResponse(documentId: String): x_2<SGFilterResponse> {
        return mobileScriptApi.getFilter(documentId)
            .y { deferResult(it) }
            .v {
                gson.fromJson(it, SGFilterResponse::class.java)
            }.I()
    }

    fun getOfflineGroup(
        documentId: String,
        groupId: String,
        paginationContext: String?,
        documentContext: String?,
        offlineDataSourceDocumentCacheKey: String?,
        queryParameters: QueryParameters?,
        filterParams: List<ParamValue<*>>?,
    ): x_2<JsonElement> = documentRequestUtils.convertAllAsync(filterParams)
        .E {
            OfflineGetGroupBody(
                groupId, paginationContext, documentId, null, null, documentContext,
                xx.x_2.r0(it), queryParameters, offlineDataSourceDocumentCacheKey
            )
        }
        .w {
            mobileScriptApi.getGroup(it)
        }
        .y { deferResult(it) }.I()

    fun refreshItem(documentContextString: String, offlineDataSourceDocumentCacheKey: String?)
            : x_2<RefreshedItem> {

        // A documentContextString that is not valid JSON throws while this body is built, before
        // any request is made.
        val postItemBody = PostItemBody(
            JsonParser.parseString(documentContextString), offlineDataSourceDocumentCacheKey
        )
        return mobileScriptApi.getItem(postItemBody)
            .y { deferResult(it)
            }.v {
                gson.fromJson(it, ItemResponse::class.java)
            }.v {
                // Only the refreshed item is returned, and the rest of the item response is
                // dropped.
                it.refreshedItem
            }.I()
    }

    fun searchList( listId: String,
                    documentId: String,
                    params: List<ParamValue<*>>?,
                    searchParamName: String,
                    searchQuery: String,
                    limit: Int)
    : x_2<ListResponse> = documentRequestUtils.convertAllAsync(params).w {
        mobileScriptApi.getFilterList(
            PostFilterSearchListBody(
                listId, documentId, searchParamName, searchQuery, limit)
        ).y { deferResult(it) }
            .v {
                gson.fromJson(it, ListResponse::class.java)
            }.I()
    }.p { g.e(it) }

    fun postDocument(documentRequest: PostDocumentBody, documentResponse: JsonElement): b {

        return mobileScriptApi.mergeDocumentResponse(documentRequest, documentResponse).C()
    }

    fun postProcessDocument(documentJson: JsonElement?) : x_2<JsonElement> {
        // A null document fails straight away without calling the script API. The captured
        // non-null value is what the error fallback returns.
        val elementNonNull = documentJson?: return x_2.t(Throwable("Attempting to post process a null document. Skipping."))
        return mobileScriptApi.postProcessDocument(documentJson)
                .y {
                     deferResult(it)
                }
                .I()
                .K { fallbackOnError(elementNonNull, it) }
    }

    fun executeRules(
        fullDocumentNetworkModel: FullDocumentNetworkModel,
        targetType: RuleDataSource,
        trigger: ClientRuleEvent,
        args: String?,
        addOns: Map<String, JsonElement>
    ): m<UIRulesParameterScreenResult> =
        mobileScriptApi.runUIRules2(fullDocumentNetworkModel, targetType, trigger, args, addOns)
            .y {
                when (it.scriptResultCode) {
                    ScriptResultCode.Success -> {
                        // The non-null assertion fails here if a Success result carries no data,
                        // or data that Gson maps to null.
                        val document = gson.fromJson(it.data, FullDocumentNetworkModel::class.java)!!
                        m.u(UIRulesParameterScreenResult(document, it.asyncBatchRequest, it.veldaVex, it.batchDelay))
                    }
                    ScriptResultCode.Error -> {
                        // Only a OneExtendError carries the partly processed document back to the
                        // caller. Every other error code is wrapped without a document.
                        if (it.scriptResultError?.errorCode == ScriptResultErrorCode.OneExtendError) {
                            val jsonObj = gson.fromJson(it.data, FullDocumentNetworkModel::class.java)
                            m.n(UIRulesScriptExecutionException(it.scriptResultError, jsonObj))
                        } else {
                            m.n(UIRulesScriptExecutionException(it.scriptResultError))
                        }
                    }
                    // Unchanged completes empty, with no parameter-screen result.
                    ScriptResultCode.Unchanged -> m.m()
                }
            }

    fun postActivityStream(activitySteam: JsonElement?)
            = mobileScriptApi.storeActivityStreamData(activitySteam).C()


    fun postDocumentsData(documentsData: JsonElement?)
            = mobileScriptApi.storeDocumentData(documentsData).C()

    fun writeBackActions(request: PostOfflineWriteBackActionsBody, response: JsonElement) =
        mobileScriptApi.mergeBulkActionResponse(request, response)
                .y { deferResult(it) }.t()
}
