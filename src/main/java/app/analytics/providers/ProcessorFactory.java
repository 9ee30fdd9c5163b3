/*
 * Produces a RefineMenuItemsUseCase from a ParameterLanviToRepository and a MultiLogger. Both
 * providers are captured at construction. get() resolves them in that order and passes them to the
 * static provideProcessor, which constructs a new use case per call.
 */
package app.analytics.providers;

import app.core.MultiLogger;
import app.lanvito.actions.ParameterLanviToRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProcessorFactory implements Factory<RefineMenuItemsUseCase> {
  private final Provider<ParameterLanviToRepository> loggerProvider;

  private final Provider<MultiLogger> multiLoggerProvider;

  public ProcessorFactory(
      Provider<ParameterLanviToRepository> loggerProvider, Provider<MultiLogger> multiLoggerProvider) {
    this.loggerProvider = loggerProvider;
    this.multiLoggerProvider = multiLoggerProvider;
  }

  public static ProcessorFactory create(
      Provider<ParameterLanviToRepository> loggerProvider, Provider<MultiLogger> multiLoggerProvider) {
    return new ProcessorFactory(loggerProvider, multiLoggerProvider);
  }

  /**
   * Parameter order matches the RefineMenuItemsUseCase constructor: repository first, logger
   * second.
   */
  public static RefineMenuItemsUseCase provideProcessor(
      ParameterLanviToRepository logger, MultiLogger multiLogger) {
    return new RefineMenuItemsUseCase(logger, multiLogger);
  }

  @Override
  public RefineMenuItemsUseCase get() {
    return provideProcessor(loggerProvider.get(), multiLoggerProvider.get());
  }
}
