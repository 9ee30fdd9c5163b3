/*
 * Builds a BackgroundSyncController from ten dependencies. get() resolves six of them: the
 * Context, NetworkMonitor, EnvironmentManager, ForegroundServiceStarter,
 * DownloadSnackbarController and OfflineModeTracker. It forwards the other four as providers:
 * OfflinePreferences2, ServerPropertiesStore, OfflineCacheManager and AppseeAnalyticsTracker.
 * Those four are created only when the controller calls get() on them. Every get() here produces a
 * new controller.
 */
package app.offline4;

import android.content.Context;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.offline.OfflineCacheManager;
import com.zennetec.sdk.offline.OfflinePreferences2;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.utils.NetworkMonitor;

import app.res.OfflineModeTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ServiceProvider implements Factory<BackgroundSyncController> {
  private final Provider<Context> contextProvider;

  /**
   * Passed through unresolved, like the ServerPropertiesStore, OfflineCacheManager and analytics
   * providers.
   */
  private final Provider<OfflinePreferences2> offlinePreferencesProvider;

  private final Provider<ServerPropertiesStore> serverPropertiesProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<EnvironmentManager> environmentManagerProvider;

  private final Provider<ForegroundServiceStarter> actionProvider;

  private final Provider<DownloadSnackbarController> displayModeProvider;

  private final Provider<OfflineModeTracker> offlineModeTrackerProvider;

  /**
   * Forwarded as a provider, so no OfflineCacheManager is created when the controller is built.
   */
  private final Provider<OfflineCacheManager> offlineCacheManagerProvider;

  private final Provider<AppseeAnalyticsTracker> appseeAnalyticsTrackerProvider;

  public ServiceProvider(Provider<Context> contextProvider,
      Provider<OfflinePreferences2> offlinePreferencesProvider,
      Provider<ServerPropertiesStore> serverPropertiesProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<EnvironmentManager> environmentManagerProvider, Provider<ForegroundServiceStarter> actionProvider,
      Provider<DownloadSnackbarController> displayModeProvider,
      Provider<OfflineModeTracker> offlineModeTrackerProvider,
      Provider<OfflineCacheManager> offlineCacheManagerProvider,
      Provider<AppseeAnalyticsTracker> appseeAnalyticsTrackerProvider) {
    this.contextProvider = contextProvider;
    this.offlinePreferencesProvider = offlinePreferencesProvider;
    this.serverPropertiesProvider = serverPropertiesProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.environmentManagerProvider = environmentManagerProvider;
    this.actionProvider = actionProvider;
    this.displayModeProvider = displayModeProvider;
    this.offlineModeTrackerProvider = offlineModeTrackerProvider;
    this.offlineCacheManagerProvider = offlineCacheManagerProvider;
    this.appseeAnalyticsTrackerProvider = appseeAnalyticsTrackerProvider;
  }

  @Override
  public BackgroundSyncController get() {
    // The argument order follows newInstance's parameter list. The six resolved values are fetched
    // before the controller exists, so a failure in any of those providers stops construction. A
    // failure in one of the four forwarded providers can surface only later, inside the
    // controller.
    return newInstance(contextProvider.get(), offlinePreferencesProvider, serverPropertiesProvider, networkMonitorProvider.get(), environmentManagerProvider.get(), actionProvider.get(), displayModeProvider.get(), offlineModeTrackerProvider.get(), offlineCacheManagerProvider, appseeAnalyticsTrackerProvider);
  }

  /**
   * Only stores the ten providers; nothing is resolved until get() is called.
   */
  public static ServiceProvider create(Provider<Context> contextProvider,
      Provider<OfflinePreferences2> offlinePreferencesProvider,
      Provider<ServerPropertiesStore> serverPropertiesProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<EnvironmentManager> environmentManagerProvider, Provider<ForegroundServiceStarter> actionProvider,
      Provider<DownloadSnackbarController> displayModeProvider,
      Provider<OfflineModeTracker> offlineModeTrackerProvider,
      Provider<OfflineCacheManager> offlineCacheManagerProvider,
      Provider<AppseeAnalyticsTracker> appseeAnalyticsTrackerProvider) {
    return new ServiceProvider(contextProvider, offlinePreferencesProvider, serverPropertiesProvider, networkMonitorProvider, environmentManagerProvider, actionProvider, displayModeProvider, offlineModeTrackerProvider, offlineCacheManagerProvider, appseeAnalyticsTrackerProvider);
  }

  /**
   * Takes javax.inject.Provider for the four deferred dependencies, so the
   * dagger.internal.Provider fields must be assignable to that type for get() to pass them through
   * unchanged.
   */
  public static BackgroundSyncController newInstance(Context context,
      javax.inject.Provider<OfflinePreferences2> offlinePreferences,
      javax.inject.Provider<ServerPropertiesStore> serverProperties, NetworkMonitor networkMonitor,
      EnvironmentManager environmentManager, ForegroundServiceStarter action, DownloadSnackbarController displayMode,
      OfflineModeTracker offlineModeTracker,
      javax.inject.Provider<OfflineCacheManager> offlineCacheManager,
      javax.inject.Provider<AppseeAnalyticsTracker> appseeAnalyticsTracker) {
    return new BackgroundSyncController(context, offlinePreferences, serverProperties, networkMonitor, environmentManager, action, displayMode, offlineModeTracker, offlineCacheManager, appseeAnalyticsTracker);
  }
}
