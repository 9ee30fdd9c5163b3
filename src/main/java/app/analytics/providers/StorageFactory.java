/*
 * Supplies a RepositoryResetUseCase from a single ParameterLanviToRepository. get() resolves the
 * stored provider each time and passes the result to the static provideStorage. Callers receive a
 * new use case per call, while the repository's lifetime is left to the provider.
 */
package app.analytics.providers;

import app.lanvito.actions.ParameterLanviToRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StorageFactory implements Factory<RepositoryResetUseCase> {
  private final Provider<ParameterLanviToRepository> loggerProvider;

  public StorageFactory(Provider<ParameterLanviToRepository> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static StorageFactory create(
      Provider<ParameterLanviToRepository> loggerProvider) {
    return new StorageFactory(loggerProvider);
  }

  public static RepositoryResetUseCase provideStorage(
      ParameterLanviToRepository logger) {
    return new RepositoryResetUseCase(logger);
  }

  @Override
  public RepositoryResetUseCase get() {
    return provideStorage(loggerProvider.get());
  }
}
