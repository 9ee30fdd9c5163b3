/*
 * Supplies a VerifyInstanceRestClient by passing the EnvironmentManager from sdkProvider to
 * AppModule.provideEventSink. The create method and the constructor only store the module and
 * provider; the work happens in get.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;

import app.network.VerifyInstanceRestClient;

public final class ComponentFactory implements dagger.internal.Factory<VerifyInstanceRestClient> {
  private final AppModule component;

  private final dagger.internal.Provider<EnvironmentManager> sdkProvider;

  public ComponentFactory(AppModule component, dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    this.component = component;
    this.sdkProvider = sdkProvider;
  }

  public static ComponentFactory create(AppModule component,
      dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    return new ComponentFactory(component, sdkProvider);
  }

  public static VerifyInstanceRestClient provideComponent(AppModule component,
      EnvironmentManager environmentManager) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideEventSink(environmentManager));
  }

  @Override
  public VerifyInstanceRestClient get() {
    // The EnvironmentManager is fetched from sdkProvider on every call, so whether it is shared
    // depends on how that provider is scoped.
    return provideComponent(component, sdkProvider.get());
  }
}
