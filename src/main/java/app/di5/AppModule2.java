/*
 * Supplies the objects of one Dagger module: OkHttp clients and their interceptor chain, Retrofit
 * services, Room databases named from the session's instance URL and user, AppAuth endpoint
 * configurations, RxJava schedulers and offline, attachment and script helpers. Many methods read
 * the ServiceNowSession to derive names, base URLs or flags; the three Optional-based helpers
 * (attachments database, video thumbnail store, attachment file manager) alone fall back to empty
 * strings when it is null. Static methods are called directly by the factories, while instance
 * methods need a module object. The module holds no state, so nothing is cached here.
 */
package app.di5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import androidx.room.migration.Migration;

import app.attachments2.AttachmentFailureDao;
import app.attachments2.AttachmentFailureRepository;
import app.attachments2.AttachmentFailureRepositoryImpl;
import app.attachments2.AttachmentFileManagerImpl;
import app.attachments2.AttachmentFileManager;

import bridge.BridgeConfig;
import bridge.BridgeHandler;
import bridge.ScriptBridge;

import com.google.gson.Gson;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.AppConstants;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.FieldType;
import com.zennetec.sdk.RestAnalyticsSink;
import com.zennetec.sdk.RestClient;
import app.network.OfflineWriteBackRestServiceProvider;
import app.network.OfflineWriteBackRestService;
import app.network.StargateApi;
import app.network.WrappedServiceProvider;
import com.zennetec.sdk.ServiceNowSession;
import com.zennetec.sdk.analytics.AnalyticsEventBuilder;
import com.zennetec.sdk.attachment.db.AttachmentsDb;
import com.zennetec.sdk.auth.AuthCookieInterceptor;
import com.zennetec.sdk.auth.AuthEndpointProvider;
import com.zennetec.sdk.auth.SessionContextInterceptor;
import com.zennetec.sdk.auth.TokenAuthenticator;
import com.zennetec.sdk.auth.TokenRefreshInterceptor;
import com.zennetec.sdk.mock.MockOkHttpInterceptor;
import com.zennetec.sdk.offline.OfflineManager;
import app.notifications2.OfflineSyncScheduler;
import com.zennetec.sdk.offline.db.OfflineDao;
import com.zennetec.sdk.offline.AttachmentDownloader;
import com.zennetec.sdk.offline.DisposableRegistry;
import com.zennetec.sdk.utils.UiEvent;
import com.zennetec.sdk.offline.db.OfflineDatabase;
import com.zennetec.sdk.properties.InstanceProperties;
import com.zennetec.sdk.properties.UserRepo;
import com.zennetec.sdk.rest.ConnectivityInterceptor;
import com.zennetec.sdk.rules.RuleEngine;
import com.zennetec.sdk.scripts.ScriptEngine;
import com.zennetec.sdk.scripts.ScriptLoader;
import com.zennetec.sdk.utils.FileUtils;
import com.zennetec.sdk.utils.HashUtils;
import com.zennetec.sdk.utils.NetworkUtils;
import com.zennetec.storage.RoomDatabaseBuilder;
import com.zennetec.storage.SecureStorage;

import http.CookieDirector;
import http.OkHttpClientBuilderSetter;

import image.BitmapDecoder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import logging.DatabaseLogger;
import logging.StartupLogger;

import app.attachments.FileUploader;
import app.attachments.FileUploader2;
import app.attachments.VideoThumbnailStore;

import net.openid.appauth.AuthorizationServiceConfiguration;

import app.network.PushNotificationApi;
import network.ConnectionManager;
import network.ConnectionManagerProvider;
import app.network.ForbiddenResponseInterceptor;
import network.NetworkClient;
import network.NetworkClientProvider;
import app.network.NetworkMetricsInterceptor;
import com.zennetec.sdk.utils.NetworkMonitor;
import network.NetworkMonitorProvider;
import network.NetworkOptions;
import app.network.OfflineCacheHeaderInterceptor;
import app.network.OfflineInterceptor;
import network.SessionApi;
import app.network.TransactionLoggingInterceptor;
import app.network.TransactionSourceInterceptor;

import notifications.PushTokenService;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import push.PushHandler;
import push.PushHandlerFactory;

import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

import retrofit2.Retrofit;

import scripting.ScriptCallbackRegistry;
import scripting.ScriptRunner;

public class AppModule2 {
    /**
     * Returns whatever PublishSubject.create() builds; every call produces a fresh value from that call rather
     * than a cached one held by this module.
     */
    Subject<com.zennetec.sdk.properties.ServerPropertiesStore.ChangedKeys> provideSettingsFlow() {
        return PublishSubject.create();
    }

    @SuppressLint("MAMProgrammaticViewDerivationIssue")
    WebView createWebView(Context context) {
        return new WebView(context);
    }

    /**
     * Builds a new mutable map per call with exactly two entries: clientType from AppConstants and
     * nass_supported set to true.
     */
    Map<String, Object> buildClientInfo(AppConstants constants) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("clientType", constants.getClientType());
        map.put("nass_supported", Boolean.TRUE);
        return map;
    }

    /**
     * The cast holds because applyHopInterceptor only passes interceptors that isHopTask accepted;
     * any other Interceptor would throw ClassCastException.
     */
    private static void runHop(ServiceNowSession session, Context context, Interceptor interceptor) {
        ((TransactionSourceInterceptor) interceptor).persistApiVersion(session.getApiVersion(), context);
    }

    /**
     * OkHttp runs application interceptors in the order added on each request, so connectivity and
     * offline checks act before token refresh, session context and cookies, with forbidden
     * handling, logging and cache headers last; reordering changes which step sees a request
     * first. The authenticator is consulted separately when a response asks for credentials.
     * configure must run before build() so its settings and the cookie jar reach the client, and
     * finish receives the built client. The passed builder itself is mutated, so reusing it stacks
     * the interceptors again.
     */
    OkHttpClient buildServiceGraph(OkHttpClient.Builder requestBuilder, TokenRefreshInterceptor tokenRefreshInterceptor, SessionContextInterceptor sessionContextInterceptor, AuthCookieInterceptor authCookieInterceptor, OfflineInterceptor offlineInterceptor, ForbiddenResponseInterceptor forbiddenResponseInterceptor, TransactionLoggingInterceptor transactionLoggingInterceptor, OfflineCacheHeaderInterceptor offlineCacheHeaderInterceptor, TokenAuthenticator tokenAuthenticator, ConnectivityInterceptor connectivityInterceptor, OkHttpClientBuilderSetter okHttpClientBuilderSetter, CookieDirector cookieDirector, MockOkHttpInterceptor mockOkHttpInterceptor, NetworkMetricsInterceptor networkMetricsInterceptor) {
        requestBuilder.addInterceptor(connectivityInterceptor);
        requestBuilder.addInterceptor(offlineInterceptor);
        requestBuilder.addInterceptor(tokenRefreshInterceptor);
        requestBuilder.addInterceptor(sessionContextInterceptor);
        requestBuilder.addInterceptor(authCookieInterceptor);
        requestBuilder.addInterceptor(forbiddenResponseInterceptor);
        requestBuilder.addInterceptor(transactionLoggingInterceptor);
        requestBuilder.addInterceptor(offlineCacheHeaderInterceptor);
        requestBuilder.authenticator(tokenAuthenticator);
        okHttpClientBuilderSetter.configure(requestBuilder, cookieDirector.getCookieJar());
        OkHttpClient client = requestBuilder.build();
        okHttpClientBuilderSetter.finish(client);
        return client;
    }

    /**
     * Only interceptors already on this builder are scanned; the first
     * TransactionSourceInterceptor stores the session's ApiVersion with the Context, and with none
     * present nothing happens. The same builder object is returned.
     */
    static OkHttpClient.Builder applyHopInterceptor(OkHttpClient.Builder requestBuilder, ServiceNowSession session, Context context) {
        requestBuilder.interceptors().stream().filter(interceptor -> isHopTask(interceptor)).findFirst().ifPresent(interceptor -> runHop(session, context, interceptor));
        return requestBuilder;
    }

    private static boolean isHopTask(Interceptor interceptor) {
        return interceptor instanceof TransactionSourceInterceptor;
    }

    /**
     * AppAuth's constructor takes the authorization endpoint first and the token endpoint second,
     * so redirectUri fills the authorization slot and clientId the token slot, both unaltered.
     */
    AuthorizationServiceConfiguration buildAuthRequest(Uri clientId, Uri redirectUri) {
        return new AuthorizationServiceConfiguration(redirectUri, clientId);
    }

    /**
     * Same argument placement as buildAuthRequest, with force_local_login=true appended after any
     * query already on redirectUri.
     */
    AuthorizationServiceConfiguration buildLocalLoginRequest(Uri clientId, Uri redirectUri) {
        return new AuthorizationServiceConfiguration(redirectUri.buildUpon().appendQueryParameter("force_local_login", "true").build(), clientId);
    }

    /**
     * Arrays.asList gives a fixed-size list in the order 60, 30, 15, 5; set works, but add or
     * remove throws UnsupportedOperationException.
     */
    List<Integer> reminderOffsets() {
        return Arrays.asList(new Integer[]{60, 30, 15, 5});
    }

    AnalyticsEventBuilder.Timing provideAnalyticsMode() {
        return AnalyticsEventBuilder.Timing.NOW;
    }

    PushHandler createPushHandler(PushHandlerFactory pushHandlerFactory, PushTokenService tokenService) {
        return pushHandlerFactory.create(tokenService);
    }

    /**
     * The logger is told of the open before the database is built; the name is sessionKey plus
     * "_offline-db" (key abc gives abc_offline-db) and the four FieldType migrations are passed in
     * order.
     */
    OfflineDatabase createOfflineDatabase(RoomDatabaseBuilder storageContext, String sessionKey, DatabaseLogger databaseLogger) {
        databaseLogger.onOpen(sessionKey);
        Migration[] migrations = {FieldType.migration1, FieldType.migration2, FieldType.migration3, FieldType.migration4};
        return storageContext.create(OfflineDatabase.class, sessionKey + "_offline-db", migrations);
    }

    /**
     * Adds mobile_hop=read and, only when the hop task number is non-null, hop_task_number; a null
     * task number yields just mobile_hop=read. The built Uri takes the authorization slot,
     * clientId the token slot.
     */
    AuthorizationServiceConfiguration buildReadRequest(Uri clientId, Uri redirectUri, ServiceNowSession session) {
        return new AuthorizationServiceConfiguration(appendHopQuery(redirectUri.buildUpon(), "read", session.getHopTaskNumber()).build(), clientId);
    }

    /**
     * Same as buildReadRequest except the mode value is readwrite.
     */
    AuthorizationServiceConfiguration buildReadWriteRequest(Uri clientId, Uri redirectUri, ServiceNowSession session) {
        return new AuthorizationServiceConfiguration(appendHopQuery(redirectUri.buildUpon(), "readwrite", session.getHopTaskNumber()).build(), clientId);
    }

    AuthorizationServiceConfiguration buildBasicRequest(Uri clientId, Uri redirectUri) {
        return new AuthorizationServiceConfiguration(redirectUri, clientId);
    }

    /**
     * Mutates and returns the given builder; a null task number is skipped rather than written as
     * a value.
     */
    private Uri.Builder appendHopQuery(Uri.Builder builder, String hopMode, String hopTaskNumber) {
        builder.appendQueryParameter("mobile_hop", hopMode);
        if (hopTaskNumber != null) {
            builder.appendQueryParameter("hop_task_number", hopTaskNumber);
        }
        return builder;
    }

    /**
     * The key depends only on the session URL, so every user of one instance gets the same key; a
     * null session throws NullPointerException.
     */
    static String resolveUserKey(ServiceNowSession serviceNowSession, HashUtils hashUtils) {
        return hashUtils.sha256Base64Url(serviceNowSession.getUrl());
    }

    /**
     * Chosen only by session.isSessionExpired(): true gives the restart-your-demo text, false the
     * not-logged-in text.
     */
    String getSessionExpiredMessage(ServiceNowSession session, Resources resources) {
        return session.isSessionExpired() ? "Your session has expired, please restart your demo." : "You are not logged in, or your session has expired.";
    }

    String getSessionKey(ServiceNowSession session) {
        return session.getUrl();
    }

    /**
     * One ScriptCallbackRegistry per call goes to both the ScriptBridge and the ScriptRunner, so
     * the two share whatever it holds; separate registries would split that state.
     */
    ScriptRunner provideScriptRunner(ScriptEngine scriptEngine, NetworkClient networkClient, BridgeHandler bridgeHandler, ScriptLoader scriptLoader, BridgeConfig bridgeConfig, Gson gson, Looper looper) {
        ScriptCallbackRegistry callbackRegistry = new ScriptCallbackRegistry();
        return new ScriptRunner(scriptEngine, new ScriptBridge(scriptEngine, networkClient, gson, callbackRegistry), bridgeHandler, scriptLoader, bridgeConfig, looper, callbackRegistry);
    }

    /**
     * The session URL becomes the base URL; Retrofit throws IllegalArgumentException for a URL it
     * cannot parse or whose path does not end in a slash.
     */
    static Retrofit provideRestAdapter(Retrofit.Builder retrofitBuilder, ServiceNowSession session) {
        return retrofitBuilder.baseUrl(session.getUrl()).build();
    }

    /**
     * A null session, user repo or user sys id falls back to an empty string, so a name is still
     * built: URL u with no user gives attachments-db_u_ before encodeName. Each instance and user
     * pair maps to its own name.
     */
    static AttachmentsDb provideAttachmentsDb(RoomDatabaseBuilder builder, ServiceNowSession session, SecureStorage storageContext) {
        String userId = Optional.ofNullable(session).map(ServiceNowSession::getUserRepo)
                .map(UserRepo::getUserSysId).orElse("");
        String instanceUrl = Optional.ofNullable(session).map(ServiceNowSession::getUrl).orElse("");
        return builder.build(AttachmentsDb.class, storageContext.encodeName("attachments-db_" + instanceUrl + "_" + userId));
    }

    static AttachmentFailureDao provideAttachmentsDao(AttachmentsDb attachmentsDb) {
        return attachmentsDb.attachmentDao();
    }

    static AttachmentFailureRepository provideAttachmentsRepository(AttachmentFailureDao attachmentsDao) {
        return new AttachmentFailureRepositoryImpl(attachmentsDao);
    }

    static SessionApi bindAuthService(Retrofit restAdapter) {
        return restAdapter.create(SessionApi.class);
    }

    /**
     * Same null-tolerant user sys id chain as provideAttachmentsDb, so a missing session gives an
     * empty user id instead of an exception.
     */
    static VideoThumbnailStore provideScopedStore(SecureStorage context, String moduleUrl, ServiceNowSession session, BitmapDecoder bitmapLoader) {
        return new VideoThumbnailStore(context, moduleUrl, Optional.ofNullable(session).map(ServiceNowSession::getUserRepo).map(UserRepo::getUserSysId).orElse(""), bitmapLoader);
    }

    static FileUploader provideRestExecutor(Context context, OkHttpClient client) {
        return new FileUploader2(context, client);
    }

    /**
     * Same empty-user-id fallback as provideScopedStore.
     */
    static AttachmentFileManager provideAttachmentsService(SecureStorage storageContext, String moduleUrl, Context appContext, ServiceNowSession session, FileUtils fileUtils, EnvironmentManager sdkComponent) {
        return new AttachmentFileManagerImpl(storageContext, moduleUrl, Optional.ofNullable(session).map(ServiceNowSession::getUserRepo).map(UserRepo::getUserSysId).orElse(""), appContext, fileUtils);
    }

    static PushNotificationApi provideAuthService(Context context, Retrofit restAdapter) {
        return restAdapter.create(PushNotificationApi.class);
    }

    /**
     * Schedulers.io() is RxJava's shared, growable pool for blocking work; the same scheduler
     * object comes back on each call.
     */
    static io.reactivex.rxjava3.core.Scheduler provideNetworkConfig() {
        return io.reactivex.rxjava3.schedulers.Schedulers.io();
    }

    /**
     * Schedulers.single() runs all its tasks on one shared thread, one after another, so work
     * scheduled through it keeps its order.
     */
    static io.reactivex.rxjava3.core.Scheduler provideWorkerScheduler() {
        return io.reactivex.rxjava3.schedulers.Schedulers.single();
    }

    Looper provideMainLooper() {
        return Looper.getMainLooper();
    }

    io.reactivex.rxjava3.core.Scheduler provideSharedConfig() {
        return io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread();
    }

    /**
     * Logs startup before building the manager; a null session throws NullPointerException here
     * because its URL is read directly.
     */
    OfflineManager provideOfflineManager(OfflineDao offlineDao, RestClient restClient, NetworkUtils networkUtils, SecureStorage storage, ServiceNowSession session, OfflineSyncScheduler syncScheduler, StartupLogger startupLogger) {
        startupLogger.onStart();
        return new OfflineManager(offlineDao, restClient, networkUtils, storage, session.getUrl(), syncScheduler);
    }

    AttachmentDownloader createOfflineManager(OfflineDao offlineDao, RestClient restClient, UiEvent networkPolicy, SecureStorage storage, ServiceNowSession session, DisposableRegistry disposables, StartupLogger startupLogger) {
        return new AttachmentDownloader(offlineDao, restClient, networkPolicy, storage, session.getUrl(), disposables);
    }

    OfflineDao provideOfflineDao(OfflineDatabase database) {
        return database.getDao();
    }

    NetworkMonitor provideNetworkMonitor(NetworkMonitorProvider networkMonitorProvider) {
        return networkMonitorProvider.get();
    }

    /**
     * Passes true to the endpoint provider, where provideAuthorizationUri passes false.
     */
    Uri provideFlaggedAuthorizationUri(AuthEndpointProvider endpointProvider) {
        return endpointProvider.getAuthorizationUri(true);
    }

    OfflineWriteBackRestService provideTokenStore(OfflineWriteBackRestServiceProvider offlineWriteBackRestServiceProvider) {
        return offlineWriteBackRestServiceProvider.get();
    }

    StargateApi provideNetworkState(WrappedServiceProvider wrappedServiceProvider) {
        return wrappedServiceProvider.get();
    }

    NetworkClient provideNetworkClient(NetworkClientProvider networkClientProvider) {
        return networkClientProvider.get();
    }

    Uri provideTokenUri(AuthEndpointProvider endpointProvider) {
        return endpointProvider.getTokenUri();
    }

    AnalyticsEventBuilder provideAnalyticsTracker(AnalyticsComponent component, AnalyticsEventBuilder.Timing mode) {
        return component.getAnalytics();
    }

    ApiVersion provideClientProfile(ServiceNowSession session) {
        return session.getApiVersion();
    }

    Uri provideAuthorizationUri(AuthEndpointProvider endpointProvider) {
        return endpointProvider.getAuthorizationUri(false);
    }

    ConnectionManager provideConnectionManager(ConnectionManagerProvider connectionManagerProvider) {
        return connectionManagerProvider.get();
    }

    /**
     * Returns the argument itself under the interface type; no wrapper is created.
     */
    RestClient.Listener bindRestClientListener(RestAnalyticsSink analyticsSink) {
        return analyticsSink;
    }

    RestClient.RuleProvider bindRuleProvider(RuleEngine ruleEngine) {
        return ruleEngine;
    }

    /**
     * versionSupported needs instance properties with a non-null version whose parsed ApiVersion
     * reports supported; a restricted session clears stored preferences on every call and forces
     * it false. Session true with property false gives a false second flag, session false with
     * property true gives false, session true with no property gives true.
     */
    NetworkOptions provideNetworkOptions(ServiceNowSession session, EnvironmentManager environmentManager) {
        InstanceProperties properties = environmentManager.getInstanceProperties();
        boolean enabled = true;
        boolean versionSupported = properties != null && environmentManager.getInstanceProperties().getVersion() != null
                && ApiVersion.parse(environmentManager.getInstanceProperties().getVersion()).isSupported();
        if (session.isRestricted()) {
            environmentManager.getPreferences().clear();
            versionSupported = false;
        }
        boolean featureEnabled = session.isFeatureEnabled();
        // The instance property, when present, takes precedence over the session default
        boolean featureOverride = environmentManager.getInstanceProperties() != null
                && environmentManager.getInstanceProperties().getFeatureEnabled() != null
                ? environmentManager.getInstanceProperties().getFeatureEnabled().booleanValue() : featureEnabled;
        // enabled is always true, so the second argument reduces to featureEnabled &&
        // featureOverride.
        return NetworkOptions.create(versionSupported, !featureEnabled || !featureOverride ? false : enabled);
    }
}
