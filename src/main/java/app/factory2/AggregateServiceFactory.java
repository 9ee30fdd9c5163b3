/*
 * Builds a DirectionsController for Dagger from nine injected dependencies. The constructor and
 * the static create only store the providers, so nothing is resolved while the factory is built.
 * When get() is called it pulls one value from each provider in a fixed order and routes them
 * through the static provideAggregateService to provideDirectionsController on
 * OfflineAttachmentStorageManager.instance. Callers that already hold the dependencies can call
 * provideAggregateService directly; it is the same path get() takes. A null result from the module
 * method is rejected by Preconditions.checkNotNullFromProvides instead of being returned.
 */
package app.factory2;

import app.accessibility.MapAccessibilitySettings;
import app.core.EventHandler;
import app.directions2.DirectionsController;
import fentelin.FocusForState;
import app.indoormap.theme.IndoorMapThemedAssetProvider;
import usecase.CompositeDataSource;
import usecase.SyncRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import navigation.NavigationStateProvider;
import bottomsheet.SyncEngine;
import directionsegment.UserSource;

public final class AggregateServiceFactory implements Factory<DirectionsController> {
  /**
   * Each provider field is final and set once in the constructor. The factory keeps no built
   * controller, so every get() call asks every provider again.
   */
  private final Provider<MapAccessibilitySettings> configProvider;
  private final Provider<UserSource> userProvider;
  private final Provider<SyncEngine> syncProvider;
  private final Provider<NavigationStateProvider> storeProvider;

  private final Provider<FocusForState> cacheProvider;

  private final Provider<SyncRepository> repoProvider;

  private final Provider<IndoorMapThemedAssetProvider> logProvider;
  private final Provider<EventHandler> networkProvider;
  private final Provider<CompositeDataSource> dataSourceProvider;

  public AggregateServiceFactory(
      Provider<MapAccessibilitySettings> configProvider,
      Provider<UserSource> userProvider,
      Provider<SyncEngine> syncProvider,
      Provider<NavigationStateProvider> storeProvider,

      Provider<FocusForState> cacheProvider,
      Provider<SyncRepository> repoProvider,
      Provider<IndoorMapThemedAssetProvider> logProvider,

      Provider<EventHandler> networkProvider,
      Provider<CompositeDataSource> dataSourceProvider) {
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

  public static AggregateServiceFactory create(
      Provider<MapAccessibilitySettings> configProvider,
      Provider<UserSource> userProvider,
      Provider<SyncEngine> syncProvider,
      Provider<NavigationStateProvider> storeProvider,

      Provider<FocusForState> cacheProvider,
      Provider<SyncRepository> repoProvider,
      Provider<IndoorMapThemedAssetProvider> logProvider,

      Provider<EventHandler> networkProvider,
      Provider<CompositeDataSource> dataSourceProvider) {
    // create is a static alias for the constructor and takes the same nine providers in the same
    // order.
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
    // Preconditions.checkNotNullFromProvides throws NullPointerException if the module returns
    // null, so callers never receive a null DirectionsController from this path.
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideDirectionsController(config, userLocalDataSource, driectionsSyncManager,
        directionsStore, cachingDataSource, repository, logger, indoorMapNetworkDataSource, indoorMapDataSource));
  }

  @Override
  public DirectionsController get() {
    // Providers are queried left to right, configProvider first and dataSourceProvider last. If
    // any provider's get() throws, the providers after it are never asked and the module method is
    // never reached.
    return provideAggregateService(configProvider.get(), userProvider.get(), syncProvider.get(),
        storeProvider.get(), cacheProvider.get(), repoProvider.get(), logProvider.get(), networkProvider.get(),
        dataSourceProvider.get());
  }
}
