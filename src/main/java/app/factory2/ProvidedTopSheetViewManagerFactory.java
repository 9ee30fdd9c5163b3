/*
 * Produces a TopSheetViewManager through provideTopSheetViewManager on
 * OfflineAttachmentStorageManager.instance. The factory holds no providers.
 */
package app.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import topsheet.TopSheetViewBinder;
import topsheet.TopSheetViewManager;

public final class ProvidedTopSheetViewManagerFactory implements Factory<TopSheetViewManager> {
  @Override
  public TopSheetViewManager get() {
    return proxyProvide(null);
  }

  /**
   * Takes the binder directly, so it can be called without a factory. The result is null-checked.
   */
  public static TopSheetViewManager proxyProvide(TopSheetViewBinder topSheetViewBinder) {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideTopSheetViewManager(topSheetViewBinder));
  }
}
