/*
 * Shared factory with no inputs for fentelin.FocusForState, which is written by full name because
 * it is not imported. get returns the module's value after a null check.
 */
package app.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoggerFactory implements Factory<fentelin.FocusForState> {
  public static LoggerFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static fentelin.FocusForState provide() {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideFocusForState());
  }

  @Override
  public fentelin.FocusForState get() {
    return provide();
  }

  /**
   * Lazy holder: the single factory is created the first time getInstance is called.
   */
  private static final class Holder {
    static final LoggerFactory INSTANCE = new LoggerFactory();
  }
}
