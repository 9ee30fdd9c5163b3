package app.factory2;

import app.template.ThemeSource;
import ri.DispatcherSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
// Factory class for `ThemeSource` instances.
public final class ThemeProviderFactory implements Factory<ThemeSource> {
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
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideThemeSource(coroutineDispatcher));
  }
}
