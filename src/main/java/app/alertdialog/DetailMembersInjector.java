/*
 * Puts a theme-colour LiveData and an AlertDialogFactory into a FavoriteDialogFragment.
 * injectMembers reads each provider once per call and passes the values to the static setters,
 * which assign the fragment's package-visible fields directly.
 */
package app.alertdialog;

import androidx.lifecycle.LiveData;

import dagger.MembersInjector;

import app.model.ThemeColors;
import app.res.AlertDialogFactory;

import javax.inject.Provider;

/**
 * Dagger members injector for FavoriteDialogFragment; it fills themeColors3 with the theme
 * LiveData and themedDialogFactory with the AlertDialogFactory.
 */
public final class DetailMembersInjector implements MembersInjector<FavoriteDialogFragment> {
  @Override
  public void injectMembers(FavoriteDialogFragment instance) {
    // The state field is set first and the dialog factory second. The two writes do not depend on
    // each other.
    injectState(instance, stateProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  private final Provider<LiveData<ThemeColors>> stateProvider;

  private final Provider<AlertDialogFactory> navigatorProvider;

  public DetailMembersInjector(Provider<LiveData<ThemeColors>> stateProvider,
      Provider<AlertDialogFactory> navigatorProvider) {
    this.stateProvider = stateProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static void injectState(FavoriteDialogFragment instance,
      LiveData<ThemeColors> state) {
    instance.themeColorsLiveData = state;
  }

  public static void injectNavigator(FavoriteDialogFragment instance, AlertDialogFactory navigator) {
    instance.themedAlertDialog = navigator;
  }
}
