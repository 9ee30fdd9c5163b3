package app.res;

import app.debugdrawer.PerformanceTraceReporter;
import app.environments.DemoEnvironmentHelper;
import app.environments.EnvironmentLoginFlow;
import app.environment.EnvironmentStatusRepository;
import app.filter2.PinLockManager;
import app.net.ComponentLifecycle;
import app.session.RefreshController;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.mobilesky.repository.SessionRepository;
import com.zennetec.mobilesky.utils.AppPreferenceManager;
import com.zennetec.mobilesky.utils.LifecycleSessionCoordinator;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.RestClient;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.ServerPropertiesStore;

import ew.k_2;

/**
 * Factory for LaunchViewModel; each get() builds a new view model from its providers. Field names
 * do not match the types they hold, so match each one by its position in the constructor.
 */
public final class MainComponentFactory
  implements ew.e_2<LaunchViewModel>
{
  private final k_2<SkyNowApp> app;
  private final k_2<SessionRepository> session;
  private final k_2<ServerPropertiesStore> properties;
  private final k_2<RestClient> config;
  private final k_2<EnvironmentManager> settings;
  private final k_2<PerformanceTraceReporter> network;
  private final k_2<LifecycleSessionCoordinator> preferences;
  private final k_2<ComponentLifecycle> navigator;
  private final k_2<AppseeAnalyticsTracker> analytics;
  private final k_2<PinLockManager> deviceInfo;
  private final k_2<EnvironmentLoginFlow> featureFlags;
  private final k_2<app.environment.EnvironmentManager> repository;
  private final k_2<DemoEnvironmentHelper> clock;
  private final k_2<EnvironmentStatusRepository> dispatcher;
  private final k_2<RefreshController> crashReporter;
  private final k_2<AppPreferenceManager> fileLogger;
  private final k_2<AppDispatchers> locale;
  private final k_2<EnvironmentRepository> dataStore;
  private final k_2<OfflineModeManager> offlineMode;

  /**
   * The argument order here must match the order in newInstance and in the LaunchViewModel
   * constructor. Several arguments share a type, so a swap may still compile.
   */
  public MainComponentFactory(k_2<SkyNowApp> app, k_2<SessionRepository> session, k_2<ServerPropertiesStore> properties, k_2<RestClient> config, k_2<EnvironmentManager> settings, k_2<PerformanceTraceReporter> network, k_2<LifecycleSessionCoordinator> preferences, k_2<ComponentLifecycle> navigator, k_2<AppseeAnalyticsTracker> analytics, k_2<PinLockManager> deviceInfo, k_2<EnvironmentLoginFlow> featureFlags, k_2<app.environment.EnvironmentManager> repository, k_2<DemoEnvironmentHelper> clock, k_2<EnvironmentStatusRepository> dispatcher, k_2<RefreshController> crashReporter, k_2<AppPreferenceManager> fileLogger, k_2<AppDispatchers> locale, k_2<EnvironmentRepository> dataStore, k_2<OfflineModeManager> offlineMode)
  {
    this.app = app;
    this.session = session;
    this.properties = properties;
    this.config = config;
    this.settings = settings;
    this.network = network;
    this.preferences = preferences;
    this.navigator = navigator;
    this.analytics = analytics;
    this.deviceInfo = deviceInfo;
    this.featureFlags = featureFlags;
    this.repository = repository;
    this.clock = clock;
    this.dispatcher = dispatcher;
    this.crashReporter = crashReporter;
    this.fileLogger = fileLogger;
    this.locale = locale;
    this.dataStore = dataStore;
    this.offlineMode = offlineMode;
  }

  public static MainComponentFactory create(k_2<SkyNowApp> app, k_2<SessionRepository> session, k_2<ServerPropertiesStore> properties, k_2<RestClient> config, k_2<EnvironmentManager> settings, k_2<PerformanceTraceReporter> network, k_2<LifecycleSessionCoordinator> preferences, k_2<ComponentLifecycle> navigator, k_2<AppseeAnalyticsTracker> analytics, k_2<PinLockManager> deviceInfo, k_2<EnvironmentLoginFlow> featureFlags, k_2<app.environment.EnvironmentManager> repository, k_2<DemoEnvironmentHelper> clock, k_2<EnvironmentStatusRepository> dispatcher, k_2<RefreshController> crashReporter, k_2<AppPreferenceManager> fileLogger, k_2<AppDispatchers> locale, k_2<EnvironmentRepository> dataStore, k_2<OfflineModeManager> offlineMode)
  {
    return new MainComponentFactory(app, session, properties, config, settings, network, preferences, navigator, analytics, deviceInfo, featureFlags, repository, clock, dispatcher, crashReporter, fileLogger, locale, dataStore, offlineMode);
  }

  /**
   * The properties, config and analytics tracker arrive as lazy handles, so building the view
   * model does not create them.
   */
  public static LaunchViewModel newInstance(SkyNowApp app, SessionRepository session, vx.b<ServerPropertiesStore> properties, vx.b<RestClient> config, EnvironmentManager settings, PerformanceTraceReporter performanceTraceReporter, LifecycleSessionCoordinator lifecycleSessionCoordinator, ComponentLifecycle componentLifecycle, vx.b<AppseeAnalyticsTracker> appseeAnalyticsTracker, PinLockManager pinLockManager, EnvironmentLoginFlow environmentLoginFlow, app.environment.EnvironmentManager environmentManager, DemoEnvironmentHelper demoEnvironmentHelper, EnvironmentStatusRepository environmentStatusRepository, RefreshController refreshController, AppPreferenceManager appPreferenceManager, AppDispatchers appDispatchers, EnvironmentRepository environmentRepository, OfflineModeManager offlineModeManager)
  {
    return new LaunchViewModel(app, session, properties, config, settings, performanceTraceReporter, lifecycleSessionCoordinator, componentLifecycle, appseeAnalyticsTracker, pinLockManager, environmentLoginFlow, environmentManager, demoEnvironmentHelper, environmentStatusRepository, refreshController, appPreferenceManager, appDispatchers, environmentRepository, offlineModeManager);
  }

  @Override
  public LaunchViewModel get()
  {
    // The properties, config and analytics providers are passed without get(), to fill the lazy
    // handle parameters. Every other dependency is resolved right away, in constructor order.
    return newInstance(this.app.get(), this.session.get(), this.properties, this.config, this.settings.get(), this.network.get(), this.preferences.get(), this.navigator.get(), this.analytics, this.deviceInfo.get(), this.featureFlags.get(), this.repository.get(), this.clock.get(), this.dispatcher.get(), this.crashReporter.get(), this.fileLogger.get(), this.locale.get(), this.dataStore.get(), this.offlineMode.get());
  }
}
