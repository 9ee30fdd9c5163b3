/*
 * Builds a FeedbackUseCase from a ParameterLanviToRepository and the analytics tracker. get()
 * resolves only the repository and passes the tracker's provider straight through. The use case
 * therefore decides when, or whether, a tracker is obtained, and a new use case is made on every
 * call.
 */
package app.analytics.providers;

import app.lanvito.actions.ParameterLanviToRepository;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrackerFactory implements Factory<FeedbackUseCase> {
  private final Provider<ParameterLanviToRepository> loggerProvider;

  private final Provider<AppseeAnalyticsTracker> analyticsProvider;

  public TrackerFactory(
      Provider<ParameterLanviToRepository> loggerProvider,
      Provider<AppseeAnalyticsTracker> analyticsProvider) {
    this.loggerProvider = loggerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static TrackerFactory create(
      Provider<ParameterLanviToRepository> loggerProvider,
      Provider<AppseeAnalyticsTracker> analyticsProvider) {
    return new TrackerFactory(loggerProvider, analyticsProvider);
  }

  /**
   * Because it takes a javax.inject.Provider, the tracker argument can be any such provider, not
   * only this factory's field.
   */
  public static FeedbackUseCase provideTracker(
      ParameterLanviToRepository logger, javax.inject.Provider<AppseeAnalyticsTracker> analytics) {
    return new FeedbackUseCase(logger, analytics);
  }

  @Override
  public FeedbackUseCase get() {
    // The tracker is handed over as a provider, not resolved here.
    return provideTracker(loggerProvider.get(), analyticsProvider);
  }
}
