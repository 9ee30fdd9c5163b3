package com.zennetec.sdk;

import app.di5.SdkComponent;
import app.download.FileStore;
import app.network.OAuthRevokeApi;
import com.zennetec.sdk.analytics.AnalyticsSettingsProvider;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.analytics.AppseePerformanceTracer;
import com.zennetec.sdk.auth.AccountStore;
import com.zennetec.sdk.auth.AuthenticationManager;
import com.zennetec.sdk.offline.DocumentQueryRouter;
import com.zennetec.sdk.offline.OfflineAttachmentManager;
import com.zennetec.sdk.offline.OfflineCacheManager;
import com.zennetec.sdk.offline.OfflineDocumentRepository;
import com.zennetec.sdk.offline.OfflineDownloadStatusRepository;
import com.zennetec.sdk.offline.OfflineManager;
import com.zennetec.sdk.offline.OfflineRefreshController;
import com.zennetec.sdk.offline.OutboxViewModel;
import com.zennetec.sdk.offline.RefreshedItemLoader;
import com.zennetec.sdk.properties.CustomPropertiesRepo;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.properties.UserRepo;
import com.zennetec.sdk.rules.UIRulesDocumentProcessor;
import com.zennetec.sdk.scripts.DocumentScriptService;
import com.zennetec.sdk.scripts.MobileScriptApi;
import com.zennetec.sdk.scripts.ScriptSyncManager;
import com.zennetec.sdk.utils.NetworkMonitor;

import java.net.CookieStore;

import javax.inject.Inject;

import dagger.Lazy;
import di.EnvironmentComponent;
import events.EventBus;
import impersonation.ImpersonationViewModel;
import okhttp3.Cache;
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
 */
public class ServiceNowSession {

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

    /** The SDK's graph the session was built in. */
    private final SdkComponent appComponent;

    @Inject Lazy<RestClient> restClient;
    @Inject Lazy<AuthenticationManager> authenticationManager;
    @Inject Lazy<OAuthRevokeApi> oAuthRevokeApi;
    @Inject Lazy<AccountStore> accountStore;
    @Inject Lazy<UserRepo> userRepo;
    @Inject Lazy<ImpersonationViewModel> impersonationViewModel;
    @Inject Lazy<ServerPropertiesStore> serverProperties;
    @Inject Lazy<CustomPropertiesRepo> customProperties;
    @Inject Lazy<FileStore> fileStore;
    @Inject Lazy<EnvironmentComponent> environmentComponent;
    @Inject Lazy<EventBus> eventBus;
    @Inject Lazy<BackgroundSyncManager> backgroundSyncManager;
    @Inject Lazy<PushRegistrationManager> pushRegistrationManager;
    @Inject Lazy<NotificationSettingsRepository> notificationSettings;
    @Inject Lazy<AnalyticsTracker> analyticsTracker;
    @Inject Lazy<AnalyticsSettingsProvider> analyticsSettings;
    @Inject Lazy<AppseeAnalyticsTracker> appseeAnalyticsTracker;
    @Inject Lazy<AppseePerformanceTracer> performanceTracer;
    @Inject Lazy<OfflineManager> offlineManager;
    @Inject Lazy<OfflineCacheManager> offlineCacheManager;
    @Inject Lazy<OfflineRefreshController> offlineRefreshController;
    @Inject Lazy<OfflineDownloadStatusRepository> offlineDownloadStatusRepository;
    @Inject Lazy<OutboxViewModel> outboxViewModel;
    @Inject Lazy<RefreshedItemLoader> refreshedItemLoader;
    @Inject Lazy<OfflineAttachmentManager> offlineAttachmentManager;
    @Inject Lazy<OfflineDocumentRepository> offlineDocumentRepository;
    @Inject Lazy<DocumentQueryRouter> documentQueryRouter;
    @Inject Lazy<DocumentScriptService> documentScriptService;
    @Inject Lazy<MobileScriptApi> mobileScriptApi;
    @Inject Lazy<ScriptSyncManager> scriptSyncManager;
    @Inject Lazy<UIRulesDocumentProcessor> uiRulesProcessor;
    /** The session's HTTP response cache. */
    @Inject Lazy<Cache> httpCache;
    /** The cookies of the instance's web views and requests. */
    @Inject Lazy<CookieStore> cookieStore;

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
    }

    /** The instance url, without a trailing slash; it identifies the session. */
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

    public SdkComponent getAppComponent() {
        return appComponent;
    }

    /** The REST client of this instance. */
    public RestClient getRestClient() {
        return restClient.get();
    }

    public AuthenticationManager getAuthenticationManager() {
        return authenticationManager.get();
    }

    public OAuthRevokeApi getOAuthRevokeApi() {
        return oAuthRevokeApi.get();
    }

    public AccountStore getAccountStore() {
        return accountStore.get();
    }

    public UserRepo getUserRepo() {
        return userRepo.get();
    }

    public ImpersonationViewModel getImpersonationViewModel() {
        return impersonationViewModel.get();
    }

    public ServerPropertiesStore getServerProperties() {
        return serverProperties.get();
    }

    public CustomPropertiesRepo getCustomProperties() {
        return customProperties.get();
    }

    public FileStore getFileStore() {
        return fileStore.get();
    }

    public EnvironmentComponent getEnvironmentComponent() {
        return environmentComponent.get();
    }

    public EventBus getEventBus() {
        return eventBus.get();
    }

    /** The connectivity watcher is one for the process; the SDK's graph holds it. */
    public NetworkMonitor getNetworkMonitor() {
        return appComponent.getNetworkMonitor();
    }

    public BackgroundSyncManager getBackgroundSyncManager() {
        return backgroundSyncManager.get();
    }

    public PushRegistrationManager getPushRegistrationManager() {
        return pushRegistrationManager.get();
    }

    public NotificationSettingsRepository getNotificationSettings() {
        return notificationSettings.get();
    }

    public AnalyticsTracker getAnalyticsTracker() {
        return analyticsTracker.get();
    }

    public AnalyticsSettingsProvider getAnalyticsSettings() {
        return analyticsSettings.get();
    }

    public AppseeAnalyticsTracker getAppseeAnalyticsTracker() {
        return appseeAnalyticsTracker.get();
    }

    public AppseePerformanceTracer getPerformanceTracer() {
        return performanceTracer.get();
    }

    public OfflineManager getOfflineManager() {
        return offlineManager.get();
    }

    public OfflineCacheManager getOfflineCacheManager() {
        return offlineCacheManager.get();
    }

    public OfflineRefreshController getOfflineRefreshController() {
        return offlineRefreshController.get();
    }

    public OfflineDownloadStatusRepository getOfflineDownloadStatusRepository() {
        return offlineDownloadStatusRepository.get();
    }

    public OutboxViewModel getOutboxViewModel() {
        return outboxViewModel.get();
    }

    public RefreshedItemLoader getRefreshedItemLoader() {
        return refreshedItemLoader.get();
    }

    public DocumentScriptService getDocumentScriptService() {
        return documentScriptService.get();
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
        offlineManager.get().clear();
        initialized = false;
    }

}
