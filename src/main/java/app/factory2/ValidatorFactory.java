/*
 * Static helper that returns the module's BottomSheetBinder and rejects null.
 */
package app.factory2;

import app.sheet.contentdescription.BottomSheetBinder;
import dagger.internal.Preconditions;

public final class ValidatorFactory {
  public static BottomSheetBinder provide() {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideBottomSheetBinder());
  }
}
