/*
 * Dagger factory with one shared instance that makes a new ScanViewBinder on every get(), since
 * the binder takes no constructor arguments.
 */
package barcodescan;

import app.barcode.singlescan.ScanViewBinder;
import dagger.internal.Factory;

public final class ScanViewBinderFactory implements Factory<ScanViewBinder> {
  public static ScanViewBinderFactory getInstance() {
    return ScanViewBinderFactory.Holder.INSTANCE;
  }

  public static ScanViewBinder newScanViewBinder() {
    return new ScanViewBinder();
  }

  @Override
  public ScanViewBinder get() {
    return newScanViewBinder();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE once, when getInstance first touches this class.
   */
  private static final class Holder {
    static final ScanViewBinderFactory INSTANCE = new ScanViewBinderFactory();
  }
}
