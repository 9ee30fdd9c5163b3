/*
 * Builds CabrilloWebViewClient instances for Dagger from five providers, one per constructor
 * argument. The constructor only stores the providers; each get() asks every provider for a value
 * and passes the five values, in constructor order, to a new client. The two create methods differ
 * only in whether the given providers are the javax.inject kind, which are first adapted with
 * Providers.asDaggerProvider, and newInstance skips providers entirely.
 */
package com.zennetec.cabrillo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import app.auth.networktoken.WebViewClientNetworkTokenHandler;

public final class CabrilloWebViewClient_Factory implements Factory<CabrilloWebViewClient> {
  private final Provider<CabrilloWebViewClient.WebviewViewController>
      webviewViewControllerProvider;

  private final Provider<CabrilloWebViewClient.InvalidAuthHandler> invalidAuthHandlerProvider;

  private final Provider<CabrilloWebViewClient.BackButtonVisibilityHandler>
      backButtonVisibilityHandlerProvider;

  private final Provider<WebViewClientNetworkTokenHandler> webViewClientNetworkTokenHandlerProvider;

  private final Provider<ServicePortalReAuthManager> servicePortalReAuthManagerProvider;

  public CabrilloWebViewClient_Factory(
      Provider<CabrilloWebViewClient.WebviewViewController> webviewViewControllerProvider,
      Provider<CabrilloWebViewClient.InvalidAuthHandler> invalidAuthHandlerProvider,
      Provider<CabrilloWebViewClient.BackButtonVisibilityHandler>
          backButtonVisibilityHandlerProvider,
      Provider<WebViewClientNetworkTokenHandler> webViewClientNetworkTokenHandlerProvider,
      Provider<ServicePortalReAuthManager> servicePortalReAuthManagerProvider) {
    this.webviewViewControllerProvider = webviewViewControllerProvider;
    this.invalidAuthHandlerProvider = invalidAuthHandlerProvider;
    this.backButtonVisibilityHandlerProvider = backButtonVisibilityHandlerProvider;
    this.webViewClientNetworkTokenHandlerProvider = webViewClientNetworkTokenHandlerProvider;
    this.servicePortalReAuthManagerProvider = servicePortalReAuthManagerProvider;
  }

  /**
   * Every call builds a new client and calls get() on all five providers, so whether handlers are
   * shared between clients depends on how those providers are scoped.
   */
  @Override
  public CabrilloWebViewClient get() {
    return new CabrilloWebViewClient(
        webviewViewControllerProvider.get(),
        invalidAuthHandlerProvider.get(),
        backButtonVisibilityHandlerProvider.get(),
        webViewClientNetworkTokenHandlerProvider.get(),
        servicePortalReAuthManagerProvider.get());
  }

  /**
   * Adapts each javax.inject.Provider to dagger.internal.Provider before building the factory, so
   * callers holding either kind get the same factory.
   */
  public static CabrilloWebViewClient_Factory create(
      javax.inject.Provider<CabrilloWebViewClient.WebviewViewController> webviewViewControllerProvider,
      javax.inject.Provider<CabrilloWebViewClient.InvalidAuthHandler> invalidAuthHandlerProvider,
      javax.inject.Provider<CabrilloWebViewClient.BackButtonVisibilityHandler>
          backButtonVisibilityHandlerProvider,
      javax.inject.Provider<WebViewClientNetworkTokenHandler> webViewClientNetworkTokenHandlerProvider,
      javax.inject.Provider<ServicePortalReAuthManager> servicePortalReAuthManagerProvider) {
    return new CabrilloWebViewClient_Factory(
        Providers.asDaggerProvider(webviewViewControllerProvider),
        Providers.asDaggerProvider(invalidAuthHandlerProvider),
        Providers.asDaggerProvider(backButtonVisibilityHandlerProvider),
        Providers.asDaggerProvider(webViewClientNetworkTokenHandlerProvider),
        Providers.asDaggerProvider(servicePortalReAuthManagerProvider));
  }

  /**
   * Takes Dagger's own Provider type and passes the providers through unchanged.
   */
  public static CabrilloWebViewClient_Factory create(
      Provider<CabrilloWebViewClient.WebviewViewController> webviewViewControllerProvider,
      Provider<CabrilloWebViewClient.InvalidAuthHandler> invalidAuthHandlerProvider,
      Provider<CabrilloWebViewClient.BackButtonVisibilityHandler>
          backButtonVisibilityHandlerProvider,
      Provider<WebViewClientNetworkTokenHandler> webViewClientNetworkTokenHandlerProvider,
      Provider<ServicePortalReAuthManager> servicePortalReAuthManagerProvider) {
    return new CabrilloWebViewClient_Factory(
        webviewViewControllerProvider,
        invalidAuthHandlerProvider,
        backButtonVisibilityHandlerProvider,
        webViewClientNetworkTokenHandlerProvider,
        servicePortalReAuthManagerProvider);
  }

  /**
   * Constructs a client straight from ready values, with arguments in the constructor's order:
   * controller, auth handler, back-button handler, token handler, reauth manager.
   */
  public static CabrilloWebViewClient newInstance(
      CabrilloWebViewClient.WebviewViewController arg0,
      CabrilloWebViewClient.InvalidAuthHandler arg1,
      CabrilloWebViewClient.BackButtonVisibilityHandler arg2,
      WebViewClientNetworkTokenHandler arg3,
      ServicePortalReAuthManager arg4) {
    return new CabrilloWebViewClient(arg0, arg1, arg2, arg3, arg4);
  }
}
