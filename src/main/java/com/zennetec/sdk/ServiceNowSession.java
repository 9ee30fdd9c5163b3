package com.zennetec.sdk;

import app.di5.SdkComponent;
import amb.AmbServiceHolder;
import app.attachment.di.AttachmentRepository;
import app.attachments2.AttachmentFailureRepository;
import app.attachments2.AttachmentFileManager;
import app.schedule.ScheduleCache;
import app.veldavex.ClientScriptRunner;
import chat.NassPreferences;
import com.zennetec.mobilesky.database.app.AppDatabase;
import com.zennetec.storage.LocalGlideDbHelper;
import app.download.FileStore;
import app.network.OAuthRevokeApi;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.analytics.AppScopeResolver;
import com.zennetec.sdk.analytics.AnalyticsSettingsProvider;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.analytics.AppseePerformanceTracer;
import com.zennetec.sdk.auth.AccountStore;
import com.zennetec.sdk.auth.AuthenticationManager;
import com.zennetec.sdk.offline.DocumentQueryRouter;
import com.zennetec.sdk.offline.OfflineAttachmentManager;
import com.zennetec.sdk.offline.OfflineCacheManager;
import com.zennetec.sdk.offline.OfflinePreferences2;
import com.zennetec.sdk.offline.OfflineDocumentRepository;
import com.zennetec.sdk.offline.OfflineDownloadStatusRepository;
import com.zennetec.sdk.offline.OfflineManager;
import com.zennetec.sdk.offline.OfflineRefreshController;
import com.zennetec.sdk.offline.OutboxViewModel;
import com.zennetec.sdk.offline.RefreshedItemLoader;
import com.zennetec.sdk.properties.CustomPropertiesRepo;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.properties.UserRepo;
import com.zennetec.sdk.rest.responces.AppScopeInfo;
import com.zennetec.sdk.rules.UIRulesDocumentProcessor;
import com.zennetec.sdk.scripts.DocumentScriptService;
import com.zennetec.sdk.scripts.MobileScriptApi;
import com.zennetec.sdk.scripts.ScriptSyncManager;
import com.zennetec.sdk.utils.NetworkMonitor;

import connection.ConnectionInfo;
import connectivity.NetworkState;
import platform.MetricsReporter;
import records.RecordStore;

import java.net.CookieStore;

import javax.inject.Inject;

import dagger.Lazy;
import di.EnvironmentComponent;
import events.EventBus;
import impersonation.ImpersonationViewModel;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import push.NotificationCountRepository;
import push.NotificationSettingsRepository;
import push.PushRegistrationManager;

/**
 * One instance the app is signed in to, or is signing in to: its url and name, the server
 * release it runs, and the mode the user chose for it (sync, offline, analytics, mobile HOP,
 * read-write). EnvironmentManager builds one for the active instance, and a temporary one for an
 * inactive instance that it only logs out.
 * <p>
 * The objects that live as long as the session (its REST client, auth manager, offline stores,
 * script engine, analytics ...) are injected into the fields below by the session's graph, each
 * lazily, so a temporary session built only for a logout creates no more than that logout uses.
 * The fields behind a getter are named ...Provider, so Kotlin code of this package that reads
 * {@code session.authenticationManager} gets the getter's object, not the Lazy.
 */
public class ServiceNowSession implements connection.ConnectionInfo {

    private final String url;
    private final String name;
    private final ApiVersion apiVersion;
    private final boolean offlineEnabled;
    private final boolean analyticsEnabled;
    private final String emailSysId;
    private final boolean mobileHop;
    private final boolean readWriteMode;
    private final String hopTaskNumber;

    /** Set after construction, because the constructor takes no sync flag. */
    private volatile boolean syncEnabled;

    /** True once the session has finished loading after login, until it is cleared. */
    private volatile boolean initialized;

    /** Extra values a chat session of this environment starts with (VirtualAgentManager adds them). */
    private volatile java.util.Map<String, Object> chatConfigExtras;

    /** The SDK's graph the session was built in. */
    private final SdkComponent appComponent;

    private final AccessStateHolder accessStateHolder = new AccessStateHolder();
    private final OfflineSettings offlineSettings = new OfflineSettings(this);
    private final Settings settings = new Settings(this);
    private final CachedUser cachedUser = new CachedUser();

    @Inject Lazy<RestClient> restClientProvider;
    @Inject Lazy<AuthenticationManager> authenticationManagerProvider;
    @Inject Lazy<OAuthRevokeApi> oAuthRevokeApiProvider;
    @Inject Lazy<AccountStore> accountStoreProvider;
    @Inject Lazy<UserRepo> userRepoProvider;
    @Inject Lazy<ImpersonationViewModel> impersonationViewModelProvider;
    @Inject Lazy<ServerPropertiesStore> serverPropertiesProvider;
    @Inject Lazy<CustomPropertiesRepo> customPropertiesProvider;
    @Inject Lazy<FileStore> fileStoreProvider;
    @Inject Lazy<EnvironmentComponent> environmentComponentProvider;
    @Inject Lazy<EventBus> eventBusProvider;
    @Inject Lazy<BackgroundSyncManager> backgroundSyncManagerProvider;
    @Inject Lazy<PushRegistrationManager> pushRegistrationManagerProvider;
    @Inject Lazy<NotificationSettingsRepository> notificationSettingsProvider;
    @Inject Lazy<AnalyticsTracker> analyticsTrackerProvider;
    @Inject Lazy<AnalyticsManager> analyticsManagerProvider;
    @Inject Lazy<AnalyticsSettingsProvider> analyticsSettingsProvider;
    @Inject Lazy<AppseeAnalyticsTracker> appseeAnalyticsTrackerProvider;
    @Inject Lazy<AppseePerformanceTracer> performanceTracerProvider;
    @Inject Lazy<OfflineManager> offlineManagerProvider;
    @Inject Lazy<OfflineCacheManager> offlineCacheManagerProvider;
    @Inject Lazy<OfflineRefreshController> offlineRefreshControllerProvider;
    @Inject Lazy<OfflineDownloadStatusRepository> offlineDownloadStatusRepositoryProvider;
    @Inject Lazy<OutboxViewModel> outboxViewModelProvider;
    @Inject Lazy<RefreshedItemLoader> refreshedItemLoaderProvider;
    @Inject Lazy<OfflineAttachmentManager> offlineAttachmentManager;
    @Inject Lazy<OfflineDocumentRepository> offlineDocumentRepository;
    @Inject Lazy<DocumentQueryRouter> documentQueryRouter;
    @Inject Lazy<DocumentScriptService> documentScriptServiceProvider;
    @Inject Lazy<MobileScriptApi> mobileScriptApi;
    @Inject Lazy<ScriptSyncManager> scriptSyncManager;
    @Inject Lazy<UIRulesDocumentProcessor> uiRulesProcessor;
    @Inject Lazy<DataAdapter> dataAdapter;
    @Inject Lazy<ContentRepository> contentRepository;
    @Inject Lazy<RecordStore> recordStoreProvider;
    @Inject Lazy<NetworkState> networkStateProvider;
    @Inject Lazy<MetricsReporter> metricsReporterProvider;
    @Inject Lazy<ConnectionInfo> connectionInfoProvider;
    /** The session parts AppModule hands out (member-less yet; nothing reads them). */
    @Inject Lazy<com.zennetec.sdk.SessionCache> sessionCacheProvider;
    @Inject Lazy<com.zennetec.sdk.SessionKeepAlive> sessionKeepAliveProvider;
    @Inject Lazy<com.zennetec.sdk.offline.OfflineMetadataRepository> offlineMetadataRepositoryProvider;
    @Inject Lazy<com.zennetec.sdk.properties.PropertyRepository> propertyRepositoryProvider;
    @Inject Lazy<appset.AppSetPrefs> appSetPrefsProvider;
    @Inject Lazy<crashreport.CrashPreferences> crashPreferencesProvider;
    @Inject Lazy<observers.SessionObserver> sessionObserverProvider;
    @Inject Lazy<observers.SessionObserverRegistry> sessionObserverRegistryProvider;
    @Inject Lazy<reports.ReportRepository> reportRepositoryProvider;
    @Inject Lazy<services.ServiceMonitor> serviceMonitorProvider;
    @Inject Lazy<sessionapi.SessionApi> sessionApiProvider;
    @Inject Lazy<status.SessionStatus> sessionStatusProvider;
    @Inject Lazy<nass.NassClient> nassClientProvider;
    @Inject Lazy<records.SessionHistory> sessionHistoryProvider;
    @Inject Lazy<forms.FormComponentRepository> formComponentRepositoryProvider;
    /** Finds the application scope of the instance's screens and actions in its metadata. */
    @Inject Lazy<AppScopeResolver> appScopeResolver;
    /** The HTTP client of the instance's requests. */
    @Inject Lazy<OkHttpClient> httpClient;
    /** The session's HTTP response cache. */
    @Inject Lazy<Cache> httpCache;
    /** The cookies of the instance's web views and requests. */
    @Inject Lazy<CookieStore> cookieStore;
    /** The local store of the instance's attachments waiting to be sent. */
    @Inject Lazy<AttachmentFileManager> attachmentFileManagerProvider;
    @Inject Lazy<AttachmentFailureRepository> attachmentsFailureMetadataStoreProvider;
    @Inject Lazy<AttachmentRepository> attachmentRepositoryProvider;
    @Inject Lazy<AmbServiceHolder> ambServiceHolderProvider;
    @Inject Lazy<NassPreferences> nassPreferencesProvider;
    @Inject Lazy<ClientScriptRunner> clientScriptRunnerProvider;
    /** The app database of the push notifications received for the instance. */
    @Inject Lazy<AppDatabase> notificationDatabase;
    /** The local database of the images the instance's screens loaded. */
    @Inject Lazy<LocalGlideDbHelper> imageCache;
    /** When to nag the user about offline mode (OfflineSettingsNagHandler). */
    @Inject Lazy<com.zennetec.sdk.offline.ParamState> paramStateProvider;

    /** The login activities of this session, closed when the session is cleared. */
    private final SessionLifecycleObserver lifecycleObserver = new SessionLifecycleObserver();

    public ServiceNowSession(SdkComponent appComponent,
                             String url,
                             String name,
                             ApiVersion apiVersion,
                             boolean offlineEnabled,
                             boolean analyticsEnabled,
                             String emailSysId,
                             boolean mobileHop,
                             boolean readWriteMode,
                             String hopTaskNumber) {
        this.appComponent = appComponent;
        this.url = url;
        this.name = name;
        // A session without a known release works with the default one.
        this.apiVersion = apiVersion != null ? apiVersion : ApiVersion.getDefault();
        this.offlineEnabled = offlineEnabled;
        this.analyticsEnabled = analyticsEnabled;
        this.emailSysId = emailSysId;
        this.mobileHop = mobileHop;
        this.readWriteMode = readWriteMode;
        this.hopTaskNumber = hopTaskNumber;
        // The fields below are filled by the SDK's graph for this session, each built lazily.
        if (appComponent != null) {
            appComponent.injectSession(this);
        }
    }

    /** The instance url, without a trailing slash; it identifies the session. */
    public java.util.Map<String, Object> getChatConfigExtras() {
        return chatConfigExtras;
    }

    public void setChatConfigExtras(java.util.Map<String, Object> chatConfigExtras) {
        this.chatConfigExtras = chatConfigExtras;
    }

    public String getUrl() {
        return url;
    }

    /** The root the instance's REST paths resolve against: the url with a closing slash. */
    public String getBaseUrl() {
        return url + "/";
    }

    public String getName() {
        return name;
    }

    public ApiVersion getApiVersion() {
        return apiVersion;
    }

    public boolean isOfflineEnabled() {
        return offlineEnabled;
    }

    public boolean isAnalyticsEnabled() {
        return analyticsEnabled;
    }

    public String getEmailSysId() {
        return emailSysId;
    }

    public boolean isMobileHop() {
        return mobileHop;
    }

    public boolean isReadWriteMode() {
        return readWriteMode;
    }

    public String getHopTaskNumber() {
        return hopTaskNumber;
    }

    public boolean isSyncEnabled() {
        return syncEnabled;
    }

    public void setSyncEnabled(boolean syncEnabled) {
        this.syncEnabled = syncEnabled;
    }

    /** Whether the auth requests name the client type; releases before the modern API reject it. */
    public boolean isClientTypeEnabled() {
        return apiVersion.isModernApi();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /** A session that has not yet finished loading after login: there is no earlier state of it. */
    public boolean isNewSession() {
        return !initialized;
    }

    public SdkComponent getAppComponent() {
        return appComponent;
    }

    /** Converts this instance's JSON answers into models (the RestClient's converter). */
    public DataAdapter getDataAdapter() {
        return dataAdapter.get();
    }

    /** The REST client of this instance. */
    public RestClient getRestClient() {
        return restClientProvider.get();
    }

    public AuthenticationManager getAuthenticationManager() {
        return authenticationManagerProvider.get();
    }

    public OAuthRevokeApi getOAuthRevokeApi() {
        return oAuthRevokeApiProvider.get();
    }

    public AccountStore getAccountStore() {
        return accountStoreProvider.get();
    }

    public UserRepo getUserRepo() {
        return userRepoProvider.get();
    }

    public ImpersonationViewModel getImpersonationViewModel() {
        return impersonationViewModelProvider.get();
    }

    public ServerPropertiesStore getServerProperties() {
        return serverPropertiesProvider.get();
    }

    /** The instance's id, as its server properties report it; null before they are fetched. */
    public String getInstanceId() {
        return getServerProperties().getInstanceId();
    }

    public CustomPropertiesRepo getCustomProperties() {
        return customPropertiesProvider.get();
    }

    public FileStore getFileStore() {
        return fileStoreProvider.get();
    }

    public EnvironmentComponent getEnvironmentComponent() {
        return environmentComponentProvider.get();
    }

    /** The application scope of the document, from the instance's metadata; null when unknown. */
    public AppScopeInfo getAppScopeInfo(String documentId) {
        return appScopeResolver.get().appScopeForElement(documentId, "Templates");
    }

    public OkHttpClient getHttpClient() {
        return httpClient.get();
    }

    /** The cookies of the instance's web views and requests. */
    public CookieStore getCookieStore() {
        return cookieStore.get();
    }

    public EventBus getEventBus() {
        return eventBusProvider.get();
    }

    /** The connectivity watcher is one for the process; the SDK's graph holds it. */
    public NetworkMonitor getNetworkMonitor() {
        return appComponent.getNetworkMonitor();
    }

    public RecordStore getRecordStore() {
        return recordStoreProvider.get();
    }

    public com.zennetec.sdk.SessionCache getSessionCache() {
        return sessionCacheProvider.get();
    }

    public com.zennetec.sdk.SessionKeepAlive getSessionKeepAlive() {
        return sessionKeepAliveProvider.get();
    }

    public com.zennetec.sdk.offline.OfflineMetadataRepository getOfflineMetadataRepository() {
        return offlineMetadataRepositoryProvider.get();
    }

    public com.zennetec.sdk.properties.PropertyRepository getPropertyRepository() {
        return propertyRepositoryProvider.get();
    }

    public appset.AppSetPrefs getAppSetPrefs() {
        return appSetPrefsProvider.get();
    }

    public crashreport.CrashPreferences getCrashPreferences() {
        return crashPreferencesProvider.get();
    }

    public observers.SessionObserver getSessionObserver() {
        return sessionObserverProvider.get();
    }

    public observers.SessionObserverRegistry getSessionObserverRegistry() {
        return sessionObserverRegistryProvider.get();
    }

    public reports.ReportRepository getReportRepository() {
        return reportRepositoryProvider.get();
    }

    public services.ServiceMonitor getServiceMonitor() {
        return serviceMonitorProvider.get();
    }

    public sessionapi.SessionApi getSessionApi() {
        return sessionApiProvider.get();
    }

    public status.SessionStatus getSessionStatus() {
        return sessionStatusProvider.get();
    }

    public nass.NassClient getNassClient() {
        return nassClientProvider.get();
    }

    public records.SessionHistory getSessionHistory() {
        return sessionHistoryProvider.get();
    }

    public forms.FormComponentRepository getFormComponentRepository() {
        return formComponentRepositoryProvider.get();
    }

    public NetworkState getNetworkState() {
        return networkStateProvider.get();
    }

    public MetricsReporter getMetricsReporter() {
        return metricsReporterProvider.get();
    }

    public ConnectionInfo getConnectionInfo() {
        return connectionInfoProvider.get();
    }

    public BackgroundSyncManager getBackgroundSyncManager() {
        return backgroundSyncManagerProvider.get();
    }

    public PushRegistrationManager getPushRegistrationManager() {
        return pushRegistrationManagerProvider.get();
    }

    public NotificationSettingsRepository getNotificationSettings() {
        return notificationSettingsProvider.get();
    }

    public AnalyticsTracker getAnalyticsTracker() {
        return analyticsTrackerProvider.get();
    }

    /** The app usage analytics (launches, sessions, app and applet opens) of this instance. */
    public AnalyticsManager getAnalyticsManager() {
        return analyticsManagerProvider.get();
    }

    public AnalyticsSettingsProvider getAnalyticsSettings() {
        return analyticsSettingsProvider.get();
    }

    public AppseeAnalyticsTracker getAppseeAnalyticsTracker() {
        return appseeAnalyticsTrackerProvider.get();
    }

    public AppseePerformanceTracer getPerformanceTracer() {
        return performanceTracerProvider.get();
    }

    public OfflineManager getOfflineManager() {
        return offlineManagerProvider.get();
    }

    public OfflineCacheManager getOfflineCacheManager() {
        return offlineCacheManagerProvider.get();
    }

    /** The offline settings of this instance: the ones its offline cache manager works with. */
    public OfflinePreferences2 getOfflinePreferences() {
        OfflineCacheManager offlineCacheManager = getOfflineCacheManager();
        return offlineCacheManager != null ? offlineCacheManager.getOfflinePreferences() : null;
    }

    /** Whether the session runs offline: the host app's offline switch, or a mock instance. */
    public boolean isOfflineMode() {
        return getAuthenticationManager().isOfflineMode();
    }

    /** Whether the session's access token has expired. */
    public boolean isSessionExpired() {
        return getAuthenticationManager().isAccessTokenExpired();
    }

    /** The agent schedule of the instance, held by its offline cache manager. */
    public ScheduleCache getAgentScheduleRepository() {
        OfflineCacheManager offlineCacheManager = getOfflineCacheManager();
        return offlineCacheManager != null ? offlineCacheManager.getScheduleCache() : null;
    }

    /** The signed-in user's details the session keeps. */
    public UserRepo getUserCache() {
        return getUserRepo();
    }

    /** Whether the offline cache of this instance is downloaded: stored and marked complete. */
    public boolean isOfflineMetadataAvailable() {
        OfflineCacheManager offlineCacheManager = getOfflineCacheManager();
        return offlineCacheManager != null && offlineCacheManager.isOnline();
    }

    public AttachmentFileManager getAttachmentFileManager() {
        return attachmentFileManagerProvider.get();
    }

    public AttachmentRepository getAttachmentRepository() {
        return attachmentRepositoryProvider.get();
    }

    public AmbServiceHolder getAmbServiceHolder() {
        return ambServiceHolderProvider.get();
    }

    public NassPreferences getNassPreferences() {
        return nassPreferencesProvider.get();
    }

    public ClientScriptRunner getClientScriptRunner() {
        return clientScriptRunnerProvider.get();
    }

    public OfflineRefreshController getOfflineRefreshController() {
        return offlineRefreshControllerProvider.get();
    }

    public OfflineDownloadStatusRepository getOfflineDownloadStatusRepository() {
        return offlineDownloadStatusRepositoryProvider.get();
    }

    public OutboxViewModel getOutboxViewModel() {
        return outboxViewModelProvider.get();
    }

    public RefreshedItemLoader getRefreshedItemLoader() {
        return refreshedItemLoaderProvider.get();
    }

    public DocumentScriptService getDocumentScriptService() {
        return documentScriptServiceProvider.get();
    }

    /** This session's access state under the session access policy. */
    /** Whether the session access policy has reduced this session's access (its state is Relegated). */
    public boolean isRestricted() {
        return accessStateHolder.currentState() instanceof access.AccessState.Relegated;
    }

    /** Whether the session access feature is on for this session, as its tokens told. */
    public boolean isFeatureEnabled() {
        access.AccessState state = accessStateHolder.currentState();
        return state != access.AccessState.Default.INSTANCE && state != access.AccessState.Unrestricted.INSTANCE;
    }

    public AccessStateHolder accessStateHolder() {
        return accessStateHolder;
    }

    /** Makes the access state last given to accessStateHolder() this session's current one. */
    public void saveState() {
        accessStateHolder.save();
    }

    public OfflineSettings offlineSettings() {
        return offlineSettings;
    }

    /** The push settings of this session (de-registration on logout). */
    public Settings getSettings() {
        return settings;
    }

    /** The push settings of one session that its logout reads. */
    public static class Settings {

        private final ServiceNowSession session;

        Settings(ServiceNowSession session) {
            this.session = session;
        }

        /**
         * Whether the device's push de-registration goes through the shared session: a session
         * that holds no access token could not authorize it otherwise (PushRegistrationManager
         * then skips it).
         */
        public boolean isForceDeregistration() {
            return session.getAuthenticationManager().getAccessToken() == null;
        }
    }

    /** The app analytics of this session (access state changes among them). */
    public AnalyticsManager analytics() {
        return getAnalyticsManager();
    }

    /** Whether the instance's release serves badge counts. */
    public boolean isNotificationSupported() {
        return getApiVersion().supportsBadgeCount();
    }

    /** An external (anonymous) user's name is not shown, as analytics leave it out too. */
    public boolean hidesUserName() {
        UserRepo userRepo = getUserRepo();
        return userRepo != null && userRepo.isUserExt();
    }

    public CachedUser getCachedUser() {
        return cachedUser;
    }

    public com.zennetec.sdk.offline.ParamState getParamState() {
        return paramStateProvider.get();
    }

    public SessionLifecycleObserver getLifecycleObserver() {
        return lifecycleObserver;
    }

    /** Reads the badge count of this instance's push application. */
    public NotificationCountRepository getNotificationCountRepository() {
        return new NotificationCountRepository(getRestClient(), getApiVersion());
    }

    /** The store of this session's attachments that failed to upload. */
    public AttachmentFailureRepository getAttachmentsFailureMetadataStore() {
        return attachmentsFailureMetadataStoreProvider.get();
    }

    /**
     * Before the app is refreshed: the session has to load again, so it no longer counts as
     * initialized.
     */
    public void prepareForRefresh() {
        initialized = false;
    }

    /**
     * Drops what the session cached from the instance: the HTTP responses and the offline
     * data. Called on logout, after the cookies and before the tokens are cleared.
     */
    public void clearCaches() {
        try {
            httpCache.get().evictAll();
        } catch (java.io.IOException e) {
            timber.log.Timber.e(e, "Could not clear the http cache");
        }
        offlineManagerProvider.get().clear();
        initialized = false;
        lifecycleObserver.finishAll();
    }

}
