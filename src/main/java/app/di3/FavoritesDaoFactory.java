package app.di3;

import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel;
import com.zennetec.storage.SharedPreferenceProvider;
import xs.FavoritesDao;

/**
 * Supplies a FavoritesDao over SharedPreferenceProvider through the shared
 * FavoritesCacheModuleContainer.module.
 */
public final class FavoritesDaoFactory implements ew.e_2<FavoritesDao<FavoriteModel>> {
  private final ew.k_2<SharedPreferenceProvider> storageProvider;

  public FavoritesDaoFactory(ew.k_2<SharedPreferenceProvider> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public FavoritesDao<FavoriteModel> get() {
    // The storage provider is read on every get.
    return provideFavoritesDao(storageProvider.get());
  }

  public static FavoritesDaoFactory create(ew.k_2<SharedPreferenceProvider> storageProvider) {
    return new FavoritesDaoFactory(storageProvider);
  }

  public static FavoritesDao<FavoriteModel> provideFavoritesDao(
      SharedPreferenceProvider storage) {
    // The result is passed through ew.j.f.
    return ew.j.f(FavoritesCacheModuleContainer.module.provideFavoritesDao(storage));
  }
}
