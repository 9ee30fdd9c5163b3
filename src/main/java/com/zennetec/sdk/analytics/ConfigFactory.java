/*
 * Dagger factory for ServiceNowAuthTokenProvider: get resolves an EnvironmentManager and passes it
 * to the static provide, which constructs a new token provider each time.
 */
package com.zennetec.sdk.analytics;

import com.zennetec.sdk.EnvironmentManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigFactory implements Factory<ServiceNowAuthTokenProvider> {
  /**
   * Resolved once per get call, not at construction.
   */
  private final Provider<EnvironmentManager> configProvider;

  public ConfigFactory(final Provider<EnvironmentManager> configProvider) {
    this.configProvider = configProvider;
  }

  public static ConfigFactory create(final Provider<EnvironmentManager> configProvider) {
    return new ConfigFactory(configProvider);
  }

  public static ServiceNowAuthTokenProvider provide(final EnvironmentManager environment) {
    return new ServiceNowAuthTokenProvider(environment);
  }

  @Override
  public ServiceNowAuthTokenProvider get() {
    return provide(configProvider.get());
  }
}
