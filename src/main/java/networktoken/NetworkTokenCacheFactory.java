/*
 * Resolves the cache repository provider on each get() and wraps the result through newInstance.
 * The constructor and create only store the provider, so nothing is resolved until get() runs.
 */
package networktoken;

import app.auth.networktoken.DeviceTrustEnabledRepository;
import app.cache.CacheRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the DeviceTrustEnabledRepository (the cached device-trust flag) over the adaptive auth
 * cache repository; a new repository on each get().
 */
public final class NetworkTokenCacheFactory implements Factory<DeviceTrustEnabledRepository> {
  private final Provider<CacheRepository> cacheRepositoryProvider;

  public NetworkTokenCacheFactory(Provider<CacheRepository> cacheRepositoryProvider) {
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  @Override
  public DeviceTrustEnabledRepository get() {
    return newInstance(cacheRepositoryProvider.get());
  }

  public static NetworkTokenCacheFactory create(Provider<CacheRepository> cacheRepositoryProvider) {
    return new NetworkTokenCacheFactory(cacheRepositoryProvider);
  }

  /**
   * Can be called on its own when a CacheRepository is already in hand; get() delegates here.
   */
  public static DeviceTrustEnabledRepository newInstance(CacheRepository cacheRepository) {
    return new DeviceTrustEnabledRepository(cacheRepository);
  }
}
