package app.analytics.providers;

import app.core.MultiLogger;
import app.lanvito.actions.ParameterLanviToRepository;
import app.lanvito.actions.RefineReducer;
import ew.e_2;
import ew.k_2;

/**
 * Each get() builds a new ExecuteActionUseCase; the use case is not shared between calls.
 */
public final class EventHandlerFactory implements e_2<ExecuteActionUseCase> {
  private final k_2<ParameterLanviToRepository> loggerProvider;

  private final k_2<RefineReducer> reducerProvider;

  private final k_2<MultiLogger> multiLoggerProvider;

  public EventHandlerFactory(
      k_2<ParameterLanviToRepository> loggerProvider,
      k_2<RefineReducer> reducerProvider,
      k_2<MultiLogger> multiLoggerProvider) {
    this.loggerProvider = loggerProvider;
    this.reducerProvider = reducerProvider;
    this.multiLoggerProvider = multiLoggerProvider;
  }

  public static EventHandlerFactory create(
      k_2<ParameterLanviToRepository> loggerProvider,
      k_2<RefineReducer> reducerProvider,
      k_2<MultiLogger> multiLoggerProvider) {
    return new EventHandlerFactory(loggerProvider, reducerProvider, multiLoggerProvider);
  }

  /**
   * The argument order must match the ExecuteActionUseCase constructor.
   */
  public static ExecuteActionUseCase provideEventHandler(
      ParameterLanviToRepository logger, RefineReducer reducer, MultiLogger multiLogger) {
    return new ExecuteActionUseCase(logger, reducer, multiLogger);
  }

  @Override
  public ExecuteActionUseCase get() {
    return provideEventHandler(
        loggerProvider.get(), reducerProvider.get(), multiLoggerProvider.get());
  }
}
