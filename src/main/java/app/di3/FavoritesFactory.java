package app.di3;

import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel;
import xs.Favorites;
import xs.FavoritesCache;
import xs.FavoritesDao;

/**
 * Supplies Favorites built from a DAO and a cache through the shared
 * FavoritesCacheModuleContainer.module.
 */
public final class FavoritesFactory implements dagger.internal.Factory<Favorites<FavoriteModel>> {
  private final dagger.internal.Provider<FavoritesDao<FavoriteModel>> daoProvider;

  private final dagger.internal.Provider<FavoritesCache<FavoriteModel>> cacheProvider;

  public FavoritesFactory(dagger.internal.Provider<FavoritesDao<FavoriteModel>> daoProvider,
      dagger.internal.Provider<FavoritesCache<FavoriteModel>> cacheProvider) {
    this.daoProvider = daoProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public Favorites<FavoriteModel> get() {
    // Both providers are read on each get, so each call may pair a different DAO and cache.
    return provideFavorites(daoProvider.get(), cacheProvider.get());
  }

  public static FavoritesFactory create(dagger.internal.Provider<FavoritesDao<FavoriteModel>> daoProvider,
      dagger.internal.Provider<FavoritesCache<FavoriteModel>> cacheProvider) {
    return new FavoritesFactory(daoProvider, cacheProvider);
  }

  public static Favorites<FavoriteModel> provideFavorites(FavoritesDao<FavoriteModel> dao,
      FavoritesCache<FavoriteModel> cache) {
    // The result is passed through Preconditions.checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(FavoritesCacheModuleContainer.module.provideFavorites(dao, cache));
  }
}
