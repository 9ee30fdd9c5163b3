/*
 * Dagger factory for SessionStatus that reads the EnvironmentManager from its provider on every
 * get and keeps the module instance fixed from construction.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import status.SessionStatus;

/**
 * Supplies SessionStatus from the module's provideSessionStatus.
 */
public final class SdkFeatureFactory implements dagger.internal.Factory<SessionStatus> {
  private final AppModule module;

  private final dagger.internal.Provider<EnvironmentManager> sdkProvider;

  public SdkFeatureFactory(AppModule module, dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public SessionStatus get() {
    return provideFeature(module, sdkProvider.get());
  }

  public static SdkFeatureFactory create(AppModule module, dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    return new SdkFeatureFactory(module, sdkProvider);
  }

  public static SessionStatus provideFeature(AppModule instance, EnvironmentManager sdk) {
    // The module's result goes back without checkNotNullFromProvides, so a null is returned as is.
    return instance.provideSessionStatus(sdk);
  }
}
