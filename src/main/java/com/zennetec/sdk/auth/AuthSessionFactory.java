package com.zennetec.sdk.auth;

import com.zennetec.sdk.EnvironmentManager;

import dagger.internal.Provider;

/**
 * Dependency-injection factory: get() builds a new AuthConfigProvider from the two providers on
 * every call, so it caches nothing.
 */
public final class AuthSessionFactory implements dagger.internal.Factory<AuthConfigProvider> {
  private final Provider<xr.a_2> authProvider;
  private final Provider<EnvironmentManager> instanceProvider;

  public AuthSessionFactory(Provider<xr.a_2> authProvider,
      Provider<EnvironmentManager> instanceProvider) {
    this.authProvider = authProvider;
    this.instanceProvider = instanceProvider;
  }

  public static AuthSessionFactory create(Provider<xr.a_2> authProvider,
      Provider<EnvironmentManager> instanceProvider) {
    return new AuthSessionFactory(authProvider, instanceProvider);
  }

  public static AuthConfigProvider newInstance(xr.a_2 authManager,
      EnvironmentManager instanceManager) {
    return new AuthConfigProvider(authManager, instanceManager);
  }

  @Override
  public AuthConfigProvider get() {
    return newInstance(authProvider.get(), instanceProvider.get());
  }
}
