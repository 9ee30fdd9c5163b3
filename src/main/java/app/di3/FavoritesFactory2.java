package app.di3;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import cache.ModelCache;
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel;
import com.zennetec.storage.SharedPreferenceProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Factory for the favorites ModelCache, built through the static FavoritesCacheModule of
 * FavoritesCacheModuleContainer from the persistent and the pending cache.
 */
public final class FavoritesFactory2  implements Factory<ModelCache<FavoriteModel>>{
  private final Provider<SharedPreferenceProvider> preferenceProviderProvider;

  public FavoritesFactory2(Provider<SharedPreferenceProvider> preferenceProviderProvider) {
    this.preferenceProviderProvider = preferenceProviderProvider;
  }

  @Override
  public ModelCache<FavoriteModel> get() {
    return provideFavorites(preferenceProviderProvider.get());
  }

  public static FavoritesFactory2 create(Provider<SharedPreferenceProvider> preferenceProviderProvider) {
    return new FavoritesFactory2(preferenceProviderProvider);
  }

  /**
   * Each call makes a new pending cache, so the component holds the result as a single instance.
   */
  public static ModelCache<FavoriteModel> provideFavorites(SharedPreferenceProvider preferenceProvider) {
    return checkNotNullFromProvides(FavoritesCacheModuleContainer.FavoritesCacheModule.createFavoritesCache(
        FavoritesCacheModuleContainer.FavoritesCacheModule.createPersistentCache(preferenceProvider),
        FavoritesCacheModuleContainer.FavoritesCacheModule.createPendingCache()));
  }
}
