package com.zennetec.sdk.auth;

import com.zennetec.sdk.ServiceNowClient;

import ew.k_2;

/**
 * Dependency-injection factory: get() builds a new AuthConfigProvider from the two providers on
 * every call, so it caches nothing.
 */
public final class AuthSessionFactory implements ew.e_2<AuthConfigProvider> {
  private final k_2<xr.a_2> authProvider;
  private final k_2<ServiceNowClient> instanceProvider;

  public AuthSessionFactory(k_2<xr.a_2> authProvider,
      k_2<ServiceNowClient> instanceProvider) {
    this.authProvider = authProvider;
    this.instanceProvider = instanceProvider;
  }

  public static AuthSessionFactory create(k_2<xr.a_2> authProvider,
      k_2<ServiceNowClient> instanceProvider) {
    return new AuthSessionFactory(authProvider, instanceProvider);
  }

  public static AuthConfigProvider newInstance(xr.a_2 authManager,
      ServiceNowClient instanceManager) {
    return new AuthConfigProvider(authManager, instanceManager);
  }

  @Override
  public AuthConfigProvider get() {
    return newInstance(authProvider.get(), instanceProvider.get());
  }
}
