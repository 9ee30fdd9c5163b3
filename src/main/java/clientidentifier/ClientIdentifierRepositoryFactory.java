/*
 * Supplies ClientIdentifierRepository objects for dependency injection: get reads the cache
 * repository from the provider on each call and passes it to newInstance, so every call builds a
 * new repository.
 */
package clientidentifier;

import app.cache.CacheRepository;
import client.identifier.ClientIdentifierRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * A provider creating instances of {@link ClientIdentifierRepository} over the cache repository.
 */
public final class ClientIdentifierRepositoryFactory implements Factory<ClientIdentifierRepository> {
  private final Provider<CacheRepository> cacheProvider;

  public ClientIdentifierRepositoryFactory(Provider<CacheRepository> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ClientIdentifierRepository get() {
    return newInstance(cacheProvider.get());
  }

  /**
   * The provider is not read here, only later when get is called.
   */
  public static ClientIdentifierRepositoryFactory create(Provider<CacheRepository> cacheProvider) {
    return new ClientIdentifierRepositoryFactory(cacheProvider);
  }

  /**
   * Builds straight from a cache repository already at hand, without going through a provider.
   */
  public static ClientIdentifierRepository newInstance(CacheRepository cacheProvider) {
    return new ClientIdentifierRepository(cacheProvider);
  }
}
