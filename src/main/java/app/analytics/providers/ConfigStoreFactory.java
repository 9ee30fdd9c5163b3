/*
 * Builds a ProcessActionUseCase from a ParameterLanviToRepository, which get() resolves from the
 * stored provider on each call, so every call yields a new use case.
 */
package app.analytics.providers;

import app.lanvito.actions.ParameterLanviToRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConfigStoreFactory implements Factory<ProcessActionUseCase> {
  private final Provider<ParameterLanviToRepository> loggerProvider;

  public ConfigStoreFactory(Provider<ParameterLanviToRepository> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static ConfigStoreFactory create(
      Provider<ParameterLanviToRepository> loggerProvider) {
    return new ConfigStoreFactory(loggerProvider);
  }

  public static ProcessActionUseCase provideConfigStore(
      ParameterLanviToRepository logger) {
    return new ProcessActionUseCase(logger);
  }

  @Override
  public ProcessActionUseCase get() {
    // The provider is asked again on every call; whether the repository is shared depends on how
    // that provider is scoped.
    return provideConfigStore(loggerProvider.get());
  }
}
