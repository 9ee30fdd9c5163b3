/*
 * Assigns the three injected fields of ConfirmDialogFragment, the dark mode LiveData, the theme
 * colour supplier and the AlertDialogFactory, with one static setter for each field.
 */
package viewmodel;

import androidx.lifecycle.LiveData;

import dagger.MembersInjector;

import app.model.ThemeColorsSupplier;
import app.res.AlertDialogFactory;

public final class ConfirmDialogMembersInjector {
  public static void injectDarkModeEnabled(ConfirmDialogFragment instance, LiveData<Boolean> darkModeEnabled) {
    instance.darkModeEnabled = darkModeEnabled;
  }

  public static void injectThemeProvider(ConfirmDialogFragment instance, ThemeColorsSupplier themeProvider) {
    instance.themeProvider = themeProvider;
  }

  public static void injectPresenter(ConfirmDialogFragment instance, AlertDialogFactory presenter) {
    instance.presenter = presenter;
  }
}
