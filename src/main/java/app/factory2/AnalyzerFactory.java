/*
 * Supplies GetCacheSizeInBytesUseCase by resolving a MapCache and handing it to the module's
 * provideMapCacheReader. The static provide throws NullPointerException if that method returns
 * null.
 */
package app.factory2;

import indoormap.domain.cache.GetCacheSizeInBytesUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import mapcache.MapCache;

public final class AnalyzerFactory implements Factory<GetCacheSizeInBytesUseCase> {
  private final Provider<MapCache> sourceProvider;

  public AnalyzerFactory(Provider<MapCache> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static AnalyzerFactory create(Provider<MapCache> sourceProvider) {
    return new AnalyzerFactory(sourceProvider);
  }

  /**
   * Dagger binds by return type, so this serves GetCacheSizeInBytesUseCase whatever the module
   * method is called.
   */
  public static GetCacheSizeInBytesUseCase provide(MapCache mapCache) {
    return Preconditions.checkNotNullFromProvides(IndoorMapModule.INSTANCE.provideMapCacheReader(mapCache));
  }

  @Override
  public GetCacheSizeInBytesUseCase get() {
    return provide(sourceProvider.get());
  }
}
