/*
 * Dagger factory for the OutboxViewModel in this package, which is spelled out in full because the
 * imported OutboxViewModel is the sdk repository type. Unlike OfflineSyncManagerFactory, get
 * resolves every provider, so the view model receives plain instances, including whatever
 * syncManagerProvider returns.
 */
package com.zennetec.mobilesky.ui.offline;

import com.zennetec.sdk.offline.OfflineRefreshController;
import com.zennetec.sdk.offline.OutboxViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.res.OfflineModeManager;

public final class OfflineSyncViewModelFactory implements Factory<com.zennetec.mobilesky.ui.offline.OutboxViewModel> {

  /**
   * Supplies the sdk OutboxViewModel, the repository passed as the first constructor argument.
   */
  private final Provider<OutboxViewModel> outboxRepositoryProvider;

  private final Provider<OfflineRefreshController> repositoryProvider;

  private final Provider<OfflineModeManager> settingsProvider;

  /**
   * Supplies the sync manager; the view model gets whatever instance this provider returns.
   */
  private final Provider<OfflineSyncManager> syncManagerProvider;

  public OfflineSyncViewModelFactory(
      Provider<OutboxViewModel> outboxRepositoryProvider,
      Provider<OfflineRefreshController> repositoryProvider,
      Provider<OfflineModeManager> settingsProvider,
      Provider<OfflineSyncManager> syncManagerProvider) {
    this.outboxRepositoryProvider = outboxRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  public static OfflineSyncViewModelFactory create(
      Provider<OutboxViewModel> outboxRepositoryProvider,
      Provider<OfflineRefreshController> repositoryProvider,
      Provider<OfflineModeManager> settingsProvider,
      Provider<OfflineSyncManager> syncManagerProvider) {
    return new OfflineSyncViewModelFactory(
        outboxRepositoryProvider, repositoryProvider, settingsProvider, syncManagerProvider);
  }

  @Override
  public com.zennetec.mobilesky.ui.offline.OutboxViewModel get() {
    // All four providers are read on every call, and a new view model is built each time.
    return newInstance(
        outboxRepositoryProvider.get(),
        repositoryProvider.get(),
        settingsProvider.get(),
        syncManagerProvider.get());
  }

  /**
   * Lets a caller pass ready instances and skip the providers altogether.
   */
  public static com.zennetec.mobilesky.ui.offline.OutboxViewModel newInstance(
      OutboxViewModel outboxRepository,
      OfflineRefreshController repository,
      OfflineModeManager settings,
      OfflineSyncManager syncManager) {
    return new com.zennetec.mobilesky.ui.offline.OutboxViewModel(outboxRepository, repository, settings, syncManager);
  }
}
