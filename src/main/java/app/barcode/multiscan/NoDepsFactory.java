/*
 * Supplies BottomSheetController objects, which need no dependencies; instance() returns one
 * shared factory, yet each get builds a new controller.
 */
package app.barcode.multiscan;

import dagger.internal.Factory;

public final class NoDepsFactory implements Factory<BottomSheetController> {
  @Override
  public BottomSheetController get() {
    return newInstance();
  }

  public static NoDepsFactory instance() {
    return NoDepsHolder.INSTANCE;
  }

  public static BottomSheetController newInstance() {
    return new BottomSheetController();
  }

  /**
   * Created on first use of instance(); JVM class initialization runs that creation once.
   */
  private static final class NoDepsHolder {
    static final NoDepsFactory INSTANCE = new NoDepsFactory();
  }
}
