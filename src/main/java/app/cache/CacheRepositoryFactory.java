/*
 * Lets dependency injection create a CacheRepository. get() takes a store and a key builder from
 * the two providers and hands them to newInstance(), so every get() builds a new repository.
 */
package app.cache;

import app.storage.SecureCacheStore;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * A provider creating instances of {@link CacheRepository} from the secure cache store and the
 * cache key builder.
 */
public final class CacheRepositoryFactory implements Factory<CacheRepository> {
  private final Provider<SecureCacheStore> secureCacheProvider;

  private final Provider<CacheKeyBuilder> cacheKeyBuilderProvider;

  public CacheRepositoryFactory(Provider<SecureCacheStore> secureCacheProvider,
      Provider<CacheKeyBuilder> cacheKeyBuilderProvider) {
    this.secureCacheProvider = secureCacheProvider;
    this.cacheKeyBuilderProvider = cacheKeyBuilderProvider;
  }

  @Override
  public CacheRepository get() {
    // The providers are asked here, not in the constructor, so their values are resolved at each
    // get().
    return newInstance(secureCacheProvider.get(), cacheKeyBuilderProvider.get());
  }

  public static CacheRepositoryFactory create(Provider<SecureCacheStore> secureCacheProvider,
      Provider<CacheKeyBuilder> cacheKeyBuilderProvider) {
    return new CacheRepositoryFactory(secureCacheProvider, cacheKeyBuilderProvider);
  }

  /**
   * Builds from ready values without providers; the parameter named secureCacheProvider is the
   * store itself.
   */
  public static CacheRepository newInstance(SecureCacheStore secureCacheProvider,
      CacheKeyBuilder cacheKeyBuilder) {
    return new CacheRepository(secureCacheProvider, cacheKeyBuilder);
  }
}
