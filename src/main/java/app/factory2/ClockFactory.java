/*
 * Static helper that returns the module's BottomSheetFactory and throws NullPointerException if it
 * is null.
 */
package app.factory2;

import app.bottomsheet.BottomSheetFactory;
import dagger.internal.Preconditions;

public final class ClockFactory {
  public static BottomSheetFactory provide() {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideBottomSheetFactory());
  }
}
