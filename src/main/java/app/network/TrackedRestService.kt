/*
 * Puts a tracing layer around a StargateApi without changing the requests it sends or the results
 * it returns. Each override passes its arguments in the same order to the method of the same name
 * on restService. It then hands the resulting Single or Completable to traceSingle or
 * traceCompletable from TracedRestService, with a trace name and, for some calls, a map from
 * TraceAttribute2 keys to string values. The class keeps no state of its own beyond the delegate
 * and the nullable performanceTracker given to the superclass, so its methods can be called in any
 * order and from any caller. Before a nullable id goes into an attribute map it is replaced with
 * an empty string.
 */
package app.network

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zennetec.sdk.ReportAction
import com.zennetec.sdk.auth.rest.responses.ServerPropertiesResponse
import com.zennetec.sdk.properties.AnalyticsProperties
import com.zennetec.sdk.rest.bodies.AnalyticsFrameworkDisabledResult
import com.zennetec.sdk.rest.bodies.AutoCompleteSignal
import com.zennetec.sdk.rest.bodies.BatchRequestBody
import com.zennetec.sdk.rest.bodies.BatchResponse
import com.zennetec.sdk.rest.bodies.ChatHandshakeBody
import com.zennetec.sdk.rest.bodies.CreateFavoriteBody
import com.zennetec.sdk.rest.bodies.DailyCountersRequestBody
import com.zennetec.sdk.rest.bodies.GcfPostAnalyticBody
import com.zennetec.sdk.rest.bodies.GetGroupBody
import com.zennetec.sdk.rest.bodies.GetItemSectionsItemsBody
import com.zennetec.sdk.rest.bodies.NavigateToFavoriteBody
import com.zennetec.sdk.rest.bodies.NotificationSettingsUpdateIndividualRequest
import com.zennetec.sdk.rest.bodies.ParameterCustomMapBody
import com.zennetec.sdk.rest.bodies.ParameterReferenceListBody
import com.zennetec.sdk.rest.bodies.PostDocumentBody
import com.zennetec.sdk.rest.bodies.PostFilterSearchListBody
import com.zennetec.sdk.rest.bodies.PostItemBody
import com.zennetec.sdk.rest.bodies.PostListBody
import com.zennetec.sdk.rest.bodies.PostNotificationSettingsUpdateBody
import com.zennetec.sdk.rest.bodies.PostPushMarkReadBody
import com.zennetec.sdk.rest.bodies.PostPushNotificationDeactivateBody
import com.zennetec.sdk.rest.bodies.PostPushNotificationRegistrationBody
import com.zennetec.sdk.rest.bodies.PostSearchListBody
import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody
import com.zennetec.sdk.rest.bodies.PrefetchDocumentRedirectionsBody
import com.zennetec.sdk.rest.bodies.PushActionBody
import com.zennetec.sdk.rest.bodies.RecordBody
import com.zennetec.sdk.rest.bodies.ReferenceInputDisplayValuesRequestBody
import com.zennetec.sdk.rest.bodies.RenameFavoriteBody
import com.zennetec.sdk.rest.bodies.ReportConfigurationBody
import com.zennetec.sdk.rest.bodies.SGFilterRequest
import com.zennetec.sdk.rest.bodies.TransactionInformationRequest
import com.zennetec.sdk.rest.bodies.UpdateNotificationStateBody
import com.zennetec.sdk.rest.bodies.UpdateUserConsentBody
import com.zennetec.sdk.rest.bodies.UserPreferencesBody
import com.zennetec.sdk.rest.bodies.ValidateCredentialsBody
import com.zennetec.sdk.rest.bodies.VariantRequestBody
import com.zennetec.sdk.rest.models.TransactionInformation
import com.zennetec.sdk.rest.models.application.report.documents.ClickedSignal
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteList
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertRedirectionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertResponseModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTokenResponse
import com.zennetec.sdk.rest.models.application.report.documents.templates.search.GeniusResultsTemplateModel
import com.zennetec.sdk.rest.models.clp.AlpModel
import com.zennetec.sdk.rest.models.dynamic_menu.UserClientModel
import com.zennetec.sdk.rest.models.events.EventResultBody
import com.zennetec.sdk.rest.models.general.BadgeCountsModel
import com.zennetec.sdk.rest.models.impersonate.ImpersonateListResponse
import com.zennetec.sdk.rest.models.impersonate.ImpersonateRoleResponse
import com.zennetec.sdk.rest.models.notifications.BadgeCountStateBody
import com.zennetec.sdk.rest.models.notifications.BadgeCountStateResponse
import com.zennetec.sdk.rest.models.notifications.NotificationOperationResult
import com.zennetec.sdk.rest.models.notifications.PushNotificationsList
import com.zennetec.sdk.rest.models.theme.ChangeVariantResponse
import com.zennetec.sdk.rest.models.visualization.GetVisualizationMetadataRequestBody
import com.zennetec.sdk.rest.models.visualization.VisualizationsMetadataResponse
import com.zennetec.sdk.rest.responces.AgentDailySchedule
import com.zennetec.sdk.rest.responces.AlertResponse
import com.zennetec.sdk.rest.responces.AlpFeeds
import com.zennetec.sdk.rest.responces.ApplicationsResponse
import com.zennetec.sdk.rest.responces.AppseeConsentRequirements
import com.zennetec.sdk.rest.responces.DailyItemsCountsResponse
import com.zennetec.sdk.rest.responces.GetItemSectionsItemsResponse
import com.zennetec.sdk.rest.responces.GlobalSearchAutoCompleteResponse
import com.zennetec.sdk.rest.responces.GlobalSearchResultsResponse
import com.zennetec.sdk.rest.responces.GlobalSearchSuggestionsResult
import com.zennetec.sdk.rest.responces.ListResponse
import com.zennetec.sdk.rest.responces.MentionResponse
import com.zennetec.sdk.rest.responces.NotificationCategoryPreferencesResponse
import com.zennetec.sdk.rest.responces.NotificationSettingsCategoriesResponse
import com.zennetec.sdk.rest.responces.NotificationSettingsChannelResponse
import com.zennetec.sdk.rest.responces.OfflineGenerateResponse
import com.zennetec.sdk.rest.responces.RedirectionResponse
import com.zennetec.sdk.rest.responces.ReportResponse
import com.zennetec.sdk.rest.responces.ResultResponse
import com.zennetec.sdk.rest.responces.SGFilterResponse
import com.zennetec.sdk.rest.responces.StrippedReportResponse
import com.zennetec.sdk.rest.responces.UpdateIndividualNotificationPreferenceResponse
import com.zennetec.sdk.rest.responces.UserResponse
import com.zennetec.sdk.rest.responces.ValidateCredentialsResponse

import app.trace.TraceAttribute2.ApiActionId
import app.trace.TraceAttribute2.ApiAlpId
import app.trace.TraceAttribute2.ApiBatchId
import app.trace.TraceAttribute2.ApiDocumentId
import app.trace.TraceAttribute2.ApiFavoriteId
import app.trace.TraceAttribute2.ApiHttpMethod
import app.trace.TraceAttribute2.ApiReportId
import app.trace.TraceAttribute2.ApiReportType
import app.trace.TraceAttribute2.ApiSysparm
import app.trace.TraceAttribute2.ApiType
import app.trace.TraceAttribute2.NotificationsDeleteIsSingle

import okhttp3.ResponseBody
import impersonation.ImpersonationResult
import retrofit2.Response
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Wraps a StargateApi and forwards every call to it unchanged. Each method returns the delegate's
 * Single or Completable after passing it through traceSingle or traceCompletable with a trace name and optional
 * attributes. Trace names are labels only and do not choose the endpoint that is called. Several
 * V1 and V2 methods share one name, so their timings land under the same trace unless an attribute
 * tells them apart.
 */
internal class TrackedRestService(
    private val restService: StargateApi,
    private val performanceTracker: ReportAction?
) : TracedRestService(performanceTracker), StargateApi {

    /**
     * The name is a fixed string, so every current-user fetch is recorded under the same trace
     * whatever account is signed in.
     */
    override fun getCurrentUser2(): Single<UserResponse> =
        restService.getCurrentUser2().traceSingle("user/current_user")

    /**
     * Records under "user_client" with no attribute, and the event argument is not recorded.
     */
    override fun getUserClient2(event: String?): Single<UserClientModel> =
        restService.getUserClient2(event).traceSingle("user_client")

    /**
     * Records under the same "user_client" name as getUserClient2 with no attribute, so traces
     * from the two versions cannot be told apart by name or attributes.
     */
    override fun getUserClientV2(event: String?): Single<UserClientModel> =
        restService.getUserClientV2(event).traceSingle("user_client")

    override fun getApplications2(): Single<ApplicationsResponse> =
        restService.getApplications2().traceSingle("applications")

    /**
     * A null alpId is recorded as ApiAlpId = "", which is the same value an empty id gives. This
     * pattern repeats through the applet launcher methods below.
     */
    override fun getAppletLauncher(alpId: String?): Single<AlpModel> =
        restService.getAppletLauncher(alpId).traceSingle(
            "applet_launcher",
            mapOf(ApiAlpId to (alpId ?: ""))
        )

    /**
     * Records under "applet_launcher/initialize", which initializeAppletLauncherV2 also uses. Only
     * the ApiAlpId value differs between traces, and both versions fill it in the same way.
     */
    override fun initializeAppletLauncher(alpId: String?): Single<JsonElement> =
        restService.initializeAppletLauncher(alpId).traceSingle(
            "applet_launcher/initialize",
            mapOf(ApiAlpId to (alpId ?: ""))
        )

    /**
     * The trace name is separate from the plain "applet_launcher" fetch so that feed loads are
     * grouped apart from launcher loads, while still carrying the same alp id attribute.
     */
    override fun getAppletLauncherFeed(alpId: String?): Single<AlpFeeds> =
        restService.getAppletLauncherFeed(alpId).traceSingle(
            "applet_launcher/feed",
            mapOf(ApiAlpId to (alpId ?: ""))
        )

    /**
     * Records under the V1 name "applet_launcher/initialize". If V2 timings need their own group,
     * the name or an added attribute has to change here.
     */
    override fun initializeAppletLauncherV2(alpId: String?): Single<JsonElement> =
        restService.initializeAppletLauncherV2(alpId).traceSingle(
            "applet_launcher/initialize",
            mapOf(ApiAlpId to (alpId ?: ""))
        )

    /**
     * Refresh calls are traced under their own name, apart from initialize. For example, alpId
     * "abc" gives the name "applet_launcher/refresh" with attributes {ApiAlpId: "abc"}.
     */
    override fun refreshAppletLauncher(alpId: String?): Single<JsonElement> =
        restService.refreshAppletLauncher(alpId).traceSingle(
            "applet_launcher/refresh",
            mapOf(ApiAlpId to (alpId ?: ""))
        )

    /**
     * Records under the same name and attribute key as refreshAppletLauncher, so V1 and V2
     * refreshes group together.
     */
    override fun refreshAppletLauncherV2(alpId: String?): Single<JsonElement> =
        restService.refreshAppletLauncherV2(alpId).traceSingle(
            "applet_launcher/refresh",
            mapOf(ApiAlpId to (alpId ?: ""))
        )

    /**
     * Fixed trace name and no attributes. The response type comes from the auth responses package,
     * not from the general responses package.
     */
    override fun getServerProperties(): Single<ServerPropertiesResponse> =
        restService.getServerProperties().traceSingle("properties")

    /**
     * The credentials body is passed to the delegate untouched. Nothing from it is copied into
     * trace attributes, so no part of the credentials reaches the trace.
     */
    override fun validateCredentials2(validateCredentialsBody: ValidateCredentialsBody?): Single<ValidateCredentialsResponse> =
        restService.validateCredentials2(validateCredentialsBody).traceSingle("validate_credentials")

    /**
     * Logout gives no value, so it goes through traceCompletable rather than traceSingle.
     */
    override fun logout2(): Completable =
        restService.logout2().traceCompletable("logout")

    /**
     * Both report series methods record under "reporting/reports/series" with ApiReportType
     * "report_with_configuration". Only this by-id version adds ApiReportId, with null mapped to
     * "".
     */
    override fun postReportSeriesById(reportId: String?): Single<ReportResponse> =
        restService.postReportSeriesById(reportId).traceSingle(
            "reporting/reports/series",
            mapOf(
                ApiReportId to (reportId ?: ""),
                ApiReportType to "report_with_configuration"
            )
        )

    /**
     * No report id is available here, so the only attribute is the fixed ApiReportType. Series
     * requests made from a configuration body therefore lack the ApiReportId key that
     * postReportSeriesById sets.
     */
    override fun postReportSeries(body: ReportConfigurationBody?): Single<StrippedReportResponse> =
        restService.postReportSeries(body).traceSingle(
            "reporting/reports/series",
            mapOf(ApiReportType to "report_with_configuration")
        )

    /**
     * The trace name is mixed case, unlike most other names here. Anything that matches trace
     * names must use this exact spelling.
     */
    override fun postRecordDocument(recordBody: RecordBody): Single<JsonElement> =
        restService.postRecordDocument(recordBody).traceSingle("Record_Document")

    /**
     * Neither recordId nor any part of the body is recorded, so every item request shares one
     * trace with no attributes.
     */
    override fun postItem(body: PostItemBody?, recordId: String?): Single<JsonElement> =
        restService.postItem(body, recordId).traceSingle("item")

    /**
     * Records under the same "item" name as postItem, so the V1 and V2 item calls merge in
     * tracing.
     */
    override fun postItemV2(body: PostItemBody?, recordId: String?): Single<JsonElement> =
        restService.postItemV2(body, recordId).traceSingle("item")

    /**
     * The three list methods all record under "list". ApiType tells them apart only partly: this
     * one sets "list", while postSearchList and postFilterList both set "search_list". The listId
     * is not recorded.
     */
    override fun postList(postListBody: PostListBody?, listId: String?): Single<ListResponse> =
        restService.postList(postListBody, listId).traceSingle(
            "list",
            mapOf(ApiType to "list")
        )

    /**
     * Records ApiType "search_list", the same value that postFilterList records. A search list and
     * a filter list cannot be told apart in traces.
     */
    override fun postSearchList(postSearchListBody: PostSearchListBody?, listId: String?): Single<ListResponse> =
        restService.postSearchList(postSearchListBody, listId).traceSingle(
            "list",
            mapOf(ApiType to "search_list")
        )

    /**
     * The body type differs from postSearchList, but the trace name and ApiType value are the same
     * as that method's.
     */
    override fun postFilterList(postSearchListBody: PostFilterSearchListBody?, listId: String?): Single<ListResponse> =
        restService.postFilterList(postSearchListBody, listId).traceSingle(
            "list",
            mapOf(ApiType to "search_list")
        )

    /**
     * Only documentId is recorded, with null mapped to "". The groupId is forwarded but left out
     * of the trace, so requests for different groups in one document carry identical attributes.
     */
    override fun postGroup(getGroupBody: GetGroupBody?, groupId: String?, documentId: String?): Single<JsonElement> =
        restService.postGroup(getGroupBody, groupId, documentId).traceSingle(
            "group",
            mapOf(ApiDocumentId to (documentId ?: ""))
        )

    /**
     * Records under the same name and attributes as postGroup, so V1 and V2 group loads are
     * indistinguishable in traces.
     */
    override fun postGroupV2(getGroupBody: GetGroupBody?, groupId: String?, documentId: String?): Single<JsonElement> =
        restService.postGroupV2(getGroupBody, groupId, documentId).traceSingle(
            "group",
            mapOf(ApiDocumentId to (documentId ?: ""))
        )

    /**
     * The body is a required non-null parameter here, unlike most bodies in this class. The trace
     * has no attributes.
     */
    override fun postCustomMap(parameterCustomMapBody: ParameterCustomMapBody): Single<JsonElement> =
        restService.postCustomMap(parameterCustomMapBody).traceSingle("custom_map_list")

    /**
     * Records under "custom_map_list", the V1 name.
     */
    override fun postCustomMapV2(parameterCustomMapBody: ParameterCustomMapBody): Single<JsonElement> =
        restService.postCustomMapV2(parameterCustomMapBody).traceSingle("custom_map_list")

    /**
     * The parameter is named sgFilterResponse but its type is SGFilterRequest; it is forwarded as
     * the request body. The documentId is not recorded.
     */
    override fun postFilter(sgFilterResponse: SGFilterRequest?, documentId: String?): Single<SGFilterResponse> =
        restService.postFilter(sgFilterResponse, documentId).traceSingle("filter")

    /**
     * No attributes are set, so every reference list lookup lands under one trace.
     */
    override fun postReferenceList(parameterReferenceListBody: ParameterReferenceListBody): Single<JsonElement> =
        restService.postReferenceList(parameterReferenceListBody).traceSingle("reference_list")

    /**
     * Records under the same "reference_list" name as V1.
     */
    override fun postReferenceListV2(parameterReferenceListBody: ParameterReferenceListBody): Single<JsonElement> =
        restService.postReferenceListV2(parameterReferenceListBody).traceSingle("reference_list")

    /**
     * Mixed-case trace name, with no attributes taken from the request body.
     */
    override fun postReferenceDisplayValues(referenceInputDisplayValuesRequest: ReferenceInputDisplayValuesRequestBody): Single<JsonElement> =
        restService.postReferenceDisplayValues(referenceInputDisplayValuesRequest).traceSingle("Reference_Input_DisplayValues")

    /**
     * All eleven arguments are forwarded by position in declaration order. If a parameter is added
     * or reordered, this call must change to match, or values such as limit and offset could end
     * up in the wrong slots without any error.
     */
    override fun getFloorReferences(
        buildingId: String?, floorId: String?, tableName: String?, fieldName: String?, queryFilter: String?,
        sortOrder: String?, limit: Int, offset: Int, displayValue: String?, excludeReference: Boolean,
        includeDetails: Boolean,
    ): Single<JsonElement> =
        restService.getFloorReferences(
            buildingId, floorId, tableName, fieldName, queryFilter, sortOrder, limit, offset, displayValue,
            excludeReference, includeDetails
        ).traceSingle("reference_list/floors")

    /**
     * The actionId becomes ApiActionId, with null mapped to "". The handshake body is forwarded
     * but not recorded.
     */
    override fun postChatHandshake(actionId: String?, body: ChatHandshakeBody?): Single<JsonElement> =
        restService.postChatHandshake(actionId, body).traceSingle(
            "chat_handshake",
            mapOf(ApiActionId to (actionId ?: ""))
        )

    /**
     * The documentId is recorded, with null mapped to "", so that document loads can be grouped
     * per document under the shared "document" name.
     */
    override fun postDocument(postDocumentBody: PostDocumentBody?, documentId: String?): Single<JsonElement> =
        restService.postDocument(postDocumentBody, documentId).traceSingle(
            "document",
            mapOf(ApiDocumentId to (documentId ?: ""))
        )

    /**
     * Records under the same name and attribute as postDocument, so V1 and V2 document loads
     * merge.
     */
    override fun postDocumentV2(postDocumentBody: PostDocumentBody?, documentId: String?): Single<JsonElement> =
        restService.postDocumentV2(postDocumentBody, documentId).traceSingle(
            "document",
            mapOf(ApiDocumentId to (documentId ?: ""))
        )

    /**
     * The V1 prefetch records under "document/pre_fetch".
     */
    override fun postPrefetchDocumentRedirections(prefetchDocumentRedirectionsBody: PrefetchDocumentRedirectionsBody): Single<JsonElement> =
        restService.postPrefetchDocumentRedirections(prefetchDocumentRedirectionsBody).traceSingle("document/pre_fetch")

    /**
     * Unlike most V2 methods in this class, the prefetch V2 gets a name of its own,
     * "v2/sg/document/pre_fetch", so its traces stay apart from V1.
     */
    override fun postPrefetchDocumentRedirectionsV2(prefetchDocumentRedirectionsBody: PrefetchDocumentRedirectionsBody): Single<JsonElement> =
        restService.postPrefetchDocumentRedirectionsV2(prefetchDocumentRedirectionsBody).traceSingle("v2/sg/document/pre_fetch")

    /**
     * Takes a non-null id, while deleteFavoriteV2 accepts null. The id is not recorded in the
     * trace.
     */
    override fun deleteFavorite(favoriteId: String): Completable =
        restService.deleteFavorite(favoriteId).traceCompletable("delete_favorite")

    /**
     * Records under "delete_favorite", the same name as V1.
     */
    override fun deleteFavoriteV2(favoriteId: String?): Completable =
        restService.deleteFavoriteV2(favoriteId).traceCompletable("delete_favorite")

    /**
     * The trace name is "add_favorite", not "create_favorite". Queries on traces must use this
     * name.
     */
    override fun createFavorite(createFavoriteBody: CreateFavoriteBody): Single<FavoriteModel> =
        restService.createFavorite(createFavoriteBody).traceSingle("add_favorite")

    /**
     * Records under "add_favorite", the same name as V1.
     */
    override fun createFavoriteV2(createFavoriteBody: CreateFavoriteBody?): Single<FavoriteModel> =
        restService.createFavoriteV2(createFavoriteBody).traceSingle("add_favorite")

    /**
     * The favoriteId is forwarded but not recorded, unlike the navigation calls that set
     * ApiFavoriteId.
     */
    override fun renameFavorite(favoriteId: String?, body: RenameFavoriteBody): Single<FavoriteModel> =
        restService.renameFavorite(favoriteId, body).traceSingle("rename_favorite")

    /**
     * Records under "rename_favorite", the same name as V1.
     */
    override fun renameFavoriteV2(favoriteId: String?, body: RenameFavoriteBody?): Single<FavoriteModel> =
        restService.renameFavoriteV2(favoriteId, body).traceSingle("rename_favorite")

    /**
     * Fixed name and no attributes, since the call takes no arguments.
     */
    override fun getFavorites(): Single<FavoriteList> =
        restService.getFavorites().traceSingle("favorites_list")

    /**
     * Records under "favorites_list", the same name as V1.
     */
    override fun getFavoritesV2(): Single<FavoriteList> =
        restService.getFavoritesV2().traceSingle("favorites_list")

    /**
     * All three favorite navigation methods record under "favorite" with ApiFavoriteId. The
     * timeZoneId and body are forwarded but not recorded.
     */
    override fun postNavigateToFavorite(favoriteId: String?, body: NavigateToFavoriteBody?, timeZoneId: String?): Single<JsonElement> =
        restService.postNavigateToFavorite(favoriteId, body, timeZoneId).traceSingle(
            "favorite",
            mapOf(ApiFavoriteId to (favoriteId ?: ""))
        )

    /**
     * Records the same name and attribute as postNavigateToFavorite, so the POST and GET forms of
     * navigation cannot be told apart in traces.
     */
    override fun getFavoriteNavigation(favoriteId: String?, timeZoneId: String?): Single<JsonElement> =
        restService.getFavoriteNavigation(favoriteId, timeZoneId).traceSingle(
            "favorite",
            mapOf(ApiFavoriteId to (favoriteId ?: ""))
        )

    /**
     * Records the same name and attribute as the other favorite navigation methods.
     */
    override fun getFavoriteNavigationV2(favoriteId: String?, timeZoneId: String?): Single<JsonElement> =
        restService.getFavoriteNavigationV2(favoriteId, timeZoneId).traceSingle(
            "favorite",
            mapOf(ApiFavoriteId to (favoriteId ?: ""))
        )

    /**
     * Uses the name "preferences", which getScheduledDownloadPreference and postUserPreferences
     * also use. Neither read sets an attribute, so the two reads cannot be told apart.
     */
    override fun getDownloadPreferences(): Single<ResultResponse<UserPreferencesBody>> =
        restService.getDownloadPreferences().traceSingle("preferences")

    /**
     * Adds ApiSysparm with a constant value, whatever userPreferencesBody contains. This is the
     * only "preferences" trace that carries an attribute.
     */
    override fun postUserPreferences(userPreferencesBody: UserPreferencesBody): Completable =
        restService.postUserPreferences(userPreferencesBody).traceCompletable(
            "preferences",
            mapOf(ApiSysparm to "glide.sg.offline.scheduled_download.enabled")
        )

    /**
     * The V2 generate call records under a full path-style name, so it does not group with the V1
     * "offline/generate" trace.
     */
    override fun generateOfflineV2(type: String): Single<ResultResponse<OfflineGenerateResponse>> =
        restService.generateOfflineV2(type).traceSingle("api/now/v2/sg/offline/generate")

    /**
     * The V1 generate call records under "offline/generate".
     */
    override fun getOfflineGenerate(): Single<ResultResponse<OfflineGenerateResponse>> =
        restService.getOfflineGenerate().traceSingle("offline/generate")

    /**
     * Records under "preferences" with no attribute, the same as getDownloadPreferences.
     */
    override fun getScheduledDownloadPreference(): Single<ResultResponse<UserPreferencesBody>> =
        restService.getScheduledDownloadPreference().traceSingle("preferences")

    /**
     * The schedule call returns no value, so it is traced as a Completable.
     */
    override fun scheduleOfflineGenerate(): Completable =
        restService.scheduleOfflineGenerate().traceCompletable("offline/schedule_generate")

    /**
     * Records under "offline/schedule_generate", the same name as V1.
     */
    override fun scheduleOfflineGenerateV2(): Completable =
        restService.scheduleOfflineGenerateV2().traceCompletable("offline/schedule_generate")

    /**
     * Returns a raw OkHttp ResponseBody. Whoever consumes it must read and close it. Neither
     * resultID nor lastFetchTs is recorded.
     */
    override fun getIncrementalOffline(resultID: String?, lastFetchTs: Long?): Single<ResponseBody> =
        restService.getIncrementalOffline(resultID, lastFetchTs).traceSingle("offline/incremental")

    /**
     * Records under "offline/incremental", the same name as V1. It also returns a raw ResponseBody
     * that must be closed after use.
     */
    override fun getIncrementalOfflineV2(resultID: String?, lastFetchTs: Long?): Single<ResponseBody> =
        restService.getIncrementalOfflineV2(resultID, lastFetchTs).traceSingle("offline/incremental")

    /**
     * The V2 retrieve uses a full path-style name, apart from the V1 "offline/retrieve". The
     * requestToken is not recorded.
     */
    override fun retrieveOfflineResultV2(requestToken: String?): Single<ResponseBody> =
        restService.retrieveOfflineResultV2(requestToken).traceSingle("api/now/v2/sg/offline/retrieve")

    /**
     * The V1 retrieve records under "offline/retrieve". The result is a raw ResponseBody that must
     * be closed.
     */
    override fun retrieveOfflineResult(requestToken: String?): Single<ResponseBody> =
        restService.retrieveOfflineResult(requestToken).traceSingle("offline/retrieve")

    /**
     * The six arguments are forwarded by position. None of them, including the search term and
     * paging token, is recorded, so all pages of all searches share the trace "search".
     */
    override fun searchGlobal(globalSearchTerm: String?,
                                     globalSearchId: String?,
                                     globalSearchSources: String?,
                                     pagingToken: String?,
                                     disableSpellCheck: Boolean,
                                     globalSearchAppConfigId: String?): Single<GlobalSearchResultsResponse> =
        restService.searchGlobal(
            globalSearchTerm, globalSearchId, globalSearchSources, pagingToken, disableSpellCheck, globalSearchAppConfigId
        ).traceSingle("search")

    /**
     * This trace name has leading and trailing slashes, unlike most names here. It will not group
     * with a name that lacks them. The pollId is not recorded.
     */
    override fun getGeniusResults(pollId: String): Single<GeniusResultsTemplateModel> =
        restService.getGeniusResults(pollId).traceSingle("/api/now/sg/search/genius/")

    /**
     * The second argument here is globalSearchConfigId, while in searchGlobal it is
     * globalSearchId. Callers must pass the value the V2 signature expects. The trace name is
     * separate from V1's "search".
     */
    override fun searchGlobalV2(globalSearchTerm: String?,
                                       globalSearchConfigId: String?,
                                       globalSearchSources: String?,
                                       pagingToken: String?,
                                       disableSpellCheck: Boolean,
                                       globalSearchAppConfigId: String?): Single<JsonElement> =
        restService.searchGlobalV2(
            globalSearchTerm, globalSearchConfigId, globalSearchSources, pagingToken, disableSpellCheck, globalSearchAppConfigId
        ).traceSingle("api/now/v2/sg/search")

    /**
     * Records under a V2 path name with leading and trailing slashes, apart from the V1 genius
     * name.
     */
    override fun getGeniusResultsV2(pollId: String?): Single<JsonElement> =
        restService.getGeniusResultsV2(pollId).traceSingle("/api/now/v2/sg/search/genius/")

    /**
     * The app name is built into the trace name itself. For example, pushAppName "demo" gives
     * "push/demo/installation", so each distinct app name opens a separate trace.
     */
    override fun registerPushInstallation(pushAppName: String, request: PostPushNotificationRegistrationBody): Completable =
        restService.registerPushInstallation(pushAppName, request).traceCompletable("push/${pushAppName}/installation")

    /**
     * String.format builds the name with the app name inside, so "demo" gives
     * "push/demo/removeInstallation". The result matches what string templates give for the other
     * push names.
     */
    override fun removePushInstallation(appName: String, request: PostPushNotificationDeactivateBody): Completable =
        restService.removePushInstallation(appName, request).traceCompletable(String.format("push/%s/removeInstallation", appName))

    /**
     * Both platform and pushAppName go into the name, for example
     * "push/android/demo/notifications". The types, offset and limit arguments are left out, so
     * pages of one listing share a trace.
     */
    override fun getPushNotifications(platform: String, pushAppName: String, types: String, offset: Int, limit: Int): Single<ResultResponse<PushNotificationsList>> =
        restService.getPushNotifications(platform, pushAppName, types, offset, limit)
            .traceSingle("push/$platform/$pushAppName/notifications")

    /**
     * The trace name carries the platform and app name. A single attribute records whether exactly
     * one id was sent; the id values themselves are never recorded.
     */
    override fun removeNotifications(platform: String, pushAppName: String, types: String, commaSeparatedRequestIds: String?): Single<ResultResponse<NotificationOperationResult>> {
        // A null, empty or whitespace-only id string counts as having no ids, and then isSingle is
        // false.
        val hasIds = !commaSeparatedRequestIds.isNullOrBlank()
        // The safe calls are only needed for type checking, because the string is non-null
        // whenever hasIds is true. "a" splits into one part and gives true. "a,b" gives false, and
        // so does "a," because its empty trailing part still counts.
        val isSingle = hasIds && commaSeparatedRequestIds?.split(",")?.size == 1
        // The id string is forwarded exactly as received, blank or null included. The checks above
        // only shape the trace attribute.
        return restService.removeNotifications(platform, pushAppName, types, commaSeparatedRequestIds)
            .traceSingle(
                "push/$platform/$pushAppName/notifications/remove",
                mapOf(NotificationsDeleteIsSingle to isSingle.toString())
            )
    }

    /**
     * The state argument is appended to the name, so "read" gives ".../notifications/status/read".
     * Each distinct state value traces separately.
     */
    override fun updateNotificationState(platform: String, pushAppName: String, state: String, body: UpdateNotificationStateBody): Single<ResultResponse<NotificationOperationResult>> =
        restService.updateNotificationState(platform, pushAppName, state, body)
            .traceSingle("push/$platform/$pushAppName/notifications/status/$state")

    /**
     * The platform segment of the name is the fixed text "Google" because this method takes no
     * platform argument. Only pushAppName varies the name.
     */
    override fun updateBadgeCountState2(pushAppName: String, request: BadgeCountStateBody): Single<ResultResponse<BadgeCountStateResponse>> =
        restService.updateBadgeCountState2(pushAppName, request).traceSingle("push/Google/$pushAppName/badge/count/state")

    /**
     * The badgeCountIds string is forwarded but not recorded, so all badge count fetches share one
     * trace.
     */
    override fun getBadgeCounts(badgeCountIds: String): Single<BadgeCountsModel> =
        restService.getBadgeCounts(badgeCountIds).traceSingle("badge_counts")

    /**
     * Fixed name, with nothing taken from pushActionBody.
     */
    override fun sendPushAction(pushActionBody: PushActionBody): Single<AlertResponse> =
        restService.sendPushAction(pushActionBody).traceSingle("push/action")

    /**
     * The name embeds pushAppName through String.format, the same way removePushInstallation does.
     * The payload may be null and is forwarded as it is.
     */
    override fun markPushNotificationsRead(pushAppName: String, payload: PostPushMarkReadBody?): Completable =
        restService.markPushNotificationsRead(pushAppName, payload).traceCompletable(String.format("push/%s/markRead", pushAppName))

    /**
     * The userId is embedded in the trace name, so every impersonated user gives a separate trace
     * name.
     */
    override fun impersonateUser(userId: String): Single<ResultResponse<ImpersonationResult>> =
        restService.impersonateUser(userId).traceSingle("api/now/ui/impersonate/$userId")

    /**
     * The trace name is a full API path and does not follow the short-name style used elsewhere in
     * this class.
     */
    override fun getImpersonationSession2(): Single<ImpersonateRoleResponse> =
        restService.getImpersonationSession2().traceSingle("api/now/sg/session/current")

    /**
     * Neither start nor filter is recorded, so every page of the user list shares one trace.
     */
    override fun getImpersonationUsers(start: Int, filter: String?): Single<ImpersonateListResponse> =
        restService.getImpersonationUsers(start, filter).traceSingle("api/now/sg/impersonation/users")

    /**
     * The actionId is recorded with null mapped to "". The reauthToken is forwarded to the
     * delegate but kept out of the attributes.
     */
    override fun postWriteBackAction2(body: PostWriteBackActionBody?, actionId: String?, reauthToken: String?): Single<AlertResponse> =
        restService.postWriteBackAction2(body, actionId, reauthToken).traceSingle(
            "writeback",
            mapOf(ApiActionId to (actionId ?: ""))
        )

    /**
     * Records the same name and attribute as postWriteBackAction2, so both write-back versions
     * merge in tracing. This version returns raw JSON instead of an AlertResponse.
     */
    override fun postWriteBackActionV22(body: PostWriteBackActionBody?, actionId: String?, reauthToken: String?): Single<JsonElement> =
        restService.postWriteBackActionV22(body, actionId, reauthToken)
            .traceSingle(
                "writeback",
                mapOf(ApiActionId to (actionId ?: ""))
            )

    /**
     * Neither screenId nor the redirection model is recorded.
     */
    override fun postScreenAlert(screenAlertRedirectionModel: ScreenAlertRedirectionModel, screenId: String): Single<ScreenAlertResponseModel> =
        restService.postScreenAlert(screenAlertRedirectionModel, screenId).traceSingle("alert")

    /**
     * All three ids are non-null and forwarded in the same order. None of them is recorded in the
     * trace.
     */
    override fun getCustomMapToken(
        customMapId: String,
        providerId: String,
        documentId: String
    ): Single<CustomMapTokenResponse> =
        restService.getCustomMapToken(customMapId, providerId, documentId).traceSingle("getMapBundleUrl")

    /**
     * Records under "search/autocomplete", the same name deleteAutoComplete uses. Only the kind of
     * reactive type used tells the two apart.
     */
    override fun getAutoComplete(globalSearchConfigId: String, globalSearchTerm: String?): Single<GlobalSearchAutoCompleteResponse> =
        restService.getAutoComplete(globalSearchConfigId, globalSearchTerm).traceSingle("search/autocomplete")

    /**
     * The delete is a Completable traced under the same name as the autocomplete fetch, with no
     * attribute to separate them.
     */
    override fun deleteAutoComplete(globalSearchConfigId: String, globalSearchTerm: String): Completable =
        restService.deleteAutoComplete(globalSearchConfigId, globalSearchTerm).traceCompletable("search/autocomplete")

    /**
     * Only the name is set. The search term and config id are forwarded but not recorded.
     */
    override fun getSearchSuggestions(globalSearchTerm: String, globalSearchConfigId: String, globalSearchSources: String?): Single<GlobalSearchSuggestionsResult> =
        restService.getSearchSuggestions(globalSearchTerm, globalSearchConfigId, globalSearchSources).traceSingle("search/suggestions")

    /**
     * Fixed name and no attributes. The result is a list that may be empty.
     */
    override fun postTransactionsInfo(request: TransactionInformationRequest): Single<List<TransactionInformation>> =
        restService.postTransactionsInfo(request).traceSingle("transaction_info")

    /**
     * Fixed name, with nothing from the consent body copied into the trace.
     */
    override fun updateUserConsent(updateUserConsentBody: UpdateUserConsentBody): Single<ResultResponse<AppseeConsentRequirements>> =
        restService.updateUserConsent(updateUserConsentBody).traceSingle("now/consent/update")

    /**
     * The userId may be null and is forwarded as it is. It is not recorded.
     */
    override fun getAgentSchedule(userId: String?): Single<ResultResponse<List<AgentDailySchedule>>> =
        restService.getAgentSchedule(userId).traceSingle("schedule")

    /**
     * Fixed name. A null body is forwarded to the delegate without change.
     */
    override fun postDailyItemsCounts(body: DailyCountersRequestBody?): Single<DailyItemsCountsResponse> =
        restService.postDailyItemsCounts(body).traceSingle("calendarV2/daily_indications_count")

    /**
     * The redirect URL, term and limit are all forwarded by position, and none of them is
     * recorded.
     */
    override fun getAtMentions(atMentionRedirectUrl: String, term: String, limit: Int): Single<MentionResponse> =
        restService.getAtMentions(atMentionRedirectUrl, term, limit).traceSingle("searchUsersForMention")

    /**
     * The includeConsentSettings flag changes the request but not the trace name, so both kinds of
     * call share "analytics/settings".
     */
    override fun getAnalyticsSettings2(includeConsentSettings: Boolean): Single<ResultResponse<AnalyticsProperties>> =
        restService.getAnalyticsSettings2(includeConsentSettings).traceSingle("analytics/settings")

    /**
     * Fixed name, with no arguments to record.
     */
    override fun getAnalyticsFrameworkDisabled(): Single<AnalyticsFrameworkDisabledResult> =
        restService.getAnalyticsFrameworkDisabled().traceSingle("ua/analytics/frameworkdisabled")

    /**
     * The event map may be null and is forwarded as it is. Nothing from the map or the streamId
     * enters the trace.
     */
    override fun sendAnalytic(streamId: String?, eventSampleMap: Map<String, String>?): Completable =
        restService.sendAnalytic(streamId, eventSampleMap).traceCompletable("ua/analytics/sendAnalytic")

    /**
     * Records under a name separate from sendAnalytic, with the body and streamId kept out of the
     * trace.
     */
    override fun postGcfAnalytic(streamId: String?, body: GcfPostAnalyticBody): Completable =
        restService.postGcfAnalytic(streamId, body).traceCompletable("ua_gcf/postAnalytic")

    /**
     * Fixed name for every autocomplete signal published.
     */
    override fun publishAutoComplete(autoCompleteSignal: AutoCompleteSignal): Completable =
        restService.publishAutoComplete(autoCompleteSignal).traceCompletable("analytics/publish/autocomplete")

    /**
     * All five arguments are forwarded by position, searchRank included. None of them is recorded.
     */
    override fun publishSearchResultClicked(searchContextApplicationId: String?, searchConfigId: String?, searchTerm: String?, searchRank: Int, clickedSignal: ClickedSignal?): Completable =
        restService.publishSearchResultClicked(searchContextApplicationId, searchConfigId, searchTerm, searchRank, clickedSignal).traceCompletable("analytics/publish/resultclicked")

    /**
     * The trace name starts with "search/", while the other publish names start with "analytics/".
     * Queries must use the exact prefix.
     */
    override fun publishSearchRefinement(searchContextApplicationId: String?, searchConfigId: String?, searchTerm: String?): Completable =
        restService.publishSearchRefinement(searchContextApplicationId, searchConfigId, searchTerm).traceCompletable("search/analytics/publish/refinement")

    // Event results are passed through without tracing
    override fun postEventResult(body: EventResultBody?): Single<JsonElement> =
        restService.postEventResult(body)

    /**
     * Fixed name. Unlike the calls below, this name is not shared with any other method.
     */
    override fun getNotificationCategories(): Single<ResultResponse<NotificationSettingsCategoriesResponse>> =
        restService.getNotificationCategories().traceSingle("preference/category")


    /**
     * Records under "notification/preference", the same name updateNotificationPreference uses,
     * and neither sets an attribute. Reads and updates merge in tracing.
     */
    override fun getNotificationCategoryPreferences(
        categoryId: String?
    ): Single<ResultResponse<NotificationCategoryPreferencesResponse>> =
        restService.getNotificationCategoryPreferences(categoryId).traceSingle("notification/preference")

    /**
     * The channel read and the channel update share one name. ApiHttpMethod "get" here and "post"
     * in updateNotificationChannel is what separates them.
     */
    override fun getNotificationChannelPreferences(
    ): Single<ResultResponse<NotificationSettingsChannelResponse>> =
        restService.getNotificationChannelPreferences().traceSingle(
            "notification/preference/channel",
            mapOf(ApiHttpMethod to "get")
        )

    /**
     * Records under the same name as getNotificationCategoryPreferences, with no attribute to tell
     * an update from a read.
     */
    override fun updateNotificationPreference(
        preferenceUpdateRequest: NotificationSettingsUpdateIndividualRequest?
    ): Single<ResultResponse<UpdateIndividualNotificationPreferenceResponse>> =
        restService.updateNotificationPreference(preferenceUpdateRequest).traceSingle("notification/preference")

    /**
     * Sets ApiHttpMethod "post" so that this update is set apart from the "get" channel read
     * traced under the same name.
     */
    override fun updateNotificationChannel(
        updateChannelRequest: PostNotificationSettingsUpdateBody?
    ): Completable =
        restService.updateNotificationChannel(updateChannelRequest).traceCompletable(
            "notification/preference/channel",
            mapOf(ApiHttpMethod to "post")
        )

    /**
     * The raw JSON batch is forwarded unchanged under its own name, "rawBatch", which stays apart
     * from the typed "batch" trace.
     */
    override fun postBatchJson(batchRequest: JsonElement?): Single<JsonElement> =
        restService.postBatchJson(batchRequest).traceSingle("rawBatch")

    /**
     * The url argument is forwarded but not recorded.
     */
    override fun getUlinkDocument(url: String?): Single<JsonElement> =
        restService.getUlinkDocument(url).traceSingle("ulink/document")

    /**
     * Fixed name, with nothing from the request body copied into the trace.
     */
    override fun postVisualizationMetadata(body: GetVisualizationMetadataRequestBody): Single<VisualizationsMetadataResponse> =
        restService.postVisualizationMetadata(body).traceSingle("visualizations_metadata")

    /**
     * The batch id comes from the body. A null body, or a null batchRequestId, is recorded as "".
     */
    override fun postBatch(body: BatchRequestBody?): Single<BatchResponse> =
        restService.postBatch(body).traceSingle(
            "batch",
            mapOf(ApiBatchId to (body?.batchRequestId ?: ""))
        )

    /**
     * Both item section methods record under "item_sections" with ApiType
     * "item_sections_initialize". The typed and V2 JSON versions are indistinguishable in traces.
     */
    override fun initializeSection(getItemSectionsItemsBody: GetItemSectionsItemsBody): Single<GetItemSectionsItemsResponse> =
        restService.initializeSection(getItemSectionsItemsBody).traceSingle(
            "item_sections",
            mapOf(ApiType to "item_sections_initialize")
        )

    /**
     * Records the same name and ApiType as initializeSection. Only the return type differs.
     */
    override fun initializeSectionItemsV2(getItemSectionsItemsBody: GetItemSectionsItemsBody): Single<JsonElement> =
        restService.initializeSectionItemsV2(getItemSectionsItemsBody).traceSingle(
            "item_sections",
            mapOf(ApiType to "item_sections_initialize")
        )

    /**
     * The payload is forwarded but not recorded.
     */
    override fun getLaunchButtonDeeplink(payload: String?): Single<JsonElement> =
        restService.getLaunchButtonDeeplink(payload).traceSingle("deeplink/launch_button")

    /**
     * Records under a name separate from the launch button deeplink. The payload is again kept out
     * of the trace.
     */
    override fun getDeeplinkRedirect(payload: String?): Single<RedirectionResponse> =
        restService.getDeeplinkRedirect(payload).traceSingle("deeplink/redirect")

    /**
     * Returns a Retrofit Response wrapper. HTTP error statuses therefore arrive as a value
     * carrying the status code, not as an error signal, and callers must check the status
     * themselves.
     */
    override fun postMobileScriptInclude(body: JsonObject?, scope: String): Single<Response<JsonElement>> =
        restService.postMobileScriptInclude(body, scope).traceSingle("mobile_script_include")

    /**
     * Fixed name, with nothing from the variant request body recorded.
     */
    override fun postThemeVariant(variantRequestBody: VariantRequestBody): Single<ChangeVariantResponse> =
        restService.postThemeVariant(variantRequestBody).traceSingle("variant")
}
