/*
 * Dagger factory for UserRepo, built by the module's provideSessionProperties from the environment
 * of the EnvironmentManager resolved on each get.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.properties.UserRepo;
import dagger.internal.Factory;
import dagger.internal.Provider;
public final class PropertiesFactory2 implements Factory<UserRepo> {
  private final AppModule component;

  private final Provider<EnvironmentManager> sdkComponent;

  public PropertiesFactory2(AppModule component, Provider<EnvironmentManager> sdkComponent) {
    this.component = component;
    this.sdkComponent = sdkComponent;
  }

  public static PropertiesFactory2 create(AppModule component,
      Provider<EnvironmentManager> sdkComponent) {
    return new PropertiesFactory2(component, sdkComponent);
  }

  public static UserRepo provideProperties(AppModule component,
      EnvironmentManager sdkComponent) {
    // Only the manager's getEnvironment value is passed on. The result is returned without a null
    // check, so a null from the module reaches the injection site as it is.
    return component.provideSessionProperties(sdkComponent.getEnvironment());
  }

  @Override
  public UserRepo get() {
    return provideProperties(component, sdkComponent.get());
  }
}
