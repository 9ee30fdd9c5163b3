package app.network;

import android.content.Context;

import app.network2.DeviceInfo;

/**
 * Factory for GeolocationUploadHelper; every get() call creates a new helper, and the helper's
 * constructor logs each time it is called.
 */
public final class GeolocationUploadHelperFactory implements ew.e_2<GeolocationUploadHelper> {
  private final ew.k_2<DeviceInfo> deviceIdServiceProvider;

  private final ew.k_2<StargateApi> apiProvider;

  private final ew.k_2<Context> contextProvider;

  public GeolocationUploadHelperFactory(ew.k_2<DeviceInfo> deviceIdServiceProvider,
      ew.k_2<StargateApi> apiProvider, ew.k_2<Context> contextProvider) {
    this.deviceIdServiceProvider = deviceIdServiceProvider;
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  public static GeolocationUploadHelperFactory create(
      ew.k_2<DeviceInfo> deviceIdServiceProvider,
      ew.k_2<StargateApi> apiProvider, ew.k_2<Context> contextProvider) {
    return new GeolocationUploadHelperFactory(deviceIdServiceProvider, apiProvider, contextProvider);
  }

  public static GeolocationUploadHelper newInstance(DeviceInfo deviceIdService, StargateApi api,
      Context context) {
    return new GeolocationUploadHelper(deviceIdService, api, context);
  }

  @Override
  public GeolocationUploadHelper get() {
    return newInstance(deviceIdServiceProvider.get(), apiProvider.get(), contextProvider.get());
  }
}
