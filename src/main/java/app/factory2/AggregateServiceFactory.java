package app.factory2;

import app.accessibility.MapAccessibilitySettings;
import app.core.EventHandler;
import app.directions2.DirectionsController;
import fentelin.FocusForState;
import assets.IndoorMapThemedAssetProvider;
import datasource.CompositeDataSource;
import datasource.SyncRepository;
import ew.e_2;
import ew.j;
import ew.k_2;
import navigation.NavigationStateProvider;
import sync.SyncEngine;
import user.UserSource;

/**
 * Assembles a DirectionsController from nine dependencies, including a CompositeDataSource that
 * itself depends on the same user, sync and store types.
 */
public final class AggregateServiceFactory implements e_2<DirectionsController> {
  private final k_2<MapAccessibilitySettings> configProvider;
  private final k_2<UserSource> userProvider;
  private final k_2<SyncEngine> syncProvider;
  private final k_2<NavigationStateProvider> storeProvider;

  /**
   * Field names here (cacheProvider, logProvider, networkProvider) do not match the provided
   * types; go by the generic parameter.
   */
  private final k_2<FocusForState> cacheProvider;

  private final k_2<SyncRepository> repoProvider;

  private final k_2<IndoorMapThemedAssetProvider> logProvider;
  private final k_2<EventHandler> networkProvider;
  private final k_2<CompositeDataSource> dataSourceProvider;

  /**
   * Only stores providers; no dependency is resolved during construction.
   */
  public AggregateServiceFactory(
      k_2<MapAccessibilitySettings> configProvider,
      k_2<UserSource> userProvider,
      k_2<SyncEngine> syncProvider,
      k_2<NavigationStateProvider> storeProvider,

      k_2<FocusForState> cacheProvider,
      k_2<SyncRepository> repoProvider,
      k_2<IndoorMapThemedAssetProvider> logProvider,

      k_2<EventHandler> networkProvider,
      k_2<CompositeDataSource> dataSourceProvider) {
    this.configProvider = configProvider;
    this.userProvider = userProvider;
    this.syncProvider = syncProvider;
    this.storeProvider = storeProvider;

    this.cacheProvider = cacheProvider;
    this.repoProvider = repoProvider;
    this.logProvider = logProvider;

    this.networkProvider = networkProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  /**
   * Parameter order matches the constructor and provideAggregateService; keep the three in step
   * when adding a dependency.
   */
  public static AggregateServiceFactory create(
      k_2<MapAccessibilitySettings> configProvider,
      k_2<UserSource> userProvider,
      k_2<SyncEngine> syncProvider,
      k_2<NavigationStateProvider> storeProvider,

      k_2<FocusForState> cacheProvider,
      k_2<SyncRepository> repoProvider,
      k_2<IndoorMapThemedAssetProvider> logProvider,

      k_2<EventHandler> networkProvider,
      k_2<CompositeDataSource> dataSourceProvider) {
    return new AggregateServiceFactory(
        configProvider, userProvider, syncProvider, storeProvider, cacheProvider, repoProvider, logProvider,
        networkProvider, dataSourceProvider);
  }

  public static DirectionsController provideAggregateService(
      MapAccessibilitySettings config,
      UserSource userLocalDataSource,
      SyncEngine driectionsSyncManager,
      NavigationStateProvider directionsStore,

      FocusForState cachingDataSource,
      SyncRepository repository,
      IndoorMapThemedAssetProvider logger,

      EventHandler indoorMapNetworkDataSource,
      CompositeDataSource indoorMapDataSource) {
    // Forwards all nine arguments to the module in declared order and passes the result through
    // j.f.
    return j.f(OfflineAttachmentStorageManager.instance.provideDirectionsController(config, userLocalDataSource, driectionsSyncManager,
        directionsStore, cachingDataSource, repository, logger, indoorMapNetworkDataSource, indoorMapDataSource));
  }

  @Override
  public DirectionsController get() {
    // Resolves every provider on each call; if the user, sync or store providers are unscoped, the
    // controller and its CompositeDataSource may receive different instances of those types.
    return provideAggregateService(configProvider.get(), userProvider.get(), syncProvider.get(),
        storeProvider.get(), cacheProvider.get(), repoProvider.get(), logProvider.get(), networkProvider.get(),
        dataSourceProvider.get());
  }
}
