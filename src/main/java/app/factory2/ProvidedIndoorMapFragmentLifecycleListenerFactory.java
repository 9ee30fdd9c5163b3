/*
 * Produces an IndoorMapFragmentLifecycleListener through provideIndoorMapFragmentLifecycleListener
 * on OfflineAttachmentStorageManager.instance. The factory holds no providers and no state.
 */
package app.factory2;

import app.indoormap.lifecycle.IndoorMapFragmentLifecycleListener;
import app.orientation.OrientationController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import tabs.visibility.BottomNavVisibilityHelper;

public final class ProvidedIndoorMapFragmentLifecycleListenerFactory implements Factory<IndoorMapFragmentLifecycleListener> {
  @Override
  public IndoorMapFragmentLifecycleListener get() {
    return proxyProvide(null, null);
  }

  /**
   * The bottom navigation helper comes first and the orientation controller second, matching the
   * module call. The result is null-checked.
   */
  public static IndoorMapFragmentLifecycleListener proxyProvide(
      BottomNavVisibilityHelper bottomNavVisibilityHelper,
      OrientationController orientationController) {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideIndoorMapFragmentLifecycleListener(bottomNavVisibilityHelper, orientationController));
  }
}
