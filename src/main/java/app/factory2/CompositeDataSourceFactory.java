/*
 * Produces a CompositeDataSource from four providers: a UserSource, a NavigationDataUiMapper, a
 * SyncEngine and a NavigationStateProvider. They are read at get() time and passed, in that order,
 * to provideCompositeDataSource on OfflineAttachmentStorageManager.instance. The constructor and
 * create only capture the providers, so no dependency is built until get() runs. The factory keeps
 * no earlier result between calls.
 */
package app.factory2;

import datasource.CompositeDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import navigation.NavigationStateProvider;
import app.navigation.NavigationDataUiMapper;
import sync.SyncEngine;
import user.UserSource;

public final class CompositeDataSourceFactory implements Factory<CompositeDataSource> {
  private final Provider<UserSource> userProvider;

  private final Provider<NavigationDataUiMapper> tokenProvider;

  private final Provider<SyncEngine> syncProvider;
  private final Provider<NavigationStateProvider> storeProvider;

  public CompositeDataSourceFactory(
      Provider<UserSource> userProvider,
      Provider<NavigationDataUiMapper> tokenProvider,

      Provider<SyncEngine> syncProvider,
      Provider<NavigationStateProvider> storeProvider) {
    this.userProvider = userProvider;
    this.tokenProvider = tokenProvider;

    this.syncProvider = syncProvider;
    this.storeProvider = storeProvider;
  }

  public static CompositeDataSourceFactory create(
      Provider<UserSource> userProvider,
      Provider<NavigationDataUiMapper> tokenProvider,

      Provider<SyncEngine> syncProvider,
      Provider<NavigationStateProvider> storeProvider) {
    return new CompositeDataSourceFactory(
        userProvider, tokenProvider, syncProvider, storeProvider);
  }

  public static CompositeDataSource provideDataSource(
      UserSource userLocalDataSource,
      NavigationDataUiMapper updateTokenUseCase,

      SyncEngine driectionsSyncManager,
      NavigationStateProvider directionsStore) {
    // If the module call returns null, checkNotNullFromProvides throws NullPointerException
    // instead of returning null.
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideCompositeDataSource(userLocalDataSource,
        updateTokenUseCase, driectionsSyncManager, directionsStore));
  }

  @Override
  public CompositeDataSource get() {
    // Providers are read left to right, so userProvider is asked first and storeProvider last.
    return provideDataSource(userProvider.get(), tokenProvider.get(), syncProvider.get(), storeProvider.get());
  }
}
