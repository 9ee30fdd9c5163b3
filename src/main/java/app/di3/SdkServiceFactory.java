/*
 * Dagger factory for ImpersonationViewModel. Each get reads the EnvironmentManager from its
 * provider and delegates to the module's provideRulesEngine.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import impersonation.ImpersonationViewModel;

public final class SdkServiceFactory implements dagger.internal.Factory<ImpersonationViewModel> {
  private final AppModule module;

  private final dagger.internal.Provider<EnvironmentManager> sdkProvider;

  public SdkServiceFactory(AppModule module, dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public ImpersonationViewModel get() {
    return provideService(module, sdkProvider.get());
  }

  public static SdkServiceFactory create(AppModule module,
      dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    return new SdkServiceFactory(module, sdkProvider);
  }

  public static ImpersonationViewModel provideService(AppModule instance, EnvironmentManager sdk) {
    // No checkNotNullFromProvides call wraps this, so a null from provideRulesEngine reaches the
    // caller.
    return instance.provideRulesEngine(sdk);
  }
}
