/*
 * Builds SettingsViewModel instances for Dagger from a provider for each constructor parameter.
 * get() resolves most providers at once and hands the resulting objects to newInstance, which
 * calls the constructor with the same arguments in the same order. Three dependencies (the
 * CallbackHandler, ServerPropertiesStore and ChartAccessibilityRepo providers) are passed through
 * as providers, so the view model decides when to resolve them. Each get() call builds a new view
 * model, and create() only wraps the providers without resolving any.
 */
package app.favorites;

import android.app.Application;

import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.offline.OfflineCacheManager;
import com.zennetec.sdk.offline.OutboxViewModel;
import com.zennetec.sdk.properties.ChartAccessibilityRepo;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.properties.UserRepo;
import com.zennetec.storage.BannerPreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.res.OfflineModeManager;
import app.storage2.StorageSettings;
import app.context.TimestampFormatter;
import app.debugdrawer.DebugDrawerState;
import app.debugdrawer.PerformanceTraceManager;
import app.auth.networktoken.DeviceRegistrationManager;
import impersonation.ImpersonationViewModel;
import geolocation.CallbackHandler;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  /**
   * Each field keeps the provider given to the constructor; nothing is resolved until get() runs.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepo> userProvider;

  private final Provider<OfflineCacheManager> offlineStoreProvider;

  private final Provider<OfflineModeManager> deviceTrustProvider;

  private final Provider<CallbackHandler> callbackHandlerProvider;

  private final Provider<ServerPropertiesStore> propertiesProvider;

  private final Provider<EnvironmentManager> settingsProvider;

  private final Provider<ChartAccessibilityRepo> userPreferencesProvider;

  private final Provider<DebugDrawerState> trackingControllerProvider;

  private final Provider<PerformanceTraceManager> performanceTraceManagerProvider;

  private final Provider<ImpersonationViewModel> impersonationProvider;

  private final Provider<OutboxViewModel> notificationCountProvider;

  private final Provider<DeviceRegistrationManager> preAuthPolicyProvider;

  private final Provider<EnvironmentRepository> environmentRepoProvider;

  private final Provider<StorageSettings> firstDayOfWeekProvider;

  private final Provider<BannerPreferenceManager> storageProvider;

  private final Provider<TimestampFormatter> timeFormatterProvider;

  /**
   * The Boolean from this provider becomes trackingSessionEnabled, which decides whether the view
   * model asks for a CallbackHandler at all.
   */
  private final Provider<Boolean> trackingSessionEnabledProvider;

  public SettingsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepo> userProvider, Provider<OfflineCacheManager> offlineStoreProvider,
      Provider<OfflineModeManager> deviceTrustProvider,
      Provider<CallbackHandler> callbackHandlerProvider,
      Provider<ServerPropertiesStore> propertiesProvider,
      Provider<EnvironmentManager> settingsProvider,
      Provider<ChartAccessibilityRepo> userPreferencesProvider,
      Provider<DebugDrawerState> trackingControllerProvider,
      Provider<PerformanceTraceManager> performanceTraceManagerProvider,
      Provider<ImpersonationViewModel> impersonationProvider,
      Provider<OutboxViewModel> notificationCountProvider,
      Provider<DeviceRegistrationManager> preAuthPolicyProvider,
      Provider<EnvironmentRepository> environmentRepoProvider,
      Provider<StorageSettings> firstDayOfWeekProvider,
      Provider<BannerPreferenceManager> storageProvider,
      Provider<TimestampFormatter> timeFormatterProvider,
      Provider<Boolean> trackingSessionEnabledProvider) {
    this.applicationProvider = applicationProvider;
    this.userProvider = userProvider;
    this.offlineStoreProvider = offlineStoreProvider;
    this.deviceTrustProvider = deviceTrustProvider;
    this.callbackHandlerProvider = callbackHandlerProvider;
    this.propertiesProvider = propertiesProvider;
    this.settingsProvider = settingsProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.trackingControllerProvider = trackingControllerProvider;
    this.performanceTraceManagerProvider = performanceTraceManagerProvider;
    this.impersonationProvider = impersonationProvider;
    this.notificationCountProvider = notificationCountProvider;
    this.preAuthPolicyProvider = preAuthPolicyProvider;
    this.environmentRepoProvider = environmentRepoProvider;
    this.firstDayOfWeekProvider = firstDayOfWeekProvider;
    this.storageProvider = storageProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.trackingSessionEnabledProvider = trackingSessionEnabledProvider;
  }

  /**
   * Every call resolves the non-deferred providers again and constructs a fresh SettingsViewModel.
   */
  @Override
  public SettingsViewModel get() {
    // The arguments must stay in the constructor's order; swapping two of the same type, such as
    // the two Provider parameters, would still compile but wire the wrong dependency.
    return newInstance(applicationProvider.get(), userProvider.get(), offlineStoreProvider.get(), deviceTrustProvider.get(), callbackHandlerProvider, propertiesProvider, settingsProvider.get(), userPreferencesProvider, trackingControllerProvider.get(), performanceTraceManagerProvider.get(), impersonationProvider.get(), notificationCountProvider.get(), preAuthPolicyProvider.get(), environmentRepoProvider.get(), firstDayOfWeekProvider.get(), storageProvider.get(), timeFormatterProvider.get(), trackingSessionEnabledProvider.get());
  }

  /**
   * Builds the factory from providers alone; no dependency is resolved until get() is called.
   */
  public static SettingsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserRepo> userProvider, Provider<OfflineCacheManager> offlineStoreProvider,
      Provider<OfflineModeManager> deviceTrustProvider,
      Provider<CallbackHandler> callbackHandlerProvider,
      Provider<ServerPropertiesStore> propertiesProvider,
      Provider<EnvironmentManager> settingsProvider,
      Provider<ChartAccessibilityRepo> userPreferencesProvider,
      Provider<DebugDrawerState> trackingControllerProvider,
      Provider<PerformanceTraceManager> performanceTraceManagerProvider,
      Provider<ImpersonationViewModel> impersonationProvider,
      Provider<OutboxViewModel> notificationCountProvider,
      Provider<DeviceRegistrationManager> preAuthPolicyProvider,
      Provider<EnvironmentRepository> environmentRepoProvider,
      Provider<StorageSettings> firstDayOfWeekProvider,
      Provider<BannerPreferenceManager> storageProvider,
      Provider<TimestampFormatter> timeFormatterProvider,
      Provider<Boolean> trackingSessionEnabledProvider) {
    return new SettingsViewModel_Factory(applicationProvider, userProvider, offlineStoreProvider, deviceTrustProvider, callbackHandlerProvider, propertiesProvider, settingsProvider, userPreferencesProvider, trackingControllerProvider, performanceTraceManagerProvider, impersonationProvider, notificationCountProvider, preAuthPolicyProvider, environmentRepoProvider, firstDayOfWeekProvider, storageProvider, timeFormatterProvider, trackingSessionEnabledProvider);
  }

  /**
   * The three Provider parameters are javax.inject.Provider, matching the view model constructor,
   * so the Dagger providers from get() are passed in directly.
   */
  public static SettingsViewModel newInstance(Application application, UserRepo userProvider,
      OfflineCacheManager offlineStore, OfflineModeManager deviceTrust,
      javax.inject.Provider<CallbackHandler> callbackHandlerProvider,
      javax.inject.Provider<ServerPropertiesStore> propertiesProvider, EnvironmentManager settings,
      javax.inject.Provider<ChartAccessibilityRepo> userPreferences, DebugDrawerState trackingController,
      PerformanceTraceManager performanceTraceManager, ImpersonationViewModel impersonation,
      OutboxViewModel notificationCount, DeviceRegistrationManager preAuthPolicy,
      EnvironmentRepository environmentRepo, StorageSettings firstDayOfWeek, BannerPreferenceManager storage,
      TimestampFormatter timeFormatter, boolean trackingSessionEnabled) {
    // The argument order must match the SettingsViewModel constructor exactly.
    return new SettingsViewModel(application, userProvider, offlineStore, deviceTrust, callbackHandlerProvider, propertiesProvider, settings, userPreferences, trackingController, performanceTraceManager, impersonation, notificationCount, preAuthPolicy, environmentRepo, firstDayOfWeek, storage, timeFormatter, trackingSessionEnabled);
  }
}
