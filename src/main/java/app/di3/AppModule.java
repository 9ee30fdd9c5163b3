/*
 * Supplies the objects of the app-wide Dagger graph, and the factory classes in this package call
 * its methods one binding at a time. Many providers hand out a component the EnvironmentManager
 * already owns. Those that read the current session return null when there is none, so anything
 * injected with them must accept null. Other methods build Android platform services from the
 * application Context or Resources, read resource flags, or create new Gson, Retrofit, cache and
 * notification-channel instances. The bind methods return an implementation under its interface
 * type, and maxMemoryKb, fixed when the class loads, sizes the in-memory bundle cache.
 */
package app.di3;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.MediaMetadataRetriever;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.database.environtments.EnvironmentsDatabase;
import com.zennetec.mobilesky.ui.debug.DebugSettingsImpl;
import com.zennetec.mobilesky.ui.environments.EnvironmentStatusDeserializer;
import com.zennetec.mobilesky.ui.environments.EnvironmentStatusSerializer;
import com.zennetec.mobilesky.ui.environments.UserDisplayNameDeserializer;
import com.zennetec.mobilesky.utils.AppExecutors;
import com.zennetec.mobilesky.utils.BlobCache;
import com.zennetec.mobilesky.utils.BlobDatabase;
import com.zennetec.mobilesky.utils.BundleCache;
import com.zennetec.mobilesky.utils.ParcelableCache;
import com.zennetec.mobilesky.utils.UiStateHolder;
import com.zennetec.sdk.Activator;
import com.zennetec.sdk.CustomTabsCustomizer;
import com.zennetec.sdk.DebugSettings;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.FeatureFlags;
import com.zennetec.sdk.FirebaseTracer;
import impersonation.ImpersonationViewModel;
import com.zennetec.sdk.OnlineReferenceListFactory;
import com.zennetec.sdk.ForegroundNotifier;
import com.zennetec.sdk.ReferenceListDocumentFactory;
import com.zennetec.sdk.ServiceNowSession;
import com.zennetec.sdk.SessionCache;
import com.zennetec.sdk.SessionKeepAlive;
import com.zennetec.sdk.SessionManager;
import com.zennetec.sdk.DataAdapter;
import com.zennetec.mobilesky.utils.WritebackQueue;
import app.res.StringResources;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.RestClient;
import com.zennetec.sdk.analytics.AppseePerformanceTracer;
import com.zennetec.sdk.utils.RootedDeviceGuard;
import kotlinx.coroutines.CoroutineDispatcher;
import metadata.MetadataRepository;
import com.zennetec.sdk.analytics.AnalyticsSettingsProvider;
import com.zennetec.sdk.analytics.AnalyticsManager;
import platform.MetricsReporter;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.auth.AccountSessionStore;
import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.auth.environments.AuthEnvironmentType;
import com.zennetec.sdk.mam.ui.views.WebView;
import com.zennetec.sdk.mock.MockSession;
import com.zennetec.sdk.offline.DocumentQueryRouter;
import com.zennetec.sdk.offline.OfflineCacheManager;
import com.zennetec.sdk.offline.OfflineDocumentRepository;
import com.zennetec.sdk.offline.OfflineDownloadStatusRepository;
import com.zennetec.sdk.offline.OfflineMetadataRepository;
import com.zennetec.sdk.offline.OfflinePreferences2;
import com.zennetec.sdk.offline.OfflineReferenceListFactory;
import com.zennetec.sdk.offline.OfflineRefreshController;
import com.zennetec.sdk.offline.OfflineAttachmentManager;
import com.zennetec.sdk.offline.RefreshedItemLoader;
import com.zennetec.sdk.properties.PropertyRepository;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.properties.UserRepo;
import com.zennetec.sdk.rest.deserializers.ActionModelDeserializer;
import com.zennetec.sdk.rest.deserializers.VisualizationDataMetadataDeserializer;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModelJsonDeserializer;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.general.UserDisplayName;
import com.zennetec.sdk.rest.models.visualization.BaseVisualizationDataMetadata;
import com.zennetec.sdk.rest.models.visualization.VisualizationProperties;
import com.zennetec.sdk.rest.models.visualization.VisualizationPropertiesDeserializer;
import com.zennetec.sdk.rest.serializers.ActionModelSerializer;
import com.zennetec.sdk.rules.UIRulesDocumentProcessor;
import com.zennetec.sdk.scripts.MobileScriptApi;
import com.zennetec.sdk.scripts.ScriptSyncManager;
import com.zennetec.sdk.utils.ClipboardUtils;
import com.zennetec.sdk.utils.CrashReporter;
import app.network2.DeviceInfo;
import com.zennetec.sdk.utils.DeviceUtils;
import com.zennetec.sdk.utils.NetworkMonitor;
import com.zennetec.sdk.utils.ViewUtils;
import com.zennetec.storage.SecureStorage;

import actions.ActionExecutor;
import actions.ActionFactory;
import actionexec.SessionActionExecutor;
import amb.AmbServiceHolder;
import app.veldavex.ClientScriptRunner;
import app.res.BoolResources;
import app.res.IntegerResources;
import app.res.LocaleSettings;
import app.res.OfflineModeManager;
import app.res.ResourceIds2;
import app.vision.GoogleCloudApi;
import appcontext.AppContextProvider;
import appset.AppSetPrefs;
import app.attachments2.AttachmentFileManager;
import app.attachment.di.AttachmentRepository;
import app.offline4.BackgroundSyncController;
import chart.description.ChartDescriber;
import chart.description.DefaultChartDescriber;
import app.chart2.ChartStringProvider;
import app.chart2.ChartTextProvider;
import crashreport.CrashPreferences;
import crypto.KeystoreCipherHelper;
import app.injection.ui.DebugPreferences;
import javax.inject.Provider;
import app.res.AppDispatchers;
import db.ItemDao;
import app.environment.EnvironmentState;
import forms.FormComponentRepository;
import app.logging.AppLogger;
import hooks.SessionHook;
import retrofit2.converter.gson.GsonConverterFactory;
import logging.Logger;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import nass.NassClient;
import chat.NassPreferences;
import chat.ChatLauncherIconStyler;
import com.zennetec.sdk.NavigationListener;
import com.zennetec.mobilesky.ui.debug.NetworkMetricsRepository;
import notifier.NotifierConfig;
import notifier.SessionNotifier;
import observers.SessionObserver;
import observers.SessionObserverRegistry;
import app.permission.PermissionController;
import com.zennetec.sdk.offline.OutboxViewModel;
import records.SessionHistory;
import records.RecordStore;
import reports.ReportRepository;
import retrofit2.Retrofit;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;
import services.ServiceMonitor;
import push.PushRegistrationManager;
import sessionapi.SessionApi;
import status.SessionStatus;
import app.location.db.LocationDao;
import tasks.TaskDispatcher;
import tasks.TaskDispatchers;
import tracing.LifecycleActivator;
import app.debugdrawer.PerformanceTraceReporter;
import app.debugdrawer.PerformanceTraceManager;
import app.debugdrawer.DebugDrawerState;
import app.download.FileStore;
import com.zennetec.sdk.BackgroundSyncManager;
import com.zennetec.sdk.PerformanceTracker;
import tracing.TracingConfig;
import com.zennetec.sdk.VirtualAgentManager;
import tabs.visibility.TabVisibilityTracker;
import tabs.visibility.TabVisibilityTrackerImpl;
import app.auth.networktoken.DeviceRegistrationManager;
import app.auth.networktoken.WebViewClientNetworkTokenHandler;

import app.network.VerifyInstanceRestClient;
import io.reactivex.rxjava3.core.Single;
import push.NotificationSettingsRepository;

import java.io.File;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Optional;
import java.util.TimeZone;
import lifecycle.GeoLocator;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

/**
 * App-wide Dagger module.
 * Master module for app-wide Dagger bindings regarding different features and modules.
 */
public class AppModule {

    /**
     * Maximum heap the runtime may use, in kilobytes. It is computed once when the class loads and
     * does not change afterwards. createBundleCache gives one thirty-second of it to the in-memory
     * LruCache.
     */
    private static final int maxMemoryKb = (int) (Runtime.getRuntime().maxMemory() / 1024);

    /**
     * Builds the demo environment from string resources. The remaining constructor arguments are
     * fixed literals, so every demo environment built here has the same type, version string and
     * flags.
     */
    static EnvironmentModel provideDemoEnvironment(Resources resources) {
        String demoUrl = resources.getString(ResourceIds2.demo_environment_url);
        // An empty demo URL resource becomes null rather than "", so consumers see the environment
        // as having no URL at all.
        String url = TextUtils.isEmpty(demoUrl) ? null : demoUrl;
        return new EnvironmentModel(null, resources.getString(ResourceIds2.demo_environment_name), url,
                AuthEnvironmentType.DEMO, "2.0.0", false, null, null, false, false, null);
    }

    /**
     * The application context lives as long as the process, so objects that keep it do not hold
     * any activity in memory.
     */
    Context getAppContext(Application application) {
        return application.getApplicationContext();
    }

    /**
     * Resources come from the application context, so they follow the app-level configuration
     * rather than that of a single activity.
     */
    Resources getResources5(Application application) {
        return application.getApplicationContext().getResources();
    }

    String getHelpText(Resources resources) {
        return resources.getString(ResourceIds2.help_text);
    }

    Handler createMainHandler() {
        //We are interested in main Looper, which is a part of the main thread.
        return new Handler(Looper.getMainLooper());
    }

    Executor provideExecutor() {
        return AppExecutors.getDirectExecutor();
    }

    /**
     * RxJava's io() scheduler is backed by a pool that grows as needed and is meant for blocking
     * disk and network work.
     */
    Scheduler provideDefaultScheduler() {
        return Schedulers.io();
    }

    AssetManager getAssetManager(Application application) {
        return application.getApplicationContext().getAssets();
    }

    /**
     * Reads the session only when this provider runs. The adapter therefore belongs to the session
     * active at that moment, and it is null when no session exists.
     */
    DataAdapter provideRequestFactory(EnvironmentManager environment) {
        final ServiceNowSession session = environment.getEnvironment();
        return session != null ? session.getDataAdapter() : null;
    }

    WritebackQueue createLogger() {
        return new WritebackQueue();
    }

    /**
     * The properties store is passed as a Provider rather than an instance, so resolving it is
     * left to SessionManager and not done here.
     */
    SessionManager createSessionManager(Provider<ServerPropertiesStore> serverPropertiesStore, Context context, ClipboardUtils clipboardUtils) {
        return new SessionManager(serverPropertiesStore, context, clipboardUtils);
    }

    /**
     * CookieManager.getInstance() returns a process-wide singleton, so every injection shares one
     * cookie store with all WebViews.
     */
    CookieManager getCookieManager() {
        return CookieManager.getInstance();
    }

    /**
     * If the runtime offers no SHA1 digest, the exception is logged and rethrown unchecked, so the
     * failure surfaces at injection time. MessageDigest instances keep internal state and are not
     * thread-safe, so concurrent users each need their own.
     */
    MessageDigest createSha1Digest() {
        try {
            return MessageDigest.getInstance("SHA1");
        } catch (NoSuchAlgorithmException e) {
            Logger.error(e);
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Each call wraps the given logger in a new CrashReporter.
     */
    CrashReporter createPreferenceStore(AppLogger appLogger) {
        return new CrashReporter(appLogger);
    }

    InputMethodManager getInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Builds the channel but does not register it; it takes effect only once it is passed to
     * NotificationManager.createNotificationChannel. The NotificationChannel class requires API 26
     * or newer.
     */
    NotificationChannel createDefaultChannel(Application application, AudioAttributes notificationAudioAttributes) {
        String id = application.getString(ResourceIds2.default_notification_channel_id);
        String description = application.getString(ResourceIds2.default_notification_channel_description);
        NotificationChannel defaultChannel = new NotificationChannel(id, description, NotificationManager.IMPORTANCE_DEFAULT);
        // Uses the system's default notification sound together with the audio attributes from
        // createNotificationAttributes.
        defaultChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), notificationAudioAttributes);
        return defaultChannel;
    }

    /**
     * USAGE_NOTIFICATION with CONTENT_TYPE_SONIFICATION makes the channel sound follow the
     * notification volume, not the media volume.
     */
    AudioAttributes createNotificationAttributes() {
        return new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
    }

    /**
     * Reads its id and description from StringResources instead of ResourceIds2. At IMPORTANCE_LOW
     * the system shows the notification without sound, even though a sound is set below.
     */
    NotificationChannel createLowPriorityChannel(Application application, AudioAttributes notificationAudioAttributes) {
        String id = application.getString(StringResources.low_priority_notification_channel_id);
        String description = application.getString(StringResources.low_priority_notification_channel_description);
        NotificationChannel lowPriorityChannel = new NotificationChannel(id, description, NotificationManager.IMPORTANCE_LOW);
        lowPriorityChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), notificationAudioAttributes);
        return lowPriorityChannel;
    }

    /**
     * Optional.ofNullable plus map returns null both when no session is given and when the
     * session's getter returns null, because map turns a null result into an empty Optional. The
     * other static session providers follow the same pattern.
     */
    static AttachmentFileManager provideSessionProfile(ServiceNowSession environment) {
        return Optional.ofNullable(environment)
                .map(ServiceNowSession::getAttachmentFileManager)
                .orElse(null);
    }

    /**
     * Null when there is no session or the session has no failure store.
     */
    static app.attachments2.AttachmentFailureRepository provideSessionUser(ServiceNowSession session) {
        return Optional.ofNullable(session)
                .map(ServiceNowSession::getAttachmentsFailureMetadataStore)
                .orElse(null);
    }

    /**
     * Null when there is no session or the session has no attachment repository.
     */
    static AttachmentRepository provideAttachmentRepository(ServiceNowSession session) {
        return Optional.ofNullable(session)
                .map(ServiceNowSession::getAttachmentRepository)
                .orElse(null);
    }

    static AppContextProvider provideSettingsStore(Context context) {
        return AppContextProvider.from(context).get();
    }

    /**
     * Device info comes straight from the environment and not from the session, so it is available
     * even when no session exists.
     */
    DeviceInfo provideDeviceInfo(EnvironmentManager environment) {
        return environment.getDeviceInfo();
    }

    /**
     * Each call creates a new styler over the given properties store.
     */
    static ChatLauncherIconStyler provideSessionSettings(ServerPropertiesStore serverPropertiesStore) {
        return new ChatLauncherIconStyler(serverPropertiesStore);
    }

    /**
     * Null when no session is given.
     */
    static AmbServiceHolder provideAccountInfo(ServiceNowSession environment) {
        return Optional.ofNullable(environment)
                .map(ServiceNowSession::getAmbServiceHolder)
                .orElse(null);
    }

    /**
     * Null when no session exists or the session holds no client.
     */
    static NassClient provideNassClient(ServiceNowSession session) {
        return Optional.ofNullable(session)
                .map(ServiceNowSession::getNassClient)
                .orElse(null);
    }

    /**
     * Returns the JVM default zone at the moment of provision. A value already injected does not
     * follow a later change of the device time zone.
     */
    TimeZone getDefaultTimeZone(EnvironmentManager environment) {
        return TimeZone.getDefault();
    }

    AppDispatchers provideDefaults() {
        return AppDispatchers.getDefault();
    }

    /**
     * Reaches the network monitor through the environment's app component, not through a direct
     * getter on the environment.
     */
    NetworkMonitor provideUtilsHelper(EnvironmentManager environment) {
        return environment.getAppComponent().getNetworkMonitor();
    }

    /**
     * Represents a stream of changes regarding the state of the application itself,
     * i.e. whether it's in foreground or background.
     *
     * Do not use other methods, e.g. [android.app.Activity.onResume], as unlike this approach,
     * they do not guarantee that the activity instance will be in state 'resumed' or 'started' at any particular moment
     * (e.g. when responding to a [android.view.View.OnClickListener]).
     */
    LifecycleOwner provideProcessLifecycle() {
        // ProcessLifecycleOwner.get() returns the single owner for the whole process. Its stop
        // events are dispatched with a short delay, so an activity recreated during a
        // configuration change does not register as the app going to the background.
        return ProcessLifecycleOwner.get();
    }

    /**
     * These booleans are primitives read once when provided. An injected value does not follow
     * later changes in the environment's offline or session state.
     */
    boolean isSessionOffline(EnvironmentManager environment) {
        return environment.isOffline();
    }

    boolean isSessionActive(EnvironmentManager environment) {
        return environment.hasValidSession();
    }

    boolean isOfflineSupported(EnvironmentManager environment) {
        return environment.isOfflineSupported();
    }

    /**
     * Cast of the system service; the caller receives the platform KeyguardManager.
     */
    static KeyguardManager getKeyguardManager(Context context) {
        return (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    }

    static AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Provides RxAndroid's main-thread scheduler, so anything observed on it runs on the UI thread
     * and must not block.
     */
    Scheduler provideIoScheduler() {
        return AndroidSchedulers.mainThread();
    }

    CustomTabsCustomizer provideNetworkClient(EnvironmentManager environment) {
        return environment.getEventSink();
    }

    UIRulesDocumentProcessor provideRulesRepository(EnvironmentManager environment) {
        return environment.getRulesEngine();
    }

    /**
     * Exposes the injected PerformanceTraceReporter as a FirebaseTracer, so the same object is
     * returned.
     */
    FirebaseTracer bindFirebaseTracer(PerformanceTraceReporter implementation) {
        return implementation;
    }

    /**
     * Exposes the injected PerformanceTraceManager under the PerformanceTracker interface.
     */
    PerformanceTracker bindSessionStore(PerformanceTraceManager implementation) {
        return implementation;
    }

    PackageManager getPackageManager(Context context) {
        return context.getPackageManager();
    }

    ContentResolver getContentResolver(Context context) {
        return context.getContentResolver();
    }

    /**
     * Arrays.asList returns a fixed-size list, so callers that try to add or remove topics get
     * UnsupportedOperationException.
     */
    List<String> getNotificationTopics() {
        return Arrays.asList("origin_notification", "sidebar-mention");
    }

    /**
     * Points to an "attachments" folder in the app's private files directory. Constructing a File
     * does not create that folder, so writers must create it first.
     */
    @SuppressLint("PlaintextFileIssue")
    File getAttachmentsDir(Context context) {
        return new File(context.getFilesDir(), "attachments");
    }

    /**
     * Returns the environment's current session, which can be null when none is active. The null
     * checks in the other providers of this class depend on this.
     */
    ServiceNowSession provideSession(EnvironmentManager environment) {
        return environment.getEnvironment();
    }

    DeviceRegistrationManager provideAnalyticsSink(EnvironmentManager environment) {
        return environment.getNetworkClient();
    }

    TaskDispatcher provideTaskDispatcher() {
        return TaskDispatchers.getDefault();
    }

    /**
     * Both DAOs come from the same EnvironmentsDatabase instance that is passed in.
     */
    ItemDao provideEnvironmentDao(EnvironmentsDatabase environmentsDatabase) {
        return environmentsDatabase.getEnvironmentDao();
    }

    LocationDao provideEnvironmentStore(EnvironmentsDatabase environmentsDatabase) {
        return environmentsDatabase.getEnvironmentStatusDao();
    }

    /**
     * Secure storage is owned by the environment, not by the session, so it is available even
     * without a session.
     */
    SecureStorage provideSessionStorage(EnvironmentManager environment) {
        return environment.getSecureStorage();
    }

    FeatureFlags provideFeatureFlags(EnvironmentManager environment) {
        return environment.getFeatureFlags();
    }

    /**
     * Null when no session is active.
     */
    RecordStore provideSessionRecords(EnvironmentManager environment) {
        return environment.getEnvironment() != null ? environment.getEnvironment().getRecordStore() : null;
    }

    /**
     * Holds the session in a local variable so that the null check and the getter act on the same
     * object.
     */
    SessionHistory provideSessionHistory(EnvironmentManager environment) {
        final ServiceNowSession session = environment.getEnvironment();
        return session != null ? session.getSessionHistory() : null;
    }

    AppseeAnalyticsTracker provideAnalyticsTracker(EnvironmentManager environment) {
        return environment.getObserverSet();
    }

    MetricsReporter provideAnalyticsReporter(EnvironmentManager environment) {
        return environment.getMetricsReporter();
    }

    AnalyticsSettingsProvider provideAnalyticsConfig(EnvironmentManager environment) {
        return environment.getAnalyticsSettings();
    }

    /**
     * Returns null when the environment has no analytics tracker. Otherwise it sets the app id on
     * the tracker it returns.
     */
    AnalyticsManager configureAnalyticsEvents(EnvironmentManager environment, Resources resources) {
        AnalyticsManager eventTracker = environment.analyticsTracker();
        if (eventTracker == null) {
            return null;
        }
        // With an analytics_app_name of "foo", the id becomes "mobile.android.foo.user.event".
        eventTracker.setAppId(String.format("%s%s%s", "mobile.android.",
                resources.getString(ResourceIds2.analytics_app_name), ".user.event"));
        return eventTracker;
    }

    // Prefers the server property and falls back to the analytics context.
    String resolveAnalyticsId(Provider<AnalyticsSettingsProvider> analyticsContext,
            Provider<ServerPropertiesStore> serverPropertiesStore) {
        // Each Provider is resolved only here. Both sources may be empty, and the result can
        // then be null.
        ServerPropertiesStore properties = serverPropertiesStore.get();
        // Only null is checked, so an empty but non-null instance name still wins over the
        // analytics instance id.
        if (properties != null && properties.getInstanceName() != null) {
            return properties.getInstanceName();
        }
        AnalyticsSettingsProvider context = analyticsContext.get();
        if (context != null && context.getInstanceId() != null) {
            return context.getInstanceId();
        }
        return null;
    }

    Integer provideLimit(EnvironmentManager environment) {
        // Falls back to a limit of 100 when the environment has no property store. Otherwise the
        // store's list limit is unboxed through intValue().
        return environment.getPropertyStore() != null ? environment.getPropertyStore().getListLimit().intValue() : 100;
    }

    PropertyRepository providePropertyRepository(EnvironmentManager environment) {
        return environment.getPropertyRepository();
    }

    /**
     * Takes the session directly instead of the environment, and returns null for a null session.
     */
    UserRepo provideSessionProperties(ServiceNowSession session) {
        return session != null ? session.getUserRepo() : null;
    }

    /**
     * Null when no session is active.
     */
    NassPreferences provideSessionDataSource(EnvironmentManager environment) {
        final ServiceNowSession session = environment.getEnvironment();
        return session != null ? session.getNassPreferences() : null;
    }

    /**
     * MockSession gets its own DeviceUtils, built with the environment's Gson so that it parses
     * JSON the same way the environment does.
     */
    MockSession createMockSession(
            Context context,
            EnvironmentManager environment) {
        return new MockSession(context, new DeviceUtils(context, environment.getGson()));
    }

    AccountSessionStore provideAuthManager(EnvironmentManager environment) {
        return environment.getAuthManager();
    }

    /**
     * Exposes SessionNotifier as the SessionHook binding, so injected hooks and the notifier are
     * one object.
     */
    SessionHook bindFCM(SessionNotifier implementation) {
        return implementation;
    }

    VirtualAgentManager provideSessionNavigation(EnvironmentManager environment) {
        return environment.getAuthStateValue();
    }

    Single<String> provideInstanceUrlStream(EnvironmentManager environment) {
        return environment.fetchInstanceUrl();
    }

    ImpersonationViewModel provideRulesEngine(EnvironmentManager environment) {
        return environment.getRequestQueue();
    }

    /**
     * Cast of the platform system service. getNotificationManagerCompat below wraps the same
     * service with backward-compatible helpers.
     */
    NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    NotificationManagerCompat getNotificationManagerCompat(Context context) {
        return NotificationManagerCompat.from(context);
    }

    WebViewClientNetworkTokenHandler provideAdsConfig(EnvironmentManager environment) {
        return environment.getExecutor();
    }

    /**
     * Each call creates a new retriever that holds native resources until its release() is called.
     */
    MediaMetadataRetriever createMediaRetriever() {
        return new MediaMetadataRetriever();
    }

    BundleCache createBundleCache(BlobCache blobCache, DebugPreferences debugPreferences) {
        // The capacity is in kilobytes: with a 256 MB heap, maxMemoryKb is 262144 and the cache
        // holds 8192 KB. Each entry costs at least 1, so a 500-byte bundle counts as 1 and a
        // 10000-byte bundle as 9 because of integer division.
        LruCache<String, Bundle> memoryCache = new LruCache<String, Bundle>(maxMemoryKb / 32) {
            // sizeOf must report the same unit as the capacity passed to the constructor, or
            // eviction would trigger at the wrong total.
            @Override
            protected int sizeOf(String key, Bundle value) {
                // The cache size will be measured in kilobytes rather than number of items.
                return Math.max(1, BundleCache.measureBundleSize(value) / 1024);
            }
        };
        // BundleCache gets both tiers: the in-memory LruCache above and the blob cache passed in,
        // with an executor from AppExecutors for the blob-cache work.
        return new BundleCache(blobCache, memoryCache, AppExecutors.getSingleThreadExecutor(), debugPreferences);
    }

    /**
     * Wraps the DAO of the given blob database with the injected size limit.
     */
    BlobCache createBlobStorage(BlobDatabase blobDatabase, int maxDiskSizeBytes) {
        return new BlobCache(blobDatabase.getBlobDao(), maxDiskSizeBytes);
    }

    SessionApi provideSessionEvents(EnvironmentManager environment) {
        return environment.getSessionApi();
    }

    GeoLocator provideGeoLocator(EnvironmentManager environment) {
        return environment.getGeoLocator();
    }

    VerifyInstanceRestClient provideEventSink(EnvironmentManager environment) {
        return environment.getDataSource();
    }

    Single<String> provideTokenStream(EnvironmentManager environment) {
        return environment.fetchAccessToken();
    }

    NotificationSettingsRepository provideNetworkState(EnvironmentManager environment) {
        return environment.getNotificationSettings();
    }

    SessionCache provideSessionCache(EnvironmentManager environment) {
        return environment.getSessionCache();
    }

    /**
     * Built the same way as createBlobStorage. Each call creates a separate BlobCache instance
     * over a DAO from the given database.
     */
    BlobCache createBlobRepository(BlobDatabase blobDatabase, int maxDiskSizeBytes) {
        return new BlobCache(blobDatabase.getBlobDao(), maxDiskSizeBytes);
    }

    String getDefaultLabel(Resources resources) {
        return resources.getString(ResourceIds2.default_label);
    }

    /**
     * The parcelable cache sits on the same BlobCache it is given and uses an executor from
     * AppExecutors.
     */
    ParcelableCache createBlobStore(BlobCache blobCache) {
        return new ParcelableCache(blobCache, AppExecutors.getSingleThreadExecutor());
    }

    UiStateHolder createUiStateHolder() {
        return new UiStateHolder();
    }

    /**
     * Each call creates a new tracker instance.
     */
    TabVisibilityTracker createTracker() {
        return new TabVisibilityTrackerImpl();
    }

    /**
     * The integer resource can differ by configuration qualifiers, so the column count follows the
     * device and configuration current at provision time.
     */
    int getGridColumns(Resources resources){
        return resources.getInteger(IntegerResources.grid_columns);
    }

    /**
     * Casts the application to the app's own Application subclass. Any other Application type
     * throws ClassCastException here.
     */
    SkyNowApp provideSkyNowApp(Application application) {
        return (SkyNowApp) application;
    }

    /**
     * For EnvironmentState, a serializer and a deserializer are registered separately, one
     * handling writing and the other reading. The display-name adapter only reads JSON.
     */
    Gson createEnvironmentGson() {
        return new GsonBuilder()
                .registerTypeAdapter(EnvironmentState.class, new EnvironmentStatusSerializer())
                .registerTypeAdapter(EnvironmentState.class, new EnvironmentStatusDeserializer())
                .registerTypeAdapter(UserDisplayName.class, new UserDisplayNameDeserializer())
                .create();
    }

    /**
     * ActionModel gets a separate serializer and deserializer. The visualization types only get
     * deserializers, so this Gson reads them from JSON but does not write them with a custom
     * format.
     */
    Gson createActionGson() {
        return new GsonBuilder()
                .registerTypeAdapter(ActionModel.class, new ActionModelDeserializer())
                .registerTypeAdapter(ActionModel.class, new ActionModelSerializer())
                .registerTypeAdapter(VisualizationProperties.class, new VisualizationPropertiesDeserializer())
                .registerTypeAdapter(BaseVisualizationDataMetadata.class, new VisualizationDataMetadataDeserializer())
                .create();
    }

    /**
     * Like the network monitor, the deserializer comes through the environment's app component.
     */
    FullDocumentNetworkModelJsonDeserializer provideDocumentDeserializer(EnvironmentManager environment) {
        return environment.getAppComponent().getFullDocumentDeserializer();
    }

    /**
     * Returns the same value as provideSessionKey below; both read the environment's session URL.
     */
    String provideSessionUrl(EnvironmentManager environment) {
        return environment.getSessionUrl();
    }

    String provideSessionKey(EnvironmentManager environment) {
        // The session key is the session's instance url (AppModule2.getSessionKey reads it so).
        return environment.getSessionUrl();
    }

    String provideSessionId(EnvironmentManager environment) {
        return environment.getSessionId();
    }

    FileStore provideSessionMetrics(EnvironmentManager environment) {
        return environment.getLocalCache();
    }

    /**
     * Reports whether the debug drawer is on, read once when the value is provided.
     */
    boolean isConnectionAvailable(DebugDrawerState debugDrawerState) {
        return debugDrawerState.isDrawerOn();
    }

    /**
     * provideOfflineQueue and provideOfflineSync both return environment.getOfflineQueue(), so the
     * two bindings share one object.
     */
    OfflineAttachmentManager provideOfflineQueue(EnvironmentManager environment) {
        return environment.getOfflineQueue();
    }

    OfflineAttachmentManager provideOfflineSync(EnvironmentManager environment) {
        return environment.getOfflineQueue();
    }

    OfflineCacheManager provideOfflineState(EnvironmentManager environment) {
        return environment.getSyncQueue();
    }

    OfflineDownloadStatusRepository provideOfflineMediator(EnvironmentManager environment) {
        return environment.getOfflineRepository();
    }

    OfflineRefreshController provideOfflineSyncState(EnvironmentManager environment) {
        return environment.getSessionStore();
    }

    /**
     * Returns the environment's offline database object as the RefreshedItemLoader binding.
     */
    RefreshedItemLoader provideOfflineRepository(EnvironmentManager environment) {
        return environment.getOfflineDatabase();
    }

    OfflineDocumentRepository provideOfflineCache(EnvironmentManager environment) {
        return environment.getOfflineCache();
    }

    DocumentQueryRouter provideOfflineStore(EnvironmentManager environment) {
        return environment.getDocumentQueryRouter();
    }

    ScriptSyncManager provideScriptRunner(EnvironmentManager environment) {
        return environment.getScriptRunner();
    }

    ClientScriptRunner provideSessionAccount(EnvironmentManager environment) {
        return environment.getClientScriptRunner();
    }

    MobileScriptApi provideSessionTheme(EnvironmentManager environment) {
        return environment.getScriptEngine();
    }

    OfflineMetadataRepository provideOfflineMetadataRepository(EnvironmentManager environment) {
        return environment.getOfflineMetadataRepository();
    }

    ApiVersion createSdkService(EnvironmentManager environment) {
        return environment.getApiVersion();
    }

    RestClient provideSessionPreferences(EnvironmentManager environment) {
        return environment.getCurrentSync();
    }

    MetadataRepository provideSessionBindings(EnvironmentManager environment) {
        return environment.getSyncService();
    }

    RootedDeviceGuard provideSessionHelper(EnvironmentManager environment) {
        return environment.getDeviceUtils();
    }

    AppseePerformanceTracer provideAnalyticsSession(EnvironmentManager environment) {
        return environment.getPerformanceTracer();
    }

    /** Theme loading waits on the network, so it runs on the IO dispatcher. */
    CoroutineDispatcher provideCoroutineScope() {
        return AppDispatchers.getDefault().getIoDispatcher();
    }

    SessionStatus provideSessionStatus(EnvironmentManager environment) {
        return environment.getSessionStatus();
    }

    /**
     * Each call builds a new Retrofit instance for the Google Cloud Vision host, with a default
     * Gson converter rather than the custom Gson instances above, and creates a new API proxy from
     * it.
     */
    GoogleCloudApi createVisionApi() {
        return new Retrofit.Builder().
                baseUrl("https://vision.googleapis.com").
                addConverterFactory(GsonConverterFactory.create()).
                build().
                create(GoogleCloudApi.class);
    }

    /**
     * Boolean resources can differ by configuration qualifiers, so this and the other layout flags
     * reflect the configuration current at provision time.
     */
    boolean isTabletLayout(Resources resources) {
        return resources.getBoolean(BoolResources.tablet_layout);
    }

    boolean isLargeScreen(Resources resources) {
        return resources.getBoolean(BoolResources.is_large_screen);
    }

    /**
     * Exposes the network metrics repository under the NavigationListener interface.
     */
    NavigationListener bindDebugSession(NetworkMetricsRepository implementation) {
        return implementation;
    }

    /**
     * Null when no session is active.
     */
    OfflinePreferences2 provideOfflineAccount(EnvironmentManager environment) {
        final ServiceNowSession session = environment.getEnvironment();
        return session != null ? session.getOfflinePreferences() : null;
    }

    LocaleSettings provideLocaleSettings() {
        return LocaleSettings.getInstance();
    }

    /**
     * LocalDate.now() uses the system default zone at provision time. A value that is kept does
     * not roll over at midnight.
     */
    LocalDate getToday() {
        return LocalDate.now();
    }

    String provideUserLocale(EnvironmentManager environment) {
        return environment.getUserLocale();
    }

    String provideEnvironmentId(EnvironmentManager environment) {
        return environment.getEnvironmentId();
    }

    /**
     * Each call returns a new mutable Calendar set to the current moment, using the default time
     * zone and locale.
     */
    Calendar getCalendar() {
        return Calendar.getInstance();
    }

    ForegroundNotifier provideSessionBridge(EnvironmentManager environment) {
        return environment.getPushManager();
    }

    PushRegistrationManager provideNetworkConfig(EnvironmentManager environment) {
        return environment.getPushRegistry();
    }

    ServiceMonitor provideServiceMonitor(EnvironmentManager environment) {
        return environment.getServiceMonitor();
    }

    ReportRepository provideReportRepository(EnvironmentManager environment) {
        return environment.getReportRepository();
    }

    SessionObserver provideSessionObserver(EnvironmentManager environment) {
        return environment.getSessionObserver();
    }

    SessionObserverRegistry provideSessionObserverRegistry(EnvironmentManager environment) {
        return environment.getSessionObserverRegistry();
    }

    CrashPreferences provideCrashPreferences(EnvironmentManager environment) {
        return environment.getCrashPreferences();
    }

    BackgroundSyncController provideBackgroundSyncController(EnvironmentManager environment) {
        return environment.getBackgroundSyncController();
    }

    /**
     * Exposes the environment's background sync controller as the BackgroundSyncManager binding,
     * so both types resolve to the same object.
     */
    BackgroundSyncManager bindLoader(BackgroundSyncController implementation) {
        return implementation;
    }

    SessionKeepAlive provideSessionKeepAlive(EnvironmentManager environment) {
        return environment.getSessionKeepAlive();
    }

    Boolean isPushEnabled(EnvironmentManager environment) {
        // False when there is no property store. The && operator stops before calling the store
        // when it is null.
        return environment.getPropertyStore() != null && environment.getPropertyStore().isPushEnabled();
    }

    boolean isCompactLayout(Resources resources) {
        return resources.getBoolean(BoolResources.is_compact);
    }

    OutboxViewModel provideOfflinePolicy(EnvironmentManager environment) {
        return environment.getPreferencesStore();
    }

    boolean isHighContrast(Resources resources) {
        return resources.getBoolean(BoolResources.high_contrast);
    }

    /**
     * Four conditions must all hold: the permission is declared, a property store exists, the
     * store enables the notification policy, and the device is not in Do Not Disturb. If the
     * permission is not declared, nothing else is evaluated, and a missing store returns false
     * before the store is read.
     */
    Boolean canAccessNotificationPolicy(Context context, EnvironmentManager environment, PermissionController permissionController) {
        return permissionController.isPermissionDeclared(
                "android.permission.ACCESS_NOTIFICATION_POLICY",
                context) && environment.getPropertyStore() != null
                && environment.getPropertyStore().isNotificationPolicyEnabled()
                && !ViewUtils.isInDoNotDisturbMode(context);
    }

    Boolean isOfflineSyncAllowed(
            OfflineModeManager settings,
            OfflineCacheManager offlineState,
            EnvironmentManager environment
    ) {
        // Reads the app's offline mode once; the rest of the method decides whether being offline
        // still allows sync.
        final boolean internetNotConnected = settings.isOffline();

        final ServiceNowSession session = environment.getEnvironment();

        // True only when all of these hold: a session exists, offline is enabled for it, offline
        // metadata is available, a cache manager was injected, and its cache is not loaded yet.
        final boolean offlineMetadataNotLoaded = session != null &&
                session.isOfflineEnabled() && session.isOfflineMetadataAvailable() &&
                offlineState != null &&
                !offlineState.isCacheLoaded();

        // Online always allows sync. When offline, sync is allowed only while the offline cache
        // still needs loading. For example, offline with metadata available and the cache unloaded
        // gives true; the same case with the cache loaded gives false; offline with no session
        // gives false.
        return !internetNotConnected || offlineMetadataNotLoaded;
    }

    /**
     * Both factories are built before the choice is made. The result reflects offline mode at
     * provision time and does not switch later.
     */
    ReferenceListDocumentFactory selectSessionMode(OfflineModeManager settings, OnlineReferenceListFactory onlineFactory, OfflineReferenceListFactory offlineFactory) {
        if (settings.isOffline()) {
            return offlineFactory;
        } else {
            return onlineFactory;
        }
    }

    /**
     * Each call creates a new executor over the given session, environment, notifier config and
     * action factory.
     */
    ActionExecutor provideActionExecutor(ServiceNowSession session, EnvironmentManager environment,
            NotifierConfig notifierConfig, ActionFactory actionFactory) {
        return new SessionActionExecutor(session, environment, notifierConfig, actionFactory);
    }

    /**
     * Combines the given keystore, key generator and cipher into one helper; all three come from
     * other bindings.
     */
    KeystoreCipherHelper createCipherHelper(KeyStore keyStore, KeyGenerator keyGenerator, Cipher cipher) {
        return new KeystoreCipherHelper(keyStore, keyGenerator, cipher);
    }

    boolean isTracingEnabled(TracingConfig tracingConfig) {
        return tracingConfig.isEnabled();
    }

    /**
     * Null when there is no session or the session has no form component repository.
     */
    static FormComponentRepository provideSessionConfig(ServiceNowSession session) {
        return Optional.ofNullable(session)
                .map(ServiceNowSession::getFormComponentRepository)
                .orElse(null);
    }

    /**
     * Each call creates a new WebView tied to the context it receives. WebViews must be created
     * and used on the main thread.
     */
    WebView createWebView(Context context) {
        return new WebView(context);
    }

    AppSetPrefs provideSessionState(EnvironmentManager environment) {
        return environment.getAppSetPrefs();
    }

    /**
     * SpeechRecognizer must be created and used on the main thread, and each instance should be
     * destroyed when finished.
     */
    SpeechRecognizer createSpeechRecognizer(Context context) {
        return SpeechRecognizer.createSpeechRecognizer(context);
    }

    DebugSettings bindSettings(DebugSettingsImpl implementation) {
        return implementation;
    }

    /**
     * Always returns false.
     */
    static boolean isFeatureDisabled() {
        return false;
    }

    /**
     * Each call creates a chart string provider over the given Resources.
     */
    ChartTextProvider createResourceProvider(Resources resources) {
        return new ChartStringProvider(resources);
    }

    ChartDescriber createEventLogger() {
        return new DefaultChartDescriber();
    }

    /**
     * Exposes the lifecycle activator under the Activator interface.
     */
    Activator bindSessionActivator(LifecycleActivator implementation) {
        return implementation;
    }
}
