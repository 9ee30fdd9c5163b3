/*
 * Static-only helper that obtains a ThemeBinder for the given ThemeColors from
 * OfflineAttachmentStorageManager.instance and throws a NullPointerException if none is returned.
 */
package app.factory2;

import app.model.ThemeColors;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import rallenex.ThemeBinder;

public final class ThemeBinderFactory {
  public static ThemeBinder provide(ThemeColors themeColors) {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideThemeBinder(themeColors));
  }
}
