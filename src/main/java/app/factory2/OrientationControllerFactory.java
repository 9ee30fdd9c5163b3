/*
 * Dagger factory for OrientationController with no dependencies. It offers no getInstance(), so
 * callers create it with the default constructor, and get() forwards to the module method, which
 * must not return null.
 */
package app.factory2;

import app.orientation.OrientationController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class OrientationControllerFactory implements Factory<OrientationController> {
  public static OrientationController provide() {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideOrientationController());
  }

  @Override
  public OrientationController get() {
    return provide();
  }
}
