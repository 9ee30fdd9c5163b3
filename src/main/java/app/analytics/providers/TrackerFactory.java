package app.analytics.providers;

import app.lanvito.actions.ParameterLanviToRepository;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import ew.e_2;
import ew.k_2;

/**
 * Builds a FeedbackUseCase; the tracker's provider is passed in as is and never resolved here.
 */
public final class TrackerFactory implements e_2<FeedbackUseCase> {
  private final k_2<ParameterLanviToRepository> loggerProvider;

  private final k_2<AppseeAnalyticsTracker> analyticsProvider;

  public TrackerFactory(
      k_2<ParameterLanviToRepository> loggerProvider,
      k_2<AppseeAnalyticsTracker> analyticsProvider) {
    this.loggerProvider = loggerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static TrackerFactory create(
      k_2<ParameterLanviToRepository> loggerProvider,
      k_2<AppseeAnalyticsTracker> analyticsProvider) {
    return new TrackerFactory(loggerProvider, analyticsProvider);
  }

  /**
   * Takes a vx.b rather than the tracker itself, so the use case decides when, or whether, to get
   * the tracker.
   */
  public static FeedbackUseCase provideTracker(
      ParameterLanviToRepository logger, vx.b<AppseeAnalyticsTracker> analytics) {
    return new FeedbackUseCase(logger, analytics);
  }

  @Override
  public FeedbackUseCase get() {
    // The tracker is handed over as a provider, not resolved here.
    return provideTracker(loggerProvider.get(), analyticsProvider);
  }
}
