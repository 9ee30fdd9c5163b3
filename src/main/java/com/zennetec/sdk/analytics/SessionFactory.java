/*
 * Dagger factory for AnalyticsEventQueue2: each get resolves an AnalyticsFacade and an
 * AnalyticsSettingsProvider and passes both, in that order, to the static provide, which
 * constructs a new queue.
 */
package com.zennetec.sdk.analytics;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionFactory implements Factory<AnalyticsEventQueue2> {
  private final Provider<AnalyticsFacade> sourceProvider;
  private final Provider<AnalyticsSettingsProvider> repoProvider;

  public SessionFactory(final Provider<AnalyticsFacade> sourceProvider,
      final Provider<AnalyticsSettingsProvider> repoProvider) {
    this.sourceProvider = sourceProvider;
    this.repoProvider = repoProvider;
  }

  public static SessionFactory create(final Provider<AnalyticsFacade> sourceProvider,
      final Provider<AnalyticsSettingsProvider> repoProvider) {
    return new SessionFactory(sourceProvider, repoProvider);
  }

  /**
   * The arguments follow the queue constructor's order: facade first, settings provider second.
   */
  public static AnalyticsEventQueue2 provide(final AnalyticsFacade source, final AnalyticsSettingsProvider repo) {
    return new AnalyticsEventQueue2(source, repo);
  }

  @Override
  public AnalyticsEventQueue2 get() {
    return provide(sourceProvider.get(), repoProvider.get());
  }
}
