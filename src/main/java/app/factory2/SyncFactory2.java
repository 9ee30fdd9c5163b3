/*
 * Produces a SyncRepository by reading a UserSource, a SyncEngine, a NavigationStateProvider and
 * an IndoorMapEventTracker2 from four providers at get() time. It passes them, in that order, to
 * provideSyncRepository on OfflineAttachmentStorageManager.instance. The constructor and create
 * only store the providers, and the factory keeps no built repository between get() calls.
 */
package app.factory2;

import datasource.SyncRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import navigation.NavigationStateProvider;
import sync.SyncEngine;
import tracking.IndoorMapEventTracker2;
import user.UserSource;

/**
 * Factory class for creating `SyncRepository` instances.
 */
public final class SyncFactory2 implements Factory<SyncRepository> {
  private final Provider<UserSource> userProvider;
  private final Provider<SyncEngine> syncProvider;
  private final Provider<NavigationStateProvider> storeProvider;

  private final Provider<IndoorMapEventTracker2> loggerProvider;

  public SyncFactory2(
      Provider<UserSource> userProvider,
      Provider<SyncEngine> syncProvider,
      Provider<NavigationStateProvider> storeProvider,
      Provider<IndoorMapEventTracker2> loggerProvider) {
    this.userProvider = userProvider;
    this.syncProvider = syncProvider;
    this.storeProvider = storeProvider;
    this.loggerProvider = loggerProvider;
  }
  /** Creates an instance of `SyncFactory2`. */
  public static SyncFactory2 create(
      Provider<UserSource> userProvider,
      Provider<SyncEngine> syncProvider,
      Provider<NavigationStateProvider> storeProvider,
      Provider<IndoorMapEventTracker2> loggerProvider) {
    return new SyncFactory2(userProvider, syncProvider, storeProvider, loggerProvider);
  }

  public static SyncRepository provideSync(
      UserSource userLocalDataSource,
      SyncEngine driectionsSyncManager,
      NavigationStateProvider directionsStore,
      IndoorMapEventTracker2 indoorMapEventTracker) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so get()
    // never yields null.
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance
        .provideSyncRepository(userLocalDataSource, driectionsSyncManager, directionsStore, indoorMapEventTracker));
  }

  @Override
  public SyncRepository get() {
    // userProvider is asked first and loggerProvider last. If any provider throws, the later
    // providers and the module call are skipped.
    return provideSync(userProvider.get(), syncProvider.get(), storeProvider.get(), loggerProvider.get());
  }
}
