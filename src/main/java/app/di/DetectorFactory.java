/*
 * Dependency-free Dagger factory. create() returns one shared instance held in InstanceHolder,
 * created on first use, while get() builds a new QrScannerViewModel every call.
 */
package app.di;

import com.zennetec.barcode.QrScannerViewModel;

import dagger.internal.Factory;

public final class DetectorFactory implements Factory<QrScannerViewModel> {
  @Override
  public QrScannerViewModel get() {
    return newInstance();
  }

  public static DetectorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static QrScannerViewModel newInstance() {
    return new QrScannerViewModel();
  }

  private static final class InstanceHolder {
    static final DetectorFactory INSTANCE = new DetectorFactory();
  }
}
