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
import app.networkmetrics.InputActionAttachmentViewModel;
import app.networkmetrics.Pager;
import app.networkmetrics.ResourceProvider;
import app.networkmetrics.SessionHolder;
import app.networkmetrics.WorkScheduler;
import app.notifications2.VaNotificationCanceller;
import app.model.ThemeColors;
import app.sessiontracking.SessionTrackingObserver;
import app.ui.components.AppConfig;

import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.mobilesky.repository.QrScannerParamsSync;
import com.zennetec.mobilesky.utils.AppPreferenceManager;
import com.zennetec.mobilesky.utils.AppStateService;
import com.zennetec.mobilesky.utils.BundleCache;
import com.zennetec.mobilesky.utils.LifecycleSessionCoordinator;
import com.zennetec.sdk.ClientConfig;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.utils.CrashReporter;
import com.zennetec.storage.FileVaultCleaner;

import ew.k_2;

import geolocation.GeolocationManager;

import java.io.File;

import app.attachment.di.AttachmentFailureCleaner;

/**
 * Factory for AppDelegate; each get() resolves all of its providers and builds a new delegate.
 * Field names do not describe the types they hold, so go by the type and the position in the
 * argument list.
 */
public final class ApplicationFactory
  implements ew.e_2<AppDelegate>
{
  private final k_2<EnvironmentManager> settings;
  private final k_2<LifecycleOwner> lifecycleOwner;
  private final k_2<NotificationManager> notificationManager;
  private final k_2<NotificationChannel> primaryChannel;
  private final k_2<NotificationChannel> secondaryChannel;
  private final k_2<StartupCacheCleaner> helper;
  private final k_2<InstanceSwitchHandler> sessionState;
  private final k_2<CloudViewBinder> tokenStore;
  private final k_2<ClientConfig> clientConfig;
  private final k_2<PinLockManager> deviceInfo;
  private final k_2<LifecycleSessionCoordinator> userUtils;
  private final k_2<SessionTrackingObserver> cacheStore;
  private final k_2<AppPreferenceManager> clipboard;
  private final k_2<EnvironmentRepository> dataStore;
  private final k_2<EnvironmentModel> environment;
  private final k_2<File> cacheDir;
  private final k_2<OfflineModeManager> offlineMode;
  private final k_2<BundleCache> networkUtils;
  private final k_2<com.google.firebase.f> firebaseApp;
  private final k_2<GeolocationManager> taskRunner;
  private final k_2<AppConfig> eventBus;
  private final k_2<VaNotificationCanceller> syncScheduler;
  private final k_2<AppStateService> appState;
  private final k_2<BuildConfigWrapper> logger;
  private final k_2<ErrorHandlerRegistrar> userProfile;
  private final k_2<CrashReporter> authManager;
  private final k_2<FileVaultCleaner> storage;
  private final k_2<ThemeColors> pushToken;
  private final k_2<AccessStateHandler> notifier;
  private final k_2<InstanceSwitchTraceHandler> crashHandler;
  private final k_2<InputActionAttachmentViewModel> router;
  private final k_2<Pager> pager;
  private final k_2<SessionHolder> session;
  private final k_2<WorkScheduler> workScheduler;
  private final k_2<ResourceProvider> resources;
  private final k_2<QrScannerParamsSync> repositoryState;
  private final k_2<EmptyHolder> cookieJar;
  private final k_2<AttachmentFailureCleaner> sslHelper;
  private final k_2<LogoutCleanup> vault;

  /**
   * The argument order must stay the same across the constructor, create, newInstance and the
   * AppDelegate constructor. Two NotificationChannel parameters sit next to each other, and
   * swapping them would still compile.
   */
  public ApplicationFactory(k_2<EnvironmentManager> settings, k_2<LifecycleOwner> lifecycleOwner, k_2<NotificationManager> notificationManager, k_2<NotificationChannel> primaryChannel, k_2<NotificationChannel> secondaryChannel, k_2<StartupCacheCleaner> helper, k_2<InstanceSwitchHandler> sessionState, k_2<CloudViewBinder> tokenStore, k_2<ClientConfig> clientConfig, k_2<PinLockManager> deviceInfo, k_2<LifecycleSessionCoordinator> userUtils, k_2<SessionTrackingObserver> cacheStore, k_2<AppPreferenceManager> clipboard, k_2<EnvironmentRepository> dataStore, k_2<EnvironmentModel> environment, k_2<File> cacheDir, k_2<OfflineModeManager> offlineMode, k_2<BundleCache> networkUtils, k_2<com.google.firebase.f> firebaseApp, k_2<GeolocationManager> taskRunner, k_2<AppConfig> eventBus, k_2<VaNotificationCanceller> syncScheduler, k_2<AppStateService> appState, k_2<BuildConfigWrapper> logger, k_2<ErrorHandlerRegistrar> userProfile, k_2<CrashReporter> authManager, k_2<FileVaultCleaner> storage, k_2<ThemeColors> pushToken, k_2<AccessStateHandler> notifier, k_2<InstanceSwitchTraceHandler> crashHandler, k_2<InputActionAttachmentViewModel> router, k_2<Pager> pager, k_2<SessionHolder> session, k_2<WorkScheduler> workScheduler, k_2<ResourceProvider> resources, k_2<QrScannerParamsSync> repositoryState, k_2<EmptyHolder> cookieJar, k_2<AttachmentFailureCleaner> sslHelper, k_2<LogoutCleanup> vault)
  {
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

  public static ApplicationFactory create(k_2<EnvironmentManager> settings, k_2<LifecycleOwner> lifecycleOwner, k_2<NotificationManager> notificationManager, k_2<NotificationChannel> primaryChannel, k_2<NotificationChannel> secondaryChannel, k_2<StartupCacheCleaner> helper, k_2<InstanceSwitchHandler> sessionState, k_2<CloudViewBinder> tokenStore, k_2<ClientConfig> clientConfig, k_2<PinLockManager> deviceInfo, k_2<LifecycleSessionCoordinator> userUtils, k_2<SessionTrackingObserver> cacheStore, k_2<AppPreferenceManager> clipboard, k_2<EnvironmentRepository> dataStore, k_2<EnvironmentModel> environment, k_2<File> cacheDir, k_2<OfflineModeManager> offlineMode, k_2<BundleCache> networkUtils, k_2<com.google.firebase.f> firebaseApp, k_2<GeolocationManager> taskRunner, k_2<AppConfig> eventBus, k_2<VaNotificationCanceller> syncScheduler, k_2<AppStateService> appState, k_2<BuildConfigWrapper> logger, k_2<ErrorHandlerRegistrar> userProfile, k_2<CrashReporter> authManager, k_2<FileVaultCleaner> storage, k_2<ThemeColors> pushToken, k_2<AccessStateHandler> notifier, k_2<InstanceSwitchTraceHandler> crashHandler, k_2<InputActionAttachmentViewModel> router, k_2<Pager> pager, k_2<SessionHolder> session, k_2<WorkScheduler> workScheduler, k_2<ResourceProvider> resources, k_2<QrScannerParamsSync> repositoryState, k_2<EmptyHolder> cookieJar, k_2<AttachmentFailureCleaner> sslHelper, k_2<LogoutCleanup> vault)
  {
    return new ApplicationFactory(settings, lifecycleOwner, notificationManager, primaryChannel, secondaryChannel, helper, sessionState, tokenStore, clientConfig, deviceInfo, userUtils, cacheStore, clipboard, dataStore, environment, cacheDir, offlineMode, networkUtils, firebaseApp, taskRunner, eventBus, syncScheduler, appState, logger, userProfile, authManager, storage, pushToken, notifier, crashHandler, router, pager, session, workScheduler, resources, repositoryState, cookieJar, sslHelper, vault);
  }

  /**
   * The only lazy parameter is the ThemeColors handle. Every other argument must already be
   * resolved.
   */
  public static AppDelegate newInstance(EnvironmentManager settings, LifecycleOwner lifecycleOwner, NotificationManager notificationManager, NotificationChannel primaryChannel, NotificationChannel secondaryChannel, StartupCacheCleaner helper, InstanceSwitchHandler sessionState, CloudViewBinder tokenStore, ClientConfig clientConfig, PinLockManager deviceInfo, LifecycleSessionCoordinator userUtils, SessionTrackingObserver cacheStore, AppPreferenceManager clipboard, EnvironmentRepository dataStore, EnvironmentModel environment, File cacheDir, OfflineModeManager offlineMode, BundleCache networkUtils, com.google.firebase.f firebaseApp, GeolocationManager taskRunner, AppConfig eventBus, VaNotificationCanceller syncScheduler, AppStateService appState, BuildConfigWrapper logger, ErrorHandlerRegistrar userProfile, CrashReporter authManager, FileVaultCleaner storage, vx.b<ThemeColors> pushToken, AccessStateHandler notifier, InstanceSwitchTraceHandler crashHandler, InputActionAttachmentViewModel router, Pager pager, SessionHolder session, WorkScheduler workScheduler, ResourceProvider resources, QrScannerParamsSync repositoryState, EmptyHolder cookieJar, AttachmentFailureCleaner sslHelper, LogoutCleanup vault)
  {
    return new AppDelegate(settings, lifecycleOwner, notificationManager, primaryChannel, secondaryChannel, helper, sessionState, tokenStore, clientConfig, deviceInfo, userUtils, cacheStore, clipboard, dataStore, environment, cacheDir, offlineMode, networkUtils, firebaseApp, taskRunner, eventBus, syncScheduler, appState, logger, userProfile, authManager, storage, pushToken, notifier, crashHandler, router, pager, session, workScheduler, resources, repositoryState, cookieJar, sslHelper, vault);
  }

  @Override
  public AppDelegate get()
  {
    // The ThemeColors provider is passed as is, so theme colours are created only when the
    // delegate asks for them. Every other provider is resolved in the order listed.
    return newInstance(this.settings.get(), this.lifecycleOwner.get(), this.notificationManager.get(), this.primaryChannel.get(), this.secondaryChannel.get(), this.helper.get(), this.sessionState.get(), this.tokenStore.get(), this.clientConfig.get(), this.deviceInfo.get(), this.userUtils.get(), this.cacheStore.get(), this.clipboard.get(), this.dataStore.get(), this.environment.get(), this.cacheDir.get(), this.offlineMode.get(), this.networkUtils.get(), this.firebaseApp.get(), this.taskRunner.get(), this.eventBus.get(), this.syncScheduler.get(), this.appState.get(), this.logger.get(), this.userProfile.get(), this.authManager.get(), this.storage.get(), this.pushToken, this.notifier.get(), this.crashHandler.get(), this.router.get(), this.pager.get(), this.session.get(), this.workScheduler.get(), this.resources.get(), this.repositoryState.get(), this.cookieJar.get(), this.sslHelper.get(), this.vault.get());
  }
}
