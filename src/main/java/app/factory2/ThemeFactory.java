/*
 * Produces a DispatcherSource from Android Resources. get resolves the resources on each call, and
 * the static provide passes them to the attachment storage manager and throws NullPointerException
 * on a null result.
 */
package app.factory2;

import android.content.res.Resources;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import ri.DispatcherSource;

public final class ThemeFactory implements Factory<DispatcherSource> {
  private final Provider<Resources> resourcesProvider;

  public ThemeFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  public static ThemeFactory create(Provider<Resources> resourcesProvider) {
    return new ThemeFactory(resourcesProvider);
  }

  /**
   * Generated code already holding Resources can call this directly.
   */
  public static DispatcherSource provide(Resources resources) {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideDispatcherSource(resources));
  }

  @Override
  public DispatcherSource get() {
    return provide(resourcesProvider.get());
  }
}
