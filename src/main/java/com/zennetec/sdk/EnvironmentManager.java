/*
 * Keeps one process-wide SDK manager, which owns at most one active instance session in the
 * environment field and hands that session's services out to callers. initialize builds the Dagger
 * graphs once and injects the manager's fields. After that, changeEnvironment or
 * rebuildEnvironment validate a url through buildEnvironment and make the result active, while
 * most getters return null, false or a default whenever no session is active. Each listener
 * callback is fanned out to every registered listener. The logout methods combine those listeners'
 * logout steps with token revocation on an io thread, then clear the active session when the
 * switch reason calls for it.
 */
package com.zennetec.sdk;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import di3.PushComponent;
import di3.DaggerComponentBuilder;
import platform.MetricsReporter;

import app.attachments.AnalyticsCallbacks;
import app.offline4.BackgroundSyncController;
import app.veldavex.ClientScriptRunner;
import app.auth.networktoken.DeviceRegistrationManager;
import app.auth.networktoken.WebViewClientNetworkTokenHandler;
import di.EnvironmentComponent;
import app.di5.DaggerSdkComponent;
import app.di5.SdkComponent;
import app.download.FileStore;
import app.logging.Logs;
import app.theming.ThemingComponent;
import app.network.AnalyticsLogger;
import app.network.Callback;
import com.zennetec.sdk.utils.NetworkMonitor;
import app.network.VerifyInstanceRestClient;
import app.network2.DeviceInfo;
import impersonation.ImpersonationViewModel;
import session.AuthUpdateReason;
import access.AccessState;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.zennetec.nowchat.network.StartSessionRequest;
import com.zennetec.sdk.analytics.AnalyticsSettingsProvider;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.analytics.AppseePerformanceTracer;
import com.zennetec.sdk.auth.AccountSessionStore;
import com.zennetec.sdk.auth.AccountStore;
import com.zennetec.sdk.auth.AuthenticationManager;
import com.zennetec.sdk.auth.InstanceSwitchReason;
import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.mock.MockConfig;
import com.zennetec.sdk.offline.OfflineAttachmentManager;
import com.zennetec.sdk.offline.OfflineCacheManager;
import com.zennetec.sdk.offline.OfflineDocumentRepository;
import com.zennetec.sdk.offline.OfflineDownloadStatusRepository;
import com.zennetec.sdk.offline.OfflineManager;
import com.zennetec.sdk.offline.OfflineRefreshController;
import com.zennetec.sdk.offline.OutboxViewModel;
import com.zennetec.sdk.offline.RefreshedItemLoader;
import com.zennetec.sdk.offline.DocumentQueryRouter;
import com.zennetec.sdk.prelogin.PreLoginRepository;
import com.zennetec.sdk.properties.CustomPropertiesRepo;
import com.zennetec.sdk.properties.InstanceProperties;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.properties.UserRepo;
import com.zennetec.sdk.rest.responces.PreAuthResponse;
import com.zennetec.sdk.rules.UIRulesDocumentProcessor;
import com.zennetec.sdk.scripts.DocumentScriptService;
import com.zennetec.sdk.scripts.MobileScriptApi;
import com.zennetec.sdk.scripts.ScriptEnvironmentType;
import com.zennetec.sdk.scripts.ScriptSyncManager;
import com.zennetec.sdk.utils.RootedDeviceGuard;
import com.zennetec.storage.EnvironmentSelection;
import com.zennetec.storage.EnvironmentStore;
import com.zennetec.storage.KeystoreHmacSigner;
import com.zennetec.storage.LocalGlideDbHelper;
import com.zennetec.storage.RoomDatabaseBuilder;
import com.zennetec.storage.SecureStorage;
import com.zennetec.storage.SharedPreferenceProvider;
import com.zennetec.storage.StorageComponent;

import okhttp3.Interceptor;

import lifecycle.GeoLocator;

import javax.net.SocketFactory;

import errors.ErrorHandler;

import logging.LogLevel;

import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.observer.request.GlobalRequestObserver;

import push.NotificationSettingsRepository;
import push.PushRegistrationManager;

import connectivity.NetworkState;

import connection.ConnectionInfo;

import records.RecordStore;

import metadata.MetadataRepository;





import injection.DaggerAppComponent;
import injection.InjectorProvider;

import events.EventBus;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This class will handle all of the instances - active or not - that are currently open. It will
 * create/open/close instances as needed.
 * <p>
 */
public class EnvironmentManager implements VirtualAgentListener, SdkEnvironment {

    /**
     * Set by the first initialize call and never cleared; getInstance returns null before that
     * call.
     */
    private static EnvironmentManager instance;

    /**
     * A Provider rather than a Lazy: Dagger may hand out a new instance on each get unless the
     * binding is scoped, while each Lazy field below creates its object on the first get and
     * returns that same object afterwards.
     */
    @javax.inject.Inject javax.inject.Provider<GeoLocator> keyServiceProvider;
    @javax.inject.Inject dagger.Lazy<SharedPreferenceProvider> secureStoreProvider;
    @javax.inject.Inject dagger.Lazy<KeystoreHmacSigner> cacheManagerProvider;
    @javax.inject.Inject dagger.Lazy<ForegroundNotifier> pushProvider;
    @javax.inject.Inject dagger.Lazy<WebViewClientNetworkTokenHandler> executorProvider;
    @javax.inject.Inject dagger.Lazy<LocalGlideDbHelper> cacheProvider;
    @javax.inject.Inject dagger.Lazy<Gson> gsonProvider;
    @javax.inject.Inject dagger.Lazy<DeviceRegistrationManager> networkProvider;
    @javax.inject.Inject dagger.Lazy<VerifyInstanceRestClient> fileProvider;
    @javax.inject.Inject dagger.Lazy<SecureStorage> secureStorageProvider;
    @javax.inject.Inject dagger.Lazy<MetadataRepository> syncServiceProvider;
    @javax.inject.Inject dagger.Lazy<FirebaseAnalytics> analyticsProvider;
    @javax.inject.Inject dagger.Lazy<RoomDatabaseBuilder> offlineStoreProvider;
    /**
     * This and the other injected fields are filled only by injectSdkConfig during buildComponent,
     * so they are null on a manager that initialize has not set up.
     */
    @javax.inject.Inject SocketFactory socketFactory;
    @javax.inject.Inject AnalyticsCallbacks sessionManager;
    @javax.inject.Inject EnvironmentStore storageEvents;
    @javax.inject.Inject dagger.Lazy<AccountSessionStore> authManagerProvider;
    @javax.inject.Inject GlobalRequestObserver globalRequestObserver;
    /**
     * getInterceptors returns this list object itself, so changes made by a caller are seen here
     * too.
     */
    @javax.inject.Inject List<Interceptor> interceptors;
    @javax.inject.Inject String lastUrl;
    @javax.inject.Inject dagger.Lazy<RootedDeviceGuard> deviceInfoProvider;
    /**
     * The one active session: null until changeEnvironment succeeds, and null again after a logout
     * whose reason resets it. It is package-private, so classes in this package read it directly.
     */
    ServiceNowSession environment;
    /**
     * Copy-on-write, so the fan-out loops can iterate while listeners are added or removed on
     * another thread; each loop sees the list as it was when iteration began.
     */
    private CopyOnWriteArrayList<VirtualAgentListener> listeners = new CopyOnWriteArrayList<>();
    @javax.inject.Inject javax.inject.Provider<CustomTabsCustomizer> eventSinkProvider;
    @javax.inject.Inject public PreLoginRepository preloginManager;

    private LogLevel logLevel = LogLevel.DEFAULT;
    private SdkComponent appComponent;
    private DebugDrawerTransactionHandler interceptor;
    private NavigationListener requestFactory;
    private AppConstants contextHolder;
    /** The host app's cookie handling and HTTP client setup, as the config gave them. */
    private http.CookieDirector cookieDirector;
    private http.OkHttpClientBuilderSetter mamOkHttpClientBuilderSetter;
    private FirebaseTracer sessionListener;
    private ProgressViewProvider sessionSettings;
    /** The host application's feature switches; off when the application gives none. */
    private FeatureFlags featureFlags = () -> false;
    /** The host app's configuration the manager was initialized with. */
    private SdkConfig config;
    @javax.inject.Inject VirtualAgentManager authState;
    @javax.inject.Inject DeviceInfo preferenceStore;

    /**
     * Wraps the context for getContextHolder; initialize always creates the manager through this
     * constructor.
     */
    EnvironmentManager(Context context) {
        contextHolder = new AppConstants(context);
    }

    /**
     * Leaves contextHolder and every injected field null, since nothing injects into a manager
     * built this way here.
     */
    EnvironmentManager() {
    }

    /**
     * Initialise the SDK. This should be done on application startup.
     *
     * @param context The application context.
     * @param config  Config for initialisation.
     */
    public static void initialize(Context context, SdkConfig config) {
        // Only the first call creates the manager and its graphs. A later call with another config
        // changes nothing except the two push values set below.
        if (instance == null) {
            instance = new EnvironmentManager(context);
            instance.buildComponent(context, config);
        }
        // These run on every call, so a host can call initialize again just to refresh the push
        // token and registration id.
        instance.preferenceStore.setPushToken(config.getPushToken());
        instance.preferenceStore.setPushRegistrationId(config.getPushRegistrationId());
    }

    private void buildComponent(Context context, SdkConfig config) {
        this.config = config;
        cookieDirector = config.getCookieDirector();
        // The application object serves as the feature flag source only when it implements
        // FeatureFlags; otherwise the always-off default stays.
        if (config.getApplication() instanceof FeatureFlags) {
            featureFlags = (FeatureFlags) config.getApplication();
        }
        mamOkHttpClientBuilderSetter = config.getOkHttpClientBuilderSetter();
        PushComponent applicationComponent = DaggerComponentBuilder.builder()
                .build();

        // The global app component must be set first, because the SDK component below takes
        // InjectorProvider.getComponent() as one of its modules.
        InjectorProvider.setComponent(DaggerAppComponent.builder()
                .appComponent(config.getAdaptiveAuthHost())
                .storage(StorageComponent.globalComponent)
                .dispatcher(ThemingComponent.Companion.getGlobalComponent())
                .build());

        // Each builder method takes one piece of the host config, and the manager itself is
        // supplied as a module, so the graph can hand this instance to the objects it builds.
        appComponent = DaggerSdkComponent.builder()
                .storage(StorageComponent.globalComponent)
                .analyticsModule(InjectorProvider.getComponent())
                .context(context.getApplicationContext())
                .application(config.getApplication())
                .configModule(this)
                .cacheModule(config.getAppConfigManager())
                .documentModule(config.getMamAuthIntentDelegate())
                .dataModule(config.getCookieDirector())
                .paramModule(config.getOkHttpClientBuilderSetter())
                .preferencesModule(config.getCrashReporter())
                .sessionModule(config.getMamPolicies())
                .appModule(config.getSearchLauncher())
                .build();
        // Fills every @Inject field of this manager. No getter that reads one of those fields may
        // run before this call, or it meets null.
        appComponent.injectSdkConfig(this);
    }

    /**
     * A constant false; nothing in the manager switches it.
     */
    public static boolean isTestMode() {
        return false;
    }

    public ServiceNowSession getEnvironment() {
        return environment;
    }

    /**
     * The REST client of the active instance, or null when no instance is active.
     */
    public RestClient getCurrentSync() {
        return environment != null ? environment.getRestClient() : null;
    }

    /** The device's push registration and details, held for all instances. */
    public DeviceInfo getDeviceInfo() {
        return preferenceStore;
    }

    /**
     * Zero is returned when no session is active; otherwise the active session's authentication
     * manager supplies the value.
     */
    public long getSessionTimeout() {
        return environment == null
                ? 0
                : environment.getAuthenticationManager().getSessionTimeout();
    }

    /**
     * Looks only at the given session, not at the active one, and calls into it without a null
     * check, so the argument must be non-null.
     */
    public boolean hasValidSessionFor(ServiceNowSession environment) {
        AuthenticationManager authManager = environment.getAuthenticationManager();
        return authManager.hasAccount();
    }

    public AuthenticationManager getSession() {
        if (environment == null)
            return null;
        return environment.getAuthenticationManager();
    }


    /**
     * Returns the active session's hop task number, or null when no instance is active.
     */
    public String getSessionId() {
        return environment == null ? null : environment.getHopTaskNumber();
    }

    public UserRepo getPreferences() {
        return environment == null ? null : environment.getUserRepo();
    }

    /** The signed-in user's sys id, or null when no instance is active. */
    public String getUserId() {
        return environment == null ? null : environment.getUserRepo().getUserSysId();
    }

    /**
     * True only when a session is active and its authentication manager holds an account; this is
     * the same test as hasValidSessionFor, applied to the active session.
     */
    public boolean hasValidSession() {
        return environment != null
                && environment.getAuthenticationManager().hasAccount();
    }

    /**
     * Does nothing when no session is active.
     */
    public void resetSession() {
        if (environment != null)
            environment.getAuthenticationManager().resetTokenState();
    }

    public ImpersonationViewModel getRequestQueue() {
        if (environment != null)
            return environment.getImpersonationViewModel();
        return null;
    }

    public NavigationListener getRequestFactory() {
        return requestFactory;
    }

    public void setRequestFactory(NavigationListener requestFactory) {
        this.requestFactory = requestFactory;
    }

    /**
     * Both calls go to the injected analytics callbacks. The second passes the active session's
     * tracker from getObserverSet, which is null when no instance is active.
     */
    public void attachUploadHandler(Callback networkCallbacks) {
        if (sessionManager != null) {
            sessionManager.onUpdate(networkCallbacks);
            sessionManager.onSession(getObserverSet());
        }
    }

    /**
     * Same pattern as attachUploadHandler: register the logger, then resend the current session's
     * tracker.
     */
    public void addSink(AnalyticsLogger telemetry) {
        if (sessionManager != null) {
            sessionManager.onAnalytics(telemetry);
            sessionManager.onSession(getObserverSet());
        }
    }

    public FileStore getLocalCache() {
        return (environment != null) ? environment.getFileStore() : null;
    }

    public boolean hasPendingUploads() {
        // Counts the tasks of the whole upload service, so the result covers uploads of every
        // instance, not just the active one.
        return UploadService.getTaskList().size() > 0;
    }

    public boolean isOfflineEnabled() {
        return environment != null && environment.isReadWriteMode();
    }

    public boolean isPushEnabled() {
        return environment != null && environment.getAuthenticationManager().isAccessTokenExpired();
    }

    public ForegroundNotifier getPushManager() {
        // Like the other Lazy getters, the first call creates the object and later calls return
        // the same one.
        return pushProvider.get();
    }

    public void setSessionSettings(ProgressViewProvider sessionSettings) {
        this.sessionSettings = sessionSettings;
    }

    public ProgressViewProvider getSessionSettings() {
        return sessionSettings;
    }

    public SharedPreferenceProvider getSecureStore() {
        return secureStoreProvider.get();
    }

    public RoomDatabaseBuilder getOfflineStore() {
        return offlineStoreProvider.get();
    }

    public void setSessionListener(FirebaseTracer sessionListener) {
        this.sessionListener = sessionListener;
    }

    public FirebaseTracer getSessionListenerValue() {
        return sessionListener;
    }

    public AppConstants getContextHolder() {
        return contextHolder;
    }

    public String getLastUrl() {
        return lastUrl;
    }

    public void unregisterGlobalObserver() {
        timber.log.Timber.d("#unregisterGlobalRequestObserver");
        // An IllegalArgumentException from the observer is logged and not rethrown; other
        // exceptions still reach the caller.
        if (globalRequestObserver != null) try {
            globalRequestObserver.unregister();
        } catch (IllegalArgumentException ex) {
            timber.log.Timber.e(ex);
        }
    }

    public void registerGlobalObserver() {
        timber.log.Timber.d("#registerGlobalRequestObserver");
        // Same handling as unregisterGlobalObserver: only an IllegalArgumentException is caught
        // and logged.
        if (globalRequestObserver != null) try {
            globalRequestObserver.register();
        } catch (IllegalArgumentException ex) {
            timber.log.Timber.e(ex);
        }
    }

    public void forceLogout(String url) {
        timber.log.Timber.i("ForceLogout for %s", url);
        // Compares with plain string equality against the stored url, which buildEnvironment keeps
        // without a trailing slash. A url passed with a trailing slash therefore never matches,
        // and nothing is logged out.
        if (environment != null && environment.getUrl().equals(url))
            logoutActive();
    }

    public void setSyncEnabled(boolean enabled) {
        // Without an active session the flag is dropped, because there is no session to hold it.
        if (environment != null)
            environment.setSyncEnabled(enabled);
    }

    public OutboxViewModel getPreferencesStore() {
        return environment != null ? environment.getOutboxViewModel() : null;
    }

    public RefreshedItemLoader getOfflineDatabase() {
        return environment != null ? environment.getRefreshedItemLoader() : null;
    }

    public OfflineAttachmentManager getOfflineQueue() {
        // These session getters call get on the session's Lazy fields directly, so the first call
        // creates that object for the active session.
        return environment != null ? environment.offlineAttachmentManager.get() : null;
    }

    public DocumentQueryRouter getDocumentQueryRouter() {
        return environment != null ? environment.documentQueryRouter.get() : null;
    }

    public OfflineManager getOfflineManager() {
        return environment != null ? environment.getOfflineManager() : null;
    }

    public OfflineDownloadStatusRepository getOfflineRepository() {
        return environment != null ? environment.getOfflineDownloadStatusRepository() : null;
    }

    public OfflineCacheManager getSyncQueue() {
        return environment != null ? environment.getOfflineCacheManager() : null;
    }

    public OfflineRefreshController getSessionStore() {
        return environment != null ? environment.getOfflineRefreshController() : null;
    }

    /** Gets the App component for dependency access */
    public SdkComponent getAppComponent() {
        return appComponent;
    }

    public VerifyInstanceRestClient getDataSource() {
        return fileProvider.get();
    }
    /**
     * Gets the interceptor.
     *
     * @return The intercepter.
     */
    public DebugDrawerTransactionHandler getInterceptor() {
        return interceptor;
    }

    /**
     * Sets the interceptor.
     *
     * @param interceptor
     */
    public void setInterceptor(DebugDrawerTransactionHandler interceptor) {
        this.interceptor = interceptor;
    }

    public GeoLocator getGeoLocator() {
        return keyServiceProvider.get();
    }

    public WebViewClientNetworkTokenHandler getExecutor() {
        return executorProvider.get();
    }

    public LocalGlideDbHelper getLocalDatabase() {
        return cacheProvider.get();
    }

    public Gson getGson() {
        return gsonProvider.get();
    }

    /**
     * Gets the current log level that we are logging at.
     *
     * @return log level can be one of {@link LogLevel}
     */
    public LogLevel getLogLevel() {
        return logLevel;
    }

    /**
     * Sets the current log level that we want to log at.
     *
     * @param logLevel can be one of {@link LogLevel}
     */
    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public DeviceRegistrationManager getNetworkClient() {
        return networkProvider.get();
    }

    public CustomTabsCustomizer getEventSink() {
        return eventSinkProvider.get();
    }

    public SecureStorage getSecureStorage() {
        return secureStorageProvider.get();
    }

    public void changeEnvironment(String url,
                                  String name,
                                  ApiVersion apiVersion,
                                  boolean syncEnabled,
                                  boolean offlineEnabled,
                                  boolean enableAnalytics,
                                  String emailSysId,
                                  boolean mobileHop,
                                  boolean readWriteMode,
                                  String hopTaskNumber) {
        Logs.log(String.format(
                "Trying to change environment. environment %s currently null",
                environment == null ? "is" : "is not"));

        // Removes one trailing slash, so a url ending in ".com/" becomes one ending in ".com". The
        // stored url then matches the form that forceLogout and isActiveEnvironment compare
        // against.
        if (!TextUtils.isEmpty(url) && url.endsWith("/")) url = url.substring(0, url.length() - 1);

        ServiceNowSession environment = buildEnvironment(url,
                name,
                apiVersion,
                syncEnabled,
                offlineEnabled,
                enableAnalytics,
                emailSysId,
                mobileHop,
                readWriteMode,
                hopTaskNumber);
        // A null from buildEnvironment, for an empty or rejected url, leaves the previous active
        // session in place, and neither the store nor the listeners hear anything.
        if (environment == null) {
            Logs.log("Did not change environment because of empty URL");
            return;
        }
        // Only after a successful build does this order run: set the session, publish the
        // selection to the environment store, then call onConnectivityChanged on the listeners
        // with isDemoMode evaluated for the new session.
        this.environment = environment;
        storageEvents.publishStatus(new EnvironmentSelection.SelectedEnvironment(name, url));
        Logs.log("Environment successfully changed to " + url);
        onConnectivityChanged(isDemoMode());
    }

    /** Recreates the active environment from the given session with the existing url. */
    public void rebuildEnvironment(ServiceNowSession session, boolean syncEnabled, ApiVersion apiVersion) {
        // Unlike changeEnvironment, the result is assigned even when buildEnvironment returns
        // null, and no selection is published and no listener is told.
        environment = buildEnvironment(session.getUrl(),
                session.getName(),
                apiVersion,
                session.isSyncEnabled(),
                session.isOfflineEnabled(),
                syncEnabled,
                session.getEmailSysId(),
                session.isMobileHop(),
                session.isReadWriteMode(),
                session.getHopTaskNumber());
    }

    public boolean isDemoMode() {
        // True for a session whose url MockConfig treats as a mock url, or for any session whose
        // authentication manager reports authorized; false when no session is active.
        if (environment != null && MockConfig.isMockUrl(environment.getUrl())) return true;
        return environment != null && environment.getAuthenticationManager().isAuthorized();
    }

    public boolean isOfflineSupported() {
        return environment != null && environment.isOfflineEnabled();
    }

    /**
     * Reports the active session's sync flag, which buildEnvironment set from its syncEnabled
     * argument.
     */
    public boolean isStartupComplete() {
        return environment != null && environment.isSyncEnabled();
    }

    public boolean isMobileHop() {
        return environment != null && environment.isMobileHop();
    }

    /**
     * Validates the url and builds a new session without touching the active one, so each caller
     * decides whether to keep the result.
     */
    public ServiceNowSession buildEnvironment(String url,
                                              String name,
                                              ApiVersion apiVersion,
                                              boolean syncEnabled,
                                              boolean offlineEnabled,
                                              boolean enableAnalytics,
                                              String emailSysId,
                                              boolean mobileHop,
                                              boolean readWriteMode,
                                              String hopTaskNumber) {
        timber.log.Timber.d("Trying to build environment %s", url);
        // An empty or null url gives no session; changeEnvironment treats the null it returns as
        // "no change".
        if (TextUtils.isEmpty(url)) {
            timber.log.Timber.d("Did not create environment because of empty URL");
            return null;
        }

        try {
            // Rejects any url that has a path, such as host/abc, and a url whose host equals the
            // literal host in the check. A bare host with only a trailing slash has no path
            // segments and passes. Any exception while parsing also leads to a null return.
            Uri uri = Uri.parse(url);
            if (uri == null || !uri.getPathSegments().isEmpty() || ".service-now.com".equals(uri.getHost())) {
                timber.log.Timber.d("Invalid URL");
                return null;
            }
        } catch (Exception ex) {
            timber.log.Timber.e(ex, "Invalid URL");
            return null;
        }

        // Trimmed again here because callers other than changeEnvironment, such as
        // createEnvironment and rebuildEnvironment, pass urls through unchanged.
        if (url.endsWith("/")) url = url.substring(0, url.length() - 1);

        // Receives the SDK component built in buildComponent; before initialize that field is null
        // and the session gets null.
        ServiceNowSession environment = new ServiceNowSession(
                appComponent,
                url,
                name,
                apiVersion,
                offlineEnabled,
                enableAnalytics,
                emailSysId,
                mobileHop,
                readWriteMode,
                hopTaskNumber
        );
        // The sync flag is applied after construction rather than passed to the constructor.
        environment.setSyncEnabled(syncEnabled);
        timber.log.Timber.d("Environment successfully created for %s", url);
        return environment;
    }

    /** Whether the given url belongs to the active environment. */
    public boolean isActiveEnvironment(String envId) {
        return environment != null && environment.getUrl().equals(envId);
    }

    @Override
    public String getBaseUrl() {
        return environment != null
                ? environment.getBaseUrl()
                : null;
    }

    /** Whether the active instance's offline cache is downloaded; false when none is active. */
    @Override
    public boolean isOfflineCacheAvailable() {
        return environment != null && environment.isOfflineMetadataAvailable();
    }

    /** The analytics settings of the active instance (its instance id), or null. */
    public AnalyticsSettingsProvider getEventTracker() {
        return getAnalyticsSettings();
    }

    public EnvironmentComponent getEnvironmentComponent() {
        // Logs when no session is active, so a null return can be traced in the logs.
        if (environment != null) {
            return environment.getEnvironmentComponent();
        } else {
            Logs.log("environment null in ServiceNow.getEnvironmentComponent()");
            return null;
        }
    }

    public MetadataRepository getSyncService() {
        return syncServiceProvider.get();
    }

    public http.CookieDirector getCookieDirector() {
        return cookieDirector;
    }

    public http.OkHttpClientBuilderSetter getMamOkHttpClientBuilderSetter() {
        return mamOkHttpClientBuilderSetter;
    }

    public SocketFactory getSocketFactory() {
        return socketFactory;
    }

    /**
     * The connection specs of the SDK's own clients: those of the active session's HTTP client, so
     * the chat reaches the instance as the app does; without a session, TLS 1.2 only (as
     * HttpClientFactory restricts them).
     */
    public List<okhttp3.ConnectionSpec> getConnectionSpecs() {
        if (environment != null) {
            // Reuses the active session's HTTP client specs, so they follow whatever that client
            // was built with.
            return environment.getHttpClient().connectionSpecs();
        }
        return java.util.Collections.singletonList(
                new okhttp3.ConnectionSpec.Builder(okhttp3.ConnectionSpec.MODERN_TLS)
                        .tlsVersions(okhttp3.TlsVersion.TLS_1_2)
                        .build());
    }

    public MobileScriptApi getScriptEngine() {
        return environment != null ? environment.mobileScriptApi.get() : null;
    }

    public String getEnvironmentName() {
        return environment != null ? environment.getName() : null;
    }

    public String getEnvironmentId() {
        return environment != null ? environment.getUrl() : null;
    }

    public VirtualAgentManager getAuthStateValue() {
        return authState;
    }

    /**
     * Reads from the injected virtual agent manager held by this manager rather than by a session,
     * so it answers with no active instance; before initialize the field is null and this call
     * throws.
     */
    public StartSessionRequest getStartSessionRequest() {
        return authState.getStartSessionRequest();
    }

    public static EnvironmentManager getInstance() {
        return instance;
    }

    public void ensureEnvironment(String envUrl) {
        // A session is created only when none is active, from the given url with MockConfig
        // defaults, and mobile client scripts are switched to local first. The mock session
        // refresh below then runs on the active session either way.
        if (environment == null) {
            ScriptEnvironmentType.MOBILE_CLIENT_SCRIPTS.setUseLocal(true);
            changeEnvironment(envUrl,
                    envUrl,
                    MockConfig.INSTANCE.getDefaultInstance(),
                    false,
                    false,
                    false,
                    MockConfig.INSTANCE.getDefaultUsername(),
                    false,
                    false,
                    MockConfig.INSTANCE.getDefaultPassword());
        }
        environment.getAuthenticationManager().refreshMockSession();
    }

    public AccountStore getActiveConfig() {
        return environment != null ? environment.getAccountStore() : null;
    }

    public RootedDeviceGuard getDeviceUtils() {
        return deviceInfoProvider.get();
    }

    public void addListener(VirtualAgentListener listener) {
        // addIfAbsent compares with equals, so registering the same listener twice keeps one
        // entry, and that listener is called once per event.
        listeners.addIfAbsent(listener);
    }

    public void removeListener(VirtualAgentListener listener) {
        listeners.remove(listener);
    }

    public void clearSessionManager() {
        // Does nothing when the analytics callbacks were never injected.
        if (sessionManager != null)
            sessionManager.onReset();
    }

    public void cancelBackgroundSync() {
        // With no active session getBackgroundSyncManager is null and there is nothing to cancel.
        BackgroundSyncManager backgroundSyncManager = getBackgroundSyncManager();
        if (backgroundSyncManager != null) {
            backgroundSyncManager.cancelBackgroundSync(false);
        }
    }

    public BackgroundSyncManager getBackgroundSyncManager() {
        return environment != null ? environment.getBackgroundSyncManager() : null;
    }

    /** The active session's background sync manager, when it is the service controller. */
    public BackgroundSyncController getBackgroundSyncController() {
        BackgroundSyncManager backgroundSyncManager = getBackgroundSyncManager();
        // Null both when no session is active and when the session's sync manager is some other
        // BackgroundSyncManager type.
        return backgroundSyncManager instanceof BackgroundSyncController
                ? (BackgroundSyncController) backgroundSyncManager : null;
    }

    public FeatureFlags getFeatureFlags() {
        return featureFlags;
    }

    public SdkConfig getConfig() {
        return config;
    }

    /** Whether the active session runs offline; false when no instance is active. */
    public boolean isOffline() {
        return environment != null && environment.isOfflineMode();
    }

    /** The url of the active instance, or null when no instance is active. */
    public String getSessionUrl() {
        return environment != null ? environment.getUrl() : null;
    }

    /** The language code of the instance's formatting locale, or null when none is set. */
    public String getUserLocale() {
        ServerPropertiesStore propertyStore = getPropertyStore();
        return propertyStore != null ? propertyStore.getFormattingLocaleLanguageCode() : null;
    }

    public ClientScriptRunner getClientScriptRunner() {
        return environment != null ? environment.getClientScriptRunner() : null;
    }

    @Override
    public void onEnvironmentLoaded(ServiceNowSession environment) {
        // A null session is ignored here, so listeners never receive null from this method; the
        // other fan-out methods pass their arguments on without checks.
        if (environment == null) return;

        for (VirtualAgentListener listener : listeners) {
            listener.onEnvironmentLoaded(environment);
        }
    }

    @Override
    public void onLogoutComplete(ServiceNowSession environment, InstanceSwitchReason instanceSwitchReason) {
        for (VirtualAgentListener listener : listeners) {
            listener.onLogoutComplete(environment, instanceSwitchReason);
        }
    }

    @Override
    public void onEnvironmentLogout(ServiceNowSession environment, InstanceSwitchReason instanceSwitchReason) {
        for (VirtualAgentListener listener : listeners) {
            listener.onEnvironmentLogout(environment, instanceSwitchReason);
        }
    }

    @Override
    public void onConnectivityChanged(boolean isMockMode) {
        for (VirtualAgentListener listener : listeners) {
            listener.onConnectivityChanged(isMockMode);
        }
    }

    @Override
    public Completable collectLogoutSteps(ServiceNowSession environment,
                                   InstanceSwitchReason instanceSwitchReason) {
        // Asks every listener for its own logout Completable and merges them. Once subscribed they
        // run at the same time, the merge completes when all of them do, and the first error ends
        // it. With no listeners it completes at once. The Completables are built here on the
        // caller's thread, although logoutEnvironment subscribes to them later on an io thread.
        List<Completable> completables = new ArrayList<>(listeners.size());
        for (VirtualAgentListener listener : listeners) {
            completables.add(listener.collectLogoutSteps(environment, instanceSwitchReason));
        }
        return Completable.merge(completables);
    }

    /**
     * Runs when the logout chain completes and passes the event on as onLogoutComplete; if the
     * chain fails, the error goes to ErrorHandler and this never runs.
     */
    private void onOauthRevoked(ServiceNowSession environment, InstanceSwitchReason instanceSwitchReason) throws Throwable {
        timber.log.Timber.d("Oauth tokens revoked");
        onLogoutComplete(environment, instanceSwitchReason);
    }

    public Single<PreAuthResponse> requestPreAuth(String url) {
        // Errors are logged as they pass and are still delivered to whoever subscribes; nothing
        // runs until then.
        return fileProvider.get()
                .getSupportedClients(url)
                .doOnError(timber.log.Timber::e);
    }

    public AnalyticsTracker getTrackingSession() {
        return environment != null ? environment.getAnalyticsTracker() : null;
    }

    public AnalyticsSettingsProvider getAnalyticsSettings() {
        return environment != null ? environment.getAnalyticsSettings() : null;
    }

    public AppseePerformanceTracer getPerformanceTracer() {
        return environment != null ? environment.getPerformanceTracer() : null;
    }

    public ScriptSyncManager getScriptRunner() {
        return environment != null ? environment.scriptSyncManager.get() : null;
    }

    public UIRulesDocumentProcessor getRulesEngine() {
        return environment != null ? environment.uiRulesProcessor.get() : null;
    }

    public ContentRepository getContentRepository() {
        return environment != null ? environment.contentRepository.get() : null;
    }

    public EventBus getEventBus() {
        if (environment != null) {
            return environment.getEventBus();
        }

        return null;
    }

    public ApiVersion getApiVersion() {
        // Falls back to ApiVersion.getDefault() rather than null, so callers always get a version.
        return environment == null ? ApiVersion.getDefault() : environment.getApiVersion();
    }

    public RecordStore getRecordStore() {
        // Optional.map also turns a null result from the session getter into an empty Optional, so
        // null comes back either when no session is active or when the session has no store.
        return Optional.ofNullable(environment).map(ServiceNowSession::getRecordStore).orElse(null);
    }

    public com.zennetec.sdk.SessionCache getSessionCache() {
        return Optional.ofNullable(environment).map(ServiceNowSession::getSessionCache).orElse(null);
    }

    public com.zennetec.sdk.SessionKeepAlive getSessionKeepAlive() {
        return Optional.ofNullable(environment).map(ServiceNowSession::getSessionKeepAlive).orElse(null);
    }

    public com.zennetec.sdk.offline.OfflineMetadataRepository getOfflineMetadataRepository() {
        return Optional.ofNullable(environment).map(ServiceNowSession::getOfflineMetadataRepository).orElse(null);
    }

    public com.zennetec.sdk.properties.PropertyRepository getPropertyRepository() {
        return Optional.ofNullable(environment).map(ServiceNowSession::getPropertyRepository).orElse(null);
    }

    public appset.AppSetPrefs getAppSetPrefs() {
        return Optional.ofNullable(environment).map(ServiceNowSession::getAppSetPrefs).orElse(null);
    }

    public crashreport.CrashPreferences getCrashPreferences() {
        return Optional.ofNullable(environment).map(ServiceNowSession::getCrashPreferences).orElse(null);
    }

    public observers.SessionObserver getSessionObserver() {
        return Optional.ofNullable(environment).map(ServiceNowSession::getSessionObserver).orElse(null);
    }

    public observers.SessionObserverRegistry getSessionObserverRegistry() {
        return Optional.ofNullable(environment).map(ServiceNowSession::getSessionObserverRegistry).orElse(null);
    }

    public reports.ReportRepository getReportRepository() {
        return Optional.ofNullable(environment).map(ServiceNowSession::getReportRepository).orElse(null);
    }

    public services.ServiceMonitor getServiceMonitor() {
        return Optional.ofNullable(environment).map(ServiceNowSession::getServiceMonitor).orElse(null);
    }

    public sessionapi.SessionApi getSessionApi() {
        return Optional.ofNullable(environment).map(ServiceNowSession::getSessionApi).orElse(null);
    }

    public status.SessionStatus getSessionStatus() {
        return Optional.ofNullable(environment).map(ServiceNowSession::getSessionStatus).orElse(null);
    }

    public NetworkState getNetworkState() {
        return environment != null ? environment.getNetworkState() : null;
    }

    public NetworkMonitor getNetworkMonitor() {
        return environment != null ? environment.getNetworkMonitor() : null;
    }

    public MetricsReporter getMetricsReporter() {
        return environment != null ? environment.getMetricsReporter() : null;
    }

    public String getUserName() {
        return environment != null ? environment.getUserRepo().getUserName() : null;
    }

    public boolean isCacheReady() {
        // Reports whether the HMAC signer's key sits in secure hardware; the Lazy signer is
        // created on the first call.
        return cacheManagerProvider.get().isKeyInSecureHardware();
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    /** The active instance's app usage analytics, or null when no instance is active. */
    public AnalyticsManager analyticsTracker() {
        return environment != null ? environment.getAnalyticsManager() : null;
    }

    public AppseeAnalyticsTracker getObserverSet() {
        return environment != null ? environment.getAppseeAnalyticsTracker() : null;
    }

    public DocumentScriptService getScriptScope() {
        return environment != null ? environment.getDocumentScriptService() : null;
    }

    public Single<String> fetchInstanceUrl() {
        // Returns null rather than an error Single when no session is active, so callers must
        // check for null; fetchAccessToken below handles that case differently.
        return environment != null ? environment.getAuthenticationManager().fetchInstanceUrl() : null;
    }

    public Single<String> fetchAccessToken() {
        // Without a session the subscriber gets an error instead of a null return.
        return environment != null
                ? environment.getAuthenticationManager().fetchAccessToken()
                : Single.error(new Throwable("No environment!"));
    }

    /** The current instance's properties as its last property sync gave them; null without one. */
    public InstanceProperties getInstanceProperties() {
        ServerPropertiesStore store = getPropertyStore();
        return store != null ? store.getInstanceProperties() : null;
    }

    public ServerPropertiesStore getPropertyStore() {
        return environment != null ? environment.getServerProperties() : null;
    }

    public CustomPropertiesRepo getConfigStore() {
        return environment != null ? environment.getCustomProperties() : null;
    }

    public PushRegistrationManager getPushRegistry() {
        return environment != null ? environment.getPushRegistrationManager() : null;
    }

    public NotificationSettingsRepository getNotificationSettings() {
        return environment != null ? environment.getNotificationSettings() : null;
    }

    public void logJsonEvent(JsonElement element) {
        // Gson's toString on a JsonElement produces its JSON text, which is stored as start
        // session information on the injected virtual agent manager.
        authState.setStartSessionInformation(element.toString());
    }

    public ConnectionInfo getConnectionInfo() {
        return environment != null ? environment.getConnectionInfo() : null;
    }

    public void logoutInstance(String url) {
        // Both this and logoutActive act only on the active session; the url given here goes into
        // the reason, not into the choice of session.
        logoutWithReason(new InstanceSwitchReason.ActiveInstanceLogout(url));
    }

    public void logoutActive() {
        logoutWithReason(new InstanceSwitchReason.ActiveInstanceLogout());
    }

    public void logoutAll(List<EnvironmentModel> list) {
        // fromIterable emits on the caller's thread, so each model's logout starts in list order
        // before this returns. onLogoutAllCompleted runs only if every call succeeds, because an
        // exception thrown by logoutAsync ends the stream in the error handler.
        Observable.fromIterable(list).subscribe(model -> logoutAsync(model), ErrorHandler::logError, () -> onLogoutAllCompleted());
    }

    private void logoutAsync(EnvironmentModel model) throws Throwable {
        timber.log.Timber.d("Logging out = %s", model.getUrl());
        // Every model uses the async reason; logoutEnvironment turns it into an active logout when
        // the model's session is the active instance.
        logoutEnvironmentModel(InstanceSwitchReason.AsyncInstanceLogout.INSTANCE, model);
    }

    private void onLogoutAllCompleted() throws Throwable {
        // Removes every stored account once, after all per-model logouts have started; their token
        // chains may still be running on io threads.
        if (authManagerProvider.get() != null) {
            authManagerProvider.get().removeAllAccounts();
        }
        timber.log.Timber.d("LogoutAllCompleted!!");
    }

    public void triggerLogin() {
        // Announces the active session to the listeners again through onEnvironmentSelected; logs
        // an error instead when none is active.
        if (environment != null) {
            onEnvironmentSelected(environment);
        } else {
            timber.log.Timber.e("Environment null - unable to trigger login");
        }
    }

    public void logoutWithReason(InstanceSwitchReason instanceSwitchReason) {
        timber.log.Timber.i("Logout active environment with reason %s", instanceSwitchReason.toString());

        // With no active session the reason is only logged, and nothing else happens.
        if (environment == null) {
            return;
        }

        logoutEnvironment(instanceSwitchReason, environment);
    }

    public void logoutEnvironmentModel(InstanceSwitchReason reason, EnvironmentModel data) {
        timber.log.Timber.i("Logout environment %s with reason %s", data.getUrl(), reason.toString());

        ServiceNowSession environment;
        // isActiveEnvironment compares urls as plain strings, so the model's url must equal the
        // stored, slash-trimmed form for the active session to be reused. For any other instance a
        // separate session is built with sync, offline and analytics off, only to run its logout.
        // A null build, from an invalid url, is logged and skipped.
        if (isActiveEnvironment(data.getUrl()))
            environment = this.environment;
        else
            environment = createEnvironment(data,
                    false,
                    false,
                    false);

        if (environment != null) {
            logoutEnvironment(reason, environment);
        } else {
            timber.log.Timber.e("No environment to logout");
        }
    }

    public void logoutEnvironment(InstanceSwitchReason instanceSwitchReason,
                                  ServiceNowSession environment) {
        if (instanceSwitchReason instanceof InstanceSwitchReason.AsyncInstanceLogout) {
            // if the instance we are logging out is the currently active one, the regular logout steps are required.
            ServiceNowSession activeEnvironment = this.environment;
            ServiceNowSession targetEnvironment = environment;
            // An identity check: an async logout aimed at the active session object is given the
            // active logout reason, so the active session is reset below as in a normal logout.
            if (targetEnvironment == activeEnvironment) {
                instanceSwitchReason = new InstanceSwitchReason.ActiveInstanceLogout();
            }
        }

        timber.log.Timber.i("Logout environment %s with reason %s", environment.getUrl(), instanceSwitchReason.toString());

        boolean hasValidSessionFor = hasValidSessionFor(environment);

        boolean isInitialized = environment.isInitialized();

        // When the session is neither initialized nor holds an account, nothing happens at all,
        // not even listener calls.
        boolean isLoginRequired = isInitialized || hasValidSessionFor;

        // Read now, before the chain starts, so the later clearUser decision uses the
        // impersonation state at logout time.
        boolean isImpersonating = environment.getImpersonationViewModel().isImpersonating();

        if (isLoginRequired) {
            AuthenticationManager authManager = environment.getAuthenticationManager();
            // The listener steps are created on the calling thread. defer postpones
            // buildLogoutChain until subscription on an io thread, and this method returns without
            // waiting for the chain.
            Completable logoutSteps = collectLogoutSteps(environment, instanceSwitchReason);
            InstanceSwitchReason finalSwitchReason = instanceSwitchReason;
            Completable.defer(() -> buildLogoutChain(finalSwitchReason, logoutSteps, authManager, environment))
                    .subscribeOn(Schedulers.io())
                    .subscribe(() -> onOauthRevoked(environment, finalSwitchReason), ErrorHandler::logError);

            // The reasons that leave the active session in place are Impersonation,
            // AsyncInstanceLogout, AppRefresh, and an InstanceSelected whose keepsEnvironment is
            // true. For example, a Logout or an ActiveInstanceLogout clears the field and
            // publishes Unselected, while an AppRefresh keeps it.
            boolean shouldResetEnv = !(instanceSwitchReason instanceof InstanceSwitchReason.Impersonation) &&
                    !(instanceSwitchReason instanceof InstanceSwitchReason.AsyncInstanceLogout) &&
                    !(instanceSwitchReason instanceof InstanceSwitchReason.AppRefresh) &&
                    !(instanceSwitchReason instanceof InstanceSwitchReason.InstanceSelected && ((InstanceSwitchReason.InstanceSelected)instanceSwitchReason).keepsEnvironment());

            if (shouldResetEnv) {
                this.environment = null;
                storageEvents.publishStatus(EnvironmentSelection.Unselected.INSTANCE);
            }

            boolean isLogout = instanceSwitchReason instanceof InstanceSwitchReason.Logout;
            // The stored user is cleared for a Logout, or for any reason when the session was
            // impersonating; only a Logout also removes the account.
            if (isLogout || isImpersonating) {
                environment.getUserRepo().clearUser();
            }

            if (isLogout) {
                authManager.removeAccount();
            }

            // Called on this thread without waiting for the io chain; onLogoutComplete comes
            // separately, once the chain finishes.
            onEnvironmentLogout(environment, instanceSwitchReason);
        }
    }

    public OfflineDocumentRepository getOfflineCache() {
        return (environment != null) ? environment.offlineDocumentRepository.get() : null;
    }

    @Override
    public void onEnvironmentSelected(ServiceNowSession session) {
        for (VirtualAgentListener listener : listeners) {
            listener.onEnvironmentSelected(session);
        }
    }

    @Override
    public void onEnvironmentEvent(ServiceNowSession session, AccessState accessState, AuthUpdateReason event) {

        for (VirtualAgentListener listener : listeners) {
            listener.onEnvironmentEvent(session, accessState, event);
        }
    }

    @Override
    public void onForeground() {
        for (VirtualAgentListener listener : listeners) {
            listener.onForeground();
        }
    }

    public void selectEnvironment(EnvironmentModel data) {
        // A null model is ignored; otherwise the switch goes through selectInstance with a new
        // InstanceSelected reason.
        if (data == null) return;

        selectInstance(new InstanceSwitchReason.InstanceSelected(data, null, true));
    }

    public void selectInstance(InstanceSwitchReason.InstanceSelected selected) {
        ServiceNowSession environment = this.environment;
        // Clears the current session's local data before logging it out with the selected reason.
        // With no active session only the logout call runs, and it then does nothing.
        if (environment != null) {
            environment.notificationDatabase.get().notificationDao().clearAll();
            // clearOffline runs asynchronously, so the logout below can start before the clear
            // finishes; observeOn only moves the completion and error logging onto an io thread.
            this.environment.getOfflineCacheManager().clearOffline()
                    .observeOn(Schedulers.io())
                    .subscribe(() -> onUpgradeCacheCleared(), throwable -> logCacheClearError(throwable));
            this.environment.imageCache.get().clear();
            this.environment.getOfflineManager().clear();
            try {
                // evictAll may throw IOException; it is logged so that the logout still happens.
                this.environment.httpCache.get().evictAll();
            } catch (java.io.IOException e) {
                timber.log.Timber.e(e);
            }
        }
        logoutWithReason(selected);
    }

    public void refreshApp(InstanceSwitchReason.AppRefresh refresh) {
        ServiceNowSession environment = this.environment;
        if (environment != null) {
            // prepareForRefresh runs first on the current session; the AppRefresh reason then logs
            // out without clearing the active session field.
            environment.prepareForRefresh();
        }
        logoutWithReason(refresh);
    }

    public ServiceNowSession createEnvironment(EnvironmentModel data,
                                               boolean syncEnabled,
                                               boolean offlineEnabled,
                                               boolean enableAnalytics) {
        // Parses the model's minimum version into an ApiVersion and builds a session through
        // buildEnvironment; the result is not made active.
        ApiVersion apiVersion = ApiVersion.parse(data.getMinVersion());
        return buildEnvironment(data.getUrl(),
                data.getName(),
                apiVersion,
                syncEnabled,
                offlineEnabled,
                enableAnalytics,
                data.getEmailSysId(),
                data.isMobileHop(),
                data.isReadWriteMode(),
                data.getHopTaskNumber());
    }

    @Override
    public boolean handleUri(Uri data, Context context) {
        // Stops at the first listener that returns true, and later listeners are not asked. The
        // result is false when no listener handles the uri or none is registered.
        for (VirtualAgentListener listener : listeners) {
            if (listener.handleUri(data, context)) return true;
        }
        return false;
    }

    public AccountSessionStore getAuthManager() {
        return authManagerProvider.get();
    }

    private static CompletableSource buildLogoutChain(InstanceSwitchReason instanceSwitchReason, Completable logoutChain, AuthenticationManager authManager, ServiceNowSession environment) throws Throwable {
        // Non-Logout reasons get only the listener steps. A Logout runs the listener steps with
        // their errors dropped, then token revocation with its errors dropped, then local cleanup,
        // all inside the auth manager's timeout wrapper, so a failing listener or revoke call does
        // not stop the cleanup.
        if (!(instanceSwitchReason instanceof InstanceSwitchReason.Logout)) return logoutChain;

        return authManager.logoutWithTimeout(logoutChain
                .onErrorComplete()
                .andThen(authManager.revokeTokens().onErrorComplete())
                .andThen(Completable.fromAction(() -> clearSessionState(environment, authManager))));
    }

    private static void clearSessionState(ServiceNowSession environment, AuthenticationManager authManager) throws Throwable {
        // Cookies first, then the session's caches, then the tokens; an exception here fails this
        // last step of the chain.
        environment.cookieStore.get().removeAll();
        environment.clearCaches();
        authManager.clearTokens();
    }

    private static void onUpgradeCacheCleared() throws Throwable {
        // Completion callback for the offline cache clear in selectInstance; it only logs.
        Logs.log("finish clearing cache after upgrading");
    }

    private static void logCacheClearError(Throwable throwable) throws Throwable {
        // Error callback for that same clear; because an error consumer is given, the error is
        // logged here instead of reaching RxJava's global error handler.
        timber.log.Timber.e(throwable);
    }
}
