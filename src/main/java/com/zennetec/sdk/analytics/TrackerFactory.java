/*
 * Dagger factory that wraps the AppseeAnalyticsTracker resolved on each get in a new ActionCounter
 * through the static provide.
 */
package com.zennetec.sdk.analytics;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TrackerFactory implements Factory<ActionCounter> {
  private final Provider<AppseeAnalyticsTracker> provider;

  public TrackerFactory(final Provider<AppseeAnalyticsTracker> provider) {
    this.provider = provider;
  }

  public static TrackerFactory create(final Provider<AppseeAnalyticsTracker> provider) {
    return new TrackerFactory(provider);
  }

  /**
   * Static form for callers that already hold a tracker.
   */
  public static ActionCounter provide(final AppseeAnalyticsTracker tracker) {
    return new ActionCounter(tracker);
  }

  @Override
  public ActionCounter get() {
    return provide(provider.get());
  }
}
