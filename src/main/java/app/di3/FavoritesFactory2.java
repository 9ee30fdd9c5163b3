package app.di3;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import cache.ModelCache;
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel;

import dagger.internal.Factory;

/**
 * Stateless factory for the favorites ModelCache, taken from a static module holder instead of an
 * injected module.
 */
public final class FavoritesFactory2  implements Factory<ModelCache<FavoriteModel>>{
  @Override
  public ModelCache<FavoriteModel> get() {
    return provideFavorites( );
  }

  /**
   * Lazy holder idiom: the JVM creates the single instance on first use and class initialisation
   * makes that thread-safe.
   */
  public static FavoritesFactory2 create() {
    return HOLDER.INSTANCE;
  }

  /**
   * Depends on FavoritesCacheModuleContainer.module being set before the first call; a null cache
   * throws here.
   */
  public static ModelCache<FavoriteModel> provideFavorites() {
    return checkNotNullFromProvides(FavoritesCacheModuleContainer.module.provideFavorites());
  }

  private static final class HOLDER {
    static final FavoritesFactory2 INSTANCE = new FavoritesFactory2();
  }
}
