/*
 * Combines the Application and a QrScannerParamsHolder into a TalrerenBarcodeDetector. create()
 * and the constructor only keep the two providers, and get() resolves both and passes them to
 * newInstance, application first.
 */
package app.di;

import android.app.Application;

import com.zennetec.barcode.TalrerenBarcodeDetector;

import dagger.internal.Factory;
import dagger.internal.Provider;
import provider.QrScannerParamsHolder;

/**
 * Dagger factory for TalrerenBarcodeDetector. It builds a new detector on every get(), with no
 * caching at this level.
 */
public final class ScannerFactory implements Factory<TalrerenBarcodeDetector> {
  private final Provider<Application> applicationProvider;

  private final Provider<QrScannerParamsHolder> configProvider;

  public ScannerFactory(Provider<Application> applicationProvider,
      Provider<QrScannerParamsHolder> configProvider) {
    this.applicationProvider = applicationProvider;
    this.configProvider = configProvider;
  }

  public static ScannerFactory create(Provider<Application> applicationProvider,
      Provider<QrScannerParamsHolder> configProvider) {
    return new ScannerFactory(applicationProvider, configProvider);
  }

  /**
   * Builds the detector from values already in hand, so callers outside Dagger can skip the
   * providers.
   */
  public static TalrerenBarcodeDetector newInstance(Application application,
      QrScannerParamsHolder config) {
    return new TalrerenBarcodeDetector(application, config);
  }

  @Override
  public TalrerenBarcodeDetector get() {
    // Both providers are queried on each call, application first, then config.
    return newInstance(applicationProvider.get(), configProvider.get());
  }
}
