package cache;

import app.cache.CacheKeyBuilder;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a CacheKeyBuilder around the provider of the stored environment URL; the URL is read
 * by the builder when a key is made, not here.
 */
public final class CacheKeyBuilderFactory implements Factory<CacheKeyBuilder> {
  private final Provider<String> storedEnvironmentUrlProvider;

  public CacheKeyBuilderFactory(Provider<String> storedEnvironmentUrlProvider) {
    this.storedEnvironmentUrlProvider = storedEnvironmentUrlProvider;
  }

  @Override
  public CacheKeyBuilder get() {
    return newInstance(storedEnvironmentUrlProvider);
  }

  public static CacheKeyBuilderFactory create(Provider<String> storedEnvironmentUrlProvider) {
    return new CacheKeyBuilderFactory(storedEnvironmentUrlProvider);
  }

  public static CacheKeyBuilder newInstance(javax.inject.Provider<String> storedEnvironmentUrl) {
    return new CacheKeyBuilder(storedEnvironmentUrl);
  }
}
