/*
 * Dagger factory for the ApiVersion that the module's createSdkService gives for the resolved
 * EnvironmentManager. get resolves the manager on each call. The static provideSdkService returns
 * the module's value without a null check, so a null reaches the injection site unchanged.
 */
package app.di3;

import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.EnvironmentManager;
import dagger.internal.Factory;
import dagger.internal.Provider;
public final class SdkServiceFactory2 implements Factory<ApiVersion> {
  private final AppModule component;

  private final Provider<EnvironmentManager> sdkComponent;

  public SdkServiceFactory2(AppModule component, Provider<EnvironmentManager> sdkComponent) {
    this.component = component;
    this.sdkComponent = sdkComponent;
  }

  public static SdkServiceFactory2 create(AppModule component,
      Provider<EnvironmentManager> sdkComponent) {
    return new SdkServiceFactory2(component, sdkComponent);
  }

  public static ApiVersion provideSdkService(AppModule component, EnvironmentManager sdkComponent) {
    return component.createSdkService(sdkComponent);
  }

  @Override
  public ApiVersion get() {
    return provideSdkService(component, sdkComponent.get());
  }
}
