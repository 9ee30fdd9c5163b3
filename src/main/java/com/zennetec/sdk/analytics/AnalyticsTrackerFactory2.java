/*
 * Dagger factory that builds a new AnalyticsTracker around the RestClient its provider resolves on
 * each get.
 */
package com.zennetec.sdk.analytics;

import com.zennetec.sdk.RestClient;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsTrackerFactory2 implements Factory<AnalyticsTracker> {
  private final Provider<RestClient> clientProvider;

  public AnalyticsTrackerFactory2(final Provider<RestClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static AnalyticsTrackerFactory2 create(final Provider<RestClient> clientProvider) {
    return new AnalyticsTrackerFactory2(clientProvider);
  }

  public static AnalyticsTracker provide(final RestClient client) {
    return new AnalyticsTracker(client);
  }

  @Override
  public AnalyticsTracker get() {
    // The client is resolved when get is called, not when the factory is created.
    return provide(clientProvider.get());
  }
}
