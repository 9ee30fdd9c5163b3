/*
 * Dagger factory for RootedDeviceGuard. It reads the EnvironmentManager from its provider on every
 * get and asks the module's provideSessionHelper for the guard.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.utils.RootedDeviceGuard;

public final class SdkUtilsFactory implements dagger.internal.Factory<RootedDeviceGuard> {
  private final AppModule module;

  private final dagger.internal.Provider<EnvironmentManager> sdkProvider;

  public SdkUtilsFactory(AppModule module, dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public RootedDeviceGuard get() {
    return provideSdkUtils(module, sdkProvider.get());
  }

  public static SdkUtilsFactory create(AppModule module, dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    return new SdkUtilsFactory(module, sdkProvider);
  }

  public static RootedDeviceGuard provideSdkUtils(AppModule instance, EnvironmentManager sdk) {
    // The result is not run through checkNotNullFromProvides, so a null passes to the caller.
    return instance.provideSessionHelper(sdk);
  }
}
