/*
 * Single shared factory for LayoutBinder that takes no inputs. get delegates to the static
 * provide, which asks the module each time and throws on null.
 */
package app.factory2;

import app.indoormap.reservation.LayoutBinder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExecutorFactory implements Factory<LayoutBinder> {
  public static ExecutorFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static LayoutBinder provide() {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideLayoutBinder());
  }

  @Override
  public LayoutBinder get() {
    return provide();
  }

  /**
   * Class initialization runs once, on first access, so every caller gets the same instance.
   */
  private static final class Holder {
    static final ExecutorFactory INSTANCE = new ExecutorFactory();
  }
}
