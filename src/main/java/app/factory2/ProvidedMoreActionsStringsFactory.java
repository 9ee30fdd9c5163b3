/*
 * Builds MoreActionsStrings from an Android Context via provideMoreActionsStrings on
 * OfflineAttachmentStorageManager.instance. Several factories in this package take
 * MoreActionsStrings as an input.
 */
package app.factory2;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import moreactions.MoreActionsStrings;

public final class ProvidedMoreActionsStringsFactory implements Factory<MoreActionsStrings> {
  /**
   * The Context is resolved lazily, only when get() runs.
   */
  private final Provider<Context> contextProvider;

  public ProvidedMoreActionsStringsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MoreActionsStrings get() {
    return proxyProvide(contextProvider.get());
  }

  /**
   * Returns a new factory per call.
   */
  public static ProvidedMoreActionsStringsFactory create(Provider<Context> contextProvider) {
    return new ProvidedMoreActionsStringsFactory(contextProvider);
  }

  public static MoreActionsStrings proxyProvide(Context context) {
    // A null from the module becomes NullPointerException, so string consumers never receive null.
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideMoreActionsStrings(context));
  }
}
