/*
 * Supplies a PushRegistrationManager by passing the EnvironmentManager from sdkProvider to
 * AppModule.provideNetworkConfig. The get method resolves the provider on each call.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;

import push.PushRegistrationManager;

public final class NetworkServiceFactory implements dagger.internal.Factory<PushRegistrationManager> {
  private final AppModule component;

  private final dagger.internal.Provider<EnvironmentManager> sdkProvider;

  public NetworkServiceFactory(AppModule component,
      dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    this.component = component;
    this.sdkProvider = sdkProvider;
  }

  public static NetworkServiceFactory create(AppModule component,
      dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    return new NetworkServiceFactory(component, sdkProvider);
  }

  public static PushRegistrationManager provideNetworkService(AppModule component,
      EnvironmentManager environmentManager) {
    // No not-null check is applied here, so a null from provideNetworkConfig is passed on to
    // whoever requested the PushRegistrationManager.
    return component.provideNetworkConfig(environmentManager);
  }

  @Override
  public PushRegistrationManager get() {
    return provideNetworkService(component, sdkProvider.get());
  }
}
