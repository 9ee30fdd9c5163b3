package app.analytics.providers;

import app.core.MultiLogger;
import app.lanvito.actions.ParameterLanviToRepository;
import ew.e_2;
import ew.k_2;

/**
 * Each get() builds a new RefineMenuItemsUseCase from the repository and the MultiLogger.
 */
public final class ProcessorFactory implements e_2<RefineMenuItemsUseCase> {
  private final k_2<ParameterLanviToRepository> loggerProvider;

  private final k_2<MultiLogger> multiLoggerProvider;

  public ProcessorFactory(
      k_2<ParameterLanviToRepository> loggerProvider, k_2<MultiLogger> multiLoggerProvider) {
    this.loggerProvider = loggerProvider;
    this.multiLoggerProvider = multiLoggerProvider;
  }

  public static ProcessorFactory create(
      k_2<ParameterLanviToRepository> loggerProvider, k_2<MultiLogger> multiLoggerProvider) {
    return new ProcessorFactory(loggerProvider, multiLoggerProvider);
  }

  /**
   * The argument order must match the RefineMenuItemsUseCase constructor.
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
