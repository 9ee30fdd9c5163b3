package app.analytics.providers;

import app.lanvito.actions.ParameterLanviToRepository;
import ew.e_2;
import ew.k_2;

/**
 * Each get() builds a new ProcessActionUseCase around the current repository.
 */
public final class ConfigStoreFactory implements e_2<ProcessActionUseCase> {
  private final k_2<ParameterLanviToRepository> loggerProvider;

  public ConfigStoreFactory(k_2<ParameterLanviToRepository> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static ConfigStoreFactory create(
      k_2<ParameterLanviToRepository> loggerProvider) {
    return new ConfigStoreFactory(loggerProvider);
  }

  /**
   * Static so callers can pass the repository directly.
   */
  public static ProcessActionUseCase provideConfigStore(
      ParameterLanviToRepository logger) {
    return new ProcessActionUseCase(logger);
  }

  @Override
  public ProcessActionUseCase get() {
    return provideConfigStore(loggerProvider.get());
  }
}
