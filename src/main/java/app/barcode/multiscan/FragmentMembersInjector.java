/*
 * Sets the injected fields of a MultiScanFragment by direct assignment, one field per static
 * method, with no checks. The methods share no state and need no order among themselves. Calling
 * one again replaces its field, and a field keeps its earlier value until its method runs.
 */
package app.barcode.multiscan;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;


import app.common.DialogBuilder;
import app.model.ThemeColors;
import app.permission.PermissionFacade;

public final class FragmentMembersInjector {
  /**
   * Methods match fields by parameter type, not by name: injectDetails sets the bottom sheet
   * controller, injectSummary the input view binder, injectCount the dialog builder and
   * injectFilter the scan adapter.
   */
  public static void injectDetails(MultiScanFragment instance,
      BottomSheetController barcodeBottomSheetManager) {
    instance.barcodeBottomSheetManager = barcodeBottomSheetManager;
  }

  public static void injectSummary(MultiScanFragment instance,
      BarcodeInputViewBinder barcodeMultiScanHelper) {
    instance.barcodeMultiScanHelper = barcodeMultiScanHelper;
  }

  public static void injectCount(MultiScanFragment instance,
      DialogBuilder parameterDialogHelper) {
    instance.parameterDialogHelper = parameterDialogHelper;
  }

  public static void injectSettings(MultiScanFragment instance,
      PermissionFacade permissionFacade) {
    instance.permissionFacade = permissionFacade;
  }

  public static void injectState(MultiScanFragment instance,
      InputGroupAdapter reviewAdapter) {
    instance.reviewAdapter = reviewAdapter;
  }

  public static void injectFilter(MultiScanFragment instance, InputAdapter scanAdapter) {
    instance.scanAdapter = scanAdapter;
  }

  public static void injectResults(MultiScanFragment instance,
      LiveData<ThemeColors> themeColorsLiveData) {
    instance.themeColorsLiveData = themeColorsLiveData;
  }

  public static void injectViewModelFactory(MultiScanFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
