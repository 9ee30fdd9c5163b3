/*
 * Dagger factory that builds AppDelegate from 39 injected dependencies. The constructor, reached
 * through create, only stores one provider per dependency, and nothing is resolved until get runs.
 * get then calls each provider and passes the results in a fixed positional order to newInstance,
 * which hands them unchanged to the AppDelegate constructor. The ThemeColors provider is the one
 * exception: it is forwarded as a provider, so AppDelegate can fetch that value later. Each get
 * call produces a new AppDelegate; whether its dependencies are fresh or shared depends on how
 * each provider is bound.
 */
package app.res;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import androidx.lifecycle.LifecycleOwner;

import app.auth.AccessStateHandler;
import app.environment.InstanceSwitchTraceHandler;
import app.environment.LogoutCleanup;
import app.filter2.PinLockManager;
import app.provider.EmptyHolder;
import app.homepage.CloudViewBinder;
import app.networkmetrics.ProcessRestartActivityCompositionFactory;
import app.networkmetrics.DeepRefreshSnackbarCallbacks;
import app.networkmetrics.BundleCacheCallbacks;
import app.networkmetrics.NetworkMetricsLifecycleObserver;
import app.networkmetrics.LanguageLifecycleObserver;
import app.notifications2.VaNotificationCanceller;
import app.model.ThemeColors;
import app.sessiontracking.SessionTrackingObserver;
import app.ui.components.AppConfig;

import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.mobilesky.repository.QrScannerParamsSync;
import com.zennetec.mobilesky.utils.AppPreferenceManager;
import com.zennetec.mobilesky.utils.ThemeColorRandomizer;
import com.zennetec.mobilesky.utils.BundleCache;
import com.zennetec.mobilesky.utils.LifecycleSessionCoordinator;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.utils.CrashReporter;
import com.zennetec.storage.FileVaultCleaner;

import dagger.internal.Provider;

import geolocation.GeolocationManager;

import java.io.File;

import app.attachment.di.AttachmentFailureCleaner;

/**
 * Because it implements Dagger's Factory contract, a Dagger component can hold it as the provider
 * of AppDelegate and call get whenever an instance is needed.
 */
public final class ApplicationFactory
  implements dagger.internal.Factory<AppDelegate>
{
  /**
   * Each field keeps one provider, and get reads them in declaration order to fill AppDelegate's
   * arguments. What a field carries is set by its declared type, so match any change by type and
   * position.
   */
  private final Provider<EnvironmentManager> settings;
  private final Provider<LifecycleOwner> lifecycleOwner;
  private final Provider<NotificationManager> notificationManager;
  /**
   * The two NotificationChannel providers share a type, so only their position tells them apart.
   * Swapping primaryChannel and secondaryChannel in any argument list still compiles but gives
   * AppDelegate the channels reversed.
   */
  private final Provider<NotificationChannel> primaryChannel;
  private final Provider<NotificationChannel> secondaryChannel;
  private final Provider<StartupCacheCleaner> helper;
  private final Provider<InstanceSwitchHandler> sessionState;
  private final Provider<CloudViewBinder> tokenStore;
  private final Provider<SecurityPolicy> clientConfig;
  private final Provider<PinLockManager> deviceInfo;
  private final Provider<LifecycleSessionCoordinator> userUtils;
  private final Provider<SessionTrackingObserver> cacheStore;
  private final Provider<AppPreferenceManager> clipboard;
  private final Provider<EnvironmentRepository> dataStore;
  private final Provider<EnvironmentModel> environment;
  private final Provider<File> cacheDir;
  private final Provider<OfflineModeManager> offlineMode;
  private final Provider<BundleCache> networkUtils;
  private final Provider<com.google.firebase.FirebaseApp> firebaseApp;
  private final Provider<GeolocationManager> taskRunner;
  private final Provider<AppConfig> eventBus;
  private final Provider<VaNotificationCanceller> syncScheduler;
  private final Provider<ThemeColorRandomizer> appState;
  private final Provider<BuildConfigWrapper> logger;
  private final Provider<ErrorHandlerRegistrar> userProfile;
  private final Provider<CrashReporter> authManager;
  private final Provider<FileVaultCleaner> storage;
  /**
   * Unlike every other field, this provider goes to AppDelegate as it is instead of being
   * resolved. ThemeColors is therefore obtained whenever AppDelegate asks for it, not when the
   * delegate is created.
   */
  private final Provider<ThemeColors> pushToken;
  private final Provider<AccessStateHandler> notifier;
  private final Provider<InstanceSwitchTraceHandler> crashHandler;
  private final Provider<ProcessRestartActivityCompositionFactory> router;
  private final Provider<DeepRefreshSnackbarCallbacks> pager;
  private final Provider<NetworkMetricsLifecycleObserver> session;
  private final Provider<LanguageLifecycleObserver> workScheduler;
  private final Provider<BundleCacheCallbacks> resources;
  private final Provider<QrScannerParamsSync> repositoryState;
  private final Provider<EmptyHolder> cookieJar;
  private final Provider<AttachmentFailureCleaner> sslHelper;
  private final Provider<LogoutCleanup> vault;

  /**
   * Stores the providers without calling any of them, so building the factory creates no
   * dependency. A null provider is not rejected here; it fails with NullPointerException only when
   * get reaches it.
   */
  public ApplicationFactory(Provider<EnvironmentManager> settings, Provider<LifecycleOwner> lifecycleOwner, Provider<NotificationManager> notificationManager, Provider<NotificationChannel> primaryChannel, Provider<NotificationChannel> secondaryChannel, Provider<StartupCacheCleaner> helper, Provider<InstanceSwitchHandler> sessionState, Provider<CloudViewBinder> tokenStore, Provider<SecurityPolicy> clientConfig, Provider<PinLockManager> deviceInfo, Provider<LifecycleSessionCoordinator> userUtils, Provider<SessionTrackingObserver> cacheStore, Provider<AppPreferenceManager> clipboard, Provider<EnvironmentRepository> dataStore, Provider<EnvironmentModel> environment, Provider<File> cacheDir, Provider<OfflineModeManager> offlineMode, Provider<BundleCache> networkUtils, Provider<com.google.firebase.FirebaseApp> firebaseApp, Provider<GeolocationManager> taskRunner, Provider<AppConfig> eventBus, Provider<VaNotificationCanceller> syncScheduler, Provider<ThemeColorRandomizer> appState, Provider<BuildConfigWrapper> logger, Provider<ErrorHandlerRegistrar> userProfile, Provider<CrashReporter> authManager, Provider<FileVaultCleaner> storage, Provider<ThemeColors> pushToken, Provider<AccessStateHandler> notifier, Provider<InstanceSwitchTraceHandler> crashHandler, Provider<ProcessRestartActivityCompositionFactory> router, Provider<DeepRefreshSnackbarCallbacks> pager, Provider<NetworkMetricsLifecycleObserver> session, Provider<LanguageLifecycleObserver> workScheduler, Provider<BundleCacheCallbacks> resources, Provider<QrScannerParamsSync> repositoryState, Provider<EmptyHolder> cookieJar, Provider<AttachmentFailureCleaner> sslHelper, Provider<LogoutCleanup> vault)
  {
    // Plain assignments in parameter order. The fields are final, so the set of providers is fixed
    // for the factory's lifetime.
    this.settings = settings;
    this.lifecycleOwner = lifecycleOwner;
    this.notificationManager = notificationManager;
    this.primaryChannel = primaryChannel;
    this.secondaryChannel = secondaryChannel;
    this.helper = helper;
    this.sessionState = sessionState;
    this.tokenStore = tokenStore;
    this.clientConfig = clientConfig;
    this.deviceInfo = deviceInfo;
    this.userUtils = userUtils;
    this.cacheStore = cacheStore;
    this.clipboard = clipboard;
    this.dataStore = dataStore;
    this.environment = environment;
    this.cacheDir = cacheDir;
    this.offlineMode = offlineMode;
    this.networkUtils = networkUtils;
    this.firebaseApp = firebaseApp;
    this.taskRunner = taskRunner;
    this.eventBus = eventBus;
    this.syncScheduler = syncScheduler;
    this.appState = appState;
    this.logger = logger;
    this.userProfile = userProfile;
    this.authManager = authManager;
    this.storage = storage;
    this.pushToken = pushToken;
    this.notifier = notifier;
    this.crashHandler = crashHandler;
    this.router = router;
    this.pager = pager;
    this.session = session;
    this.workScheduler = workScheduler;
    this.resources = resources;
    this.repositoryState = repositoryState;
    this.cookieJar = cookieJar;
    this.sslHelper = sslHelper;
    this.vault = vault;
  }

  /**
   * Static entry point that takes the same 39 providers in the same order and returns a new
   * factory; it adds nothing beyond the constructor.
   */
  public static ApplicationFactory create(Provider<EnvironmentManager> settings, Provider<LifecycleOwner> lifecycleOwner, Provider<NotificationManager> notificationManager, Provider<NotificationChannel> primaryChannel, Provider<NotificationChannel> secondaryChannel, Provider<StartupCacheCleaner> helper, Provider<InstanceSwitchHandler> sessionState, Provider<CloudViewBinder> tokenStore, Provider<SecurityPolicy> clientConfig, Provider<PinLockManager> deviceInfo, Provider<LifecycleSessionCoordinator> userUtils, Provider<SessionTrackingObserver> cacheStore, Provider<AppPreferenceManager> clipboard, Provider<EnvironmentRepository> dataStore, Provider<EnvironmentModel> environment, Provider<File> cacheDir, Provider<OfflineModeManager> offlineMode, Provider<BundleCache> networkUtils, Provider<com.google.firebase.FirebaseApp> firebaseApp, Provider<GeolocationManager> taskRunner, Provider<AppConfig> eventBus, Provider<VaNotificationCanceller> syncScheduler, Provider<ThemeColorRandomizer> appState, Provider<BuildConfigWrapper> logger, Provider<ErrorHandlerRegistrar> userProfile, Provider<CrashReporter> authManager, Provider<FileVaultCleaner> storage, Provider<ThemeColors> pushToken, Provider<AccessStateHandler> notifier, Provider<InstanceSwitchTraceHandler> crashHandler, Provider<ProcessRestartActivityCompositionFactory> router, Provider<DeepRefreshSnackbarCallbacks> pager, Provider<NetworkMetricsLifecycleObserver> session, Provider<LanguageLifecycleObserver> workScheduler, Provider<BundleCacheCallbacks> resources, Provider<QrScannerParamsSync> repositoryState, Provider<EmptyHolder> cookieJar, Provider<AttachmentFailureCleaner> sslHelper, Provider<LogoutCleanup> vault)
  {
    return new ApplicationFactory(settings, lifecycleOwner, notificationManager, primaryChannel, secondaryChannel, helper, sessionState, tokenStore, clientConfig, deviceInfo, userUtils, cacheStore, clipboard, dataStore, environment, cacheDir, offlineMode, networkUtils, firebaseApp, taskRunner, eventBus, syncScheduler, appState, logger, userProfile, authManager, storage, pushToken, notifier, crashHandler, router, pager, session, workScheduler, resources, repositoryState, cookieJar, sslHelper, vault);
  }

  /**
   * Builds an AppDelegate directly from resolved values, bypassing the providers. The arguments go
   * to the AppDelegate constructor unchanged and in the same order, so any change to that
   * constructor's parameter list must be mirrored here and in get. Only pushToken is still a
   * provider at this point.
   */
  public static AppDelegate newInstance(EnvironmentManager settings, LifecycleOwner lifecycleOwner, NotificationManager notificationManager, NotificationChannel primaryChannel, NotificationChannel secondaryChannel, StartupCacheCleaner helper, InstanceSwitchHandler sessionState, CloudViewBinder tokenStore, SecurityPolicy clientConfig, PinLockManager deviceInfo, LifecycleSessionCoordinator userUtils, SessionTrackingObserver cacheStore, AppPreferenceManager clipboard, EnvironmentRepository dataStore, EnvironmentModel environment, File cacheDir, OfflineModeManager offlineMode, BundleCache networkUtils, com.google.firebase.FirebaseApp firebaseApp, GeolocationManager taskRunner, AppConfig eventBus, VaNotificationCanceller syncScheduler, ThemeColorRandomizer appState, BuildConfigWrapper logger, ErrorHandlerRegistrar userProfile, CrashReporter authManager, FileVaultCleaner storage, javax.inject.Provider<ThemeColors> pushToken, AccessStateHandler notifier, InstanceSwitchTraceHandler crashHandler, ProcessRestartActivityCompositionFactory router, DeepRefreshSnackbarCallbacks pager, NetworkMetricsLifecycleObserver session, LanguageLifecycleObserver workScheduler, BundleCacheCallbacks resources, QrScannerParamsSync repositoryState, EmptyHolder cookieJar, AttachmentFailureCleaner sslHelper, LogoutCleanup vault)
  {
    return new AppDelegate(settings, lifecycleOwner, notificationManager, primaryChannel, secondaryChannel, helper, sessionState, tokenStore, clientConfig, deviceInfo, userUtils, cacheStore, clipboard, dataStore, environment, cacheDir, offlineMode, networkUtils, firebaseApp, taskRunner, eventBus, syncScheduler, appState, logger, userProfile, authManager, storage, pushToken, notifier, crashHandler, router, pager, session, workScheduler, resources, repositoryState, cookieJar, sslHelper, vault);
  }

  /**
   * Resolves 38 providers left to right and builds a new AppDelegate on every call. If any
   * provider's get throws, no delegate is created and the exception reaches the caller.
   */
  @Override
  public AppDelegate get()
  {
    // this.pushToken goes in without get(): a dagger.internal.Provider is also a
    // javax.inject.Provider, which is the type newInstance expects for that argument.
    return newInstance(this.settings.get(), this.lifecycleOwner.get(), this.notificationManager.get(), this.primaryChannel.get(), this.secondaryChannel.get(), this.helper.get(), this.sessionState.get(), this.tokenStore.get(), this.clientConfig.get(), this.deviceInfo.get(), this.userUtils.get(), this.cacheStore.get(), this.clipboard.get(), this.dataStore.get(), this.environment.get(), this.cacheDir.get(), this.offlineMode.get(), this.networkUtils.get(), this.firebaseApp.get(), this.taskRunner.get(), this.eventBus.get(), this.syncScheduler.get(), this.appState.get(), this.logger.get(), this.userProfile.get(), this.authManager.get(), this.storage.get(), this.pushToken, this.notifier.get(), this.crashHandler.get(), this.router.get(), this.pager.get(), this.session.get(), this.workScheduler.get(), this.resources.get(), this.repositoryState.get(), this.cookieJar.get(), this.sslHelper.get(), this.vault.get());
  }
}
