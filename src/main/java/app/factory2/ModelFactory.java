/*
 * Static helper that passes a ThemeApplier, such as one from HandlerFactory.provide, to the module
 * and returns the TopSheetViewBinder, rejecting null.
 */
package app.factory2;

import app.theme2.ThemeApplier;
import dagger.internal.Preconditions;
import topsheet.TopSheetViewBinder;

public final class ModelFactory {
  public static TopSheetViewBinder provide(ThemeApplier themeApplier) {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideTopSheetViewBinder(themeApplier));
  }
}
