/*
 * Dagger factory for RestService that needs no module instance. get resolves the
 * EnvironmentManager, and the static provideRestService asks
 * NetworkModule.INSTANCE.provideApiService for the service, returning it without a null check.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import dagger.internal.Factory;
import dagger.internal.Provider;
import lanvito.api.RestService;

public final class RestServiceFactory implements Factory<RestService> {
  private final Provider<EnvironmentManager> sdkProvider;

  public RestServiceFactory(Provider<EnvironmentManager> sdkProvider) {
    this.sdkProvider = sdkProvider;
  }

  public static RestServiceFactory create(Provider<EnvironmentManager> sdkProvider) {
    return new RestServiceFactory(sdkProvider);
  }

  public static RestService provideRestService(EnvironmentManager sdkProvider) {
    return NetworkModule.INSTANCE.provideApiService(sdkProvider);
  }

  @Override
  public RestService get() {
    return provideRestService(sdkProvider.get());
  }
}
