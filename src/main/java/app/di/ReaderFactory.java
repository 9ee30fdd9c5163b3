/*
 * Dagger factory that builds a new BarcodeScanner on every get(), from the QrScannerParamsHolder
 * its provider returns at that call; create() only wraps the provider.
 */
package app.di;

import com.zennetec.barcode.BarcodeScanner;

import dagger.internal.Factory;
import dagger.internal.Provider;
import provider.QrScannerParamsHolder;

public final class ReaderFactory implements Factory<BarcodeScanner> {
  private final Provider<QrScannerParamsHolder> configProvider;

  public ReaderFactory(Provider<QrScannerParamsHolder> configProvider) {
    this.configProvider = configProvider;
  }

  public static ReaderFactory create(Provider<QrScannerParamsHolder> configProvider) {
    return new ReaderFactory(configProvider);
  }

  /**
   * Usable without Dagger: given a config value, it constructs the scanner directly.
   */
  public static BarcodeScanner newInstance(QrScannerParamsHolder config) {
    return new BarcodeScanner(config);
  }

  @Override
  public BarcodeScanner get() {
    return newInstance(configProvider.get());
  }
}
