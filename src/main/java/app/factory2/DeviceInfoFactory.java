package app.factory2;

import app.indoormap.fentelin.FentelinPropertiesState;
import app.indoormap.fentelin.FentelinProperties;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory class for creating `DeviceInfo` instances.
 */
public final class DeviceInfoFactory implements Factory<FentelinPropertiesState> {
  private final Provider<FentelinProperties> deviceProvider;

  public DeviceInfoFactory(Provider<FentelinProperties> deviceProvider) {
    this.deviceProvider = deviceProvider;
  }

  /** Creates an instance of `DeviceInfoFactory`. */
  public static DeviceInfoFactory create(Provider<FentelinProperties> deviceProvider) {
    return new DeviceInfoFactory(deviceProvider);
  }

  /**
   * Provides an instance of `DeviceInfo`.
   *
   * @param deviceManager The device source the info is built from.
   * @return A `DeviceInfo` instance.
   */
  public static FentelinPropertiesState provideDeviceInfo(FentelinProperties deviceManager) {
    // Built by the shared module and passed through j.f before being returned.
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideDeviceInfo(deviceManager));
  }

  @Override
  public FentelinPropertiesState get() {
    // Resolves the device source afresh on each call.
    return provideDeviceInfo(deviceProvider.get());
  }
}
