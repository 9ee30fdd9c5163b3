/*
 * Dagger factory that builds an AuthEndpointProvider from a base URL string, a ServiceNowSession
 * and a DeviceRegistrationManager. create stores the three Providers; get pulls one value from
 * each and passes them, in that order, to newInstance, which calls the constructor directly.
 */
package com.zennetec.sdk.auth;

import com.zennetec.sdk.ServiceNowSession;

import dagger.internal.Provider;

public final class AuthConfigFactory implements dagger.internal.Factory<AuthEndpointProvider> {
  private final Provider<String> baseUrl;
  private final Provider<ServiceNowSession> instance;
  private final Provider<app.auth.networktoken.DeviceRegistrationManager> accountProvider;

  public AuthConfigFactory(Provider<String> baseUrl, Provider<ServiceNowSession> instance,
      Provider<app.auth.networktoken.DeviceRegistrationManager> accountProvider) {
    this.baseUrl = baseUrl;
    this.instance = instance;
    this.accountProvider = accountProvider;
  }

  public static AuthConfigFactory create(Provider<String> baseUrl, Provider<ServiceNowSession> instance,
      Provider<app.auth.networktoken.DeviceRegistrationManager> accountProvider) {
    return new AuthConfigFactory(baseUrl, instance, accountProvider);
  }

  public static AuthEndpointProvider newInstance(String baseUrl, ServiceNowSession instance,
      app.auth.networktoken.DeviceRegistrationManager accountProvider) {
    return new AuthEndpointProvider(baseUrl, instance, accountProvider);
  }

  @Override
  public AuthEndpointProvider get() {
    // No caching here: each get call reads the Providers again and returns a new
    // AuthEndpointProvider.
    return newInstance(baseUrl.get(), instance.get(), accountProvider.get());
  }
}
