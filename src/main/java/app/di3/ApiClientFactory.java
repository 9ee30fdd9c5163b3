package app.di3;

import com.zennetec.sdk.EnvironmentManager;

import app.auth.networktoken.WebViewClientNetworkTokenHandler;

/**
 * Builds the WebView network-token handler through provideAdsConfig, using the current environment
 * manager.
 */
public final class ApiClientFactory implements ew.Factory<WebViewClientNetworkTokenHandler> {
  private final ApplicationModule component;

  private final ew.Provider<EnvironmentManager> sdkProvider;

  public ApiClientFactory(ApplicationModule component, ew.Provider<EnvironmentManager> sdkProvider) {
    this.component = component;
    this.sdkProvider = sdkProvider;
  }

  public static ApiClientFactory create(ApplicationModule component,
      ew.Provider<EnvironmentManager> sdkProvider) {
    return new ApiClientFactory(component, sdkProvider);
  }

  public static WebViewClientNetworkTokenHandler provideApiClient(ApplicationModule component,
      EnvironmentManager environmentManager) {
    // The module's result passes through ew.Preconditions.f.
    return ew.Preconditions.f(component.provideAdsConfig(environmentManager));
  }

  @Override
  public WebViewClientNetworkTokenHandler get() {
    return provideApiClient(component, sdkProvider.get());
  }
}
