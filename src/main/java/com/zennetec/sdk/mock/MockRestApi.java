/*
 * Stands in for the StargateApi network interface by answering each call with canned data instead
 * of contacting a server. Most methods read a JSON fixture under the "mocks/" prefix through the
 * shared FileLoader, either as an Rx Single or, for the simulated search, synchronously inside a
 * Single that runs when subscribed. Fire-and-forget calls return an already completed Completable,
 * and several methods return empty ResultResponse objects or fixed values. A few methods choose
 * the fixture from an argument such as a document id, report id, event id, page number or deeplink
 * event. Many V2 methods delegate to their older counterparts so both versions serve the same
 * fixture, and the FileLoader is the only state the methods share.
 */
package com.zennetec.sdk.mock;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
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
import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;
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
import com.zennetec.sdk.utils.FileLoader;

import retrofit2.http.Body;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import impersonation.ImpersonationResult;

import javax.inject.Inject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.network.StargateApi;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.Single;

import retrofit2.Response;

public class MockRestApi implements StargateApi {
    /**
     * The only dependency and the only shared state. Every fixture read in this class goes through
     * it with the "mocks/" prefix, so fixture names passed below are relative to that folder.
     */
    private FileLoader mockLoader;

    /**
     * The loader comes from the dependency injector. The class keeps no other state, so one
     * instance can serve any number of calls without setup or ordering requirements.
     */
    @Inject
    public MockRestApi(FileLoader mockLoader) {
        this.mockLoader = mockLoader;
    }

    /**
     * Builds the Single that most mocked endpoints return directly. The loader resolves fileName
     * under "mocks/" and deserializes it into clazz. This is the only public loader helper, so
     * other code can reuse the fixture loading.
     */
    public <T> Single<T> loadMockAsync(String fileName, Class<T> clazz) {
        return mockLoader.loadAsync("mocks/", fileName, clazz);
    }

    /**
     * Needed when the result type is generic, such as ResultResponse<PushNotificationsList>. A
     * Class object cannot carry the type argument, but a Type obtained from a Gson TypeToken can.
     */
    private <T> Single<T> loadMockAsyncWithType(String fileName, Type type) {
        return mockLoader.loadAsyncOfType("mocks/", fileName, type);
    }

    /**
     * Returns the parsed fixture at once instead of a Single. It is used where the work already
     * runs inside Single.create and the value has to be changed before it is emitted.
     */
    private <T> T loadMockSync(String fileName, Class<T> clazz) {
        return mockLoader.loadSync("mocks/", fileName, clazz);
    }

    @Override
    public Single<JsonElement> postBatchJson(JsonElement body) {
        // Ignores the request body and emits a new, empty JsonObject.
        return Single.just(new JsonObject());
    }

    @Override
    public Single<BatchResponse> postBatch(@Body BatchRequestBody requestBody) {
        // The request is not inspected, so every batch call receives the same "batch_charts"
        // fixture.
        return loadMockAsync("batch_charts", BatchResponse.class);
    }

    @Override
    public Completable deleteFavorite(String s) {
        // Completes at once without touching any data. deleteFavoriteV2 delegates here, so both
        // versions behave the same.
        return Completable.complete();
    }

    @Override
    public Single<FavoriteList> getFavorites() {
        // getFavoritesV2 delegates here, so both favorite list calls read "get_favorites_list".
        return loadMockAsync("get_favorites_list", FavoriteList.class);
    }

    @Override
    public Single<ImpersonateListResponse> getImpersonationUsers(int limit, String offset) {
        return null;
    }

    @Override
    public Single<AlertResponse> postWriteBackAction2(PostWriteBackActionBody body, String imp, String myuser) {
        // Every write-back request gets the same "dynamic_segment_writeback" alert response,
        // whatever action, impersonation or user values are passed.
        return loadMockAsync("dynamic_segment_writeback", AlertResponse.class);
    }

    @Override
    public Single<JsonElement> postPrefetchDocumentRedirections(PrefetchDocumentRedirectionsBody body) {
        return null;
    }

    @Override
    public Single<ServerPropertiesResponse> getServerProperties() {
        // Server properties come from a fixed fixture, so any code that depends on server settings
        // sees the same values on every call.
        return loadMockAsync("server_properties_response", ServerPropertiesResponse.class);
    }

    @Override
    public Single<JsonElement> postNavigateToFavorite(String appId, NavigateToFavoriteBody body, String myuser) {
        // Delegates to getFavoriteNavigation. That method ignores both of its arguments and loads
        // "document_form_template", so the body and ids here do not affect the result.
        return getFavoriteNavigation(appId, myuser);
    }

    @Override
    public Single<ResultResponse<OfflineGenerateResponse>> getOfflineGenerate() {
        // The anonymous TypeToken subclass keeps the full generic type
        // ResultResponse<OfflineGenerateResponse>, so Gson knows the payload type inside the
        // wrapper. generateOfflineV2 reads the same "offline_generate_cache" fixture.
        return loadMockAsyncWithType("offline_generate_cache", new TypeToken<ResultResponse<OfflineGenerateResponse>>() {}.getType());
    }

    @Override
    public Single<FavoriteModel> renameFavorite(String myuser, RenameFavoriteBody body) {
        // Rename reuses the "add_favorite" fixture that createFavorite returns. The name sent in
        // the body does not appear in the response.
        return this.loadMockAsync("add_favorite", FavoriteModel.class);
    }

    @Override
    public Single<ListResponse> postList(PostListBody body, String id) {
        // Loads the same "get_list" fixture that the simulated search below filters, so postList
        // gives the unfiltered version of that list.
        return this.loadMockAsync("get_list", ListResponse.class);
    }

    @Override
    public Single<List<TransactionInformation>> postTransactionsInfo(TransactionInformationRequest transactionBody) {
        // Emits an empty list, so callers see no transactions, whatever the request asks for.
        return Single.just(Collections.emptyList());
    }

    @Override
    public Single<JsonElement> postGroupV2(GetGroupBody body, String imp, String myuser) {
        return null;
    }

    @Override
    public Completable registerPushInstallation(String imp, PostPushNotificationRegistrationBody body) {
        // Push registration completes at once. Nothing is stored, so removePushInstallation later
        // has nothing to undo.
        return Completable.complete();
    }

    @Override
    public Single<BadgeCountsModel> getBadgeCounts(String imp) {
        return null;
    }

    @Override
    public Single<ResultResponse<NotificationSettingsChannelResponse>> getNotificationChannelPreferences() {
        // Wraps nothing: the ResultResponse comes from its no-argument constructor, so callers get
        // whatever defaults that class sets.
        return Single.just(new ResultResponse<>());
    }

    @Override
    public Completable markPushNotificationsRead(String imp, PostPushMarkReadBody body) {
        // Completes without recording which notifications were marked read, so later notification
        // list calls still read the same fixtures.
        return Completable.complete();
    }

    @Override
    public Single<JsonElement> postWriteBackActionV22(PostWriteBackActionBody body, String imp, String myuser) {
        return null;
    }

    @Override
    public Completable publishSearchRefinement(String index, String selection, String query) {
        // Search refinement signals are dropped, and the Completable completes at once.
        return Completable.complete();
    }

    @Override
    public Single<DailyItemsCountsResponse> postDailyItemsCounts(DailyCountersRequestBody body) {
        return null;
    }

    @Override
    public Single<ResponseBody> retrieveOfflineResultV2(String myuser) {
        // The raw file content is wrapped in a ResponseBody with a JSON content type instead of
        // being parsed, so callers receive the payload as an unparsed body. This call reads a file
        // name with a ".json" extension, while the other offline calls read "offline_get_cache".
        return Single.just(ResponseBody.create(MediaType.parse("application/json"), mockLoader.readRaw("mocks/", "offline_cache_payload.json")));
    }

    @Override
    public Single<JsonElement> getFavoriteNavigationV2(String appId, String myuser) {
        // Delegates with the arguments in the same order, so it serves the
        // "document_form_template" fixture just like getFavoriteNavigation.
        return getFavoriteNavigation(appId,myuser);
    }

    @Override
    public Single<ResultResponse<BadgeCountStateResponse>> updateBadgeCountState2(
            String imp, BadgeCountStateBody body
    ) {
        // The response always reports a count of 0 whatever body is sent.
        return Single.just(new ResultResponse<>(new BadgeCountStateResponse(0)));
    }

    @Override
    public Single<VisualizationsMetadataResponse> postVisualizationMetadata(GetVisualizationMetadataRequestBody body) {
        return null;
    }

    @Override
    public Single<Response<JsonElement>> postMobileScriptInclude(JsonObject rawJson, String acceptEncoding) {
        // The failure is delivered through the subscriber's onError rather than thrown from this
        // method. Callers therefore see an error signal only after they subscribe.
        return Single.error(new IllegalStateException("not mocked"));
    }

    @Override
    public Single<ResultResponse<PushNotificationsList>> getPushNotifications(
            String myuser, String platform, String deviceId,
            int page, int pageSize
    ) {
        // Page 0 selects the first page fixture, and every other value falls to the second page.
        // For example, 1, 7 and -1 all load "get_notifications_list_page2". pageSize, platform,
        // deviceId and user are not read.
        String fileName = (page == 0) ? "notifications/get_notifications_list" : "notifications/get_notifications_list_page2";
        // A TypeToken is used here too, because the result is the generic
        // ResultResponse<PushNotificationsList>.
        return loadMockAsyncWithType(fileName, new TypeToken<ResultResponse<PushNotificationsList>>() {}.getType());
    }

    @Override
    public Completable scheduleOfflineGenerateV2() {
        // Scheduling the V2 offline generation completes at once, and no job state is kept.
        return Completable.complete();
    }

    @Override
    public Single<ResultResponse<List<AgentDailySchedule>>> getAgentSchedule(String myuser) {
        // The explicit type argument builds an empty ResultResponse<List<AgentDailySchedule>>. The
        // user argument is not read.
        return Single.just(new ResultResponse<List<AgentDailySchedule>>());
    }

    @Override
    public Single<JsonElement> postEventResult(EventResultBody eventResultBody) {
        // getEventId() is dereferenced with equals, so a body whose event id is null throws a
        // NullPointerException from this method before any Single exists.
        if (eventResultBody.getEventId().equals("6a471fa4eb0c01103d6b2ff2a252281a")) {
            // Only this one event id has a fixture, "event_result_v2". Any other id takes the
            // error branch below.
            return loadMockAsync("event_result_v2", JsonElement.class);
        } else {
            // Unknown ids become an error signal, so subscribers get onError with this message
            // instead of an empty result.
            return Single.error(new IllegalStateException("event result id not found"));
        }
    }

    @Override
    public Single<GeniusResultsTemplateModel> getGeniusResults(String myuser) {
        return null;
    }

    @Override
    public Single<ListResponse> postFilterList(PostFilterSearchListBody body, String id) {
        return null;
    }

    @Override
    public Completable removePushInstallation(String imp, PostPushNotificationDeactivateBody body) {
        // Deactivation completes without any state change.
        return Completable.complete();
    }

    @Override
    public Completable postUserPreferences(UserPreferencesBody body) {
        // User preferences are not stored, so getDownloadPreferences and
        // getScheduledDownloadPreference still return empty results afterwards.
        return Completable.complete();
    }

    @Override
    public Single<ResponseBody> retrieveOfflineResult(String myuser) {
        // Emits the raw text of "offline_get_cache" as a JSON-typed body, the same content that
        // getIncrementalOffline and getIncrementalOfflineV2 serve. The file is read eagerly, when
        // this method is called.
        return Single.just(ResponseBody.create(MediaType.parse("application/json"), mockLoader.readRaw("mocks/", "offline_get_cache")));
    }

    @Override
    public Single<JsonElement> postCustomMap(ParameterCustomMapBody body) {
        return null;
    }

    @Override
    public Single<ResultResponse<UserPreferencesBody>> getDownloadPreferences() {
        // Returns an empty wrapper, whatever preferences were posted earlier.
        return Single.just(new ResultResponse<>());
    }

    @Override
    public Single<JsonElement> postDocument(PostDocumentBody body, String id) {

        // Unknown document ids fall back to the master-details mock
        switch (body.getDocumentId()) {
            // The switch compares the whole document id exactly and is case sensitive. A null id
            // throws a NullPointerException, because a Java string switch calls hashCode on its
            // value. Some cases use a document id that is also the fixture name; others map an
            // opaque id to a named fixture.
            case "url_template":
                return loadMockAsync("document_url_template", JsonElement.class);
            case "list_template":
                return loadMockAsync("document_list_template", JsonElement.class);
            case "calendar_template":
                return loadMockAsync("document_calendar_template", JsonElement.class);
            case "8fb2a851c7a00010639d953c14c2601b":
                return loadMockAsync("document_segment_all_week_details", JsonElement.class);
            case "59bce4aec7400010639d953c14c260ef":
                return loadMockAsync("document_segment_details", JsonElement.class);
            case "fe4fd42ac7400010639d953c14c2603a":
                return loadMockAsync("document_form_dynamic_segment_template", JsonElement.class);
            case "e1a5489adba6941031f09eb1ca96190a":
                return loadMockAsync("form_section_document_1", JsonElement.class);
            case "d3aa922635630010f877eff2827a1f5e":
                return loadMockAsync("document_List_typography", JsonElement.class);
            case "document_form_screen2":
                return loadMockAsync("document_form_screen2", JsonElement.class);
            case "document_form_screen":
                return loadMockAsync("document_form_screen", JsonElement.class);
            case "b97959bb118ae410f877b36a3f063f7b":
                return loadMockAsync("liav_section", JsonElement.class);
            case "e90395b6535d40107c06ddeeff7b1289":
                return loadMockAsync("liav_form", JsonElement.class);
            case "12e6fabddbda63002f7cf1471d9619ca":
                return loadMockAsync("document_form_template", JsonElement.class);
            case "e492daa5ff021300bf3b883b73e11c19":
                return loadMockAsync("document_map_template", JsonElement.class);
            case "e741fe0453a223007c06ddeeff7b12d9":
                return loadMockAsync("document_master_details_new_york", JsonElement.class);
            case "document_form_with_media":
                return loadMockAsync("document_form_with_media", JsonElement.class);
            case "d832057381027010f877b0a43f74e435":
                return loadMockAsync("card_size_document_2", JsonElement.class);
            case "6542457381027010f877b0a43f74e49c":
                return loadMockAsync("card_size_document_3", JsonElement.class);
            case "3d418dbf81ce3010f877b0a43f74e46a":
                return loadMockAsync("card_size_document_1", JsonElement.class);
            case "document_cells":
                return loadMockAsync("document_cells", JsonElement.class);
            // This case maps to a fixture whose name differs from the id:
            // "document_master_with_master" loads "document_mdt_with_mdt".
            case "document_master_with_master":
                return loadMockAsync("document_mdt_with_mdt", JsonElement.class);
            case "23679f35533273007c06ddeeff7b123a":
                return loadMockAsync("popup_list_document", JsonElement.class);
            case "document_chart_template_1":
                return loadMockAsync("document_chart_template_1", JsonElement.class);
            case "document_chart_template_2":
                return loadMockAsync("document_chart_template_2", JsonElement.class);
            case "document_chart_template_incident_bar":
                return loadMockAsync("document_chart_template_incident_bar", JsonElement.class);
            case "document_activity_stream":
                return loadMockAsync("document_activity_stream", JsonElement.class);
            case "efb2d60487132300e0ef0cf888cb0b90":
                return loadMockAsync("document_filter_form", JsonElement.class);
            case "sgv_test_1":
                return loadMockAsync("sgv_test_1", JsonElement.class);
            case "sgv_test_2":
                return loadMockAsync("sgv_test_2", JsonElement.class);
            case "sgv_test_3":
                return loadMockAsync("sgv_test_3", JsonElement.class);
            case "sgv_test_4":
                return loadMockAsync("sgv_test_4", JsonElement.class);
            case "document_master_details_on_demand":
                return loadMockAsync("document_master_details_on_demand", JsonElement.class);
            // Any id not listed, including an empty string, gets the generic master-details
            // document.
            default:
                return loadMockAsync("document_master_details", JsonElement.class);
        }
    }

    @Override
    public Single<FavoriteModel> createFavorite(CreateFavoriteBody body) {
        // Emits the "add_favorite" fixture, the same one renameFavorite uses. createFavoriteV2
        // delegates here.
        return this.loadMockAsync("add_favorite", FavoriteModel.class);
    }

    @Override
    public Completable sendAnalytic(String payload, Map<String, String> url) {
        // Analytics payloads and URL parameters are discarded, and the call completes at once.
        return Completable.complete();
    }

    @Override
    public Single<JsonElement> initializeSectionItemsV2(GetItemSectionsItemsBody body) {
        // The V2 section initializer reads "mock_sections_initialize", while initializeSection
        // reads "card_size_initialize". The two versions therefore return different data for the
        // same body.
        return loadMockAsync("mock_sections_initialize", JsonElement.class);
    }

    @Override
    public Single<ResultResponse<UpdateIndividualNotificationPreferenceResponse>> updateNotificationPreference(
            NotificationSettingsUpdateIndividualRequest body
    ) {
        return Single.just(new ResultResponse<>());
    }

    @Override
    public Single<AlpFeeds> getAppletLauncherFeed(String myuser) {
        // The feed comes from "card_sizes_get_feeds" and does not depend on the user argument.
        return loadMockAsync("card_sizes_get_feeds", AlpFeeds.class);
    }

    @Override
    public Single<ListResponse> postSearchList(PostSearchListBody body, String id) {
        // Single.create postpones filtering until subscription. RxJava turns a Throwable thrown
        // inside the lambda, such as an InterruptedException from the sleep, into an onError
        // signal.
        return Single.create((emitter) -> {
            filterSearchList(body, emitter);
        });
    }

    // Simulates a delayed server-side search by filtering the mocked list by title
    private void filterSearchList(PostSearchListBody body, SingleEmitter<ListResponse> emitter) throws Throwable {
        // Blocks the thread the subscription runs on for one second to imitate network latency.
        // Which thread that is depends on the caller's scheduler.
        Thread.sleep(1000);
        // Loaded synchronously because the list has to be filtered before it is emitted, and this
        // code already runs inside the deferred Single.
        ListResponse list = loadMockSync("get_list", ListResponse.class);
        // i is the list held inside the loaded response, not a copy. Clearing and refilling it
        // below changes the object that is emitted.
        List<ParamListItem> i = list.getList().getItems();
        // The size before filtering is kept for the message, because the list is replaced in place
        // afterwards.
        int origSize= i.size();
        List<ParamListItem> newI = new ArrayList<>();
        for(ParamListItem s: i){
            // The title is lowercased but the query is used as submitted. For example, "Printer
            // Jam" matches "jam" but not "Jam". An empty query matches every item, because
            // contains("") is true.
            if(s.getTitle().toLowerCase().contains(body.getSubmittedForm().getSearchQuery()))
                newI.add(s);
        }
        // The original list is cleared and refilled with the matches instead of being replaced by
        // a new list. The response object therefore keeps its list reference.
        i.clear();
        i.addAll(newI);
        // For example, 3 matches out of 10 items gives "3/10 Results.". With no matches the
        // message is null rather than "0/10 Results.".
        String message = i.isEmpty() ? null : String.format("%d/%d Results.", i.size(), origSize);
        list.getList().setMessage(message);
        // Emits the filtered response, which ends the Single successfully.
        emitter.onSuccess(list);
    }

    @Override
    public Single<JsonElement> postCustomMapV2(ParameterCustomMapBody body) {
        return null;
    }

    @Override
    public Single<GetItemSectionsItemsResponse> initializeSection(GetItemSectionsItemsBody body) {

        // Initializes card-size sections from "card_size_initialize", whatever the body holds.
        return loadMockAsync("card_size_initialize", GetItemSectionsItemsResponse.class);
    }

    @Override
    public Single<JsonElement> postRecordDocument(RecordBody body) {
        return null;
    }

    @Override
    public Single<GlobalSearchSuggestionsResult> getSearchSuggestions(String s, String myuser, String imp) {
        return null;
    }

    @Override
    public Completable scheduleOfflineGenerate() {
        return Completable.complete();
    }

    @Override
    public Single<UserResponse> getCurrentUser2() {
        // The current user comes from a fixture, so every session mocks the same user.
        return this.loadMockAsync("get_current_user", UserResponse.class);
    }

    @Override
    public Single<ResultResponse<NotificationOperationResult>> removeNotifications(
            String imp,
            String myuser,
            String walkMeUser,
            String deviceId
    ) {
        // Shares the "notifications/notification_operation_response" fixture with
        // updateNotificationState, so removal and state updates report the same operation result.
        // None of the four arguments is read.
        return loadMockAsyncWithType(
                "notifications/notification_operation_response",
                new TypeToken<ResultResponse<NotificationOperationResult>>() {
                }.getType()
        );
    }

    @Override
    public Single<ResultResponse<NotificationCategoryPreferencesResponse>> getNotificationCategoryPreferences(String myuser) {
        // Returns an empty category-preferences wrapper, whatever the user argument is.
        return Single.just(new ResultResponse<>());
    }

    @Override
    public Single<GlobalSearchResultsResponse> searchGlobal(
            String searchSessionId,
            String query,
            String filters,
            String sort,
            boolean isPromos,
            String myuser
    ) {
        // Query, filters, sort and the promos flag are ignored, so every search shows the
        // "document_global_search_template" results.
        return this.loadMockAsync("document_global_search_template", GlobalSearchResultsResponse.class);
    }

    @Override
    public Single<ResponseBody> getIncrementalOffline(String version, Long clientId) {
        // version and clientId are not read. An incremental request gets the same full
        // "offline_get_cache" content as retrieveOfflineResult.
        return Single.just(ResponseBody.create(MediaType.parse("application/json"), mockLoader.readRaw("mocks/", "offline_get_cache")));
    }

    @Override
    public Single<JsonElement> postItemV2(PostItemBody body, String myuser) {
        return null;
    }

    @Override
    public Single<JsonElement> postGroup(GetGroupBody body, String imp, String myuser) {
        return null;
    }

    @Override
    public Single<JsonElement> getLaunchButtonDeeplink(String url) {
        return null;
    }

    @Override
    public Single<ResultResponse<NotificationSettingsCategoriesResponse>> getNotificationCategories() {
        // An empty wrapper, so no notification categories are listed.
        return Single.just(new ResultResponse<>());
    }

    @Override
    public Single<JsonElement> postChatHandshake(String feature, ChatHandshakeBody bodyRequest) {
        return null;
    }

    @Override
    public Single<JsonElement> refreshAppletLauncherV2(String imp) {
        // Both V2 applet launcher calls, refresh and initialize, load "alp_refresh". The V1 calls
        // load "card_sizes_alp_refresh" instead.
        return this.loadMockAsync("alp_refresh", JsonElement.class);
    }

    @Override
    public Completable logout2() {
        // Logout completes at once and clears nothing, because this class keeps no session state.
        return Completable.complete();
    }

    @Override
    public Completable deleteAutoComplete(String id, String recentSearch) {
        // Deleting a recent search completes without changing what getAutoComplete returns.
        return Completable.complete();
    }

    @Override
    public Single<JsonElement> initializeAppletLauncherV2(String imp) {
        // Same fixture as refreshAppletLauncherV2, so initialization and refresh look identical in
        // V2.
        return this.loadMockAsync("alp_refresh", JsonElement.class);
    }

    @Override
    public Single<ApplicationsResponse> getApplications2() {
        // The application list comes from "get_applications" on every call.
        return loadMockAsync("get_applications", ApplicationsResponse.class);
    }

    @Override
    public Single<ImpersonateRoleResponse> getImpersonationSession2() {
        return null;
    }

    @Override
    public Single<ValidateCredentialsResponse> validateCredentials2(ValidateCredentialsBody body) {
        // Every credential check returns the "validate_credentials" fixture, whatever the body
        // contains.
        return loadMockAsync("validate_credentials", ValidateCredentialsResponse.class);
    }

    @Override
    public Single<FavoriteModel> renameFavoriteV2(
            String id, RenameFavoriteBody body
    ) {
        // Delegates with the id passed as the user argument, and that method ignores it. The
        // result is the "add_favorite" fixture.
        return renameFavorite(id, body);
    }

    @Override
    public Completable postGcfAnalytic(String user, GcfPostAnalyticBody body) {
        // The analytic is discarded, and the call completes at once.
        return Completable.complete();
    }

    @Override
    public Single<CustomMapTokenResponse> getCustomMapToken(String startkey, String endkey, String include) {
        return null;
    }

    @Override
    public Completable updateNotificationChannel(PostNotificationSettingsUpdateBody body) {
        // Channel updates are not kept, so getNotificationChannelPreferences still returns an
        // empty wrapper.
        return Completable.complete();
    }

    @Override
    public Single<JsonElement> initializeAppletLauncher(String imp) {
        // The V1 initializer reads "card_sizes_alp_refresh", the same fixture that
        // refreshAppletLauncher uses.
        return loadMockAsync("card_sizes_alp_refresh", JsonElement.class);
    }

    @Override
    public Single<ResultResponse<AnalyticsProperties>> getAnalyticsSettings2(boolean diff) {
        // The diff flag is not read, and an empty settings wrapper is emitted.
        return Single.just(new ResultResponse<>());
    }

    @Override
    public Single<JsonElement> postPrefetchDocumentRedirectionsV2(PrefetchDocumentRedirectionsBody body) {
        return null;
    }

    @Override
    public Single<FavoriteList> getFavoritesV2() {
        // Delegates, so both favorite list versions share the "get_favorites_list" fixture.
        return getFavorites();
    }

    @Override
    public Single<ResultResponse<OfflineGenerateResponse>> generateOfflineV2(String myuser) {
        // Uses the same fixture and TypeToken as getOfflineGenerate. The user argument does not
        // change the result.
        return loadMockAsyncWithType("offline_generate_cache", new TypeToken<ResultResponse<OfflineGenerateResponse>>() {}.getType());
    }

    @Override
    public Single<JsonElement> postDocumentV2(PostDocumentBody body, String id) {
        // The id is dereferenced with equals, so a null id throws a NullPointerException here.
        // This fixture name includes a ".json" extension, unlike most names passed to
        // loadMockAsync.
        if(id.equals("b9840fb1f3620210b5fe1ffa56968c1c")){
            return loadMockAsync("igt_list_screen_v2.json", JsonElement.class);
        } else
            return null;
    }

    @Override
    public Single<AlertResponse> sendPushAction(PushActionBody pushActionBody) {
        return null;
    }

    @Override
    public Single<GlobalSearchAutoCompleteResponse> getAutoComplete(String id, String recentSearch) {
        // Emits a result built from an empty list and an empty string, whatever id or recentSearch
        // is passed.
        return
                 Single.just(new GlobalSearchAutoCompleteResponse(Collections.emptyList(), ""));
    }

    @Override
    public Single<JsonElement> getFavoriteNavigation(String myuser, String appId) {
        // Both arguments are ignored. This fixture is also what postNavigateToFavorite and
        // getFavoriteNavigationV2 return through delegation.
        return loadMockAsync("document_form_template", JsonElement.class);
    }

    @Override
    public Single<UserClientModel> getUserClientV2(String id) {
        // Loads "popups_user_client", which is neither of the two fixtures that getUserClient2
        // picks between.
        return loadMockAsync("popups_user_client", UserClientModel.class);
    }

    @Override
    public Single<JsonElement> refreshAppletLauncher(String imp) {
        // Same fixture as initializeAppletLauncher, so V1 refresh and initialize return identical
        // data.
        return loadMockAsync("card_sizes_alp_refresh", JsonElement.class);
    }

    @Override
    public Single<JsonElement> postItem(PostItemBody body, String appId) {
        return null;
    }

    @Override
    public Completable publishSearchResultClicked(String index, String selection, String query, int clickedIndex, ClickedSignal clickedSignal) {
        // The click signal is dropped, and the call completes at once.
        return Completable.complete();
    }

    @Override
    public Completable publishAutoComplete(AutoCompleteSignal signal) {
        // The autocomplete signal is dropped, and the call completes at once.
        return Completable.complete();
    }

    @Override
    public Single<StrippedReportResponse> postReportSeries(@Body ReportConfigurationBody body) {
        // The report configuration is not read, so every series request returns the
        // "chart_report_pa_follow_up" data.
        return loadMockAsync("chart_report_pa_follow_up", StrippedReportResponse.class);
    }

    @Override
    public Single<ResponseBody> getIncrementalOfflineV2(String version, Long clientId) {
        // Same content as getIncrementalOffline, read eagerly when this method is called.
        return Single.just(ResponseBody.create(MediaType.parse("application/json"), mockLoader.readRaw("mocks/", "offline_get_cache")));
    }

    @Override
    public Single<ResultResponse<UserPreferencesBody>> getScheduledDownloadPreference() {
        // Returns an empty wrapper, whatever postUserPreferences received earlier.
        return Single.just(new ResultResponse<>());
    }

    @Override
    public Single<AnalyticsFrameworkDisabledResult> getAnalyticsFrameworkDisabled() {
        // A default-constructed result, so its fields keep the class's initial values.
        return Single.just(new AnalyticsFrameworkDisabledResult());
    }

    @Override
    public Single<JsonElement> searchGlobalV2(String searchSessionId, String query, String filters, String sort, boolean isPromos, String id) {
        return null;
    }

    @Override
    public Single<ReportResponse> postReportSeriesById(String id) {

        // A null id throws a NullPointerException in this string switch. Unknown ids fall to the
        // default, which loads the same "chart_report_line" fixture as the first case.
        switch (id) {
            case "chart_report_line":
                return loadMockAsync("chart_report_line", ReportResponse.class);
            case "chart_report_pa":
                return loadMockAsync("chart_report_pa", ReportResponse.class);
            case "chart_report_incident_bar":
                return loadMockAsync("chart_report_incident_bar", ReportResponse.class);
            default:
                return loadMockAsync("chart_report_line", ReportResponse.class);
        }
    }

    @Override
    public Single<RedirectionResponse> getDeeplinkRedirect(String url) {
        return null;
    }

    @Override
    public Single<ChangeVariantResponse> postThemeVariant(VariantRequestBody variantRequestBody) {
        return null;
    }

    @Override
    public Single<FavoriteModel> createFavoriteV2(CreateFavoriteBody createFavoriteBody) {
        // Delegates, so V1 and V2 favorite creation both emit "add_favorite".
        return createFavorite(createFavoriteBody);
    }

    @Override
    public Single<MentionResponse> getAtMentions(String mentionsGroupId, String scope, int limit) {
        // No mentions are ever returned here, whatever the group, scope or limit.
        return Single.just(new MentionResponse(Collections.emptyList()));
    }

    @Override
    public Single<ResultResponse<NotificationOperationResult>> updateNotificationState(
            String id,
            String pushNotificationId,
            String imp,
            UpdateNotificationStateBody updateNotificationStateBody) {
        // Same generic fixture as removeNotifications. The id, notification id and body do not
        // change the result.
        return loadMockAsyncWithType("notifications/notification_operation_response",
                                     new TypeToken<ResultResponse<NotificationOperationResult>>() {}.getType());
    }

    @Override
    public Single<ScreenAlertResponseModel> postScreenAlert(ScreenAlertRedirectionModel requestBody, String scope) {
        return null;
    }

    @Override
    public Single<UserClientModel> getUserClient2(String deeplinkEvent) {
        // Objects.equals treats a null deeplinkEvent as not equal, so null selects the fixture
        // without an event. The match is case sensitive: "login" also takes the else branch.
        if (Objects.equals(deeplinkEvent, "Login")) {
            return loadMockAsync("popups_user_client_with_event", UserClientModel.class);
        } else {
            return loadMockAsync("popups_user_client_without_event", UserClientModel.class);
        }
    }

    @Override
    public Completable deleteFavoriteV2(String id) {
        // Delegates to deleteFavorite, which completes at once.
        return deleteFavorite(id);
    }

    @Override
    public Single<ResultResponse<AppseeConsentRequirements>> updateUserConsent(UpdateUserConsentBody bodyRequest) {
        // The consent body is ignored, and an empty wrapper is emitted.
        return Single.just(new ResultResponse<>());
    }

    @Override
    public Single<JsonElement> postReferenceList(ParameterReferenceListBody body) {
        return null;
    }

    @Override
    public Single<AlpModel> getAppletLauncher(String imp) {
        // The applet launcher model comes from "card_size_alp", the card-size fixture family that
        // the V1 refresh and initialize calls also use.
        return this.loadMockAsync("card_size_alp", AlpModel.class);
    }

    @Override
    public Single<JsonElement> getUlinkDocument(String myuser) {
        return null;
    }

    @Override
    public Single<JsonElement> postReferenceListV2(ParameterReferenceListBody body) {
        return null;
    }

    @Override
    public Single<JsonElement> postReferenceDisplayValues(ReferenceInputDisplayValuesRequestBody requestBody) {
        return null;
    }

    @Override
    public Single<JsonElement> getFloorReferences(String buildingId, String floorId, String tableName, String fieldName, String queryFilter, String sortOrder, int limit, int offset, String displayValue, boolean excludeReference, boolean includeDetails) {
        return null;
    }

    @Override
    public Single<JsonElement> getGeniusResultsV2(String myuser) {
        return null;
    }

    @Override
    public Single<SGFilterResponse> postFilter(SGFilterRequest filterBody, String myuser) {
        // Every filter request receives the "get_backend_filter" fixture, whatever filter body or
        // user is passed.
        return loadMockAsync("get_backend_filter", SGFilterResponse.class);
    }

    @Override
    public Single<ResultResponse<ImpersonationResult>> impersonateUser(String user) {
        return null;
    }
}
