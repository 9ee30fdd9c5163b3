/*
 * Static setters that fill a QrScannerFragment's fields: the barcode detector, the
 * PermissionController (stored as permissionHelper), the theme colors LiveData and the
 * ViewModelProvider.Factory. Each writes one field only, so they are independent of each other.
 */
package app.di;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.barcode.BarcodeDetector;
import com.zennetec.barcode.QrScannerFragment;

import app.permission.PermissionController;
import dagger.MembersInjector;
import app.model.ThemeColors;

public final class QrScannerFragmentMembersInjector {
  public static void injectDetector(QrScannerFragment instance, BarcodeDetector detector) {
    instance.barcodeDetector = detector;
  }

  public static void injectScanner(QrScannerFragment instance, PermissionController scanner) {
    instance.permissionHelper = scanner;
  }

  public static void injectViewModel(QrScannerFragment instance,
      LiveData<ThemeColors> themeColorsLiveData) {
    instance.themeColorsLiveData = themeColorsLiveData;
  }

  public static void injectFactory(QrScannerFragment instance,
      ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
