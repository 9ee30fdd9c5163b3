/*
 * Supplies OutboxViewModel instances to the dependency graph from four providers: the SDK's
 * outbox, the offline refresh controller, the offline mode manager and the offline sync manager.
 * Each get pulls a value from every provider and builds a new view model, so nothing is cached
 * here; the providers decide whether their values are shared. newInstance takes the four values
 * directly, for callers that already hold them.
 */
package com.zennetec.mobilesky.ui.offline;

import app.res.OfflineModeManager;

import com.zennetec.sdk.offline.OfflineRefreshController;

/**
 * Builds OutboxViewModel over the session's outbox, the refresh controller, the offline mode and
 * the sync manager; a new view model on every get.
 */
public final class OutboxViewModel_Factory implements dagger.internal.Factory<OutboxViewModel> {
  /**
   * The SDK type with the same simple name is written fully qualified to keep it apart from the
   * OutboxViewModel this factory builds.
   */
  private final dagger.internal.Provider<com.zennetec.sdk.offline.OutboxViewModel> outboxProvider;

  private final dagger.internal.Provider<OfflineRefreshController> syncRepositoryProvider;

  private final dagger.internal.Provider<OfflineModeManager> networkMonitorProvider;

  private final dagger.internal.Provider<OfflineSyncManager> lifecycleCleanerProvider;

  public OutboxViewModel_Factory(dagger.internal.Provider<com.zennetec.sdk.offline.OutboxViewModel> outboxProvider,
      dagger.internal.Provider<OfflineRefreshController> syncRepositoryProvider,
      dagger.internal.Provider<OfflineModeManager> networkMonitorProvider,
      dagger.internal.Provider<OfflineSyncManager> lifecycleCleanerProvider) {
    this.outboxProvider = outboxProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.lifecycleCleanerProvider = lifecycleCleanerProvider;
  }

  @Override
  public OutboxViewModel get() {
    // Providers are read in constructor order, which matches the parameter order of newInstance.
    return newInstance(outboxProvider.get(), syncRepositoryProvider.get(), networkMonitorProvider.get(), lifecycleCleanerProvider.get());
  }

  public static OutboxViewModel_Factory create(dagger.internal.Provider<com.zennetec.sdk.offline.OutboxViewModel> outboxProvider,
      dagger.internal.Provider<OfflineRefreshController> syncRepositoryProvider,
      dagger.internal.Provider<OfflineModeManager> networkMonitorProvider,
      dagger.internal.Provider<OfflineSyncManager> lifecycleCleanerProvider) {
    // Static counterpart of the constructor, which the graph can call without new.
    return new OutboxViewModel_Factory(outboxProvider, syncRepositoryProvider, networkMonitorProvider, lifecycleCleanerProvider);
  }

  public static OutboxViewModel newInstance(com.zennetec.sdk.offline.OutboxViewModel outbox, OfflineRefreshController syncRepository,
      OfflineModeManager networkMonitor, OfflineSyncManager lifecycleCleaner) {
    return new OutboxViewModel(outbox, syncRepository, networkMonitor, lifecycleCleaner);
  }
}
