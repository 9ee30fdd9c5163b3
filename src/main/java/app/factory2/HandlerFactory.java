/*
 * Static helper that builds a ThemeApplier from the given ThemeColors through the module and
 * throws NullPointerException on null.
 */
package app.factory2;

import app.model.ThemeColors;
import app.theme2.ThemeApplier;
import dagger.internal.Preconditions;

public final class HandlerFactory {
  public static ThemeApplier provide(ThemeColors themeColors) {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideThemeApplier(themeColors));
  }
}
