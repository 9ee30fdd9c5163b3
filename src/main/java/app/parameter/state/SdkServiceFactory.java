/*
 * A Dagger factory that builds a new ParameterScreenStateCache from the provided
 * EnvironmentManager on each get(), with no caching. provideService does the same construction for
 * callers that already hold an EnvironmentManager.
 */
package app.parameter.state;

import com.zennetec.sdk.EnvironmentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SdkServiceFactory implements Factory<ParameterScreenStateCache> {
  private final Provider<EnvironmentManager> sdkProvider;

  public SdkServiceFactory(Provider<EnvironmentManager> sdkProvider) {
    this.sdkProvider = sdkProvider;
  }

  public static SdkServiceFactory create(Provider<EnvironmentManager> sdkProvider) {
    return new SdkServiceFactory(sdkProvider);
  }

  public static ParameterScreenStateCache provideService(EnvironmentManager sdk) {
    return new ParameterScreenStateCache(sdk);
  }

  @Override
  public ParameterScreenStateCache get() {
    // Each call reads the provider and creates a fresh cache.
    return provideService(sdkProvider.get());
  }
}
