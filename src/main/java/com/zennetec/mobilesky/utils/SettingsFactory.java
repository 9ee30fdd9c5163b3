/*
 * Supplies ReAuthHandler instances as a Dagger Factory. Each get call builds a new one from the
 * EnvironmentManager the provider returns at that moment.
 */
package com.zennetec.mobilesky.utils;

import com.zennetec.sdk.EnvironmentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsFactory implements Factory<ReAuthHandler> {
  private final Provider<EnvironmentManager> provider;

  public SettingsFactory(Provider<EnvironmentManager> provider) {
    this.provider = provider;
  }

  public static SettingsFactory create(Provider<EnvironmentManager> provider) {
    return new SettingsFactory(provider);
  }

  /**
   * A static path that builds a handler from an existing EnvironmentManager.
   */
  public static ReAuthHandler newInstance(EnvironmentManager environmentManager) {
    return new ReAuthHandler(environmentManager);
  }

  @Override
  public ReAuthHandler get() {
    return newInstance(provider.get());
  }
}
