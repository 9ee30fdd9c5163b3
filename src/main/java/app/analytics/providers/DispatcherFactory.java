package app.analytics.providers;

import app.core.MultiLogger;
import app.lanvito.actions.ParameterLanviToRepository;
import app.lanvito.actions.RefineReducer;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import ew.e_2;
import ew.k_2;

/**
 * Builds a MenuItemClickedUseCase from five resolved dependencies and the tracker's provider.
 */
public final class DispatcherFactory implements e_2<MenuItemClickedUseCase> {
  private final k_2<ParameterLanviToRepository> loggerProvider;

  private final k_2<ShowKeyboardSubMenuUseCase> listenerProvider;

  private final k_2<ExecuteActionUseCase> handlerProvider;

  private final k_2<RefineReducer> reducerProvider;

  private final k_2<MultiLogger> multiLoggerProvider;

  private final k_2<AppseeAnalyticsTracker> analyticsProvider;

  public DispatcherFactory(
      k_2<ParameterLanviToRepository> loggerProvider,
      k_2<ShowKeyboardSubMenuUseCase> listenerProvider,
      k_2<ExecuteActionUseCase> handlerProvider,
      k_2<RefineReducer> reducerProvider,
      k_2<MultiLogger> multiLoggerProvider,
      k_2<AppseeAnalyticsTracker> analyticsProvider) {
    this.loggerProvider = loggerProvider;
    this.listenerProvider = listenerProvider;
    this.handlerProvider = handlerProvider;
    this.reducerProvider = reducerProvider;
    this.multiLoggerProvider = multiLoggerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static DispatcherFactory create(
      k_2<ParameterLanviToRepository> loggerProvider,
      k_2<ShowKeyboardSubMenuUseCase> listenerProvider,
      k_2<ExecuteActionUseCase> handlerProvider,
      k_2<RefineReducer> reducerProvider,
      k_2<MultiLogger> multiLoggerProvider,
      k_2<AppseeAnalyticsTracker> analyticsProvider) {
    return new DispatcherFactory(
        loggerProvider, listenerProvider, handlerProvider, reducerProvider, multiLoggerProvider,
        analyticsProvider);
  }

  /**
   * The tracker comes in as a vx.b, so the use case resolves it only if needed; the other five are
   * passed as instances.
   */
  public static MenuItemClickedUseCase provideDispatcher(
      ParameterLanviToRepository logger,
      ShowKeyboardSubMenuUseCase listener,
      ExecuteActionUseCase handler,
      RefineReducer reducer,
      MultiLogger multiLogger,
      vx.b<AppseeAnalyticsTracker> analytics) {
    return new MenuItemClickedUseCase(logger, listener, handler, reducer, multiLogger, analytics);
  }

  @Override
  public MenuItemClickedUseCase get() {
    return provideDispatcher(
        loggerProvider.get(),
        listenerProvider.get(),
        handlerProvider.get(),
        reducerProvider.get(),
        multiLoggerProvider.get(),
        analyticsProvider);
  }
}
