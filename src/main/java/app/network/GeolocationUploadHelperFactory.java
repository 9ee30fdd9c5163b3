/*
 * Dagger factory for GeolocationUploadHelper. get() queries the DeviceInfo, StargateApi and
 * Context providers once each and passes the three results to the helper's constructor.
 */
package app.network;

import android.content.Context;

import app.network2.DeviceInfo;

public final class GeolocationUploadHelperFactory implements dagger.internal.Factory<GeolocationUploadHelper> {
  private final dagger.internal.Provider<DeviceInfo> deviceIdServiceProvider;

  private final dagger.internal.Provider<StargateApi> apiProvider;

  private final dagger.internal.Provider<Context> contextProvider;

  /**
   * The providers are only stored here; nothing is resolved until get() runs.
   */
  public GeolocationUploadHelperFactory(dagger.internal.Provider<DeviceInfo> deviceIdServiceProvider,
      dagger.internal.Provider<StargateApi> apiProvider, dagger.internal.Provider<Context> contextProvider) {
    this.deviceIdServiceProvider = deviceIdServiceProvider;
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  public static GeolocationUploadHelperFactory create(
      dagger.internal.Provider<DeviceInfo> deviceIdServiceProvider,
      dagger.internal.Provider<StargateApi> apiProvider, dagger.internal.Provider<Context> contextProvider) {
    return new GeolocationUploadHelperFactory(deviceIdServiceProvider, apiProvider, contextProvider);
  }

  public static GeolocationUploadHelper newInstance(DeviceInfo deviceIdService, StargateApi api,
      Context context) {
    return new GeolocationUploadHelper(deviceIdService, api, context);
  }

  @Override
  public GeolocationUploadHelper get() {
    // Every call yields a separate helper. Whether helpers share one api or device-info object
    // depends on how those providers are scoped.
    return newInstance(deviceIdServiceProvider.get(), apiProvider.get(), contextProvider.get());
  }
}
