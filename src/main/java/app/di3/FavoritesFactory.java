/*
 * Dagger factory that combines a persistent favorites cache and a pending favorites cache into a
 * CompositeCache through FavoritesCacheModule.createFavoritesCache.
 */
package app.di3;

import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel;
import cache.CompositeCache;
import cache.PendingCache;
import cache.PersistentCache;

/**
 * Supplies CompositeCache built from a DAO and a cache through the shared
 * FavoritesCacheModuleContainer.module.
 */
public final class FavoritesFactory implements dagger.internal.Factory<CompositeCache<FavoriteModel>> {
  private final dagger.internal.Provider<PersistentCache<FavoriteModel>> daoProvider;

  private final dagger.internal.Provider<PendingCache<FavoriteModel>> cacheProvider;

  public FavoritesFactory(dagger.internal.Provider<PersistentCache<FavoriteModel>> daoProvider,
      dagger.internal.Provider<PendingCache<FavoriteModel>> cacheProvider) {
    this.daoProvider = daoProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public CompositeCache<FavoriteModel> get() {
    // Both providers are called on every get, the persistent one first, and nothing is kept
    // between calls, so any reuse of instances rests with the providers.
    return provideFavorites(daoProvider.get(), cacheProvider.get());
  }

  public static FavoritesFactory create(dagger.internal.Provider<PersistentCache<FavoriteModel>> daoProvider,
      dagger.internal.Provider<PendingCache<FavoriteModel>> cacheProvider) {
    return new FavoritesFactory(daoProvider, cacheProvider);
  }

  /**
   * Because checkNotNullFromProvides throws NullPointerException on null, a caller never receives
   * a null CompositeCache.
   */
  public static CompositeCache<FavoriteModel> provideFavorites(PersistentCache<FavoriteModel> dao,
      PendingCache<FavoriteModel> cache) {
    // The result is passed through Preconditions.checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(FavoritesCacheModuleContainer.FavoritesCacheModule.createFavoritesCache(dao, cache));
  }
}
