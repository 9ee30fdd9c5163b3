/*
 * Assembles a MenuItemClickedUseCase from six dependencies: a ParameterLanviToRepository, a
 * ShowKeyboardSubMenuUseCase, an ExecuteActionUseCase, a RefineReducer, a MultiLogger and the
 * analytics tracker. The constructor or create() stores the providers. get() resolves five of
 * them, passes the tracker's provider through unresolved, and delegates to the static
 * provideDispatcher. Callers that already hold the instances can use provideDispatcher directly.
 * Each get() builds a new use case.
 */
package app.analytics.providers;

import app.core.MultiLogger;
import app.lanvito.actions.ParameterLanviToRepository;
import app.lanvito.actions.RefineReducer;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DispatcherFactory implements Factory<MenuItemClickedUseCase> {
  private final Provider<ParameterLanviToRepository> loggerProvider;

  private final Provider<ShowKeyboardSubMenuUseCase> listenerProvider;

  private final Provider<ExecuteActionUseCase> handlerProvider;

  private final Provider<RefineReducer> reducerProvider;

  private final Provider<MultiLogger> multiLoggerProvider;

  /**
   * Kept as a provider because the use case receives a javax.inject.Provider rather than a tracker
   * instance.
   */
  private final Provider<AppseeAnalyticsTracker> analyticsProvider;

  public DispatcherFactory(
      Provider<ParameterLanviToRepository> loggerProvider,
      Provider<ShowKeyboardSubMenuUseCase> listenerProvider,
      Provider<ExecuteActionUseCase> handlerProvider,
      Provider<RefineReducer> reducerProvider,
      Provider<MultiLogger> multiLoggerProvider,
      Provider<AppseeAnalyticsTracker> analyticsProvider) {
    this.loggerProvider = loggerProvider;
    this.listenerProvider = listenerProvider;
    this.handlerProvider = handlerProvider;
    this.reducerProvider = reducerProvider;
    this.multiLoggerProvider = multiLoggerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static DispatcherFactory create(
      Provider<ParameterLanviToRepository> loggerProvider,
      Provider<ShowKeyboardSubMenuUseCase> listenerProvider,
      Provider<ExecuteActionUseCase> handlerProvider,
      Provider<RefineReducer> reducerProvider,
      Provider<MultiLogger> multiLoggerProvider,
      Provider<AppseeAnalyticsTracker> analyticsProvider) {
    return new DispatcherFactory(
        loggerProvider, listenerProvider, handlerProvider, reducerProvider, multiLoggerProvider,
        analyticsProvider);
  }

  /**
   * Arguments map positionally onto the MenuItemClickedUseCase constructor, so any reordering must
   * be made in both places.
   */
  public static MenuItemClickedUseCase provideDispatcher(
      ParameterLanviToRepository logger,
      ShowKeyboardSubMenuUseCase listener,
      ExecuteActionUseCase handler,
      RefineReducer reducer,
      MultiLogger multiLogger,
      javax.inject.Provider<AppseeAnalyticsTracker> analytics) {
    return new MenuItemClickedUseCase(logger, listener, handler, reducer, multiLogger, analytics);
  }

  @Override
  public MenuItemClickedUseCase get() {
    // Providers are resolved left to right in argument order. The last argument is the provider
    // field itself, so no tracker is created while the use case is built.
    return provideDispatcher(
        loggerProvider.get(),
        listenerProvider.get(),
        handlerProvider.get(),
        reducerProvider.get(),
        multiLoggerProvider.get(),
        analyticsProvider);
  }
}
