/*
 * Declares the server's REST endpoints as a Retrofit service interface, so each method becomes one
 * HTTP request whose verb, path, query string, headers and body come from its annotations and
 * arguments. Every call returns an RxJava Single or Completable, which sends nothing until
 * subscribed and sends a fresh request on each subscription. Several endpoints come in pairs, an
 * older path and one under a v2 segment, and some v2 forms return a raw JsonElement where the
 * older form maps to a typed model, which leaves parsing to the caller. The interface holds no
 * state; the base URL and body converters come from whoever builds the Retrofit instance.
 */
package app.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zennetec.sdk.auth.rest.responses.ServerPropertiesResponse;
import com.zennetec.sdk.properties.AnalyticsProperties;
import com.zennetec.sdk.rest.bodies.AnalyticsFrameworkDisabledResult;
import com.zennetec.sdk.rest.bodies.AutoCompleteSignal;
import com.zennetec.sdk.rest.bodies.BatchRequestBody;
import com.zennetec.sdk.rest.bodies.BatchResponse;
import com.zennetec.sdk.rest.bodies.ChatHandshakeBody;
import com.zennetec.sdk.rest.bodies.CreateFavoriteBody;
import com.zennetec.sdk.rest.bodies.DailyCountersRequestBody;
import com.zennetec.sdk.rest.bodies.GcfPostAnalyticBody;
import com.zennetec.sdk.rest.bodies.GetGroupBody;
import com.zennetec.sdk.rest.bodies.GetItemSectionsItemsBody;
import com.zennetec.sdk.rest.bodies.NavigateToFavoriteBody;
import com.zennetec.sdk.rest.bodies.NotificationSettingsUpdateIndividualRequest;
import com.zennetec.sdk.rest.bodies.ParameterCustomMapBody;
import com.zennetec.sdk.rest.bodies.ParameterReferenceListBody;
import com.zennetec.sdk.rest.bodies.PostDocumentBody;
import com.zennetec.sdk.rest.bodies.PostFilterSearchListBody;
import com.zennetec.sdk.rest.bodies.PostItemBody;
import com.zennetec.sdk.rest.bodies.PostListBody;
import com.zennetec.sdk.rest.bodies.PostNotificationSettingsUpdateBody;
import com.zennetec.sdk.rest.bodies.PostPushMarkReadBody;
import com.zennetec.sdk.rest.bodies.PostPushNotificationDeactivateBody;
import com.zennetec.sdk.rest.bodies.PostPushNotificationRegistrationBody;
import com.zennetec.sdk.rest.bodies.PostSearchListBody;
import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody;
import com.zennetec.sdk.rest.bodies.PrefetchDocumentRedirectionsBody;
import com.zennetec.sdk.rest.bodies.PushActionBody;
import com.zennetec.sdk.rest.bodies.RecordBody;
import com.zennetec.sdk.rest.bodies.ReferenceInputDisplayValuesRequestBody;
import com.zennetec.sdk.rest.bodies.RenameFavoriteBody;
import com.zennetec.sdk.rest.bodies.ReportConfigurationBody;
import com.zennetec.sdk.rest.bodies.SGFilterRequest;
import com.zennetec.sdk.rest.bodies.TransactionInformationRequest;
import com.zennetec.sdk.rest.bodies.UpdateNotificationStateBody;
import com.zennetec.sdk.rest.bodies.UpdateUserConsentBody;
import com.zennetec.sdk.rest.bodies.UserPreferencesBody;
import com.zennetec.sdk.rest.bodies.ValidateCredentialsBody;
import com.zennetec.sdk.rest.bodies.VariantRequestBody;
import com.zennetec.sdk.rest.models.TransactionInformation;
import com.zennetec.sdk.rest.models.application.report.documents.ClickedSignal;
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteList;
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertRedirectionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertResponseModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTokenResponse;
import com.zennetec.sdk.rest.models.application.report.documents.templates.search.GeniusResultsTemplateModel;
import com.zennetec.sdk.rest.models.clp.AlpModel;
import com.zennetec.sdk.rest.models.dynamic_menu.UserClientModel;
import com.zennetec.sdk.rest.models.events.EventResultBody;
import com.zennetec.sdk.rest.models.general.BadgeCountsModel;
import com.zennetec.sdk.rest.models.impersonate.ImpersonateListResponse;
import com.zennetec.sdk.rest.models.impersonate.ImpersonateRoleResponse;
import com.zennetec.sdk.rest.models.notifications.BadgeCountStateBody;
import com.zennetec.sdk.rest.models.notifications.BadgeCountStateResponse;
import com.zennetec.sdk.rest.models.notifications.NotificationOperationResult;
import com.zennetec.sdk.rest.models.notifications.PushNotificationsList;
import com.zennetec.sdk.rest.models.theme.ChangeVariantResponse;
import com.zennetec.sdk.rest.models.visualization.GetVisualizationMetadataRequestBody;
import com.zennetec.sdk.rest.models.visualization.VisualizationsMetadataResponse;
import com.zennetec.sdk.rest.responces.AgentDailySchedule;
import com.zennetec.sdk.rest.responces.AlertResponse;
import com.zennetec.sdk.rest.responces.AlpFeeds;
import com.zennetec.sdk.rest.responces.ApplicationsResponse;
import com.zennetec.sdk.rest.responces.AppseeConsentRequirements;
import com.zennetec.sdk.rest.responces.DailyItemsCountsResponse;
import com.zennetec.sdk.rest.responces.GetItemSectionsItemsResponse;
import com.zennetec.sdk.rest.responces.GlobalSearchAutoCompleteResponse;
import com.zennetec.sdk.rest.responces.GlobalSearchResultsResponse;
import com.zennetec.sdk.rest.responces.GlobalSearchSuggestionsResult;
import com.zennetec.sdk.rest.responces.ListResponse;
import com.zennetec.sdk.rest.responces.MentionResponse;
import com.zennetec.sdk.rest.responces.NotificationCategoryPreferencesResponse;
import com.zennetec.sdk.rest.responces.NotificationSettingsCategoriesResponse;
import com.zennetec.sdk.rest.responces.NotificationSettingsChannelResponse;
import com.zennetec.sdk.rest.responces.OfflineGenerateResponse;
import com.zennetec.sdk.rest.responces.RedirectionResponse;
import com.zennetec.sdk.rest.responces.ReportResponse;
import com.zennetec.sdk.rest.responces.ResultResponse;
import com.zennetec.sdk.rest.responces.SGFilterResponse;
import com.zennetec.sdk.rest.responces.StrippedReportResponse;
import com.zennetec.sdk.rest.responces.UpdateIndividualNotificationPreferenceResponse;
import com.zennetec.sdk.rest.responces.UserResponse;
import com.zennetec.sdk.rest.responces.ValidateCredentialsResponse;

import impersonation.ImpersonationResult;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

import java.util.List;
import java.util.Map;

/**
 * Retrofit builds the implementation at runtime. A relative path without a leading slash resolves
 * under the base URL's path, while one starting with '/' resolves from the host root. For a base
 * URL ending in /x/, "api/now/sg/list" becomes /x/api/now/sg/list but "/api/now/v1/batch" becomes
 * /api/now/v1/batch, so the two styles used here differ whenever the base URL has a path.
 */
public interface StargateApi {

    // Push notification APIs
    @POST("/api/now/v1/push/{appName}/installation")
    Completable registerPushInstallation(@Path("appName") String appName, @Body PostPushNotificationRegistrationBody body);

    /**
     * A Completable completes on a 2xx status and fails with an HttpException otherwise; any
     * response body is discarded.
     */
    @POST("/api/now/v1/push/{appName}/removeInstallation")
    Completable removePushInstallation(@Path("appName") String appName, @Body PostPushNotificationDeactivateBody body);

    @PUT("api/now/push/{platform}/{appName}/notification/status/{state}")
    Single<ResultResponse<NotificationOperationResult>> updateNotificationState(@Path("platform") String platform, @Path("appName") String appName, @Path("state") String state, @Body UpdateNotificationStateBody body);

    /**
     * Unlike updateNotificationState, the platform segment is fixed in the path, so only the
     * application name varies.
     */
    @PUT("api/now/push/Google/{pushApplicationName}/notification/status/read")
    Completable markPushNotificationsRead(@Path("pushApplicationName") String pushApplicationName, @Body PostPushMarkReadBody body);

    /**
     * Uses the same fixed platform segment as markPushNotificationsRead, but returns the server's
     * badge state wrapped in a ResultResponse.
     */
    @PUT("api/now/push/Google/{pushApplicationName}/badge/count/state")
    Single<ResultResponse<BadgeCountStateResponse>> updateBadgeCountState2(@Path("pushApplicationName") String pushApplicationName, @Body BadgeCountStateBody body);

    /**
     * offset and limit are primitive ints, so both are always sent. For example, offset 20 with
     * limit 20 sends sysparm_offset=20&sysparm_limit=20. A null types value drops that parameter
     * entirely.
     */
    @GET("api/now/push/{platform}/{appName}/notifications")
    Single<ResultResponse<PushNotificationsList>> getPushNotifications(@Path("platform") String platform, @Path("appName") String appName, @Query("types") String types, @Query("sysparm_offset") int offset, @Query("sysparm_limit") int limit);

    /**
     * A DELETE with no body, so all selection goes through the query. The request ids travel as
     * one string, so the caller must join several ids into that single value.
     */
    @DELETE("api/now/push/{platform}/{appName}/notification/remove")
    Single<ResultResponse<NotificationOperationResult>> removeNotifications(@Path("platform") String platform, @Path("appName") String appName, @Query("types") String types, @Query("mobileRequestIds") String mobileRequestIds);

    // Badge counts
    @GET("api/now/sg/badge_count")
    Single<BadgeCountsModel> getBadgeCounts(@Query("sysparm_badge_count_ids") String badgeCountIds);

    // Notification Settings APIs
    @GET("/api/now/v1/notification/preference/category")
    Single<ResultResponse<NotificationSettingsCategoriesResponse>> getNotificationCategories();

    /**
     * Takes no arguments; the whole request is the fixed path.
     */
    @GET("/api/now/v1/notification/preference/channel")
    Single<ResultResponse<NotificationSettingsChannelResponse>> getNotificationChannelPreferences();

    /**
     * A null category removes the query parameter, so the server receives no category filter at
     * all.
     */
    @GET("/api/now/v1/notification/preference")
    Single<ResultResponse<NotificationCategoryPreferencesResponse>> getNotificationCategoryPreferences(@Query("category") String category);

    /**
     * Only success or failure comes back; the updated channel settings are not returned.
     */
    @POST("/api/now/v1/notification/preference/channel")
    Completable updateNotificationChannel(@Body PostNotificationSettingsUpdateBody body);

    /**
     * Unlike the channel update, this returns the server's result, parsed into a typed response.
     */
    @POST("/api/now/v1/notification/preference")
    Single<ResultResponse<UpdateIndividualNotificationPreferenceResponse>> updateNotificationPreference(@Body NotificationSettingsUpdateIndividualRequest body);

    // Impersonation APIs
    @GET("api/now/sg/impersonation/session")
    Single<ImpersonateRoleResponse> getImpersonationSession2();

    @POST("api/now/ui/impersonate/{user_id}")
    Single<ResultResponse<ImpersonationResult>> impersonateUser(@Path("user_id") String userId);

    /**
     * start is a primitive int and is always sent; a null searchTerm drops the filter parameter.
     */
    @GET("api/now/sg/impersonation/users")
    Single<ImpersonateListResponse> getImpersonationUsers(@Query("start") int offset, @Query("filter") String searchTerm);

    // User/profile APIs
    @GET("logout.do")
    Completable logout2();

    @GET("api/now/sg/user_client")
    Single<UserClientModel> getUserClient2(@Header("X-Mobile-Event") String mobileEvent);

    /**
     * Sends the same X-Mobile-Event header as getUserClient2, here filled from the argument named
     * currentTimestamp, against the v2 path.
     */
    @GET("api/now/v2/sg/user_client")
    Single<UserClientModel> getUserClientV2(@Header("X-Mobile-Event") String currentTimestamp);

    /**
     * The leading slash resolves this path from the host root, not under the base URL's path.
     */
    @GET("/api/now/ui/user/current_user")
    Single<UserResponse> getCurrentUser2();

    // Server properties
    @GET("api/now/sg/properties")
    Single<ServerPropertiesResponse> getServerProperties();

    // Applet launcher APIs
    @GET("api/now/sg/applet_launcher")
    Single<AlpModel> getAppletLauncher(@Query("applet_launcher_id") String alpId);

    /**
     * Takes the same applet_launcher_id query as getAppletLauncher, but parses the reply into the
     * feed model.
     */
    @GET("api/now/sg/applet_launcher/feed")
    Single<AlpFeeds> getAppletLauncherFeed(@Query("applet_launcher_id") String alpId);

    /**
     * Returns the raw JSON tree, so any mapping into models is left to the caller.
     */
    @GET("api/now/sg/applet_launcher/initialize")
    Single<JsonElement> initializeAppletLauncher(@Query("applet_launcher_id") String alpId);

    /**
     * Takes the same single query as initialize; the reply is likewise left as untyped JSON.
     */
    @GET("api/now/sg/applet_launcher/refresh")
    Single<JsonElement> refreshAppletLauncher(@Query("applet_launcher_id") String alpId);

    /**
     * The v2 initialize keeps the v1 query and its raw JsonElement result.
     */
    @GET("api/now/v2/sg/applet_launcher/initialize")
    Single<JsonElement> initializeAppletLauncherV2(@Query("applet_launcher_id") String alpId);

    /**
     * The v2 refresh mirrors the v1 refresh apart from the path.
     */
    @GET("api/now/v2/sg/applet_launcher/refresh")
    Single<JsonElement> refreshAppletLauncherV2(@Query("applet_launcher_id") String alpId);

    // Section/Item APIs
    @POST("api/now/sg/section/initialize")
    Single<GetItemSectionsItemsResponse> initializeSection(@Body GetItemSectionsItemsBody body);

    /**
     * Takes the same body type as initializeSection but returns untyped JSON instead of
     * GetItemSectionsItemsResponse.
     */
    @POST("api/now/v2/sg/section/initialize")
    Single<JsonElement> initializeSectionItemsV2(@Body GetItemSectionsItemsBody body);

    /**
     * The body and the RecordId query go together; a null record id drops the query parameter but
     * still sends the body.
     */
    @POST("api/now/sg/item")
    Single<JsonElement> postItem(@Body PostItemBody body, @Query("RecordId") String sysparmRecordId);

    /**
     * Identical to postItem except for the v2 path.
     */
    @POST("api/now/v2/sg/item")
    Single<JsonElement> postItemV2(@Body PostItemBody body, @Query("RecordId") String sysparmRecordId);

    // Post APIs
    @POST("api/now/sg/filter_list")
    Single<ListResponse> postFilterList(@Body PostFilterSearchListBody body, @Query("ListId") String id);

    /**
     * Shares its path with postSearchList; the two requests differ only in the body type the
     * converter serializes.
     */
    @POST("api/now/sg/list")
    Single<ListResponse> postList(@Body PostListBody body, @Query("ListId") String id);

    /**
     * Same endpoint as postList; the server tells the two apart by body content alone.
     */
    @POST("api/now/sg/list")
    Single<ListResponse> postSearchList(@Body PostSearchListBody body, @Query("ListId") String id);

    /**
     * GroupId and DocumentId are independent queries, and either is dropped when its value is
     * null.
     */
    @POST("api/now/sg/group")
    Single<JsonElement> postGroup(@Body GetGroupBody body, @Query("GroupId") String id, @Query("DocumentId") String sysparmDispalyKeyString);

    /**
     * Same arguments as postGroup, sent against the v2 path.
     */
    @POST("api/now/v2/sg/group")
    Single<JsonElement> postGroupV2(@Body GetGroupBody body, @Query("GroupId") String id, @Query("DocumentId") String sysparmDispalyKeyString);

    /**
     * A null document id drops the DocumentId query, leaving only the body to identify the
     * request.
     */
    @POST("api/now/sg/document")
    Single<JsonElement> postDocument(@Body PostDocumentBody body, @Query("DocumentId") String sysparamDocumentId);

    /**
     * The v2 document request takes the same arguments and also returns untyped JSON.
     */
    @POST("api/now/v2/sg/document")
    Single<JsonElement> postDocumentV2(@Body PostDocumentBody body, @Query("DocumentId") String sysparamDocumentId);

    /**
     * The payload is percent-encoded into a single path segment, so characters such as '/' inside
     * it cannot add extra segments.
     */
    @GET("api/now/sg/deeplink/launch_button/{payload}")
    Single<JsonElement> getLaunchButtonDeeplink(@Path("payload") String payload);

    /**
     * actionId picks the path segment and the body carries the handshake data.
     */
    @POST("api/now/sg/chat_handshake/{actionId}")
    Single<JsonElement> postChatHandshake(@Path("actionId") String actionId, @Body ChatHandshakeBody body);

    /**
     * Wrapping the result in Response means a non-2xx status still arrives as a success value, so
     * the caller must check isSuccessful and can read headers and the error body. A null scope
     * leaves out the X-MobileClientScriptScope header.
     */
    @POST("api/now/sg/mobile_script_include")
    Single<Response<JsonElement>> postMobileScriptInclude(@Body JsonObject body, @Header("X-MobileClientScriptScope") String scope);

    // Favorites APIs
    @DELETE("api/now/sg/favorite/{favoriteId}")
    Completable deleteFavorite(@Path("favoriteId") String favoriteId);

    /**
     * Deletes by id under the v2 path; like the v1 form, it reports only completion.
     */
    @DELETE("api/now/v2/sg/favorite/{favoriteId}")
    Completable deleteFavoriteV2(@Path("favoriteId") String favoriteId);

    /**
     * Takes no arguments and parses the whole list into FavoriteList.
     */
    @GET("api/now/sg/favorite")
    Single<FavoriteList> getFavorites();

    /**
     * The v2 list keeps the same typed FavoriteList result.
     */
    @GET("api/now/v2/sg/favorite")
    Single<FavoriteList> getFavoritesV2();

    /**
     * A null timeZoneId drops time_zone_id, so the server gets no zone hint.
     */
    @GET("api/now/sg/favorite/navigate/{favoriteId}")
    Single<JsonElement> getFavoriteNavigation(@Path("favoriteId") String favoriteId, @Query("time_zone_id") String timeZoneId);

    /**
     * Same query as the v1 navigation, returning raw JSON.
     */
    @GET("api/now/v2/sg/favorite/navigate/{favoriteId}")
    Single<JsonElement> getFavoriteNavigationV2(@Path("favoriteId") String favoriteId, @Query("time_zone_id") String timeZoneId);

    /**
     * Sends the same path as getFavoriteNavigationV2 but as a POST with a NavigateToFavoriteBody
     * added to the time zone query.
     */
    @POST("api/now/v2/sg/favorite/navigate/{favoriteId}")
    Single<JsonElement> postNavigateToFavorite(@Path("favoriteId") String favoriteId, @Body NavigateToFavoriteBody body, @Query("time_zone_id") String timeZoneId);

    /**
     * A PUT on the favorite's own path; the server's updated FavoriteModel is returned.
     */
    @PUT("api/now/sg/favorite/{favoriteId}")
    Single<FavoriteModel> renameFavorite(@Path("favoriteId") String favoriteId, @Body RenameFavoriteBody body);

    /**
     * A POST to the collection path; the created favorite comes back typed.
     */
    @POST("api/now/sg/favorite")
    Single<FavoriteModel> createFavorite(@Body CreateFavoriteBody body);

    /**
     * Same body and result type as createFavorite, sent against the v2 path.
     */
    @POST("api/now/v2/sg/favorite")
    Single<FavoriteModel> createFavoriteV2(@Body CreateFavoriteBody body);

    /**
     * Same path shape and body as renameFavorite, under v2.
     */
    @PUT("api/now/v2/sg/favorite/{favoriteId}")
    Single<FavoriteModel> renameFavoriteV2(@Path("favoriteId") String favoriteId, @Body RenameFavoriteBody body);

    // Push APIs
    @POST("api/now/sg/push/action")
    Single<AlertResponse> sendPushAction(@Body PushActionBody body);

    // Offline APIs
    @GET("api/now/sg/offline/generate")
    Single<ResultResponse<OfflineGenerateResponse>> getOfflineGenerate();

    /**
     * The argument is sent as the query parameter "type", and a null value drops it.
     */
    @GET("api/now/v2/sg/offline/generate")
    Single<ResultResponse<OfflineGenerateResponse>> generateOfflineV2(@Query("type") String filter);

    @GET("api/now/v2/sg/offline/retrieve/{result_token}")
    @Streaming
    Single<ResponseBody> retrieveOfflineResultV2(@Path("result_token") String result_token);

    /**
     * Same streaming rule as the v2 retrieve: the caller owns the ResponseBody and must close it.
     */
    @GET("api/now/sg/offline/retrieve/{result_token}")
    @Streaming
    Single<ResponseBody> retrieveOfflineResult(@Path("result_token") String result_token);

    /**
     * A GET whose reply body is discarded; only the status matters.
     */
    @GET("api/now/sg/offline/schedule_generate")
    Completable scheduleOfflineGenerate();

    /**
     * The v2 schedule request also reports only success or failure.
     */
    @GET("api/now/v2/sg/offline/schedule_generate")
    Completable scheduleOfflineGenerateV2();

    /**
     * lastUpdateTS is a boxed Long, so null drops the parameter, while 0L still sends
     * lastUpdateTS=0. The streamed body must be closed by the caller.
     */
    @GET("api/now/sg/offline/incremental/{resultId}")
    @Streaming
    Single<ResponseBody> getIncrementalOffline(@Path("resultId") String resultId, @Query("lastUpdateTS") Long lastUpdateTS);

    /**
     * Same nullable timestamp and streaming rules as getIncrementalOffline.
     */
    @GET("api/now/v2/sg/offline/incremental/{resultId}")
    @Streaming
    Single<ResponseBody> getIncrementalOfflineV2(@Path("resultId") String resultId, @Query("lastUpdateTS") Long lastUpdateTS);

    // Properties for user preference
    @GET("api/now/sg/preferences?sysparm_pref_name=glide.sg.offline.scheduled_download.enabled&sysparm_pref_name=glide.sg.offline.incremental.enabled")
    Single<ResultResponse<UserPreferencesBody>> getDownloadPreferences();

    // Get user preference
    @GET("api/now/sg/preferences?sysparm_pref_name=glide.sg.offline.scheduled_download.enabled")
    Single<ResultResponse<UserPreferencesBody>> getScheduledDownloadPreference();

    // Batch Request API
    @POST("api/now/v1/batch")
    Single<JsonElement> postBatchJson(@Body JsonElement body);

    /**
     * Hits the same endpoint as postBatchJson; this form converts both request and reply through
     * typed batch models instead of raw JSON.
     */
    @POST("api/now/v1/batch")
    Single<BatchResponse> postBatch(@Body BatchRequestBody body);

    // Update user preference
    @POST("/api/now/sg/preferences")
    Completable postUserPreferences(@Body UserPreferencesBody obj);

    // Transactions
    @POST("/api/now/sg/transactions_info")
    Single<List<TransactionInformation>> postTransactionsInfo(@Body TransactionInformationRequest body);

    // Analytics
    @POST("/api/now/ua_gcf/postAnalytic")
    Completable postGcfAnalytic(@Query("sysparm_streamid") String channel, @Body GcfPostAnalyticBody body);

    /**
     * The converter serializes the map as a flat JSON object of string pairs, and channel goes out
     * as sysparm_streamid.
     */
    @POST("/api/now/v1/ua/analytics/sendAnalytic")
    Completable sendAnalytic(@Query("sysparm_streamid") String channel, @Body Map<String, String> fields);

    /**
     * Takes no input; the reply is parsed into AnalyticsFrameworkDisabledResult.
     */
    @GET("/api/now/v1/ua/analytics/frameworkdisabled")
    Single<AnalyticsFrameworkDisabledResult> getAnalyticsFrameworkDisabled();

    // Applications
    @GET("api/now/sg/applications")
    Single<ApplicationsResponse> getApplications2();

    // Agent schedule and daily counts
    @GET("api/now/sg/schedule/{user_id}")
    Single<ResultResponse<List<AgentDailySchedule>>> getAgentSchedule(@Path("user_id") String userId);

    /**
     * The request body is built by the caller and the counts come back as a typed response.
     */
    @POST("api/now/sg/aggregate/daily_items_counts")
    Single<DailyItemsCountsResponse> postDailyItemsCounts(@Body DailyCountersRequestBody dailyCountersRequestBody);

    // Visualization
    @POST("api/now/sg/visualization")
    Single<VisualizationsMetadataResponse> postVisualizationMetadata(@Body GetVisualizationMetadataRequestBody getVisualizationMetadataRequestBody);

    // Write Back Action
    @POST("api/now/v2/sg/writeback")
    Single<JsonElement> postWriteBackActionV22(@Body PostWriteBackActionBody body, @Query("ActionId") String actionId, @Header("Reauth-Token") String reauthToken);

    /**
     * Same body, ActionId query and Reauth-Token header as postWriteBackActionV22, but the reply
     * is parsed into AlertResponse. A null token omits the header.
     */
    @POST("api/now/sg/writeback")
    Single<AlertResponse> postWriteBackAction2(@Body PostWriteBackActionBody body, @Query("ActionId") String actionId, @Header("Reauth-Token") String reauthToken);

    /**
     * The caller's redirection list is posted and the reply left as raw JSON.
     */
    @POST("api/now/sg/document/pre_fetch")
    Single<JsonElement> postPrefetchDocumentRedirections(@Body PrefetchDocumentRedirectionsBody obj);

    /**
     * Identical to postPrefetchDocumentRedirections except for the v2 path.
     */
    @POST("api/now/v2/sg/document/pre_fetch")
    Single<JsonElement> postPrefetchDocumentRedirectionsV2(@Body PrefetchDocumentRedirectionsBody obj);

    /**
     * The filter goes in the body, while the DocumentId query is dropped when null.
     */
    @POST("api/now/sg/filter")
    Single<SGFilterResponse> postFilter(@Body SGFilterRequest sgFilterRequest, @Query("DocumentId") String sysparamDocumentId);

    /**
     * All parameters travel inside the body; the reply is untyped.
     */
    @POST("api/now/sg/reference_list")
    Single<JsonElement> postReferenceList(@Body ParameterReferenceListBody body);

    /**
     * Same body as the v1 reference list, under the v2 path.
     */
    @POST("api/now/v2/sg/reference_list")
    Single<JsonElement> postReferenceListV2(@Body ParameterReferenceListBody body);

    /**
     * limit, offset and both booleans are primitives, so they are always sent (booleans as "true"
     * or "false"). Each null String argument drops its own query parameter.
     */
    @GET("api/now/sg/reference_list/floors")
    Single<JsonElement> getFloorReferences(@Query("BuildingId") String buildingId, @Query("FloorId") String floorId, @Query("TableName") String tableName, @Query("ElementName") String fieldName, @Query("Filter") String queryFilter, @Query("SortOrder") String sortOrder, @Query("Limit") int limit, @Query("Offset") int offset, @Query("DisplayValue") String displayValue, @Query("ExcludeReference") boolean excludeReference, @Query("IncludeDetails") boolean includeDetails);

    /**
     * Posts the requested reference inputs and leaves the display values in the raw JSON reply.
     */
    @POST("api/now/sg/reference_input/display_values")
    Single<JsonElement> postReferenceDisplayValues(@Body ReferenceInputDisplayValuesRequestBody body);

    // Record Document
    @POST("api/now/sg/record/document")
    Single<JsonElement> postRecordDocument(@Body RecordBody body);

    // Theme
    @POST("api/now/sg/theme/variant")
    Single<ChangeVariantResponse> postThemeVariant(@Body VariantRequestBody request);

    // Analytics
    @GET("api/now/sg/analytics/settings")
    Single<ResultResponse<AnalyticsProperties>> getAnalyticsSettings2(@Query("include_consent_settings") boolean includeConsentSettings);

    /**
     * The leading slash makes this root-relative, unlike the analytics settings call above it.
     */
    @POST("/api/now/consent/update")
    Single<ResultResponse<AppseeConsentRequirements>> updateUserConsent(@Body UpdateUserConsentBody body);

    // Search
    @GET("api/now/search/suggestions")
    Single<GlobalSearchSuggestionsResult> getSearchSuggestions(@Query("sysparm_term") String searchTerm, @Query("sysparm_search_context_config_id") String searchConfigId, @Query("sysparm_search_sources") String searchSources);

    /**
     * A null nextToken drops sysparm_next_token. disableSpellCheck is primitive and is always
     * sent.
     */
    @GET("api/now/sg/search")
    Single<GlobalSearchResultsResponse> searchGlobal(@Query("sysparm_term") String searchTerm, @Query("sysparm_search_config") String searchConfigId, @Query("sysparm_sources") String searchSources, @Query("sysparm_next_token") String nextToken, @Query("sysparm_disable_spell_check") boolean disableSpellCheck, @Query("sysparm_search_app_config") String searchAppConfig);

    /**
     * Same query set as searchGlobal, but the reply is left as raw JSON.
     */
    @GET("api/now/v2/sg/search")
    Single<JsonElement> searchGlobalV2(@Query("sysparm_term") String searchTerm, @Query("sysparm_search_config") String searchConfigId, @Query("sysparm_sources") String searchSources, @Query("sysparm_next_token") String nextToken, @Query("sysparm_disable_spell_check") boolean disableSpellCheck, @Query("sysparm_search_app_config") String searchAppConfig);

    /**
     * Takes the same config and term pair that deleteAutoComplete uses to remove an entry.
     */
    @GET("api/now/sg/search/autocomplete")
    Single<GlobalSearchAutoCompleteResponse> getAutoComplete(@Query("sysparm_search_config") String searchConfigId, @Query("sysparm_term") String searchTerm);

    /**
     * A DELETE keyed only by query parameters, with no body.
     */
    @DELETE("api/now/sg/search/autocomplete")
    Completable deleteAutoComplete(@Query("sysparm_search_config") String searchConfigId, @Query("sysparm_term") String searchTerm);

    /**
     * Posts the signal object and waits only for completion.
     */
    @POST("/api/now/sg/search/analytics/publish/autocomplete")
    Completable publishAutoComplete(@Body AutoCompleteSignal obj);

    /**
     * A PUT that carries both query parameters and a body; the click rank is a primitive int and
     * is always sent.
     */
    @PUT("/api/now/sg/search/analytics/publish/resultclicked")
    Completable publishSearchResultClicked(@Query("sysparm_search_context_application_id") String searchEngine, @Query("sysparm_search_config") String searchConfigId, @Query("sysparm_term") String searchTerm, @Query("sysparm_click_rank") int sysparmClickRank, @Body ClickedSignal obj);

    @PUT("/api/now/sg/search/analytics/publish/refinement")
    Completable publishSearchRefinement(@Query("sysparm_search_context_application_id") String searchEngine, @Query("sysparm_search_config") String searchConfigId, @Query("sysparm_term") String searchTerm);

    // Custom Map
    @GET("api/now/sg_custom_map/token")
    Single<CustomMapTokenResponse> getCustomMapToken(@Query("externalId") String autoPopulateField, @Query("providerId") String accessToken, @Query("documentId") String sgCustomMapDisplayField);

    /**
     * All custom map inputs travel in the body; the reply is untyped.
     */
    @POST("api/now/sg/custom_map")
    Single<JsonElement> postCustomMap(@Body ParameterCustomMapBody body);

    /**
     * The v2 form of postCustomMap, with the same body type.
     */
    @POST("api/now/v2/sg/custom_map")
    Single<JsonElement> postCustomMapV2(@Body ParameterCustomMapBody body);

    // Validate Credentials
    @POST("api/now/sg/validate_credentials")
    Single<ValidateCredentialsResponse> validateCredentials2(@Body ValidateCredentialsBody validationParameterParcelable);

    // Report
    @POST("api/now/v2/reporting/reports/series/{report_id}")
    Single<ReportResponse> postReportSeriesById(@Path("report_id") java.lang.String str);

    /**
     * Unlike postReportSeriesById, the report is described by a body, not by a path id, and the
     * reply is parsed into StrippedReportResponse.
     */
    @POST("api/now/v2/reporting/reports/series")
    Single<StrippedReportResponse> postReportSeries(@Body ReportConfigurationBody body);

    // Event results
    @POST("/api/now/sg/event_result")
    Single<JsonElement> postEventResult(@Body EventResultBody event_result);

    // Deeplink
    @GET("api/now/sg/deeplink/redirect/{payload}")
    Single<RedirectionResponse> getDeeplinkRedirect(@Path("payload") String base64data);

    /**
     * Root-relative like getGeniusResults, but returns untyped JSON for the same poll id.
     */
    @GET("/api/now/v2/sg/search/genius/{pollId}")
    Single<JsonElement> getGeniusResultsV2(@Path("pollId") String pollId);

    // Screen alert
    @POST("api/now/sg/alert")
    Single<ScreenAlertResponseModel> postScreenAlert(@Body ScreenAlertRedirectionModel screenAlertRedirectionModel, @Query("ScreenId") String screenId);

    // ULINK
    @GET("api/now/sg/ulink/document")
    Single<JsonElement> getUlinkDocument(@Query("url") String url);

    // Generic get for @ mentions
    @GET("{atMentionRedirectUrl}")
    Single<MentionResponse> getAtMentions(@Path("atMentionRedirectUrl") String atMentionRedirectUrl, @Query("term") String mentionSearchTerm, @Query("limit") int mentionsLimit);

    // Genius results
    @GET("/api/now/sg/search/genius/{pollId}")
    Single<GeniusResultsTemplateModel> getGeniusResults(@Path("pollId") String pollId);
}
