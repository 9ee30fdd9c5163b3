/*
 * Static setters that each write one injected dependency straight into a field of a
 * BarcodeScannerFragment, with no checks. Calls can therefore come in any order, and a null
 * argument is stored as given.
 */
package barcodescan;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.barcode.singlescan.BarcodeScannerFragment;
import app.barcode.singlescan.ScanViewBinder;
import app.common.DialogBuilder;
import app.model.ThemeColors;
import app.permission.PermissionFacade;

public final class BarcodeScannerFragmentMembersInjector {
  /**
   * Stores the theme colors LiveData, not a loading flag; injectLoadingState below is the one that
   * writes the isDark field.
   */
  public static void injectLiveState(BarcodeScannerFragment instance,
                                     LiveData<ThemeColors> themeColorsLiveData) {
    instance.themeColorsLiveData = themeColorsLiveData;
  }

  public static void injectLoadingState(BarcodeScannerFragment instance, LiveData<Boolean> isDark) {
    instance.isDark = isDark;
  }

  public static void injectViewModelFactory(BarcodeScannerFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Writes the ScanViewBinder into the field named barcodeSingleScanHelper.
   */
  public static void injectState(BarcodeScannerFragment instance, ScanViewBinder barcodeSingleScanHelper) {
    instance.barcodeSingleScanHelper = barcodeSingleScanHelper;
  }

  public static void injectSettings(BarcodeScannerFragment instance, DialogBuilder parameterDialogHelper) {
    instance.parameterDialogHelper = parameterDialogHelper;
  }

  /**
   * The method name says tracker, but it writes the PermissionFacade into permissionFacade.
   */
  public static void injectTracker(BarcodeScannerFragment instance, PermissionFacade permissionFacade) {
    instance.permissionFacade = permissionFacade;
  }
}
