package app.factory2;

import app.indoormap.theme.ThemeSource;
import dispatch.DispatcherSource;
import ew.e_2;
import ew.j;

// Factory class for `ThemeSource` instances.
public final class ThemeProviderFactory implements e_2<ThemeSource> {
  @Override
  public ThemeSource get() {
    // No provider is held for the dispatcher source, so get cannot build a ThemeSource; call
    // provideTheme directly.
    throw new UnsupportedOperationException();
  }

  /**
   * Provides a `ThemeSource` instance.
   *
   * @param coroutineDispatcher The dispatcher source the instance is built from.
   * @return An instance of `ThemeSource`.
   */
  public static ThemeSource provideTheme(DispatcherSource coroutineDispatcher) {
    // The module builds the theme source from the given dispatcher source; passed through j.f.
    return j.f(OfflineAttachmentStorageManager.instance.provideThemeSource(coroutineDispatcher));
  }
}
