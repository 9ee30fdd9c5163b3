package app.factory2;

import app.network2.DeviceInfo;
import app.indoormap.fentelin.DeviceSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory class for creating `DeviceInfo` instances.
 */
public final class DeviceInfoFactory implements Factory<DeviceInfo> {
  private final Provider<DeviceSource> deviceProvider;

  public DeviceInfoFactory(Provider<DeviceSource> deviceProvider) {
    this.deviceProvider = deviceProvider;
  }

  /** Creates an instance of `DeviceInfoFactory`. */
  public static DeviceInfoFactory create(Provider<DeviceSource> deviceProvider) {
    return new DeviceInfoFactory(deviceProvider);
  }

  /**
   * Provides an instance of `DeviceInfo`.
   *
   * @param deviceManager The device source the info is built from.
   * @return A `DeviceInfo` instance.
   */
  public static DeviceInfo provideDeviceInfo(DeviceSource deviceManager) {
    // Built by the shared module and passed through j.f before being returned.
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideDeviceInfo(deviceManager));
  }

  @Override
  public DeviceInfo get() {
    // Resolves the device source afresh on each call.
    return provideDeviceInfo(deviceProvider.get());
  }
}
