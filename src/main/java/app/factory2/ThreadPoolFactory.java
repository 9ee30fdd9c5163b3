/*
 * Supplies a ValueResolver built from ThemeColors. get resolves the colors on each call and the
 * static provide hands them to the attachment storage manager, rejecting a null result with
 * NullPointerException.
 */
package app.factory2;

import app.model.ThemeColors;
import indoormap.style.ValueResolver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ThreadPoolFactory implements Factory<ValueResolver> {
  /**
   * Yields the ThemeColors despite its field name.
   */
  private final Provider<ThemeColors> handlerProvider;

  public ThreadPoolFactory(Provider<ThemeColors> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  public static ThreadPoolFactory create(Provider<ThemeColors> handlerProvider) {
    return new ThreadPoolFactory(handlerProvider);
  }

  public static ValueResolver provide(ThemeColors themeColors) {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideValueResolver(themeColors));
  }

  @Override
  public ValueResolver get() {
    return provide(handlerProvider.get());
  }
}
