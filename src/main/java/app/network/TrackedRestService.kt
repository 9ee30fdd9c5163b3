package app.network

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zennetec.sdk.FirebaseTracer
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
import impersonation.ImpersonateUserModel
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
class TrackedRestService(
    private val restService: StargateApi,
    private val performanceTracker: FirebaseTracer
) : TracedRestService(performanceTracker), StargateApi {

    override fun getCurrentUser(): Single<UserResponse> =
        restService.getCurrentUser().traceSingle("user/current_user")

    override fun getUserClient(event: String?): Single<UserClientModel> =
        restService.getUserClient(event).traceSingle("user_client")

    override fun getV2UserClient(event: String?): Single<UserClientModel> =
        restService.getV2UserClient(event).traceSingle("user_client")

    override fun getApplications(): Single<ApplicationsResponse> =
        restService.getApplications().traceSingle("applications")

    /**
     * A null alpId is recorded as an empty string, so the attribute map never holds null. The same
     * applies to every `?: ""` below.
     */
    override fun getAlp(alpId: String?): Single<AlpModel> =
        restService.getAlp(alpId).traceSingle(
            "applet_launcher",
            mapOf(ApiAlpId to (alpId ?: ""))
        )

    override fun alpInitialize(alpId: String?): Single<JsonElement> =
        restService.alpInitialize(alpId).traceSingle(
            "applet_launcher/initialize",
            mapOf(ApiAlpId to (alpId ?: ""))
        )

    override fun alpGetFeeds(alpId: String?): Single<AlpFeeds> =
        restService.alpGetFeeds(alpId).traceSingle(
            "applet_launcher/feed",
            mapOf(ApiAlpId to (alpId ?: ""))
        )

    /**
     * Shares the "applet_launcher/initialize" name with alpInitialize, so V1 and V2 timings are
     * mixed under one trace.
     */
    override fun alpInitializeV2(alpId: String?): Single<JsonElement> =
        restService.alpInitializeV2(alpId).traceSingle(
            "applet_launcher/initialize",
            mapOf(ApiAlpId to (alpId ?: ""))
        )

    override fun alpRefresh(alpId: String?): Single<JsonElement> =
        restService.alpRefresh(alpId).traceSingle(
            "applet_launcher/refresh",
            mapOf(ApiAlpId to (alpId ?: ""))
        )

    override fun alpRefreshV2(alpId: String?): Single<JsonElement> =
        restService.alpRefreshV2(alpId).traceSingle(
            "applet_launcher/refresh",
            mapOf(ApiAlpId to (alpId ?: ""))
        )

    override fun getServerProperties(): Single<ServerPropertiesResponse> =
        restService.getServerProperties().traceSingle("properties")

    override fun validateCredentials(validateCredentialsBody: ValidateCredentialsBody?): Single<ValidateCredentialsResponse> =
        restService.validateCredentials(validateCredentialsBody).traceSingle("validate_credentials")

    /**
     * Logout is traced as a completable, so only completion or error is observed, with no response
     * value.
     */
    override fun logout(): Completable =
        restService.logout().traceCompletable("logout")

    /**
     * Tagged with the same report type as getReportWithConfiguration and uses the same name. Only
     * the report id attribute, present here and absent there, tells the two apart.
     */
    override fun getReport(reportId: String?): Single<ReportResponse> =
        restService.getReport(reportId).traceSingle(
            "reporting/reports/series",
            mapOf(
                ApiReportId to (reportId ?: ""),
                ApiReportType to "report_with_configuration"
            )
        )

    override fun getReportWithConfiguration(body: ReportConfigurationBody?): Single<StrippedReportResponse> =
        restService.getReportWithConfiguration(body).traceSingle(
            "reporting/reports/series",
            mapOf(ApiReportType to "report_with_configuration")
        )

    override fun getRecordDocument(recordBody: RecordBody): Single<JsonElement> =
        restService.getRecordDocument(recordBody).traceSingle("Record_Document")

    override fun getRefreshedItem(body: PostItemBody?, recordId: String?): Single<JsonElement> =
        restService.getRefreshedItem(body, recordId).traceSingle("item")

    override fun getRefreshedItemV2(body: PostItemBody?, recordId: String?): Single<JsonElement> =
        restService.getRefreshedItemV2(body, recordId).traceSingle("item")

    override fun getList(postListBody: PostListBody?, listId: String?): Single<ListResponse> =
        restService.getList(postListBody, listId).traceSingle(
            "list",
            mapOf(ApiType to "list")
        )

    override fun searchList(postSearchListBody: PostSearchListBody?, listId: String?): Single<ListResponse> =
        restService.searchList(postSearchListBody, listId).traceSingle(
            "list",
            mapOf(ApiType to "search_list")
        )

    /**
     * Recorded with the same "search_list" type as searchList, so filter searches cannot be told
     * apart from plain searches in traces.
     */
    override fun searchFilterList(postSearchListBody: PostFilterSearchListBody?, listId: String?): Single<ListResponse> =
        restService.searchFilterList(postSearchListBody, listId).traceSingle(
            "list",
            mapOf(ApiType to "search_list")
        )

    /**
     * Only documentId is attached. groupId is sent but not traced.
     */
    override fun getGroup(getGroupBody: GetGroupBody?, groupId: String?, documentId: String?): Single<JsonElement> =
        restService.getGroup(getGroupBody, groupId, documentId).traceSingle(
            "group",
            mapOf(ApiDocumentId to (documentId ?: ""))
        )

    override fun getV2Group(getGroupBody: GetGroupBody?, groupId: String?, documentId: String?): Single<JsonElement> =
        restService.getV2Group(getGroupBody, groupId, documentId).traceSingle(
            "group",
            mapOf(ApiDocumentId to (documentId ?: ""))
        )

    override fun getCustomMap(parameterCustomMapBody: ParameterCustomMapBody): Single<JsonElement> =
        restService.getCustomMap(parameterCustomMapBody).traceSingle("custom_map_list")

    override fun getV2CustomMap(parameterCustomMapBody: ParameterCustomMapBody): Single<JsonElement> =
        restService.getV2CustomMap(parameterCustomMapBody).traceSingle("custom_map_list")

    override fun getFilter(sgFilterResponse: SGFilterRequest?, documentId: String?): Single<SGFilterResponse> =
        restService.getFilter(sgFilterResponse, documentId).traceSingle("filter")

    override fun getReferenceListDocument(parameterReferenceListBody: ParameterReferenceListBody): Single<JsonElement> =
        restService.getReferenceListDocument(parameterReferenceListBody).traceSingle("reference_list")

    override fun getReferenceListV2Document(parameterReferenceListBody: ParameterReferenceListBody): Single<JsonElement> =
        restService.getReferenceListV2Document(parameterReferenceListBody).traceSingle("reference_list")

    override fun getDisplayValues(referenceInputDisplayValuesRequest: ReferenceInputDisplayValuesRequestBody): Single<JsonElement> =
        restService.getDisplayValues(referenceInputDisplayValuesRequest).traceSingle("Reference_Input_DisplayValues")

    override fun chatHandshake(actionId: String?, body: ChatHandshakeBody?): Single<JsonElement> =
        restService.chatHandshake(actionId, body).traceSingle(
            "chat_handshake",
            mapOf(ApiActionId to (actionId ?: ""))
        )

    override fun getDocuments(postDocumentBody: PostDocumentBody?, documentId: String?): Single<JsonElement> =
        restService.getDocuments(postDocumentBody, documentId).traceSingle(
            "document",
            mapOf(ApiDocumentId to (documentId ?: ""))
        )

    override fun getV2Documents(postDocumentBody: PostDocumentBody?, documentId: String?): Single<JsonElement> =
        restService.getV2Documents(postDocumentBody, documentId).traceSingle(
            "document",
            mapOf(ApiDocumentId to (documentId ?: ""))
        )

    override fun getPrefetchDocuments(prefetchDocumentRedirectionsBody: PrefetchDocumentRedirectionsBody): Single<JsonElement> =
        restService.getPrefetchDocuments(prefetchDocumentRedirectionsBody).traceSingle("document/pre_fetch")

    /**
     * Unlike getV2Documents, this V2 call gets its own path-like name, so its timings stay
     * separate from getPrefetchDocuments.
     */
    override fun getV2PrefetchDocuments(prefetchDocumentRedirectionsBody: PrefetchDocumentRedirectionsBody): Single<JsonElement> =
        restService.getV2PrefetchDocuments(prefetchDocumentRedirectionsBody).traceSingle("v2/sg/document/pre_fetch")

    override fun deleteFavoriteItem(favoriteId: String): Completable =
        restService.deleteFavoriteItem(favoriteId).traceCompletable("delete_favorite")

    override fun deleteFavoriteItemV2(favoriteId: String?): Completable =
        restService.deleteFavoriteItemV2(favoriteId).traceCompletable("delete_favorite")

    override fun createNewFavorite(createFavoriteBody: CreateFavoriteBody): Single<FavoriteModel> =
        restService.createNewFavorite(createFavoriteBody).traceSingle("add_favorite")

    override fun createNewFavoriteV2(createFavoriteBody: CreateFavoriteBody?): Single<FavoriteModel> =
        restService.createNewFavoriteV2(createFavoriteBody).traceSingle("add_favorite")

    override fun renameFavoriteElement(favoriteId: String?, body: RenameFavoriteBody): Single<FavoriteModel> =
        restService.renameFavoriteElement(favoriteId, body).traceSingle("rename_favorite")

    override fun renameFavoriteElementV2(favoriteId: String?, body: RenameFavoriteBody?): Single<FavoriteModel> =
        restService.renameFavoriteElementV2(favoriteId, body).traceSingle("rename_favorite")

    override fun getFavoriteList(): Single<FavoriteList> =
        restService.getFavoriteList().traceSingle("favorites_list")

    override fun getFavoriteListV2(): Single<FavoriteList> =
        restService.getFavoriteListV2().traceSingle("favorites_list")

    /**
     * Both getFavoriteScreenDetails overloads and the V2 call share the "favorite" name and
     * favorite id attribute.
     */
    override fun getFavoriteScreenDetails(favoriteId: String?, body: NavigateToFavoriteBody?, timeZoneId: String?): Single<JsonElement> =
        restService.getFavoriteScreenDetails(favoriteId, body, timeZoneId).traceSingle(
            "favorite",
            mapOf(ApiFavoriteId to (favoriteId ?: ""))
        )

    override fun getFavoriteScreenDetails(favoriteId: String?, timeZoneId: String?): Single<JsonElement> =
        restService.getFavoriteScreenDetails(favoriteId, timeZoneId).traceSingle(
            "favorite",
            mapOf(ApiFavoriteId to (favoriteId ?: ""))
        )

    override fun getFavoriteScreenDetailsV2(favoriteId: String?, timeZoneId: String?): Single<JsonElement> =
        restService.getFavoriteScreenDetailsV2(favoriteId, timeZoneId).traceSingle(
            "favorite",
            mapOf(ApiFavoriteId to (favoriteId ?: ""))
        )

    override fun getOfflineDownloadPref(): Single<ResultResponse<UserPreferencesBody>> =
        restService.getOfflineDownloadPref().traceSingle("preferences")

    /**
     * The sysparm attribute is a fixed string naming the scheduled download preference, set only
     * on the write. Both preference reads use the bare "preferences" name without it.
     */
    override fun postOfflineDownloadPref(userPreferencesBody: UserPreferencesBody): Completable =
        restService.postOfflineDownloadPref(userPreferencesBody).traceCompletable(
            "preferences",
            mapOf(ApiSysparm to "glide.sg.offline.scheduled_download.enabled")
        )

    /**
     * The V2 offline calls use full path names while V1 uses short ones, so the two versions are
     * traced separately. The type argument is not recorded.
     */
    override fun generateOfflineCacheV2(type: String): Single<ResultResponse<OfflineGenerateResponse>> =
        restService.generateOfflineCacheV2(type).traceSingle("api/now/v2/sg/offline/generate")

    override fun generateOfflineCache(): Single<ResultResponse<OfflineGenerateResponse>> =
        restService.generateOfflineCache().traceSingle("offline/generate")

    override fun getOfflineScheduledDownloadPref(): Single<ResultResponse<UserPreferencesBody>> =
        restService.getOfflineScheduledDownloadPref().traceSingle("preferences")

    override fun enqueueGenerateOfflineCache(): Completable =
        restService.enqueueGenerateOfflineCache().traceCompletable("offline/schedule_generate")

    override fun enqueueGenerateOfflineCacheV2(): Completable =
        restService.enqueueGenerateOfflineCacheV2().traceCompletable("offline/schedule_generate")

    /**
     * resultID and lastFetchTs are sent but not recorded. V1 and V2 share the
     * "offline/incremental" name.
     */
    override fun getIncrementalOfflineCache(resultID: String?, lastFetchTs: Long?): Single<ResponseBody> =
        restService.getIncrementalOfflineCache(resultID, lastFetchTs).traceSingle("offline/incremental")

    override fun getIncrementalOfflineCacheV2(resultID: String?, lastFetchTs: Long?): Single<ResponseBody> =
        restService.getIncrementalOfflineCacheV2(resultID, lastFetchTs).traceSingle("offline/incremental")

    override fun getOfflineCacheV2(requestToken: String?): Single<ResponseBody> =
        restService.getOfflineCacheV2(requestToken).traceSingle("api/now/v2/sg/offline/retrieve")

    override fun getOfflineCache(requestToken: String?): Single<ResponseBody> =
        restService.getOfflineCache(requestToken).traceSingle("offline/retrieve")

    override fun performGlobalSearch(globalSearchTerm: String?,
                                     globalSearchId: String?,
                                     globalSearchSources: String?,
                                     pagingToken: String?,
                                     disableSpellCheck: Boolean,
                                     globalSearchAppConfigId: String?): Single<GlobalSearchResultsResponse> =
        restService.performGlobalSearch(
            globalSearchTerm, globalSearchId, globalSearchSources, pagingToken, disableSpellCheck, globalSearchAppConfigId
        ).traceSingle("search")

    /**
     * This name has a leading and trailing slash, unlike most others. Keep it exact if dashboards
     * match on it.
     */
    override fun getGeniusSearchResults(pollId: String): Single<GeniusResultsTemplateModel> =
        restService.getGeniusSearchResults(pollId).traceSingle("/api/now/sg/search/genius/")

    override fun performGlobalSearchV2(globalSearchTerm: String?,
                                       globalSearchConfigId: String?,
                                       globalSearchSources: String?,
                                       pagingToken: String?,
                                       disableSpellCheck: Boolean,
                                       globalSearchAppConfigId: String?): Single<JsonElement> =
        restService.performGlobalSearchV2(
            globalSearchTerm, globalSearchConfigId, globalSearchSources, pagingToken, disableSpellCheck, globalSearchAppConfigId
        ).traceSingle("api/now/v2/sg/search")

    override fun getGeniusSearchResultsV2(pollId: String?): Single<JsonElement> =
        restService.getGeniusSearchResultsV2(pollId).traceSingle("/api/now/v2/sg/search/genius/")

    /**
     * The app name is interpolated into the trace name, so each push app produces a distinct
     * trace.
     */
    override fun registerForPushNotifications(pushAppName: String, request: PostPushNotificationRegistrationBody): Completable =
        restService.registerForPushNotifications(pushAppName, request).traceCompletable("push/${pushAppName}/installation")

    /**
     * String.format with %s gives the same kind of per-app name as the template above it. It is
     * written differently but the result has the same form.
     */
    override fun deregisterPushNotifications(appName: String, request: PostPushNotificationDeactivateBody): Completable =
        restService.deregisterPushNotifications(appName, request).traceCompletable(String.format("push/%s/removeInstallation", appName))

    override fun getNotificationsList(platform: String, pushAppName: String, types: String, offset: Int, limit: Int): Single<ResultResponse<PushNotificationsList>> =
        restService.getNotificationsList(platform, pushAppName, types, offset, limit)
            .traceSingle("push/$platform/$pushAppName/notifications")

    /**
     * Trace names for push calls embed platform and app name, so each combination is recorded
     * under its own name rather than one shared delete metric.
     */
    override fun deleteNotifications(platform: String, pushAppName: String, types: String, commaSeparatedRequestIds: String?): Single<ResultResponse<NotificationOperationResult>> {
        // Blank or null means no ids were sent, so the call is never tagged as single even though
        // the request still goes out.
        val hasIds = !commaSeparatedRequestIds.isNullOrBlank()
        // Counts the ids by splitting on commas. "a1" gives 1 part and is tagged true, "a1,b2"
        // gives 2 parts and "a1," gives 2 parts ("a1" and an empty string), so both are tagged
        // false. Spaces are not trimmed, so "a1 " still counts as one.
        val isSingle = hasIds && commaSeparatedRequestIds?.split(",")?.size == 1
        // The raw id string goes to the server unchanged. The split above only feeds the trace
        // attribute.
        return restService.deleteNotifications(platform, pushAppName, types, commaSeparatedRequestIds)
            .traceSingle(
                "push/$platform/$pushAppName/notifications/remove",
                mapOf(NotificationsDeleteIsSingle to isSingle.toString())
            )
    }

    /**
     * The state value becomes part of the trace name, so every distinct state string is its own
     * trace.
     */
    override fun updateNotificationsState(platform: String, pushAppName: String, state: String, body: UpdateNotificationStateBody): Single<ResultResponse<NotificationOperationResult>> =
        restService.updateNotificationsState(platform, pushAppName, state, body)
            .traceSingle("push/$platform/$pushAppName/notifications/status/$state")

    /**
     * The platform segment is fixed to "Google" in the trace name whatever platform the caller
     * uses.
     */
    override fun updateBadgeCountState(pushAppName: String, request: BadgeCountStateBody): Single<ResultResponse<BadgeCountStateResponse>> =
        restService.updateBadgeCountState(pushAppName, request).traceSingle("push/Google/$pushAppName/badge/count/state")

    override fun getBadgeCounts(badgeCountIds: String): Single<BadgeCountsModel> =
        restService.getBadgeCounts(badgeCountIds).traceSingle("badge_counts")

    override fun postPushAction(pushActionBody: PushActionBody): Single<AlertResponse> =
        restService.postPushAction(pushActionBody).traceSingle("push/action")

    override fun markPushAsRead(pushAppName: String, payload: PostPushMarkReadBody?): Completable =
        restService.markPushAsRead(pushAppName, payload).traceCompletable(String.format("push/%s/markRead", pushAppName))

    /**
     * userId is embedded in the trace name, so each impersonated user yields a separate trace
     * name.
     */
    override fun performImpersonateUser(userId: String): Single<ResultResponse<ImpersonateUserModel>> =
        restService.performImpersonateUser(userId).traceSingle("api/now/ui/impersonate/$userId")

    override fun getImpersonationSession(): Single<ImpersonateRoleResponse> =
        restService.getImpersonationSession().traceSingle("api/now/sg/session/current")

    /**
     * start and filter are not recorded. All pages share one name.
     */
    override fun getImpersonateList(start: Int, filter: String?): Single<ImpersonateListResponse> =
        restService.getImpersonateList(start, filter).traceSingle("api/now/sg/impersonation/users")

    /**
     * Both write-back versions share "writeback" and the action id attribute. reauthToken is
     * passed through but never put into the trace.
     */
    override fun postWriteBackAction(body: PostWriteBackActionBody?, actionId: String?, reauthToken: String?): Single<AlertResponse> =
        restService.postWriteBackAction(body, actionId, reauthToken).traceSingle(
            "writeback",
            mapOf(ApiActionId to (actionId ?: ""))
        )

    override fun postWriteBackActionV2(body: PostWriteBackActionBody?, actionId: String?, reauthToken: String?): Single<JsonElement> =
        restService.postWriteBackActionV2(body, actionId, reauthToken)
            .traceSingle(
                "writeback",
                mapOf(ApiActionId to (actionId ?: ""))
            )

    override fun getAlert(screenAlertRedirectionModel: ScreenAlertRedirectionModel, screenId: String): Single<ScreenAlertResponseModel> =
        restService.getAlert(screenAlertRedirectionModel, screenId).traceSingle("alert")

    override fun getMapBundleUrl(
        customMapId: String,
        providerId: String,
        documentId: String
    ): Single<CustomMapTokenResponse> =
        restService.getMapBundleUrl(customMapId, providerId, documentId).traceSingle("getMapBundleUrl")

    /**
     * The read and the delete of autocomplete share the "search/autocomplete" name. One is a
     * single and the other a completable trace.
     */
    override fun getSearchAutocomplete(globalSearchConfigId: String, globalSearchTerm: String?): Single<GlobalSearchAutoCompleteResponse> =
        restService.getSearchAutocomplete(globalSearchConfigId, globalSearchTerm).traceSingle("search/autocomplete")

    override fun deleteSearchAutocomplete(globalSearchConfigId: String, globalSearchTerm: String): Completable =
        restService.deleteSearchAutocomplete(globalSearchConfigId, globalSearchTerm).traceCompletable("search/autocomplete")

    override fun getSearchSuggestionsResult(globalSearchTerm: String, globalSearchConfigId: String, globalSearchSources: String?): Single<GlobalSearchSuggestionsResult> =
        restService.getSearchSuggestionsResult(globalSearchTerm, globalSearchConfigId, globalSearchSources).traceSingle("search/suggestions")

    override fun getTransactionInformation(request: TransactionInformationRequest): Single<List<TransactionInformation>> =
        restService.getTransactionInformation(request).traceSingle("transaction_info")

    override fun updateAppseeTrackingUserConsent(updateUserConsentBody: UpdateUserConsentBody): Single<ResultResponse<AppseeConsentRequirements>> =
        restService.updateAppseeTrackingUserConsent(updateUserConsentBody).traceSingle("now/consent/update")

    override fun getAgentDailySchedules(userId: String?): Single<ResultResponse<List<AgentDailySchedule>>> =
        restService.getAgentDailySchedules(userId).traceSingle("schedule")

    override fun makeDailyCountersRequest(body: DailyCountersRequestBody?): Single<DailyItemsCountsResponse> =
        restService.makeDailyCountersRequest(body).traceSingle("calendarV2/daily_indications_count")

    override fun searchUsersForMention(atMentionRedirectUrl: String, term: String, limit: Int): Single<MentionResponse> =
        restService.searchUsersForMention(atMentionRedirectUrl, term, limit).traceSingle("searchUsersForMention")

    override fun getAnalyticsSettings(includeConsentSettings: Boolean): Single<ResultResponse<AnalyticsProperties>> =
        restService.getAnalyticsSettings(includeConsentSettings).traceSingle("analytics/settings")

    override fun getAnalyticsFrameworkDisabled(): Single<AnalyticsFrameworkDisabledResult> =
        restService.getAnalyticsFrameworkDisabled().traceSingle("ua/analytics/frameworkdisabled")

    override fun postAnalytics(streamId: String?, eventSampleMap: Map<String, String>?): Completable =
        restService.postAnalytics(streamId, eventSampleMap).traceCompletable("ua/analytics/sendAnalytic")

    override fun postAnalyticsGcf(streamId: String?, body: GcfPostAnalyticBody): Completable =
        restService.postAnalyticsGcf(streamId, body).traceCompletable("ua_gcf/postAnalytic")

    override fun postSearchAutoCompleteAnalytics(autoCompleteSignal: AutoCompleteSignal): Completable =
        restService.postSearchAutoCompleteAnalytics(autoCompleteSignal).traceCompletable("analytics/publish/autocomplete")

    override fun postSearchResultClickedAnalytics(searchContextApplicationId: String?, searchConfigId: String?, searchTerm: String?, searchRank: Int, clickedSignal: ClickedSignal?): Completable =
        restService.postSearchResultClickedAnalytics(searchContextApplicationId, searchConfigId, searchTerm, searchRank, clickedSignal).traceCompletable("analytics/publish/resultclicked")

    override fun postSearchResultRefinedAnalytics(searchContextApplicationId: String?, searchConfigId: String?, searchTerm: String?): Completable =
        restService.postSearchResultRefinedAnalytics(searchContextApplicationId, searchConfigId, searchTerm).traceCompletable("search/analytics/publish/refinement")

    // Event results are passed through without tracing
    override fun getEventResult(body: EventResultBody?): Single<JsonElement> =
        restService.getEventResult(body)

    override fun getNotificationSettingsCategories(): Single<ResultResponse<NotificationSettingsCategoriesResponse>> =
        restService.getNotificationSettingsCategories().traceSingle("preference/category")


    override fun getNotificationsForCategory(
        categoryId: String?
    ): Single<ResultResponse<NotificationCategoryPreferencesResponse>> =
        restService.getNotificationsForCategory(categoryId).traceSingle("notification/preference")

    /**
     * The get and post on "notification/preference/channel" share a name, so the http method
     * attribute is what separates them.
     */
    override fun getNotificationSettingsChannels(
    ): Single<ResultResponse<NotificationSettingsChannelResponse>> =
        restService.getNotificationSettingsChannels().traceSingle(
            "notification/preference/channel",
            mapOf(ApiHttpMethod to "get")
        )

    /**
     * Shares "notification/preference" with getNotificationsForCategory and has no method
     * attribute, so reads and updates merge.
     */
    override fun updateNotificationSettingsPreference(
        preferenceUpdateRequest: NotificationSettingsUpdateIndividualRequest?
    ): Single<ResultResponse<UpdateIndividualNotificationPreferenceResponse>> =
        restService.updateNotificationSettingsPreference(preferenceUpdateRequest).traceSingle("notification/preference")

    override fun updateNotificationSettingsChannelPreference(
        updateChannelRequest: PostNotificationSettingsUpdateBody?
    ): Completable =
        restService.updateNotificationSettingsChannelPreference(updateChannelRequest).traceCompletable(
            "notification/preference/channel",
            mapOf(ApiHttpMethod to "post")
        )

    override fun makeRawBatchRequest(batchRequest: JsonElement?): Single<JsonElement> =
        restService.makeRawBatchRequest(batchRequest).traceSingle("rawBatch")

    override fun getUniversalLinkDocument(url: String?): Single<JsonElement> =
        restService.getUniversalLinkDocument(url).traceSingle("ulink/document")

    override fun getVisualizationsMetadata(body: GetVisualizationMetadataRequestBody): Single<VisualizationsMetadataResponse> =
        restService.getVisualizationsMetadata(body).traceSingle("visualizations_metadata")

    /**
     * A null body or a null batchRequestId records an empty batch id and still forwards the null
     * body.
     */
    override fun doBatch(body: BatchRequestBody?): Single<BatchResponse> =
        restService.doBatch(body).traceSingle(
            "batch",
            mapOf(ApiBatchId to (body?.batchRequestId ?: ""))
        )

    /**
     * Both item section versions share the name and the "item_sections_initialize" type.
     */
    override fun getItemSectionsItems(getItemSectionsItemsBody: GetItemSectionsItemsBody): Single<GetItemSectionsItemsResponse> =
        restService.getItemSectionsItems(getItemSectionsItemsBody).traceSingle(
            "item_sections",
            mapOf(ApiType to "item_sections_initialize")
        )

    override fun getV2ItemSectionsItems(getItemSectionsItemsBody: GetItemSectionsItemsBody): Single<JsonElement> =
        restService.getV2ItemSectionsItems(getItemSectionsItemsBody).traceSingle(
            "item_sections",
            mapOf(ApiType to "item_sections_initialize")
        )

    override fun getDeepLinkLaunchButton(payload: String?): Single<JsonElement> =
        restService.getDeepLinkLaunchButton(payload).traceSingle("deeplink/launch_button")

    override fun getDeepLinkRedirection(payload: String?): Single<RedirectionResponse> =
        restService.getDeepLinkRedirection(payload).traceSingle("deeplink/redirect")

    /**
     * The scope argument is not part of the trace, so all scopes share one name.
     */
    override fun mobileScriptInclude(body: JsonObject?, scope: String): Single<Response<JsonElement>> =
        restService.mobileScriptInclude(body, scope).traceSingle("mobile_script_include")

    override fun changeVariant(variantRequestBody: VariantRequestBody): Single<ChangeVariantResponse> =
        restService.changeVariant(variantRequestBody).traceSingle("variant")
}
