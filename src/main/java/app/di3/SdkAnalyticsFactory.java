/*
 * Dagger factory for DeviceInfo. Each get fetches the EnvironmentManager from its provider and
 * passes it to the module's provideDeviceInfo.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import app.network2.DeviceInfo;

public final class SdkAnalyticsFactory implements dagger.internal.Factory<DeviceInfo> {
  private final AppModule module;

  private final dagger.internal.Provider<EnvironmentManager> sdkProvider;

  public SdkAnalyticsFactory(AppModule module, dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public DeviceInfo get() {
    return provideAnalytics(module, sdkProvider.get());
  }

  public static SdkAnalyticsFactory create(AppModule module,
      dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    return new SdkAnalyticsFactory(module, sdkProvider);
  }

  public static DeviceInfo provideAnalytics(AppModule instance, EnvironmentManager sdk) {
    // No checkNotNullFromProvides wrapper is used here, so a null DeviceInfo from the module is
    // passed on unchanged.
    return instance.provideDeviceInfo(sdk);
  }
}
