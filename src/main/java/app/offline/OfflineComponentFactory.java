/*
 * Supplies OfflineComponent instances for Dagger. The constructor and create store a sync manager
 * provider and a network monitor provider. Each get() resolves both, in that order, and builds a
 * new component through newInstance. Nothing is cached, so repeated get() calls produce separate
 * components.
 */
package app.offline;

import com.zennetec.mobilesky.ui.offline.OfflineSyncManager;
import com.zennetec.sdk.utils.NetworkMonitor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OfflineComponentFactory implements Factory<OfflineComponent> {
  private final Provider<OfflineSyncManager> syncManagerProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  public OfflineComponentFactory(
      Provider<OfflineSyncManager> syncManagerProvider,
      Provider<NetworkMonitor> networkMonitorProvider) {
    this.syncManagerProvider = syncManagerProvider;
    this.networkMonitorProvider = networkMonitorProvider;
  }

  public static OfflineComponentFactory create(
      Provider<OfflineSyncManager> syncManagerProvider,
      Provider<NetworkMonitor> networkMonitorProvider) {
    return new OfflineComponentFactory(syncManagerProvider, networkMonitorProvider);
  }

  /**
   * Lets callers build a component from ready values without going through the providers.
   */
  public static OfflineComponent newInstance(OfflineSyncManager syncManager,
      NetworkMonitor networkMonitor) {
    return new OfflineComponent(syncManager, networkMonitor);
  }

  @Override
  public OfflineComponent get() {
    return newInstance(syncManagerProvider.get(), networkMonitorProvider.get());
  }
}
