package app.factory2;

import app.orientation.OrientationController;
import ew.Factory;
import ew.Preconditions;

/**
 * Exposes only the static provide, which needs no dependencies.
 */
public final class OrientationControllerFactory implements Factory<OrientationController> {
  public static OrientationController provide() {
    return Preconditions.f(OfflineAttachmentStorageManager.instance.provideOrientationController());
  }
}
