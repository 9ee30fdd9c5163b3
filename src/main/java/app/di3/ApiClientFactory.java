package app.di3;

import com.zennetec.sdk.EnvironmentManager;

import app.auth.networktoken.WebViewClientNetworkTokenHandler;

/**
 * Builds the WebView network-token handler through provideAdsConfig, using the current environment
 * manager.
 */
public final class ApiClientFactory implements dagger.internal.Factory<WebViewClientNetworkTokenHandler> {
  private final ApplicationModule component;

  private final dagger.internal.Provider<EnvironmentManager> sdkProvider;

  public ApiClientFactory(ApplicationModule component, dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    this.component = component;
    this.sdkProvider = sdkProvider;
  }

  public static ApiClientFactory create(ApplicationModule component,
      dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    return new ApiClientFactory(component, sdkProvider);
  }

  public static WebViewClientNetworkTokenHandler provideApiClient(ApplicationModule component,
      EnvironmentManager environmentManager) {
    // The module's result passes through ew.Preconditions.f.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideAdsConfig(environmentManager));
  }

  @Override
  public WebViewClientNetworkTokenHandler get() {
    return provideApiClient(component, sdkProvider.get());
  }
}
