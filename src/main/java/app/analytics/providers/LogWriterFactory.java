package app.analytics.providers;

import app.lanvito.actions.ParameterLanviToRepository;
import ew.e_2;
import ew.k_2;

/**
 * Each get() builds a new ClearSelectionUseCase around the current repository.
 */
public final class LogWriterFactory implements e_2<ClearSelectionUseCase> {
  private final k_2<ParameterLanviToRepository> loggerProvider;

  public LogWriterFactory(k_2<ParameterLanviToRepository> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static LogWriterFactory create(
      k_2<ParameterLanviToRepository> loggerProvider) {
    return new LogWriterFactory(loggerProvider);
  }

  /**
   * Static so tests or callers can pass the repository directly.
   */
  public static ClearSelectionUseCase provideLogWriter(
      ParameterLanviToRepository logger) {
    return new ClearSelectionUseCase(logger);
  }

  @Override
  public ClearSelectionUseCase get() {
    return provideLogWriter(loggerProvider.get());
  }
}
