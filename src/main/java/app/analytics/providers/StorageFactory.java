package app.analytics.providers;

import app.lanvito.actions.ParameterLanviToRepository;
import ew.e_2;
import ew.k_2;

/**
 * Each get() builds a new RepositoryResetUseCase around the current repository.
 */
public final class StorageFactory implements e_2<RepositoryResetUseCase> {
  private final k_2<ParameterLanviToRepository> loggerProvider;

  public StorageFactory(k_2<ParameterLanviToRepository> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static StorageFactory create(
      k_2<ParameterLanviToRepository> loggerProvider) {
    return new StorageFactory(loggerProvider);
  }

  /**
   * Static so callers can pass the repository directly.
   */
  public static RepositoryResetUseCase provideStorage(
      ParameterLanviToRepository logger) {
    return new RepositoryResetUseCase(logger);
  }

  @Override
  public RepositoryResetUseCase get() {
    return provideStorage(loggerProvider.get());
  }
}
