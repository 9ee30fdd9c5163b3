/*
 * Builds a new MentionRepository on each get(), resolving the EnvironmentManager from its provider
 * at that moment.
 */
package com.zennetec.mobilesky.repository;

import com.zennetec.sdk.EnvironmentManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RestClientBoundFactory implements Factory<MentionRepository> {
  private final Provider<EnvironmentManager> restClientProvider;

  public RestClientBoundFactory(Provider<EnvironmentManager> restClientProvider) {
    this.restClientProvider = restClientProvider;
  }

  public static RestClientBoundFactory create(Provider<EnvironmentManager> restClientProvider) {
    return new RestClientBoundFactory(restClientProvider);
  }

  /**
   * Static path for callers that already hold an EnvironmentManager, bypassing the provider.
   */
  public static MentionRepository newInstance(EnvironmentManager restClientProvider) {
    return new MentionRepository(restClientProvider);
  }

  @Override
  public MentionRepository get() {
    return newInstance(restClientProvider.get());
  }
}
