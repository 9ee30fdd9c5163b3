package app.factory2;

import app.parameter.ParameterPresenterFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
/**
 * Factory class for creating `ParameterPresenterFactory` instances.
 *
 * <p>The factory itself is reached through a single shared holder instance.
 */
public final class ClockFactory2 implements Factory<ParameterPresenterFactory> {

  /**
   * Holder class gives a lazily created, thread-safe single instance.
   */
  private static final class SingletonHolder {
    static final ClockFactory2 instance = new ClockFactory2();
  }

  public static ClockFactory2 getInstance() {
    return ClockFactory2.SingletonHolder.instance;
  }

  public static ParameterPresenterFactory provideClock() {
    // No inputs; the module builds the presenter factory and the result passes through j.f.
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideParameterPresenterFactory());
  }

  @Override
  public ParameterPresenterFactory get() {
    return provideClock();
  }
}
