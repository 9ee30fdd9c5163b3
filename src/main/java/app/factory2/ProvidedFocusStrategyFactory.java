/*
 * Supplies FocusStrategy with no inputs from OfflineAttachmentStorageManager.instance. create
 * returns one shared factory, and each get() asks the module again.
 */
package app.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fentelin.FocusStrategy;

public final class ProvidedFocusStrategyFactory implements Factory<FocusStrategy> {
  @Override
  public FocusStrategy get() {
    return proxyProvide();
  }

  public static ProvidedFocusStrategyFactory create() {
    return InstanceHolder.instance;
  }

  public static FocusStrategy proxyProvide() {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideFocusStrategy());
  }

  /**
   * The JVM initializes this class on the first access to instance, so the shared factory is
   * created once and lazily.
   */
  private static final class InstanceHolder {
    static final ProvidedFocusStrategyFactory instance = new ProvidedFocusStrategyFactory();
  }
}
