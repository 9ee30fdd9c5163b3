/*
 * Builds OfflineSyncManager for Dagger. It holds one provider per dependency. On each get it
 * resolves the scheduler, the offline mode manager and the server capabilities at once, and passes
 * the other five providers through unresolved, so the manager fetches those at each use. The
 * dagger.internal.Provider fields can be passed where javax.inject.Provider is expected because
 * the former extends the latter.
 */
package com.zennetec.mobilesky.ui.offline;

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.offline.OfflineCacheManager;
import com.zennetec.sdk.offline.OutboxViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;

import geolocation.UiEvent;

import app.res.OfflineModeManager;

import io.reactivex.rxjava3.core.Scheduler;
import app.offline.capabilities.ServerCapabilities;

public final class OfflineSyncManagerFactory implements Factory<OfflineSyncManager> {

  private final Provider<OutboxViewModel> outboxRepositoryProvider;

  /**
   * Resolved once per get, so a manager keeps the scheduler it was built with.
   */
  private final Provider<Scheduler> connectivityProvider;

  private final Provider<OfflineCacheManager> offlineSettingsProvider;

  /**
   * Also resolved per get; the manager stores the instance rather than the provider.
   */
  private final Provider<OfflineModeManager> offlineStoreProvider;

  private final Provider<AppseeAnalyticsTracker> analyticsProvider;

  /**
   * Resolved per get like the two above; the remaining fields reach the manager as providers.
   */
  private final Provider<ServerCapabilities> networkMonitorProvider;

  private final Provider<UiEvent> cacheProvider;

  private final Provider<geolocation.CallbackHandler> connectionStateProvider;

  public OfflineSyncManagerFactory(
      Provider<OutboxViewModel> outboxRepositoryProvider,
      Provider<Scheduler> connectivityProvider,
      Provider<OfflineCacheManager> offlineSettingsProvider,
      Provider<OfflineModeManager> offlineStoreProvider,
      Provider<AppseeAnalyticsTracker> analyticsProvider,
      Provider<ServerCapabilities> networkMonitorProvider,
      Provider<UiEvent> cacheProvider,
      Provider<geolocation.CallbackHandler> connectionStateProvider) {
    this.outboxRepositoryProvider = outboxRepositoryProvider;
    this.connectivityProvider = connectivityProvider;
    this.offlineSettingsProvider = offlineSettingsProvider;
    this.offlineStoreProvider = offlineStoreProvider;
    this.analyticsProvider = analyticsProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.cacheProvider = cacheProvider;
    this.connectionStateProvider = connectionStateProvider;
  }

  /**
   * Static entry point that only wraps the constructor; no instance is built until get is called.
   */
  public static OfflineSyncManagerFactory create(
      Provider<OutboxViewModel> outboxRepositoryProvider,
      Provider<Scheduler> connectivityProvider,
      Provider<OfflineCacheManager> offlineSettingsProvider,
      Provider<OfflineModeManager> offlineStoreProvider,
      Provider<AppseeAnalyticsTracker> analyticsProvider,
      Provider<ServerCapabilities> networkMonitorProvider,
      Provider<UiEvent> cacheProvider,
      Provider<geolocation.CallbackHandler> connectionStateProvider) {
    return new OfflineSyncManagerFactory(outboxRepositoryProvider, connectivityProvider, offlineSettingsProvider, offlineStoreProvider, analyticsProvider, networkMonitorProvider, cacheProvider, connectionStateProvider);
  }

  @Override
  public OfflineSyncManager get() {
    // Nothing is cached, so each call builds a new manager with its own result live data and
    // disposables.
    return newInstance(outboxRepositoryProvider, connectivityProvider.get(), offlineSettingsProvider, offlineStoreProvider.get(), analyticsProvider, networkMonitorProvider.get(), cacheProvider, connectionStateProvider);
  }

  /**
   * Takes the three eagerly resolved dependencies as plain values, so a caller can build a manager
   * without the factory.
   */
  public static OfflineSyncManager newInstance(javax.inject.Provider<OutboxViewModel> outboxRepositoryProvider, Scheduler connectivityProvider, javax.inject.Provider<OfflineCacheManager> offlineSettingsProvider, OfflineModeManager offlineStoreProvider, javax.inject.Provider<AppseeAnalyticsTracker> analyticsProvider, ServerCapabilities networkMonitorProvider, javax.inject.Provider<UiEvent> cacheProvider, javax.inject.Provider<geolocation.CallbackHandler> connectionStateProvider) {
    return new OfflineSyncManager(outboxRepositoryProvider, connectivityProvider, offlineSettingsProvider, offlineStoreProvider, analyticsProvider, networkMonitorProvider, cacheProvider, connectionStateProvider);
  }
}
