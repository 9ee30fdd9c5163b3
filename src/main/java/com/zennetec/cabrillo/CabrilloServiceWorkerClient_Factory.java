/*
 * Dagger factory for CabrilloServiceWorkerClient, which needs a ServicePortalReAuthManager and a
 * CabrilloWebViewClient.InvalidAuthHandler. Each get() reads both providers, re-auth manager
 * first, and builds a new client through newInstance. The second create overload accepts
 * javax.inject providers and wraps them.
 */
package com.zennetec.cabrillo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CabrilloServiceWorkerClient_Factory implements Factory<CabrilloServiceWorkerClient> {
  private final Provider<ServicePortalReAuthManager> servicePortalReAuthManagerProvider;

  /**
   * Typed by the handler interface nested in CabrilloWebViewClient, so any binding of that type
   * can be supplied.
   */
  private final Provider<CabrilloWebViewClient.InvalidAuthHandler> invalidAuthHandlerProvider;

  public CabrilloServiceWorkerClient_Factory(
      Provider<ServicePortalReAuthManager> servicePortalReAuthManagerProvider,
      Provider<CabrilloWebViewClient.InvalidAuthHandler> invalidAuthHandlerProvider) {
    this.servicePortalReAuthManagerProvider = servicePortalReAuthManagerProvider;
    this.invalidAuthHandlerProvider = invalidAuthHandlerProvider;
  }

  @Override
  public CabrilloServiceWorkerClient get() {
    // Builds a fresh client on every call. Instances are shared only if the providers themselves
    // return shared objects.
    return newInstance(servicePortalReAuthManagerProvider.get(), invalidAuthHandlerProvider.get());
  }

  public static CabrilloServiceWorkerClient_Factory create(
      Provider<ServicePortalReAuthManager> servicePortalReAuthManagerProvider,
      Provider<CabrilloWebViewClient.InvalidAuthHandler> invalidAuthHandlerProvider) {
    return new CabrilloServiceWorkerClient_Factory(servicePortalReAuthManagerProvider, invalidAuthHandlerProvider);
  }

  public static CabrilloServiceWorkerClient newInstance(
      ServicePortalReAuthManager servicePortalReAuthManager,
      CabrilloWebViewClient.InvalidAuthHandler invalidAuthHandler) {
    // Argument order matches the client's constructor, and the two types differ, so a swap would
    // not compile.
    return new CabrilloServiceWorkerClient(servicePortalReAuthManager, invalidAuthHandler);
  }

  public static CabrilloServiceWorkerClient_Factory create(
      javax.inject.Provider<ServicePortalReAuthManager> servicePortalReAuthManagerProvider,
      javax.inject.Provider<CabrilloWebViewClient.InvalidAuthHandler> invalidAuthHandlerProvider) {
    // Both javax.inject providers are converted with Providers.asDaggerProvider before
    // construction, so the stored fields always have Dagger's Provider type.
    return new CabrilloServiceWorkerClient_Factory(Providers.asDaggerProvider(servicePortalReAuthManagerProvider), Providers.asDaggerProvider(invalidAuthHandlerProvider));
  }
}
