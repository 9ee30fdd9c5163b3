/*
 * Supplies a ClearSelectionUseCase built from a ParameterLanviToRepository. get() resolves the
 * repository from the stored provider on each call and hands it to the static provideLogWriter.
 * Nothing is cached, so every call yields a new use case.
 */
package app.analytics.providers;

import app.lanvito.actions.ParameterLanviToRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LogWriterFactory implements Factory<ClearSelectionUseCase> {
  private final Provider<ParameterLanviToRepository> loggerProvider;

  public LogWriterFactory(Provider<ParameterLanviToRepository> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static LogWriterFactory create(
      Provider<ParameterLanviToRepository> loggerProvider) {
    return new LogWriterFactory(loggerProvider);
  }

  public static ClearSelectionUseCase provideLogWriter(
      ParameterLanviToRepository logger) {
    return new ClearSelectionUseCase(logger);
  }

  @Override
  public ClearSelectionUseCase get() {
    return provideLogWriter(loggerProvider.get());
  }
}
