/*
 * Dagger factory that takes the SharedPreferenceProvider from its provider on each get and asks
 * FavoritesCacheModule.createPersistentCache for a favorites cache backed by it.
 */
package app.di3;

import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel;
import com.zennetec.storage.SharedPreferenceProvider;
import cache.PersistentCache;

/**
 * Supplies a PersistentCache over SharedPreferenceProvider through the shared
 * FavoritesCacheModuleContainer.module.
 */
public final class FavoritesDaoFactory implements dagger.internal.Factory<PersistentCache<FavoriteModel>> {
  private final dagger.internal.Provider<SharedPreferenceProvider> storageProvider;

  public FavoritesDaoFactory(dagger.internal.Provider<SharedPreferenceProvider> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public PersistentCache<FavoriteModel> get() {
    // The storage is fetched anew on every get, so whether callers share one cache depends on that
    // provider and on createPersistentCache.
    return provideFavoritesDao(storageProvider.get());
  }

  public static FavoritesDaoFactory create(dagger.internal.Provider<SharedPreferenceProvider> storageProvider) {
    return new FavoritesDaoFactory(storageProvider);
  }

  public static PersistentCache<FavoriteModel> provideFavoritesDao(
      SharedPreferenceProvider storage) {
    // Throws NullPointerException via checkNotNullFromProvides if createPersistentCache returns
    // null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(FavoritesCacheModuleContainer.FavoritesCacheModule.createPersistentCache(storage));
  }
}
