/*
 * Dagger factory producing an AuthConfigProvider from an AppConfigManager and an
 * EnvironmentManager. get asks both Providers for a value at call time and hands them to
 * newInstance, which calls the constructor directly, so every get returns a fresh object; create
 * only stores the Providers and builds nothing yet.
 */
package com.zennetec.sdk.auth;

import com.zennetec.sdk.EnvironmentManager;

import dagger.internal.Provider;

public final class AuthSessionFactory implements dagger.internal.Factory<AuthConfigProvider> {
  private final Provider<config.AppConfigManager> authProvider;
  private final Provider<EnvironmentManager> instanceProvider;

  public AuthSessionFactory(Provider<config.AppConfigManager> authProvider,
      Provider<EnvironmentManager> instanceProvider) {
    this.authProvider = authProvider;
    this.instanceProvider = instanceProvider;
  }

  public static AuthSessionFactory create(Provider<config.AppConfigManager> authProvider,
      Provider<EnvironmentManager> instanceProvider) {
    return new AuthSessionFactory(authProvider, instanceProvider);
  }

  public static AuthConfigProvider newInstance(config.AppConfigManager authManager,
      EnvironmentManager instanceManager) {
    return new AuthConfigProvider(authManager, instanceManager);
  }

  @Override
  public AuthConfigProvider get() {
    return newInstance(authProvider.get(), instanceProvider.get());
  }
}
