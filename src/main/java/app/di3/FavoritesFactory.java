package app.di3;

import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel;
import xs.Favorites;
import xs.FavoritesCache;
import xs.FavoritesDao;

/**
 * Supplies Favorites built from a DAO and a cache through the shared
 * FavoritesCacheModuleContainer.module.
 */
public final class FavoritesFactory implements ew.e_2<Favorites<FavoriteModel>> {
  private final ew.k_2<FavoritesDao<FavoriteModel>> daoProvider;

  private final ew.k_2<FavoritesCache<FavoriteModel>> cacheProvider;

  public FavoritesFactory(ew.k_2<FavoritesDao<FavoriteModel>> daoProvider,
      ew.k_2<FavoritesCache<FavoriteModel>> cacheProvider) {
    this.daoProvider = daoProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public Favorites<FavoriteModel> get() {
    // Both providers are read on each get, so each call may pair a different DAO and cache.
    return provideFavorites(daoProvider.get(), cacheProvider.get());
  }

  public static FavoritesFactory create(ew.k_2<FavoritesDao<FavoriteModel>> daoProvider,
      ew.k_2<FavoritesCache<FavoriteModel>> cacheProvider) {
    return new FavoritesFactory(daoProvider, cacheProvider);
  }

  public static Favorites<FavoriteModel> provideFavorites(FavoritesDao<FavoriteModel> dao,
      FavoritesCache<FavoriteModel> cache) {
    // The result is passed through ew.j.f.
    return ew.j.f(FavoritesCacheModuleContainer.module.provideFavorites(dao, cache));
  }
}
