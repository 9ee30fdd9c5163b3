/*
 * Supplies a VirtualAgentManager by passing the EnvironmentManager from sdkProvider to
 * AppModule.provideSessionNavigation. The get method resolves the provider on each call and goes
 * through the static provideSdkService.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.VirtualAgentManager;

public final class SdkServiceFactory3 implements dagger.internal.Factory<VirtualAgentManager> {
  private final AppModule component;

  private final dagger.internal.Provider<EnvironmentManager> sdkProvider;

  public SdkServiceFactory3(AppModule component,
      dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    this.component = component;
    this.sdkProvider = sdkProvider;
  }

  public static SdkServiceFactory3 create(AppModule component,
      dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    return new SdkServiceFactory3(component, sdkProvider);
  }

  public static VirtualAgentManager provideSdkService(AppModule component,
      EnvironmentManager environmentManager) {
    // checkNotNullFromProvides throws a NullPointerException if provideSessionNavigation returns
    // null, so this binding never yields null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideSessionNavigation(environmentManager));
  }

  @Override
  public VirtualAgentManager get() {
    return provideSdkService(component, sdkProvider.get());
  }
}
