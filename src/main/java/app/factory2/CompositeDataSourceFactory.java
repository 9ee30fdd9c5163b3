package app.factory2;

import datasource.CompositeDataSource;
import ew.e_2;
import ew.j;
import ew.k_2;
import navigation.NavigationStateProvider;
import app.navigation.NavigationDataUiMapper;
import sync.SyncEngine;
import user.UserSource;

/**
 * Builds a CompositeDataSource from four providers; note tokenProvider supplies a
 * NavigationDataUiMapper, not a token.
 */
public final class CompositeDataSourceFactory implements e_2<CompositeDataSource> {
  private final k_2<UserSource> userProvider;

  private final k_2<NavigationDataUiMapper> tokenProvider;

  private final k_2<SyncEngine> syncProvider;
  private final k_2<NavigationStateProvider> storeProvider;

  /**
   * Providers are stored unresolved; resolution happens only in get.
   */
  public CompositeDataSourceFactory(
      k_2<UserSource> userProvider,
      k_2<NavigationDataUiMapper> tokenProvider,

      k_2<SyncEngine> syncProvider,
      k_2<NavigationStateProvider> storeProvider) {
    this.userProvider = userProvider;
    this.tokenProvider = tokenProvider;

    this.syncProvider = syncProvider;
    this.storeProvider = storeProvider;
  }

  public static CompositeDataSourceFactory create(
      k_2<UserSource> userProvider,
      k_2<NavigationDataUiMapper> tokenProvider,

      k_2<SyncEngine> syncProvider,
      k_2<NavigationStateProvider> storeProvider) {
    return new CompositeDataSourceFactory(
        userProvider, tokenProvider, syncProvider, storeProvider);
  }

  public static CompositeDataSource provideDataSource(
      UserSource userLocalDataSource,
      NavigationDataUiMapper updateTokenUseCase,

      SyncEngine driectionsSyncManager,
      NavigationStateProvider directionsStore) {
    // Arguments go to the module in the same order as this method's parameters; all four are
    // different types, so a reorder would fail to compile only if the module signature changes
    // too.
    return j.f(OfflineAttachmentStorageManager.instance.provideCompositeDataSource(userLocalDataSource,
        updateTokenUseCase, driectionsSyncManager, directionsStore));
  }

  @Override
  public CompositeDataSource get() {
    // Each get resolves all four providers again, producing a new data source per call if the
    // providers are unscoped.
    return provideDataSource(userProvider.get(), tokenProvider.get(), syncProvider.get(), storeProvider.get());
  }
}
