package app.factory2;

import app.indoormap.fentelin.DeviceInfo;
import app.indoormap.fentelin.DeviceSource;
import ew.e_2;
import ew.j;
import ew.k_2;

/**
 * Factory class for creating `DeviceInfo` instances.
 */
public final class DeviceInfoFactory implements e_2<DeviceInfo> {
  private final k_2<DeviceSource> deviceProvider;

  public DeviceInfoFactory(k_2<DeviceSource> deviceProvider) {
    this.deviceProvider = deviceProvider;
  }

  /** Creates an instance of `DeviceInfoFactory`. */
  public static DeviceInfoFactory create(k_2<DeviceSource> deviceProvider) {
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
    return j.f(OfflineAttachmentStorageManager.instance.provideDeviceInfo(deviceManager));
  }

  @Override
  public DeviceInfo get() {
    // Resolves the device source afresh on each call.
    return provideDeviceInfo(deviceProvider.get());
  }
}
