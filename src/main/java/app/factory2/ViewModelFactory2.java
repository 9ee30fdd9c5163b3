/*
 * Static helper that passes a ViewModelProvider.Factory to the module and returns the
 * TabVisibilityEventDispatcher, throwing NullPointerException if it is null.
 */
package app.factory2;

import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Preconditions;
import tabs.visibility.TabVisibilityEventDispatcher;

public final class ViewModelFactory2 {
  public static TabVisibilityEventDispatcher provide(ViewModelProvider.Factory factory) {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideTabVisibilityEventDispatcher(factory));
  }
}
