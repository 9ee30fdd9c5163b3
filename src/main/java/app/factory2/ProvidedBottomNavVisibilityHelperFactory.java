/*
 * Yields a BottomNavVisibilityHelper via provideBottomNavVisibilityHelper on
 * OfflineAttachmentStorageManager.instance. The factory holds no providers.
 */
package app.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import tabs.visibility.BottomNavVisibilityHelper;
import tabs.visibility.TabVisibilityEventDispatcher;

public final class ProvidedBottomNavVisibilityHelperFactory implements Factory<BottomNavVisibilityHelper> {
  @Override
  public BottomNavVisibilityHelper get() {
    return proxyProvide(null);
  }

  /**
   * Takes the dispatcher directly so a caller can build the helper without this factory. The
   * result is null-checked.
   */
  public static BottomNavVisibilityHelper proxyProvide(TabVisibilityEventDispatcher tabVisibilityEventDispatcher) {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideBottomNavVisibilityHelper(tabVisibilityEventDispatcher));
  }
}
