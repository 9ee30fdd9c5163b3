package app.factory2;

import app.indoormap.permission.LocationPermissionsProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
/**
 * Factory class for creating `LocationPermissionsProvider` instances.
 *
 * <p>The factory itself is reached through a single shared holder instance.
 */
public final class ValidatorFactory2 implements Factory<LocationPermissionsProvider> {
  /**
   * Lazily created single shared instance via holder class initialisation.
   */
  private static final class SingletonHolder {
    static final ValidatorFactory2 instance = new ValidatorFactory2();
  }

  public static ValidatorFactory2 getInstance() {
    return ValidatorFactory2.SingletonHolder.instance;
  }

  public static LocationPermissionsProvider provideValidator() {
    // No inputs; the module builds the permissions provider and the result passes through j.f.
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideLocationPermissionsProvider());
  }

  @Override
  public LocationPermissionsProvider get() {
    return provideValidator();
  }
}
