/*
 * Produces a CacheSizeFormatter from an Android Context. get resolves the context and calls the
 * static provide, which asks the attachment storage manager for the formatter and throws
 * NullPointerException on null.
 */
package app.factory2;

import android.content.Context;
import app.inject3.CacheSizeFormatter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NavigatorFactory implements Factory<CacheSizeFormatter> {
  private final Provider<Context> contextProvider;

  public NavigatorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static NavigatorFactory create(Provider<Context> contextProvider) {
    return new NavigatorFactory(contextProvider);
  }

  /**
   * Entry point for generated code that already holds a Context.
   */
  public static CacheSizeFormatter provide(Context context) {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideCacheSizeFormatter(context));
  }

  @Override
  public CacheSizeFormatter get() {
    return provide(contextProvider.get());
  }
}
