/*
 * Produces a SizeCalculator with no inputs via provideSizeCalculator on
 * OfflineAttachmentStorageManager.instance. The factory keeps no state.
 */
package app.factory2;

import app.map.sizing.SizeCalculator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidedSizeCalculatorFactory implements Factory<SizeCalculator> {
  @Override
  public SizeCalculator get() {
    return proxyProvide();
  }

  /**
   * The module result is null-checked before it is returned.
   */
  public static SizeCalculator proxyProvide() {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideSizeCalculator());
  }
}
