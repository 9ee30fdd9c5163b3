/*
 * Dagger factory for AuthorizationRequestFactory: get() resolves the AppConstants provider on
 * every call and builds a new factory from it, while newInstance takes an AppConstants value that
 * is already resolved.
 */
package com.zennetec.sdk.auth;

import com.zennetec.sdk.AppConstants;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthRequestFactory_Factory implements dagger.internal.Factory<AuthorizationRequestFactory> {
  private final Provider<AppConstants> appConstantsProvider;

  public AuthRequestFactory_Factory(Provider<AppConstants> appConstantsProvider) {
    this.appConstantsProvider = appConstantsProvider;
  }

  @Override
  public AuthorizationRequestFactory get() {
    return newInstance(appConstantsProvider.get());
  }

  // Only wraps the provider, and nothing is resolved until get() is called.
  public static AuthRequestFactory_Factory create(Provider<AppConstants> appConstantsProvider) {
    return new AuthRequestFactory_Factory(appConstantsProvider);
  }

  // Each call returns a new object, and nothing is cached here.
  public static AuthorizationRequestFactory newInstance(AppConstants appConstants) {
    return new AuthorizationRequestFactory(appConstants);
  }
}
