package app.factory2;

import datasource.SyncRepository;
import ew.e_2;
import ew.j;
import ew.k_2;
import navigation.NavigationStateProvider;
import sync.SyncEngine;
import tracking.IndoorMapEventTracker2;
import user.UserSource;

/**
 * Factory class for creating `SyncRepository` instances.
 */
public final class SyncFactory2 implements e_2<SyncRepository> {
  /**
   * User, sync and store types are shared with CompositeDataSourceFactory and
   * AggregateServiceFactory; sharing instances depends on how these providers are scoped.
   */
  private final k_2<UserSource> userProvider;
  private final k_2<SyncEngine> syncProvider;
  private final k_2<NavigationStateProvider> storeProvider;

  private final k_2<IndoorMapEventTracker2> loggerProvider;

  /**
   * Stores providers only; resolution is deferred to get.
   */
  public SyncFactory2(
      k_2<UserSource> userProvider,
      k_2<SyncEngine> syncProvider,
      k_2<NavigationStateProvider> storeProvider,
      k_2<IndoorMapEventTracker2> loggerProvider) {
    this.userProvider = userProvider;
    this.syncProvider = syncProvider;
    this.storeProvider = storeProvider;
    this.loggerProvider = loggerProvider;
  }
  /** Creates an instance of `SyncFactory2`. */
  public static SyncFactory2 create(
      k_2<UserSource> userProvider,
      k_2<SyncEngine> syncProvider,
      k_2<NavigationStateProvider> storeProvider,
      k_2<IndoorMapEventTracker2> loggerProvider) {
    return new SyncFactory2(userProvider, syncProvider, storeProvider, loggerProvider);
  }

  public static SyncRepository provideSync(
      UserSource userLocalDataSource,
      SyncEngine driectionsSyncManager,
      NavigationStateProvider directionsStore,
      IndoorMapEventTracker2 indoorMapEventTracker) {
    // Arguments are forwarded in declared order; result passes through j.f.
    return j.f(OfflineAttachmentStorageManager.instance
        .provideSyncRepository(userLocalDataSource, driectionsSyncManager, directionsStore, indoorMapEventTracker));
  }

  @Override
  public SyncRepository get() {
    // Resolves all four providers on every call.
    return provideSync(userProvider.get(), syncProvider.get(), storeProvider.get(), loggerProvider.get());
  }
}
