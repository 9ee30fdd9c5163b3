package app.di3;

import com.zennetec.sdk.EnvironmentManager;

import push.PushRegistrationManager;

/**
 * Builds PushRegistrationManager through provideNetworkConfig; the result is returned without
 * ew.Preconditions.f.
 */
public final class NetworkServiceFactory implements dagger.internal.Factory<PushRegistrationManager> {
  private final ApplicationModule component;

  private final dagger.internal.Provider<EnvironmentManager> sdkProvider;

  public NetworkServiceFactory(ApplicationModule component,
      dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    this.component = component;
    this.sdkProvider = sdkProvider;
  }

  public static NetworkServiceFactory create(ApplicationModule component,
      dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    return new NetworkServiceFactory(component, sdkProvider);
  }

  public static PushRegistrationManager provideNetworkService(ApplicationModule component,
      EnvironmentManager environmentManager) {
    // The module's result is passed straight back.
    return component.provideNetworkConfig(environmentManager);
  }

  @Override
  public PushRegistrationManager get() {
    return provideNetworkService(component, sdkProvider.get());
  }
}
