/*
 * Produces a FentelinBinder from ThemeColors by delegating to provideFentelinBinder on
 * OfflineAttachmentStorageManager.instance.
 */
package app.factory2;

import rallenex.FentelinBinder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.model.ThemeColors;

public final class ProvidedFentelinBinderFactory implements Factory<FentelinBinder> {
  @Override
  public FentelinBinder get() {
    return proxyProvide(null);
  }

  /**
   * The module result is null-checked before it is returned.
   */
  public static FentelinBinder proxyProvide(ThemeColors themeColors) {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideFentelinBinder(themeColors));
  }
}
