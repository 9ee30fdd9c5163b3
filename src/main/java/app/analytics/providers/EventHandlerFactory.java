/*
 * Creates an ExecuteActionUseCase from a ParameterLanviToRepository, a RefineReducer and a
 * MultiLogger. The providers are stored at construction. get() resolves all three and hands them
 * to the static provideEventHandler, which returns a new use case each time.
 */
package app.analytics.providers;

import app.core.MultiLogger;
import app.lanvito.actions.ParameterLanviToRepository;
import app.lanvito.actions.RefineReducer;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EventHandlerFactory implements Factory<ExecuteActionUseCase> {
  private final Provider<ParameterLanviToRepository> loggerProvider;

  private final Provider<RefineReducer> reducerProvider;

  private final Provider<MultiLogger> multiLoggerProvider;

  public EventHandlerFactory(
      Provider<ParameterLanviToRepository> loggerProvider,
      Provider<RefineReducer> reducerProvider,
      Provider<MultiLogger> multiLoggerProvider) {
    this.loggerProvider = loggerProvider;
    this.reducerProvider = reducerProvider;
    this.multiLoggerProvider = multiLoggerProvider;
  }

  public static EventHandlerFactory create(
      Provider<ParameterLanviToRepository> loggerProvider,
      Provider<RefineReducer> reducerProvider,
      Provider<MultiLogger> multiLoggerProvider) {
    return new EventHandlerFactory(loggerProvider, reducerProvider, multiLoggerProvider);
  }

  /**
   * Usable without a factory instance when the three dependencies are already at hand; it adds no
   * null checks of its own.
   */
  public static ExecuteActionUseCase provideEventHandler(
      ParameterLanviToRepository logger, RefineReducer reducer, MultiLogger multiLogger) {
    return new ExecuteActionUseCase(logger, reducer, multiLogger);
  }

  @Override
  public ExecuteActionUseCase get() {
    // Resolution follows the argument list: repository, then reducer, then logger.
    return provideEventHandler(
        loggerProvider.get(), reducerProvider.get(), multiLoggerProvider.get());
  }
}
