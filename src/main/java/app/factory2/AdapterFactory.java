/*
 * Supplies ClearMapCacheUseCase for Dagger. get pulls a MapCache from its provider and passes it
 * to the static provide, which calls the indoor map module and rejects a null result.
 */
package app.factory2;

import indoormap.domain.cache.ClearMapCacheUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import mapcache.MapCache;

public final class AdapterFactory implements Factory<ClearMapCacheUseCase> {
  /**
   * Resolved again on every get call; this factory keeps no built instance between calls.
   */
  private final Provider<MapCache> sourceProvider;

  public AdapterFactory(Provider<MapCache> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static AdapterFactory create(Provider<MapCache> sourceProvider) {
    return new AdapterFactory(sourceProvider);
  }

  public static ClearMapCacheUseCase provide(MapCache mapCache) {
    return Preconditions.checkNotNullFromProvides(IndoorMapModule.INSTANCE.provideMapCacheUseCase(mapCache));
  }

  @Override
  public ClearMapCacheUseCase get() {
    return provide(sourceProvider.get());
  }
}
