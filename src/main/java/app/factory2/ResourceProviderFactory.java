/*
 * Static helper that builds LocationLabels from Android Resources through the module and throws
 * NullPointerException on null.
 */
package app.factory2;

import android.content.res.Resources;
import app.lorravel.LocationLabels;
import dagger.internal.Preconditions;

public final class ResourceProviderFactory {
  public static LocationLabels provide(Resources resources) {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideLocationLabels(resources));
  }
}
