/*
 * Supplies a MoreActionProvider from an Android Context and MapAccessibilityPrefs. get resolves
 * both, context first, and the static provide passes them to the attachment storage manager with a
 * null check. The result is the type BindingFactory takes as its second input.
 */
package app.factory2;

import android.content.Context;
import app.accessibility.MapAccessibilityPrefs;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import moreactions.MoreActionProvider;

public final class SourceFactory implements Factory<MoreActionProvider> {
  private final Provider<Context> contextProvider;

  /**
   * Yields the MapAccessibilityPrefs despite its field name.
   */
  private final Provider<MapAccessibilityPrefs> settingsProvider;

  public SourceFactory(Provider<Context> contextProvider,
      Provider<MapAccessibilityPrefs> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static SourceFactory create(Provider<Context> contextProvider,
      Provider<MapAccessibilityPrefs> settingsProvider) {
    return new SourceFactory(contextProvider, settingsProvider);
  }

  /**
   * Generated code holding both values can call this directly.
   */
  public static MoreActionProvider provide(Context context,
      MapAccessibilityPrefs mapAccessibilityPrefs) {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideMoreActionProvider(context, mapAccessibilityPrefs));
  }

  @Override
  public MoreActionProvider get() {
    return provide(contextProvider.get(), settingsProvider.get());
  }
}
