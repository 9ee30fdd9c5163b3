package com.zennetec.sdk.auth;

import com.zennetec.sdk.AppConstants;
import ew.k_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthRequestFactory_Factory implements ew.e_2<AuthorizationRequestFactory> {
  private final k_2<AppConstants> appConstantsProvider;

  public AuthRequestFactory_Factory(k_2<AppConstants> appConstantsProvider) {
    this.appConstantsProvider = appConstantsProvider;
  }

  @Override
  public AuthorizationRequestFactory get() {
    return newInstance(appConstantsProvider.get());
  }

  public static AuthRequestFactory_Factory create(k_2<AppConstants> appConstantsProvider) {
    return new AuthRequestFactory_Factory(appConstantsProvider);
  }

  public static AuthorizationRequestFactory newInstance(AppConstants appConstants) {
    return new AuthorizationRequestFactory(appConstants);
  }
}
