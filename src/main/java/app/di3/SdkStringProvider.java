/*
 * Dagger factory for a String taken from the module's provideUserLocale for the resolved
 * EnvironmentManager. Unlike the session-key helper in SdkStringFactory, provideString here does
 * no null check, so a null string is passed through to the caller.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import dagger.internal.Factory;
import dagger.internal.Provider;
public final class SdkStringProvider implements Factory<String> {
  private final AppModule component;

  private final Provider<EnvironmentManager> sdkComponent;

  public SdkStringProvider(AppModule component, Provider<EnvironmentManager> sdkComponent) {
    this.component = component;
    this.sdkComponent = sdkComponent;
  }

  public static SdkStringProvider create(AppModule component,
      Provider<EnvironmentManager> sdkComponent) {
    return new SdkStringProvider(component, sdkComponent);
  }

  public static String provideString(AppModule component, EnvironmentManager sdkComponent) {
    return component.provideUserLocale(sdkComponent);
  }

  @Override
  public String get() {
    return provideString(component, sdkComponent.get());
  }
}
