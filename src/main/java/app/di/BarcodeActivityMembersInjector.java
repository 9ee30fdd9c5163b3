/*
 * Two static setters for a BarcodeActivity: one stores the PermissionController in
 * permissionController, the other the theme colors LiveData in themeColorsLiveData.
 */
package app.di;

import androidx.lifecycle.LiveData;

import com.zennetec.barcode.BarcodeActivity;

import app.permission.PermissionController;
import dagger.MembersInjector;
import app.model.ThemeColors;

public final class BarcodeActivityMembersInjector {
  public static void injectScanner(BarcodeActivity instance, PermissionController scanner) {
    instance.permissionController = scanner;
  }

  public static void injectViewModel(BarcodeActivity instance, LiveData<ThemeColors> viewModel) {
    instance.themeColorsLiveData = viewModel;
  }
}
