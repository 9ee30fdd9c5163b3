/*
 * Turns the StargateApi endpoints into typed RxJava calls, one method per request, for the SDK's
 * repositories. The API version is read from a provider every time a method checks it, so each
 * request picks its V1 or V2 endpoint from the version in force at that moment. V2 answers pass
 * through BaseBinding, and document JSON always passes through DocumentLoader, so callers see V1
 * models. Each failure is handed to the optional Listener under a short request name and still
 * reaches the subscriber. Uploads in flight are kept by id in a concurrent map for cancelling,
 * while downloads are handed to FileDownloader and keyed by URL.
 */
package com.zennetec.sdk

import com.zennetec.sdk.rest.models.clp.chart.ChartDataConfiguration
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel
import com.zennetec.sdk.rest.bodies.ReportConfigurationBody
import com.zennetec.sdk.rest.bodies.GcfPostAnalyticBody
import com.zennetec.sdk.rest.bodies.ReferenceInputDisplayValuesRequestBody
import com.zennetec.sdk.rest.bodies.RequestedInputs
import app.download.DownloadListener
import app.download.DownloadListener2
import app.download.FileDownloader
import app.network.AnalyticsLogger
import app.network.ApiVersion
import app.network.StargateApi
import com.zennetec.sdk.rest.responces.MentionResponse
import app.network.OfflineWriteBackRestService
import com.zennetec.sdk.rest.bodies.PostOfflineWriteBackActionsBody
import app.network2.PostWriteBackBuilder
import com.google.gson.Gson
import com.zennetec.sdk.rest.models.visualization.VisualizationsMetadataResponse
import com.zennetec.sdk.rest.models.visualization.GetVisualizationMetadataRequestBody
import com.zennetec.sdk.rest.bodies.PushProperties
import com.zennetec.sdk.rest.bodies.PushActionBody
import com.zennetec.sdk.rest.bodies.ContextRecord
import com.google.gson.JsonElement
import com.zennetec.sdk.auth.rest.responses.ServerPropertiesResponse
import com.zennetec.sdk.offline.OfflineCacheRequestType
import com.zennetec.sdk.rest.bodies.AutoCompleteSignal
import com.zennetec.sdk.rest.bodies.BatchHeader
import com.zennetec.sdk.rest.bodies.BatchRequestBody
import com.zennetec.sdk.rest.bodies.BatchRequestElement
import com.zennetec.sdk.rest.bodies.BatchResponseElement
import com.zennetec.sdk.rest.bodies.ChatHandshakeBody
import com.zennetec.sdk.rest.bodies.CreateFavoriteBody
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteContext
import com.zennetec.sdk.rest.bodies.GetGroupBody
import com.zennetec.sdk.rest.bodies.DailyCountersRequestBody
import com.zennetec.sdk.rest.bodies.TimeSpanCondition
import com.zennetec.sdk.rest.responces.DailyItemsCountsResponse
import com.zennetec.sdk.rest.bodies.GetItemSectionsItemsBody
import com.zennetec.sdk.rest.bodies.PostDocumentBody
import com.zennetec.sdk.rest.bodies.PostItemBody
import com.zennetec.sdk.rest.bodies.PostListBody
import com.zennetec.sdk.rest.bodies.PostSearchListBody
import com.zennetec.sdk.rest.bodies.ParameterReferenceListBody
import com.zennetec.sdk.rest.bodies.PrefetchDocumentRedirectionsBody
import com.zennetec.sdk.rest.bodies.QueryParameters
import com.zennetec.sdk.rest.bodies.RenameFavoriteBody
import com.zennetec.sdk.rest.bodies.SubmittedForm
import com.zennetec.sdk.rest.bodies.TransactionInformationRequest
import com.zennetec.sdk.rest.bodies.UpdateNotificationStateBody
import com.zennetec.sdk.rest.bodies.NotificationSettingsUpdateIndividualRequest
import com.zennetec.sdk.rest.bodies.PostNotificationSettingsUpdateBody
import com.zennetec.sdk.rest.responces.NotificationCategoryPreferencesResponse
import com.zennetec.sdk.rest.responces.NotificationSettingsCategoriesResponse
import com.zennetec.sdk.rest.responces.NotificationSettingsChannelResponse
import com.zennetec.sdk.rest.responces.UpdateIndividualNotificationPreferenceResponse
import com.zennetec.sdk.rest.bodies.UserPreferencesBody
import com.zennetec.sdk.rest.bodies.ValidateCredentialsBody
import com.zennetec.sdk.rest.bodies.VariantRequestBody
import com.zennetec.sdk.rest.models.TransactionInformation
import com.zennetec.sdk.rest.models.application.report.documents.ClickedSignal
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteList
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.RefreshedItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertRedirectionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertResponseModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTokenResponse
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue
import com.zennetec.sdk.rest.models.clp.AlpModel
import com.zennetec.sdk.rest.models.dynamic_menu.UserClientModel
import com.zennetec.sdk.rest.models.events.Event
import com.zennetec.sdk.rest.models.events.EventResult
import com.zennetec.sdk.rest.models.events.EventResultBody
import com.zennetec.sdk.rest.models.general.BadgeCountsModel
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.sdk.rest.models.general.UserModel
import com.zennetec.sdk.rest.models.impersonate.ImpersonateListResponse
import com.zennetec.sdk.rest.models.impersonate.ImpersonateRoleResponse
import com.zennetec.sdk.rest.models.notifications.BadgeCountStateBody
import com.zennetec.sdk.rest.models.notifications.BadgeCountStateResponse
import com.zennetec.sdk.rest.models.notifications.NotificationOperationResult
import com.zennetec.sdk.rest.models.notifications.PushNotificationsList
import com.zennetec.sdk.rest.models.theme.ChangeVariantResponse
import com.zennetec.sdk.rest.responces.AlertResponse
import com.zennetec.sdk.rest.responces.AlpFeeds
import com.zennetec.sdk.rest.responces.ApplicationsResponse
import com.zennetec.sdk.rest.responces.GetItemSectionsItemsResponse
import com.zennetec.sdk.rest.responces.ListResponse
import com.zennetec.sdk.rest.responces.OfflineGenerateResponse
import com.zennetec.sdk.rest.responces.PrefetchDocumentsResponse
import com.zennetec.sdk.rest.responces.ReportResponse
import com.zennetec.sdk.rest.responces.ResultResponse
import com.zennetec.sdk.rest.responces.SGFilterResponse
import com.zennetec.sdk.rest.responces.UniversalLinkDocumentResponse
import com.zennetec.sdk.rest.responces.ValidateCredentialsResponse
import com.zennetec.sdk.rest.responces.AgentDailySchedule
import com.zennetec.sdk.rest.responces.ParameterReferenceListResponse
import com.zennetec.sdk.rest.responces.GlobalSearchResultsResponse
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar2.Calendar2ListItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.search.GeniusResultsTemplateModel
import impersonation.ImpersonationResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import java.util.concurrent.TimeUnit
import com.zennetec.sdk.rest.models.GlobalSearchSuggestionModel
import com.zennetec.sdk.rest.responces.GlobalSearchAutoCompleteResponse
import com.zennetec.sdk.rest.models.application.report.documents.templates.GlobalSearchResultsTemplateModel
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.io.IOException
import java.util.Base64
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * The session's client for the instance's REST API. Each call goes to the StargateApi endpoint of
 * the API version in force; V2 answers (data and metadata apart) are turned into the V1 models
 * through the [BaseBinding] before callers see them, and documents pass through the
 * [DocumentLoader] so UI rules run on them. File uploads and downloads go through OkHttp directly.
 */
class RestClient @Inject constructor(
    private val restService: StargateApi,
    private val offlineWriteBackRestService: OfflineWriteBackRestService,
    private val dataAdapter: BaseBinding,
    private val documentLoader: DocumentLoader,
    private val documentRequestUtils: PostWriteBackBuilder,
    private val apiVersion: Provider<ApiVersion>,
    private val fileDownloader: FileDownloader,
    private val okHttpClient: OkHttpClient,
    private val gson: Gson,
    private val listener: Listener?,
) {

    /**
     * Turns the V2 answers of the instance into the models the app reads.
     */
    interface BaseBinding {
        /**
         * Takes and returns document JSON as text. loadDocument passes the returned text straight
         * to DocumentLoader, so the output must be JSON that DocumentLoader accepts.
         */
        fun convertDocument(jsonElement: String): Single<String>
        /**
         * Called on both V1 and V2 answers, by getReferenceList and getFloorReferences, so it must
         * accept either shape.
         */
        fun convertReferenceList(jsonElement: JsonElement?): Single<ParameterReferenceListResponse>
        /**
         * prefetchDocuments runs this on the answers of both API versions, not only on V2.
         */
        fun convertPrefetchDocuments(jsonElement: JsonElement?): Single<PrefetchDocumentsResponse>
        /**
         * The document id travels with the group JSON. fetchCalendarGroup calls this in both its
         * V1 and V2 branches.
         */
        fun convertCalendar2Group(jsonElement: JsonElement?, documentId: String): Single<SGVGroup<Calendar2ListItem>>
        /**
         * getGroupItems calls this for both API versions, passing the document id it was given.
         */
        fun convertListTemplateGroup(jsonElement: JsonElement?, documentId: String): Single<SGVGroup<ListTemplateItem>>
        /**
         * Used only for V2 item answers; getRefreshedItem parses V1 answers itself with Gson.
         */
        fun convertRefreshedItem(jsonElement: JsonElement): Single<RefreshedItem>
        fun convertAlert(json: JsonElement?): Single<AlertResponse>
        fun convertSearchDocument(jsonElement: JsonElement?): Single<GlobalSearchResultsResponse>
        fun convertAlpFeeds(jsonElement: JsonElement?): Single<AlpFeeds>
        /**
         * fetchDeepLinkLaunchButton passes the deep link payload as the button id.
         */
        fun convertButton(buttonId: String, jsonElement: JsonElement): Single<ActionButtonModel>
        /**
         * executeEvent converts every event answer through this, whatever the API version.
         */
        fun convertEventResult(jsonElement: JsonElement?): Single<EventResult>
        fun convertGeniusResults(jsonElement: JsonElement?): Single<GeniusResultsTemplateModel>
        /**
         * getItemSections uses this for V2 only; the V1 section endpoint already answers with the
         * response type.
         */
        fun convertSectionItems(jsonElement: JsonElement?): Single<GetItemSectionsItemsResponse>
    }

    /**
     * Builds a full document from the document JSON, running the UI rules on it.
     */
    interface DocumentLoader {
        /**
         * Receives either the V1 answer as text or the output of BaseBinding.convertDocument;
         * loadDocument chooses between them.
         */
        fun loadFullDocument(fullDocumentNetworkModelJson: String): Single<FullDocumentNetworkModel>
    }

    /**
     * Told about every request that failed, with the name of the call.
     */
    interface Listener {
        /**
         * Called from doOnError, so it runs on the failing stream's thread before the error
         * reaches the subscriber. requestName is the short label each method passes, such as
         * "document" or "push/state".
         */
        fun onRequestFailed(requestName: String, throwable: Throwable)
    }

    /**
     * Decides whether UI rules run on the documents of the session.
     */
    interface RuleProvider {
        fun isUiRulesEnabled(): Boolean
    }

    /**
     * A running download; [cancel] stops it.
     */
    inner class DownloadRequest internal constructor(val url: String) {
        /**
         * Cancels by URL, the same key the download was started under.
         */
        fun cancel() {
            fileDownloader.cancelDownload(url)
        }

        /**
         * Both checks ask FileDownloader about this request's URL. Started means the download is
         * running, while pending means it is still queued.
         */
        fun isStarted(): Boolean = fileDownloader.isDownloading(url)

        fun isPending(): Boolean = fileDownloader.isQueued(url)
    }

    /**
     * Upload calls in flight, keyed by upload id. An entry is added just before the call is
     * enqueued and removed when it answers, fails or is cancelled, so an empty map means no upload
     * is outstanding. The map is concurrent because OkHttp's callbacks run on its own threads
     * while cancels may come from any thread.
     */
    private val uploads = ConcurrentHashMap<String, Call>()

    /**
     * Read fresh on every access. Inside a flatMap lambda it is read when the previous step emits,
     * not when the public method was called.
     */
    private val isV2: Boolean
        get() = apiVersion.get() == ApiVersion.V2

    /**
     * The device's default time zone id at the moment it is read; getFavoriteScreen sends it with
     * the favorite id.
     */
    private val timeZoneId: String
        get() = TimeZone.getDefault().id

    /**
     * Hands out the same Gson instance this client uses for batch bodies, V1 item parsing and
     * offline answers.
     */
    fun getGson(): Gson = gson

    /**
     * Only observes the error: it is reported and then still passed on to the subscriber
     * unchanged. When no listener was injected, nothing is reported.
     */
    private fun <T : Any> Single<T>.reportErrors(requestName: String): Single<T> =
        doOnError { listener?.onRequestFailed(requestName, it) }

    /**
     * The Completable counterpart of the Single overload, with the same report-then-propagate
     * behaviour.
     */
    private fun Completable.reportErrors(requestName: String): Completable =
        doOnError { listener?.onRequestFailed(requestName, it) }

    /**
     * Converts UI parameter values into server values asynchronously through PostWriteBackBuilder,
     * then copies the result into a List so it can be concatenated with other parameter lists.
     */
    private fun serverParams(params: List<ParamValue<*>>?): Single<List<ServerParamValue<*>>> =
        documentRequestUtils.convertAllAsync(params).map { it.toList<ServerParamValue<*>>() }

    /**
     * Every call that returns a full document ends here. The JSON is first serialized to text. On
     * V2 it is converted to the V1 shape and then loaded; on V1 it is loaded directly.
     */
    private fun loadDocument(json: JsonElement): Single<FullDocumentNetworkModel> =
        if (isV2) {
            dataAdapter.convertDocument(json.toString()).flatMap { documentLoader.loadFullDocument(it) }
        } else {
            documentLoader.loadFullDocument(json.toString())
        }

    // region user and session

    fun getCurrentUser(): Single<UserModel> =
        restService.getCurrentUser2()
            .map { it.result ?: throw IllegalStateException("No current user in the response") }
            .reportErrors("user/current_user")

    /**
     * Both endpoints get the same event name. A null event type sends a null name.
     */
    fun fetchUserClient(eventType: Event.EventType?): Single<UserClientModel> {
        val event = eventType?.backendName
        return (if (isV2) restService.getUserClientV2(event) else restService.getUserClient2(event))
            .reportErrors("user_client")
    }

    fun getApplications(): Single<ApplicationsResponse> =
        restService.getApplications2().reportErrors("applications")

    fun getServerProperties(): Single<ServerPropertiesResponse> =
        restService.getServerProperties().reportErrors("properties")

    fun logout(): Completable = restService.logout2().reportErrors("logout")

    /**
     * Sends one analytics event with its fields on the event's own stream: an external user's
     * through the GCF endpoint (event name in the body), an internal user's through sendAnalytic.
     */
    fun postAnalyticsEvent(name: String?, payload: Map<String, String>?, isExternal: Boolean): Completable =
        (if (isExternal) restService.postGcfAnalytic(name, GcfPostAnalyticBody(name, payload))
        else restService.sendAnalytic(name, payload))
            .reportErrors("analytics/event")

    /** Whether the instance takes analytics events: true unless its analytics framework is disabled. */
    fun fetchEventTrackingEnabled(): Single<Boolean> =
        restService.getAnalyticsFrameworkDisabled()
            .map { !it.result }
            .reportErrors("ua/analytics/frameworkdisabled")

    /** The users matching the search term, from the @-mention lookup URL the document gives. */
    fun getMentions(atMentionRedirectUrl: String, searchTerm: String, limit: Int): Single<MentionResponse> =
        restService.getAtMentions(atMentionRedirectUrl, searchTerm, limit).reportErrors("mentions")

    /** The metadata of the given visualizations, in one request. */
    fun getVisualizationsMetadata(visualizationIds: List<String>): Single<VisualizationsMetadataResponse> =
        restService.postVisualizationMetadata(GetVisualizationMetadataRequestBody(visualizationIds))
            .reportErrors("visualization_metadata")

    /**
     * The data of the given visualizations, in one batch: one POST per visualization, keyed by its
     * id, whose Base64 body holds its data configurations (VisualizationRequestBuilder).
     */
    fun getVisualizationsData(
        metadataList: List<com.zennetec.sdk.rest.models.visualization.VisualizationMetadata>,
        targetDisplayType: com.zennetec.sdk.rest.models.visualization.TargetDisplayType,
    ): Single<List<BatchResponseElement>> {
        // Both headers are set on every element, because each element is its own request inside
        // the batch.
        val headers = listOf(BatchHeader("Content-Type", "application/json"), BatchHeader("Accept", "application/json"))
        // A new builder is created per call and shares this client's Gson.
        val requestBuilder = app.network2.VisualizationRequestBuilder(gson)
        // One element per metadata entry, in list order, with the visualization id as the element
        // id. Duplicate ids in metadataList therefore give elements with duplicate ids.
        val elements = metadataList.map { metadata ->
            val body = gson.toJson(requestBuilder.createRequestBody(metadata, targetDisplayType))
            // The body is the Base64 of the UTF-8 JSON text. For example, "{}" is sent as "e30=".
            BatchRequestElement(
                metadata.visualizationId, true, headers, VISUALIZATION_DATA_URL, "POST",
                java.util.Base64.getEncoder().encodeToString(body.toByteArray(Charsets.UTF_8))
            )
        }
        // A random UUID names each batch. Only the answer's servicesRequests list is returned. An
        // empty metadata list still sends one batch that has no elements.
        return restService.postBatch(BatchRequestBody(UUID.randomUUID().toString(), false, elements))
            .map { it.servicesRequests }
            .reportErrors("visualization_data")
    }

    /** Sends the action the user chose on a push notification, with its document and context. */
    fun sendAlertResponse(
        pushId: String?,
        pushActionId: String?,
        documentId: String?,
        contextRecord: ContextRecord?,
        responseText: String?,
    ): Single<AlertResponse> =
        restService.sendPushAction(
            PushActionBody(PushProperties(pushId, pushActionId, responseText), documentId, contextRecord)
        ).reportErrors("push_action")

    /** Sends a batch of requests in one call, as the form's UI rules build it. */
    fun postBatchJson(body: JsonElement): Single<JsonElement> =
        restService.postBatchJson(body).reportErrors("batch")

    /** The display values of the records selected in a parameter screen's reference inputs (input id -> record ids). */
    fun getRemoteJson(documentId: String, values: Map<String, List<String>>): Single<JsonElement> =
        restService.postReferenceDisplayValues(
            ReferenceInputDisplayValuesRequestBody(documentId, values.map { (inputId, recordIds) -> RequestedInputs(inputId, recordIds) })
        ).reportErrors("reference_input/display_values")

    /**
     * The password goes in the request body.
     */
    fun validateCredentials(password: String?): Single<ValidateCredentialsResponse> =
        restService.validateCredentials2(ValidateCredentialsBody(password)).reportErrors("validate_credentials")

    fun impersonateUser(userId: String): Single<ResultResponse<ImpersonationResult>> =
        restService.impersonateUser(userId).reportErrors("impersonate")

    fun fetchImpersonateRole(): Single<ImpersonateRoleResponse> =
        restService.getImpersonationSession2().reportErrors("impersonate/role")

    /** One page of the users that can be impersonated, from [start], matching [filter]. */
    fun getImpersonateUsers(start: Int, filter: String): Single<ImpersonateListResponse> =
        restService.getImpersonationUsers(start, filter).reportErrors("impersonation/users")

    /**
     * Both ids are sent together in one body; the answer is returned as the instance gives it.
     */
    fun changeThemeVariant(themeId: String, variantId: String): Single<ChangeVariantResponse> =
        restService.postThemeVariant(VariantRequestBody(themeId, variantId)).reportErrors("theme/variant")

    // endregion

    // region documents

    fun getDocument(
        documentId: String,
        viewHierarchy: List<ParamValue<*>>?,
        parameterData: ParameterData?,
        queryParameters: QueryParameters?,
        requestContext: String?,
    ): Single<FullDocumentNetworkModel> =
        serverParams(viewHierarchy)
            .map { params -> PostDocumentBody(queryParameters, documentId, params, null, requestContext) }
            .flatMap { body ->
                if (isV2) restService.postDocumentV2(body, documentId) else restService.postDocument(body, documentId)
            }
            .flatMap { loadDocument(it) }
            .reportErrors("document")

    /**
     * Unlike getDocument, the same record endpoint is posted for both versions. Only the handling
     * of the answer changes, through loadDocument.
     */
    fun getFullDocument(tableName: String, recordId: String): Single<FullDocumentNetworkModel> =
        restService.postRecordDocument(com.zennetec.sdk.rest.bodies.RecordBody(tableName, recordId))
            .flatMap { loadDocument(it) }
            .reportErrors("record_document")

    /**
     * Both versions receive the favorite id and the device's time zone id, and their answers are
     * loaded as documents.
     */
    fun getFavoriteScreen(favoriteId: String, queryParameters: QueryParameters?): Single<FullDocumentNetworkModel> =
        (if (isV2) restService.getFavoriteNavigationV2(favoriteId, timeZoneId) else restService.getFavoriteNavigation(favoriteId, timeZoneId))
            .flatMap { loadDocument(it) }
            .reportErrors("favorite/navigate")

    /** The current counts of the given badges, one request for all of them (ids comma-separated). */
    fun getBadgeCounts(ids: List<String>): Single<BadgeCountsModel> =
        restService.getBadgeCounts(ids.joinToString(",")).reportErrors("badge_count")

    /** Sets whether the push application sends badge counts to this device's token; answers the unread count. */
    fun updateNotificationBadgeCountState(pushAppName: String?, body: BadgeCountStateBody): Single<BadgeCountStateResponse> =
        restService.updateBadgeCountState2(pushAppName, body).map { it.result ?: BadgeCountStateResponse() }
            .reportErrors("badge_count_state")

    /**
     * The document id is sent twice, once inside the filter body and once as the path argument.
     */
    fun getFilters(documentId: String): Single<SGFilterResponse> =
        restService.postFilter(com.zennetec.sdk.rest.bodies.SGFilterRequest(documentId), documentId).reportErrors("filter")

    /**
     * The redirection itself is the body, and its screen id is also sent as the path argument.
     */
    fun getScreenAlert(alertRedirection: ScreenAlertRedirectionModel): Single<ScreenAlertResponseModel> =
        restService.postScreenAlert(alertRedirection, alertRedirection.screenId).reportErrors("screen_alert")

    /** The items of an item-sections screen's sections; the repository hands on the screen's document context (null when it has none). */
    fun getItemSections(documentContext: String?, sectionIds: List<String>): Single<GetItemSectionsItemsResponse> {
        // The context text is parsed right away. Malformed JSON throws Gson's JsonSyntaxException
        // when the method is called, not through the Single. A null context sends a null context.
        val body = GetItemSectionsItemsBody(null, sectionIds, documentContext?.let { com.google.gson.JsonParser.parseString(it) })
        // Only V2 answers need converting; the V1 section endpoint already answers with the
        // response type.
        return (if (isV2) {
            restService.initializeSectionItemsV2(body).flatMap { dataAdapter.convertSectionItems(it) }
        } else {
            restService.initializeSection(body)
        }).reportErrors("section/items")
    }

    /**
     * documentContext must be valid JSON text, because it is parsed when the method is called,
     * before any Single exists.
     */
    fun getRefreshedItem(documentContext: String): Single<RefreshedItem> {
        val body = PostItemBody(com.google.gson.JsonParser.parseString(documentContext))
        // Both versions receive the same body and a null second argument.
        return (if (isV2) restService.postItemV2(body, null) else restService.postItem(body, null))
            .flatMap { json ->
                if (isV2) {
                    // V2 answers go through BaseBinding. V1 answers are parsed inside
                    // fromCallable, so a parse failure or a missing refreshedItem becomes an error
                    // of the Single and is reported under "item".
                    dataAdapter.convertRefreshedItem(json)
                } else {
                    Single.fromCallable {
                        gson.fromJson(json, com.zennetec.sdk.rest.responces.ItemResponse::class.java).refreshedItem
                            ?: throw IllegalStateException("No refreshed item in the response")
                    }
                }
            }
            .reportErrors("item")
    }

    /**
     * The body's params are the caller's server params followed by the converted pagination
     * params; for example, [a, b] and [p] give [a, b, p]. A null params list counts as empty.
     */
    fun getGroupItems(
        groupId: String,
        paginationContext: String?,
        documentId: String,
        params: List<ServerParamValue<*>>?,
        parameterData: ParameterData?,
        requestContext: String?,
        groupPaginationContext: List<ParamValue<*>>?,
    ): Single<SGVGroup<ListTemplateItem>> =
        serverParams(groupPaginationContext)
            .map { pagination -> GetGroupBody(groupId, paginationContext, documentId, null, null, requestContext, (params.orEmpty() + pagination), null) }
            .flatMap { body ->
                if (isV2) {
                    // Only the endpoint differs between versions; both answers go through
                    // convertListTemplateGroup with the document id.
                    restService.postGroupV2(body, groupId, documentId).flatMap { dataAdapter.convertListTemplateGroup(it, documentId) }
                } else {
                    restService.postGroup(body, groupId, documentId).flatMap { dataAdapter.convertListTemplateGroup(it, documentId) }
                }
            }
            .reportErrors("group")

    /**
     * One calendar (V2) group for the query's time span; the filter params are sent with the
     * document's params. parameterData is not part of the group body.
     */
    fun fetchCalendarGroup(
        queryParameters: QueryParameters,
        groupId: String,
        documentId: String,
        uiParams: List<ServerParamValue<*>>?,
        @Suppress("UNUSED_PARAMETER") parameterData: ParameterData?,
        documentContext: String?,
        filterParams: List<ParamValue<*>>?,
    ): Single<SGVGroup<Calendar2ListItem>> =
        serverParams(filterParams)
            .map { filters -> GetGroupBody(groupId, null, documentId, null, null, documentContext, uiParams.orEmpty() + filters, queryParameters) }
            .flatMap { body ->
                if (isV2) {
                    // As in getGroupItems, the two versions differ only in endpoint, and both
                    // answers go through convertCalendar2Group.
                    restService.postGroupV2(body, groupId, documentId).flatMap { dataAdapter.convertCalendar2Group(it, documentId) }
                } else {
                    restService.postGroup(body, groupId, documentId).flatMap { dataAdapter.convertCalendar2Group(it, documentId) }
                }
            }
            .reportErrors("group")

    /**
     * The number of calendar items of each day between the two epoch times, in this device's time
     * zone. The counters body carries no params, so uiParams and filterParams are not sent.
     */
    fun fetchDailyItemCounts(
        documentId: String,
        documentContext: JsonElement?,
        @Suppress("UNUSED_PARAMETER") uiParams: List<ServerParamValue<*>>?,
        parameterData: ParameterData?,
        @Suppress("UNUSED_PARAMETER") filterParams: List<ParamValue<*>>?,
        startDateEpoch: Long,
        endDateEpoch: Long,
    ): Single<DailyItemsCountsResponse> =
        restService.postDailyItemsCounts(
            DailyCountersRequestBody(
                TimeZone.getDefault().id,
                documentId,
                documentContext,
                parameterData,
                QueryParameters(TimeSpanCondition(startDateEpoch, endDateEpoch))
            )
        ).reportErrors("daily_indications_count")

    /**
     * The write-back body is built asynchronously from the three view hierarchies. parameterData
     * is then set on that body object before it is sent, so this step changes the built body.
     */
    fun performAction(
        documentId: String?,
        viewHierarchy: List<ParamValue<*>>?,
        actionId: String,
        targetViewHierarchy: List<ParamValue<*>>?,
        groupDocumentViewElements: List<ParamValue<*>>?,
        contextScreenType: Int,
        requestContext: String?,
        parameterData: ParameterData?,
        userName: String?,
    ): Single<AlertResponse> =
        documentRequestUtils.buildThreeListBodyAsync(
            documentId, viewHierarchy, actionId, targetViewHierarchy, groupDocumentViewElements, contextScreenType, requestContext,
        )
            .map { body -> body.also { it.parameterData = parameterData } }
            .flatMap { body ->
                if (isV2) {
                    // V2 answers are converted into an AlertResponse, while V1 answers already are
                    // one. The action id is also sent as the path argument, with a null third
                    // argument.
                    restService.postWriteBackActionV22(body, actionId, null).flatMap { dataAdapter.convertAlert(it) }
                } else {
                    restService.postWriteBackAction2(body, actionId, null)
                }
            }
            .reportErrors("write_back_action")

    /**
     * The same redirections body is posted whatever the version, and both answers go through
     * convertPrefetchDocuments.
     */
    fun prefetchDocuments(redirections: List<Redirection>): Single<PrefetchDocumentsResponse> {
        val body = PrefetchDocumentRedirectionsBody(redirections)
        return (if (isV2) restService.postPrefetchDocumentRedirectionsV2(body) else restService.postPrefetchDocumentRedirections(body))
            .flatMap { dataAdapter.convertPrefetchDocuments(it) }
            .reportErrors("prefetch")
    }

    /**
     * The version picks only the endpoint; the converter runs on either answer.
     * OnlineReferenceListFactory reaches the instance through this method.
     */
    fun getReferenceList(body: ParameterReferenceListBody): Single<ParameterReferenceListResponse> =
        (if (isV2) restService.postReferenceListV2(body) else restService.postReferenceList(body))
            .flatMap { dataAdapter.convertReferenceList(it) }
            .reportErrors("reference_list")

    /** One page of a building's floors, read as a reference list of the floor table. */
    fun getFloorReferences(
        buildingId: String,
        floorId: String?,
        tableName: String,
        fieldName: String,
        queryFilter: String?,
        sortOrder: String?,
        limit: Int,
        offset: Int,
        displayValue: String?,
        excludeReference: Boolean,
        includeDetails: Boolean,
    ): Single<ParameterReferenceListResponse> =
        restService.getFloorReferences(
            buildingId, floorId, tableName, fieldName, queryFilter, sortOrder, limit, offset, displayValue,
            excludeReference, includeDetails
        )
            .flatMap { dataAdapter.convertReferenceList(it) }
            .reportErrors("reference_list/floors")

    /**
     * An answer without a redirection becomes an IllegalStateException that names the id, reported
     * under "redirect".
     */
    fun getRedirection(redirectId: String): Single<Redirection> =
        restService.getDeeplinkRedirect(redirectId)
            .map { it.redirection ?: throw IllegalStateException("No redirection for $redirectId") }
            .reportErrors("redirect")

    /**
     * Completes empty, not with an error, when the instance answers JSON null. Otherwise the
     * answer is loaded as a document, and the object's "Context" member is kept beside it. Errors
     * are reported with doOnError directly, because reportErrors has only Single and Completable
     * overloads.
     */
    fun fetchUniversalLink(url: String): Maybe<UniversalLinkDocumentResponse> =
        restService.getUlinkDocument(url)
            .flatMapMaybe { json ->
                if (json == null || json.isJsonNull) {
                    Maybe.empty()
                } else {
                    // A non-object answer, or an object without a "Context" member, gives a null
                    // context.
                    val context = if (json.isJsonObject) json.asJsonObject.get("Context") else null
                    loadDocument(json).map { UniversalLinkDocumentResponse(it, context) }.toMaybe()
                }
            }
            .doOnError { listener?.onRequestFailed("ulink", it) }

    /**
     * The payload is both the request argument and the id handed to convertButton.
     */
    fun fetchDeepLinkLaunchButton(payload: String): Single<ActionButtonModel> =
        restService.getLaunchButtonDeeplink(payload)
            .flatMap { json -> dataAdapter.convertButton(payload, json) }
            .reportErrors("launch_button")

    /**
     * The request context is parsed when the method is called, so malformed JSON throws at once.
     * The caller's time zone is sent, not the device default that timeZoneId reads.
     */
    fun executeEvent(eventId: String, requestContext: String?, timeZone: TimeZone): Single<EventResult> =
        restService.postEventResult(
            EventResultBody(requestContext?.let { com.google.gson.JsonParser.parseString(it) }, timeZone.id, eventId)
        )
            .flatMap { dataAdapter.convertEventResult(it) }
            .reportErrors("event_result")

    // endregion

    // region applet launcher

    fun getAlpModel(alpId: String?): Single<AlpModel> = restService.getAppletLauncher(alpId).reportErrors("applet_launcher")

    /**
     * The feed answer is returned unconverted, unlike getAlpFeeds and getRefreshedAlpFeeds.
     */
    fun getAlpFeedItems(alpId: String?): Single<AlpFeeds> =
        restService.getAppletLauncherFeed(alpId).reportErrors("applet_launcher/feed")

    /**
     * Both versions' answers pass through convertAlpFeeds; only the endpoint differs.
     */
    fun getAlpFeeds(alpId: String?): Single<AlpFeeds> =
        (if (isV2) restService.initializeAppletLauncherV2(alpId) else restService.initializeAppletLauncher(alpId))
            .flatMap { dataAdapter.convertAlpFeeds(it) }
            .reportErrors("applet_launcher/initialize")

    /**
     * Same shape as getAlpFeeds, but against the refresh endpoints.
     */
    fun getRefreshedAlpFeeds(alpId: String?): Single<AlpFeeds> =
        (if (isV2) restService.refreshAppletLauncherV2(alpId) else restService.refreshAppletLauncher(alpId))
            .flatMap { dataAdapter.convertAlpFeeds(it) }
            .reportErrors("applet_launcher/refresh")

    // endregion

    // region favorites

    fun fetchFavorites(): Single<FavoriteList> =
        (if (isV2) restService.getFavoritesV2() else restService.getFavorites()).reportErrors("favorite")

    /**
     * One body is built for both versions, and only the endpoint changes.
     */
    fun addFavorite(title: String?, documentId: String?, favoriteContext: FavoriteContext?): Single<FavoriteModel> {
        val body = CreateFavoriteBody(title, documentId, favoriteContext)
        return (if (isV2) restService.createFavoriteV2(body) else restService.createFavorite(body)).reportErrors("favorite/create")
    }

    /**
     * favoriteId is passed through to the endpoint as given, even when null.
     */
    fun renameFavorite(favoriteId: String?, title: String): Single<FavoriteModel> {
        val body = RenameFavoriteBody(title)
        return (if (isV2) restService.renameFavoriteV2(favoriteId, body) else restService.renameFavorite(favoriteId, body))
            .reportErrors("favorite/rename")
    }

    /**
     * Completes when the delete succeeds, and carries no answer for either version.
     */
    fun removeFavorite(favoriteId: String?): Completable =
        (if (isV2) restService.deleteFavoriteV2(favoriteId) else restService.deleteFavorite(favoriteId)).reportErrors("favorite/delete")

    // endregion

    // region parameter lists

    fun fetchParamList(
        tableSysId: String?,
        paramType: String?,
        params: List<ParamValue<*>>?,
        elementName: String?,
        orderBy: String?,
    ): Single<ListResponse> =
        serverParams(params)
            .flatMap { restService.postList(PostListBody(tableSysId, orderBy, SubmittedForm(it)), paramType) }
            .reportErrors("list")

    /**
     * The params are converted into server values first and then posted with the table id. The
     * answer is the same ListResponse type that fetchParamList returns.
     */
    fun searchParamList(
        tableSysId: String?,
        paramType: String?,
        params: List<ParamValue<*>>?,
        elementName: String?,
        orderBy: String?,
        groupByField: String?,
        limit: Int,
        cursor: String?,
    ): Single<ListResponse> =
        serverParams(params)
            .flatMap { restService.postSearchList(PostSearchListBody(tableSysId, SubmittedForm(it)), paramType) }
            .reportErrors("list/search")

    /**
     * Unlike the other list calls, no parameter conversion happens here. The param type, table id,
     * element name, query and limit go into the filter body, and the param type also goes as the
     * path argument.
     */
    fun queryParamList(
        tableSysId: String?,
        paramType: String?,
        params: List<ParamValue<*>>?,
        query: String?,
        elementName: String?,
        orderBy: String?,
        limit: Int,
        cursor: String?,
    ): Single<ListResponse> =
        restService.postFilterList(
            com.zennetec.sdk.rest.bodies.PostFilterSearchListBody(paramType, tableSysId, elementName, query, limit), paramType
        ).reportErrors("list/filter")

    // endregion

    // region charts

    fun fetchReport(chartReportId: String): Single<ReportResponse> =
        restService.postReportSeriesById(chartReportId).reportErrors("reporting/reports/series")

    /**
     * These are the same JSON headers that getVisualizationsData puts on each element.
     */
    fun fetchBatch(chartReportIds: List<String>): Single<List<BatchResponseElement>> {
        val headers = listOf(BatchHeader("Content-Type", "application/json"), BatchHeader("Accept", "application/json"))
        // Each element is keyed by its report id, so the answers can be matched to the reports.
        val elements = chartReportIds.map { id ->
            BatchRequestElement(id, true, headers, "api/now/v2/reporting/reports/series/$id", "POST", null)
        }
        // A random UUID names the batch. An empty id list still sends one batch with no elements
        // and returns its element list.
        return restService.postBatch(BatchRequestBody(UUID.randomUUID().toString(), false, elements))
            .map { it.servicesRequests }
            .reportErrors("batch")
    }

    /** The report's series for one data configuration (the latest-score time series). */
    fun fetchReportWithConfig(chartReportId: String, configuration: ChartDataConfiguration): Single<ChartReportModel> =
        restService.postReportSeries(ReportConfigurationBody(listOf(configuration)))
            .map<ChartReportModel> { response ->
                (response.payload?.report ?: LatestScoreModel()).also { it.chartReportId = chartReportId }
            }
            .reportErrors("reporting/reports/series")

    // endregion

    // region custom maps

    /** The custom map screen (document) a parameter screen's map input opens. */
    fun getCustomMapDocument(
        inputs: ParameterData?,
        id: String?,
        attributes: com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes?,
        context: JsonElement?,
    ): Single<FullDocumentNetworkModel> {
        // Built the same way for both versions, with the second body field left null. The answer
        // is always loaded as a document.
        val body = com.zennetec.sdk.rest.bodies.ParameterCustomMapBody(id, null, inputs, attributes, context)
        return (if (isV2) restService.postCustomMapV2(body) else restService.postCustomMap(body))
            .flatMap { loadDocument(it) }
            .reportErrors("custom_map")
    }

    /**
     * The three ids are sent as given, and the token answer is returned unconverted.
     */
    fun getCustomMapToken(customMapId: String, providerId: String, documentId: String): Single<CustomMapTokenResponse> =
        restService.getCustomMapToken(customMapId, providerId, documentId).reportErrors("custom_map/token")

    // endregion

    // region chat

    fun startChatSession(
        actionId: String,
        chatContext: JsonElement?,
        submittedForm: SubmittedForm?,
        request: Any?,
        headers: Map<*, *>?,
    ): Single<JsonElement> =
        restService.postChatHandshake(actionId, ChatHandshakeBody(chatContext)).reportErrors("chat/handshake")

    /**
     * The message that ActionManager sends beside a chat session's handshake. The tree names no
     * endpoint for it (the chat module posts its messages on a conversation's channel, which the
     * handshake has not given yet), so this fails and the caller logs it.
     */
    fun sendChatMessage(message: String): Completable =
        Completable.error(UnsupportedOperationException("no chat message endpoint: $message"))

    // endregion

    // region analytics and search signals

    fun sendAutoCompleteSignal(signal: AutoCompleteSignal): Completable =
        restService.publishAutoComplete(signal).reportErrors("search/autocomplete")

    /**
     * Any of the three values may be null and is sent as given.
     */
    fun sendSearchRefinedSignal(appletScope: String?, actionScopeId: String?, searchTerm: String?): Completable =
        restService.publishSearchRefinement(appletScope, actionScopeId, searchTerm).reportErrors("search/refinement")

    /**
     * A null click rank is sent as 0.
     */
    fun sendResultClickedSignal(
        appletScope: String?,
        actionScopeId: String?,
        searchTerm: String?,
        clickRank: Int?,
        signal: ClickedSignal?,
    ): Completable =
        restService.publishSearchResultClicked(appletScope, actionScopeId, searchTerm, clickRank ?: 0, signal)
            .reportErrors("search/result_clicked")

    /** Deletes the term from the user's auto complete history of the search config. */
    fun globalSearch(globalSearchId: String, globalSearchTerm: String): Completable =
        restService.deleteAutoComplete(globalSearchId, globalSearchTerm).reportErrors("search/autocomplete/delete")

    /**
     * Returned as the instance answers it, with no BaseBinding conversion.
     */
    fun getGlobalSearchAutoComplete(globalSearchId: String, globalSearchTerm: String): Single<GlobalSearchAutoCompleteResponse> =
        restService.getAutoComplete(globalSearchId, globalSearchTerm).reportErrors("search/autocomplete")

    /**
     * Always uses the V2 search endpoint. The whole search document is converted, and then only
     * its results model is kept.
     */
    fun getGlobalSearchResults(
        globalSearchTerm: String,
        globalSearchId: String,
        globalSearchSources: String?,
        pagingToken: String?,
        disableSpellCheck: Boolean,
        globalSearchAppConfigId: String?,
    ): Single<GlobalSearchResultsTemplateModel> =
        restService.searchGlobalV2(globalSearchTerm, globalSearchId, globalSearchSources, pagingToken, disableSpellCheck, globalSearchAppConfigId)
            .flatMap { dataAdapter.convertSearchDocument(it) }
            .map { it.globalSearchResultsTemplateModel }
            .reportErrors("search")

    /** Polls the genius results: a failed poll is tried again up to retryTimes times, retryDelayMillis apart. */
    fun getGeniusResults(pollId: String, retryTimes: Int, retryDelayMillis: Long): Single<GeniusResultsTemplateModel> =
        restService.getGeniusResultsV2(pollId)
            .flatMap { dataAdapter.convertGeniusResults(it) }
            .retryWhen { errors ->
                errors.zipWith(Flowable.range(1, retryTimes)) { error, _ -> error }
                    .flatMap { Flowable.timer(retryDelayMillis, TimeUnit.MILLISECONDS) }
            }
            .reportErrors("search/genius")

    /**
     * A null suggestions list gives an empty list. Otherwise each entry is wrapped in a
     * GlobalSearchSuggestionModel, keeping the order.
     */
    fun getGlobalSearchSuggestions(
        globalSearchTerm: String,
        globalSearchId: String,
        globalSearchSourceId: String?,
    ): Single<List<GlobalSearchSuggestionModel>> =
        restService.getSearchSuggestions(globalSearchTerm, globalSearchId, globalSearchSourceId)
            .map { result -> result.suggestions.orEmpty().map { GlobalSearchSuggestionModel(it) } }
            .reportErrors("search/suggestions")

    /**
     * All ids go in one request body, and the list is returned as the instance answers it.
     */
    fun fetchTransactionInformation(transactionIds: List<String>): Single<List<TransactionInformation>> =
        restService.postTransactionsInfo(TransactionInformationRequest(transactionIds)).reportErrors("transactions")

    // endregion

    // region push notifications

    fun getNotificationsList(platform: String, pushAppName: String, types: String, offset: Int): Single<ResultResponse<PushNotificationsList>> =
        restService.getPushNotifications(platform, pushAppName, types, offset, NOTIFICATIONS_PAGE_SIZE).reportErrors("push/notifications")

    /** Sets the state of the notifications the body names (ids and notification types). */
    fun updateNotificationsState(
        platform: String,
        pushAppName: String,
        state: String,
        body: UpdateNotificationStateBody,
    ): Single<ResultResponse<NotificationOperationResult>> =
        restService.updateNotificationState(platform, pushAppName, state, body).reportErrors("push/state")

    /**
     * The ids are split on commas and empty pieces are dropped; for example, "a,,b" gives [a, b]
     * and "" gives [].
     */
    fun changeNotificationsState(
        platform: String,
        pushAppName: String,
        commaSeparatedRequestIds: String,
        state: String,
    ): Single<ResultResponse<NotificationOperationResult>> {
        // An empty string sends no ids, which the instance reads as "all notifications".
        val requestIds = commaSeparatedRequestIds.split(",").filter { it.isNotEmpty() }
        // Only ids are sent. The list of notification types is always empty here.
        return restService.updateNotificationState(platform, pushAppName, state, UpdateNotificationStateBody(requestIds, emptyList()))
            .reportErrors("push/state")
    }

    /**
     * The ids are joined with commas, the reverse of the split in changeNotificationsState; an
     * empty list sends an empty string.
     */
    fun deleteNotifications(
        platform: String,
        pushAppName: String,
        types: String,
        requestIds: List<String>,
    ): Single<ResultResponse<NotificationOperationResult>> =
        restService.removeNotifications(platform, pushAppName, types, requestIds.joinToString(",")).reportErrors("push/delete")

    // endregion

    // region notification settings

    fun getNotificationCategories(): Single<ResultResponse<NotificationSettingsCategoriesResponse>> =
        restService.getNotificationCategories().reportErrors("notification/categories")

    /**
     * Takes no arguments, and the wrapped answer is passed on unchanged.
     */
    fun getNotificationChannels(): Single<ResultResponse<NotificationSettingsChannelResponse>> =
        restService.getNotificationChannelPreferences().reportErrors("notification/channels")

    fun getNotificationCategoryPreferences(categoryId: String): Single<ResultResponse<NotificationCategoryPreferencesResponse>> =
        restService.getNotificationCategoryPreferences(categoryId).reportErrors("notification/preferences")

    /** Turns the whole channel on or off. */
    fun updateNotificationChannel(channelSysId: String?, active: Boolean): Completable =
        restService.updateNotificationChannel(PostNotificationSettingsUpdateBody(channelSysId, active)).reportErrors("notification/channel")

    fun updateNotificationPreference(
        request: NotificationSettingsUpdateIndividualRequest
    ): Single<ResultResponse<UpdateIndividualNotificationPreferenceResponse>> =
        restService.updateNotificationPreference(request).reportErrors("notification/preference")

    // endregion

    // region offline

    fun fetchAgentSchedule(userSysId: String?): Single<List<AgentDailySchedule>> =
        restService.getAgentSchedule(userSysId).map { it.result.orEmpty() }.reportErrors("schedule")

    /**
     * V2 sends the request type's value, or null when there is no type, while V1 takes no type. A
     * response without a result becomes an IllegalStateException.
     */
    fun generateOfflineCache(type: OfflineCacheRequestType?): Single<OfflineGenerateResponse> =
        (if (isV2) restService.generateOfflineV2(type?.value) else restService.getOfflineGenerate())
            .map { it.result ?: throw IllegalStateException("No offline generate result") }
            .reportErrors("offline/generate")

    /**
     * Asks for the offline result up to [maxAttempts] times, [delayMillis] apart, while the
     * instance answers with an error because it has not finished building it.
     */
    fun pollOfflineCacheResult(resultToken: String, delayMillis: Long, maxAttempts: Long): Single<ResponseBody> =
        Single.defer { if (isV2) restService.retrieveOfflineResultV2(resultToken) else restService.retrieveOfflineResult(resultToken) }
            .retryWhen { errors ->
                errors.zipWith(io.reactivex.rxjava3.core.Flowable.range(1, maxAttempts.toInt())) { error, attempt -> Pair(error, attempt) }
                    .flatMap { (error, attempt) ->
                        if (attempt >= maxAttempts) {
                            // Single.defer re-reads isV2 and rebuilds the request on every
                            // attempt. Each error is paired with its attempt number. Errors before
                            // attempt maxAttempts wait delayMillis and resubscribe, and the error
                            // at attempt maxAttempts is passed on. For example, maxAttempts 3
                            // gives at most three requests and two waits, and maxAttempts 1 gives
                            // a single request.
                            io.reactivex.rxjava3.core.Flowable.error(error)
                        } else {
                            io.reactivex.rxjava3.core.Flowable.timer(delayMillis, java.util.concurrent.TimeUnit.MILLISECONDS)
                        }
                    }
            }
            .reportErrors("offline/result")

    /**
     * Both versions take the same result id and last update time, and the raw response body is
     * returned.
     */
    fun fetchIncrementalPayload(resultId: String?, lastUpdateTimestamp: Long): Single<ResponseBody> =
        (if (isV2) restService.getIncrementalOfflineV2(resultId, lastUpdateTimestamp) else restService.getIncrementalOffline(resultId, lastUpdateTimestamp))
            .reportErrors("offline/incremental")

    /**
     * Completes once the current user is fetched and drops the user model. Failures are reported
     * under "user/current_user".
     */
    fun fetchUserInfo(): Completable = getCurrentUser().ignoreElement()

    /**
     * Both versions are made to return a JsonElement.
     */
    fun postOfflineWriteBackActions(request: PostOfflineWriteBackActionsBody): Single<JsonElement> =
        (if (isV2) {
            offlineWriteBackRestService.synchronizeV2(request)
        } else {
            // The V1 typed answer is turned back into a JSON tree with this client's Gson.
            offlineWriteBackRestService.synchronize(request).map { gson.toJsonTree(it) }
        }).reportErrors("offline/synchronize")

    /**
     * Kotlin's toBoolean() is true only for the text "true", in any letter case. A missing result,
     * a null value or any other text gives false.
     */
    fun getUserEnabledOfflineIncrementalDownloadStatus(): Single<Boolean> =
        restService.getDownloadPreferences()
            .map { it.result?.offlineIncrementalDownloadEnabled.toBoolean() }
            .reportErrors("offline/preferences")

    /**
     * Only the scheduled flag is sent, with incremental left null. Once the post completes, the
     * given value is emitted.
     */
    fun postUserEnabledOfflineScheduledDownloadStatus(enabled: Boolean): Single<Boolean> =
        restService.postUserPreferences(UserPreferencesBody(offlineScheduledDownloadEnabled = enabled.toString(), offlineIncrementalDownloadEnabled = null))
            .toSingleDefault(enabled)
            .reportErrors("offline/preferences")

    /**
     * Both flags are set to the same value in one post.
     */
    fun postUserEnabledOfflineDownloadStatus(enabled: Boolean): Single<Boolean> =
        restService.postUserPreferences(UserPreferencesBody(offlineScheduledDownloadEnabled = enabled.toString(), offlineIncrementalDownloadEnabled = enabled.toString()))
            .toSingleDefault(enabled)
            .reportErrors("offline/preferences")

    /**
     * Only the incremental flag is sent, with scheduled left null.
     */
    fun postUserEnabledOfflineIncrementalDownloadStatus(enabled: Boolean): Single<Boolean> =
        restService.postUserPreferences(UserPreferencesBody(offlineScheduledDownloadEnabled = null, offlineIncrementalDownloadEnabled = enabled.toString()))
            .toSingleDefault(enabled)
            .reportErrors("offline/preferences")

    // endregion

    // region files

    /**
     * Downloads [urlModel] into the vault; the listener hears the progress and the outcome.
     */
    fun download(clearCookies: Boolean, urlModel: UrlModel, listener: DownloadListener2<Map<String, String>>): DownloadRequest {
        // A null redirect URL becomes the empty string, and that string is then the download key
        // as well.
        val url = urlModel.redirectURL.orEmpty()
        // The URL is passed a second time as the single namespace.
        fileDownloader.downloadFile(url, listener.asDownloadListener(), clearCookies, url)
        return DownloadRequest(url)
    }

    /**
     * Behaves like download, except that the listener already has the downloader's type and needs
     * no adapter.
     */
    fun downloadUrl(clearCookies: Boolean, urlModel: UrlModel, listener: DownloadListener<Map<String, String>>): DownloadRequest {
        val url = urlModel.redirectURL.orEmpty()
        fileDownloader.downloadFile(url, listener, clearCookies, url)
        return DownloadRequest(url)
    }

    /**
     * Downloads [urlModel] into the vault under [namespace].
     */
    fun <M : Map<String, String>?> downloadFile(clearCookies: Boolean, urlModel: UrlModel, listener: DownloadListener2<M>, vararg namespace: String): DownloadRequest {
        // Uses the full URL, where download and downloadUrl use redirectURL, and takes the
        // caller's namespaces.
        val url = urlModel.getFullUrl()
        fileDownloader.downloadFile(url, listener.asDownloadListener(), clearCookies, *namespace)
        return DownloadRequest(url)
    }

    fun cancel(urlModel: UrlModel) {
        // Does nothing when redirectURL is null. Otherwise it cancels by the full URL, the key
        // that downloadFile uses.
        urlModel.redirectURL?.let { fileDownloader.cancelDownload(urlModel.getFullUrl()) }
    }

    /**
     * Uploads [file] to the upload url as a multipart form; emits the upload id at once, and tells
     * [uploadListener] the progress and the server's answer under that id.
     */
    fun uploadAttachment(
        uploadUrl: UrlModel?,
        file: File,
        fileName: String,
        contentType: String?,
        fileUploadId: String?,
        uploadListener: AnalyticsLogger,
    ): Single<String> = Single.fromCallable {
        // A caller-supplied id is used as given; otherwise a random UUID is generated.
        val uploadId = fileUploadId ?: UUID.randomUUID().toString()
        // Thrown inside fromCallable, so a missing URL reaches the subscriber as an error.
        val url = uploadUrl?.redirectURL ?: throw IllegalArgumentException("No upload url")
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", fileName, file.asRequestBody(contentType?.toMediaTypeOrNull()))
            .build()
        // The call is stored before it is enqueued, so cancelUpload can reach it as soon as the id
        // exists.
        val call = okHttpClient.newCall(Request.Builder().url(url).post(body).build())
        uploads[uploadId] = call
        // Progress 0 is logged before the request starts; 100 is logged only on a successful
        // answer.
        uploadListener.logStatus(0, uploadId)
        // enqueue returns at once, so the Single emits the id without waiting for the upload.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                uploads.remove(uploadId)
                // A cancelled call also ends here with an IOException. Its entry is removed, but
                // nothing is logged.
                if (!call.isCanceled()) {
                    uploadListener.logException(file.absolutePath, uploadId, null, 0, e)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                uploads.remove(uploadId)
                // The body is read in full as text before the success check, so error answers are
                // logged with their body and status code.
                val serverResponse = response.body?.string()
                if (response.isSuccessful) {
                    uploadListener.logStatus(100, uploadId)
                    uploadListener.logMessage(fileName, serverResponse, uploadId)
                } else {
                    uploadListener.logException(file.absolutePath, uploadId, serverResponse, response.code, null)
                }
                // Flushes only when no upload is left in the map. With two uploads, the first
                // answer does not flush and the second does.
                if (uploads.isEmpty()) uploadListener.flush()
            }
        })
        // The value the Single emits.
        uploadId
    }

    fun cancelUpload(uploadId: String) {
        // Removing first means the callback's own remove finds nothing. The cancelled call then
        // reaches onFailure, which does not log it.
        uploads.remove(uploadId)?.cancel()
    }

    fun cancelAllUploads() {
        // Every call in the map is cancelled, and each then reaches onFailure without being
        // logged.
        uploads.values.forEach { it.cancel() }
        uploads.clear()
    }

    /**
     * The downloader's result map is handed on as a mutable copy, which serves listeners of either
     * map type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <M : Map<String, String>?> DownloadListener2<M>.asDownloadListener(): DownloadListener<Map<String, String>> {
        val target = this
        return object : DownloadListener<Map<String, String>> {
            override fun onProgress(progress: Int) = target.onProgress(progress)
            /**
             * The mutable copy is cast to M without a runtime check, so the listener receives a
             * mutable copy rather than the downloader's own map.
             */
            override fun onSuccess(result: Map<String, String>) = target.onSuccess(result.toMutableMap() as M)
            override fun onError(e: Exception) = target.onError(e)
        }
    }

    // endregion

    companion object {
        /**
         * Every notifications page asks for 20 items, and the caller's offset sets where the page
         * starts.
         */
        private const val NOTIFICATIONS_PAGE_SIZE = 20

        /**
         * The batch URL of one visualization's data: the data resource beside the metadata
         * endpoint (api/now/sg/visualization); the tree names no other.
         */
        private const val VISUALIZATION_DATA_URL = "api/now/sg/visualization/data"
    }
}
