/*
 * Supplies a WebViewClientNetworkTokenHandler by passing the EnvironmentManager from sdkProvider
 * to AppModule.provideAdsConfig. The get method resolves the provider anew on each call and goes
 * through the static provideApiClient.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;

import app.auth.networktoken.WebViewClientNetworkTokenHandler;

public final class ApiClientFactory implements dagger.internal.Factory<WebViewClientNetworkTokenHandler> {
  private final AppModule component;

  private final dagger.internal.Provider<EnvironmentManager> sdkProvider;

  public ApiClientFactory(AppModule component, dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    this.component = component;
    this.sdkProvider = sdkProvider;
  }

  public static ApiClientFactory create(AppModule component,
      dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    return new ApiClientFactory(component, sdkProvider);
  }

  public static WebViewClientNetworkTokenHandler provideApiClient(AppModule component,
      EnvironmentManager environmentManager) {
    // checkNotNullFromProvides throws a NullPointerException if provideAdsConfig returns null, so
    // callers never receive null from this binding.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideAdsConfig(environmentManager));
  }

  @Override
  public WebViewClientNetworkTokenHandler get() {
    return provideApiClient(component, sdkProvider.get());
  }
}
