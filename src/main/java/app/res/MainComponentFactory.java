/*
 * Dagger factory that builds LaunchViewModel from 19 providers. create and the constructor only
 * store the providers. get resolves them and passes the values in fixed positions to newInstance,
 * which forwards them to the LaunchViewModel constructor. ServerPropertiesStore, RestClient and
 * AppseeAnalyticsTracker are passed as providers instead of values, so the view model can fetch
 * them when it needs them. Each get returns a new LaunchViewModel.
 */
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

import dagger.internal.Provider;

/**
 * As a Dagger Factory, it can serve as the provider of LaunchViewModel wherever an instance is
 * requested.
 */
public final class MainComponentFactory
  implements dagger.internal.Factory<LaunchViewModel>
{
  /**
   * Fields map to constructor arguments by position, not by name; the declared type says what each
   * one carries.
   */
  private final Provider<SkyNowApp> app;
  private final Provider<SessionRepository> session;
  /**
   * properties, config and analytics stay providers all the way into LaunchViewModel; the other 16
   * are resolved in get.
   */
  private final Provider<ServerPropertiesStore> properties;
  private final Provider<RestClient> config;
  private final Provider<EnvironmentManager> settings;
  private final Provider<PerformanceTraceReporter> network;
  private final Provider<LifecycleSessionCoordinator> preferences;
  private final Provider<ComponentLifecycle> navigator;
  private final Provider<AppseeAnalyticsTracker> analytics;
  private final Provider<PinLockManager> deviceInfo;
  private final Provider<EnvironmentLoginFlow> featureFlags;
  private final Provider<app.environment.EnvironmentVerifier> repository;
  private final Provider<DemoEnvironmentHelper> clock;
  private final Provider<EnvironmentStatusRepository> dispatcher;
  private final Provider<RefreshController> crashReporter;
  private final Provider<AppPreferenceManager> fileLogger;
  private final Provider<AppDispatchers> locale;
  private final Provider<EnvironmentRepository> dataStore;
  private final Provider<OfflineModeManager> offlineMode;

  /**
   * Stores the providers without calling them, so no dependency is created before get. Null
   * providers are not rejected here and would fail only at that point.
   */
  public MainComponentFactory(Provider<SkyNowApp> app, Provider<SessionRepository> session, Provider<ServerPropertiesStore> properties, Provider<RestClient> config, Provider<EnvironmentManager> settings, Provider<PerformanceTraceReporter> network, Provider<LifecycleSessionCoordinator> preferences, Provider<ComponentLifecycle> navigator, Provider<AppseeAnalyticsTracker> analytics, Provider<PinLockManager> deviceInfo, Provider<EnvironmentLoginFlow> featureFlags, Provider<app.environment.EnvironmentVerifier> repository, Provider<DemoEnvironmentHelper> clock, Provider<EnvironmentStatusRepository> dispatcher, Provider<RefreshController> crashReporter, Provider<AppPreferenceManager> fileLogger, Provider<AppDispatchers> locale, Provider<EnvironmentRepository> dataStore, Provider<OfflineModeManager> offlineMode)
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

  /**
   * Static entry point that takes the same 19 providers in the same order; it only calls the
   * constructor.
   */
  public static MainComponentFactory create(Provider<SkyNowApp> app, Provider<SessionRepository> session, Provider<ServerPropertiesStore> properties, Provider<RestClient> config, Provider<EnvironmentManager> settings, Provider<PerformanceTraceReporter> network, Provider<LifecycleSessionCoordinator> preferences, Provider<ComponentLifecycle> navigator, Provider<AppseeAnalyticsTracker> analytics, Provider<PinLockManager> deviceInfo, Provider<EnvironmentLoginFlow> featureFlags, Provider<app.environment.EnvironmentVerifier> repository, Provider<DemoEnvironmentHelper> clock, Provider<EnvironmentStatusRepository> dispatcher, Provider<RefreshController> crashReporter, Provider<AppPreferenceManager> fileLogger, Provider<AppDispatchers> locale, Provider<EnvironmentRepository> dataStore, Provider<OfflineModeManager> offlineMode)
  {
    return new MainComponentFactory(app, session, properties, config, settings, network, preferences, navigator, analytics, deviceInfo, featureFlags, repository, clock, dispatcher, crashReporter, fileLogger, locale, dataStore, offlineMode);
  }

  /**
   * Builds a LaunchViewModel from resolved values plus the three providers. Every parameter here
   * has a distinct type, so swapping two of them fails to compile. Any reordering still has to be
   * repeated in get and matched to LaunchViewModel's constructor.
   */
  public static LaunchViewModel newInstance(SkyNowApp app, SessionRepository session, javax.inject.Provider<ServerPropertiesStore> properties, javax.inject.Provider<RestClient> config, EnvironmentManager settings, PerformanceTraceReporter performanceTraceReporter, LifecycleSessionCoordinator lifecycleSessionCoordinator, ComponentLifecycle componentLifecycle, javax.inject.Provider<AppseeAnalyticsTracker> appseeAnalyticsTracker, PinLockManager pinLockManager, EnvironmentLoginFlow environmentLoginFlow, app.environment.EnvironmentVerifier environmentManager, DemoEnvironmentHelper demoEnvironmentHelper, EnvironmentStatusRepository environmentStatusRepository, RefreshController refreshController, AppPreferenceManager appPreferenceManager, AppDispatchers appDispatchers, EnvironmentRepository environmentRepository, OfflineModeManager offlineModeManager)
  {
    return new LaunchViewModel(app, session, properties, config, settings, performanceTraceReporter, lifecycleSessionCoordinator, componentLifecycle, appseeAnalyticsTracker, pinLockManager, environmentLoginFlow, environmentManager, demoEnvironmentHelper, environmentStatusRepository, refreshController, appPreferenceManager, appDispatchers, environmentRepository, offlineModeManager);
  }

  /**
   * Resolves the 16 plain providers left to right and returns a new LaunchViewModel on every call.
   * An exception from any provider stops construction and reaches the caller.
   */
  @Override
  public LaunchViewModel get()
  {
    // this.properties, this.config and this.analytics go in without get(): a
    // dagger.internal.Provider is also a javax.inject.Provider, which matches newInstance's
    // parameter types.
    return newInstance(this.app.get(), this.session.get(), this.properties, this.config, this.settings.get(), this.network.get(), this.preferences.get(), this.navigator.get(), this.analytics, this.deviceInfo.get(), this.featureFlags.get(), this.repository.get(), this.clock.get(), this.dispatcher.get(), this.crashReporter.get(), this.fileLogger.get(), this.locale.get(), this.dataStore.get(), this.offlineMode.get());
  }
}
