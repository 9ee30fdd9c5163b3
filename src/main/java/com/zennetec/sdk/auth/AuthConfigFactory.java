package com.zennetec.sdk.auth;

import com.zennetec.sdk.ServiceNowSession;

import ew.k_2;

/**
 * Injection factory that passes the base URL, session and account provider into a new
 * AuthEndpointProvider each time get() is called.
 */
public final class AuthConfigFactory implements ew.e_2<AuthEndpointProvider> {
  private final k_2<String> baseUrl;
  private final k_2<ServiceNowSession> instance;
  private final k_2<wc.a_2> accountProvider;

  public AuthConfigFactory(k_2<String> baseUrl, k_2<ServiceNowSession> instance,
      k_2<wc.a_2> accountProvider) {
    this.baseUrl = baseUrl;
    this.instance = instance;
    this.accountProvider = accountProvider;
  }

  public static AuthConfigFactory create(k_2<String> baseUrl, k_2<ServiceNowSession> instance,
      k_2<wc.a_2> accountProvider) {
    return new AuthConfigFactory(baseUrl, instance, accountProvider);
  }

  public static AuthEndpointProvider newInstance(String baseUrl, ServiceNowSession instance,
      wc.a_2 accountProvider) {
    return new AuthEndpointProvider(baseUrl, instance, accountProvider);
  }

  @Override
  public AuthEndpointProvider get() {
    return newInstance(baseUrl.get(), instance.get(), accountProvider.get());
  }
}
