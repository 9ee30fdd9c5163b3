/*
 * Builds a GlobalSearchConfigRepository around an AlpRepository: get resolves the stored provider
 * and passes the result to newInstance, which calls the constructor. Every get yields a new config
 * repository, wrapping whatever AlpRepository the provider returns at that call.
 */
package app.globalsearch;

import com.zennetec.mobilesky.repository.AlpRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RepositoryBoundFactory implements Factory<GlobalSearchConfigRepository> {
  private final Provider<AlpRepository> repository;

  public RepositoryBoundFactory(Provider<AlpRepository> repository) {
    this.repository = repository;
  }

  public static RepositoryBoundFactory create(Provider<AlpRepository> repository) {
    return new RepositoryBoundFactory(repository);
  }

  public static GlobalSearchConfigRepository newInstance(AlpRepository alpRepository) {
    return new GlobalSearchConfigRepository(alpRepository);
  }

  @Override
  public GlobalSearchConfigRepository get() {
    return newInstance(repository.get());
  }
}
