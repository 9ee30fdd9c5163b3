/*
 * Static helper with no inputs that returns the module's TopSheetContentDescriptionMapper and
 * throws NullPointerException if it is null.
 */
package app.factory2;

import app.sheet.contentdescription.TopSheetContentDescriptionMapper;
import dagger.internal.Preconditions;

public final class IdGeneratorFactory {
  public static TopSheetContentDescriptionMapper provide() {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideTopSheetContentDescriptionMapper());
  }
}
