/*
 * Dagger factory that gets a GeoLocator by passing the EnvironmentManager to the module's
 * provideGeoLocator. The manager provider is resolved again on every get call. The static
 * provideAppData throws a NullPointerException if the module returns null.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import lifecycle.GeoLocator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
/**
 * Provides GeoLocator through the module's geo locator method, using the client resolved at get
 * time.
 */
public final class AppDataFactory implements Factory<GeoLocator> {
  private final AppModule component;

  private final Provider<EnvironmentManager> sdkComponent;

  public AppDataFactory(AppModule component, Provider<EnvironmentManager> sdkComponent) {
    this.component = component;
    this.sdkComponent = sdkComponent;
  }

  public static AppDataFactory create(AppModule component, Provider<EnvironmentManager> sdkComponent
      ) {
    return new AppDataFactory(component, sdkComponent);
  }

  /**
   * Can be called without a factory instance when the caller already holds the module and a
   * resolved manager.
   */
  public static GeoLocator provideAppData(AppModule component,
      EnvironmentManager sdkComponent) {
    return Preconditions.checkNotNullFromProvides(component.provideGeoLocator(sdkComponent));
  }

  @Override
  public GeoLocator get() {
    return provideAppData(component, sdkComponent.get());
  }
}
