/*
 * Supplies a NassPreferences by passing the EnvironmentManager from sdkProvider to
 * AppModule.provideSessionDataSource each time get is called.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;

import chat.NassPreferences;

public final class ServiceFactory implements dagger.internal.Factory<NassPreferences> {
  private final AppModule component;

  private final dagger.internal.Provider<EnvironmentManager> sdkProvider;

  public ServiceFactory(AppModule component, dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    this.component = component;
    this.sdkProvider = sdkProvider;
  }

  public static ServiceFactory create(AppModule component,
      dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    return new ServiceFactory(component, sdkProvider);
  }

  public static NassPreferences provideService(AppModule component,
      EnvironmentManager environmentManager) {
    // The module's result is returned without a not-null check, so a null would reach the
    // injection site unchanged.
    return component.provideSessionDataSource(environmentManager);
  }

  @Override
  public NassPreferences get() {
    return provideService(component, sdkProvider.get());
  }
}
