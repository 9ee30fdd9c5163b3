/*
 * Supplies an AccessibilityBinder built from an Android Context. get resolves the context, and the
 * static provide passes it to the attachment storage manager and throws NullPointerException if
 * the binder is null.
 */
package app.factory2;

import android.content.Context;
import app.sheet.contentdescription.AccessibilityBinder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PreferencesFactory implements Factory<AccessibilityBinder> {
  private final Provider<Context> contextProvider;

  public PreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PreferencesFactory create(Provider<Context> contextProvider) {
    return new PreferencesFactory(contextProvider);
  }

  /**
   * Direct path for code that already has a Context.
   */
  public static AccessibilityBinder provide(Context context) {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideAccessibilityBinder(context));
  }

  @Override
  public AccessibilityBinder get() {
    return provide(contextProvider.get());
  }
}
