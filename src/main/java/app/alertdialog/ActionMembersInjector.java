/*
 * Puts a theme-colour LiveData and an AlertDialogFactory into an EditEnvironmentDialogFragment.
 * injectMembers takes one value from each provider and passes it to the matching static setter,
 * which writes the fragment's package-visible field. The static setters can also be called without
 * providers.
 */
package app.alertdialog;

import androidx.lifecycle.LiveData;

import dagger.MembersInjector;

import app.model.ThemeColors;
import app.res.AlertDialogFactory;

import javax.inject.Provider;

/**
 * Dagger members injector for EditEnvironmentDialogFragment; it sets themeColors4 to the theme
 * LiveData and themedDialogFactory to the AlertDialogFactory.
 */
public final class ActionMembersInjector implements MembersInjector<EditEnvironmentDialogFragment> {
  @Override
  public void injectMembers(EditEnvironmentDialogFragment instance) {
    // Each injection calls get() again. Whether that gives a new or a shared instance depends on
    // how the provider was bound.
    injectState(instance, stateProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  private final Provider<LiveData<ThemeColors>> stateProvider;

  private final Provider<AlertDialogFactory> navigatorProvider;

  public ActionMembersInjector(Provider<LiveData<ThemeColors>> stateProvider,
      Provider<AlertDialogFactory> navigatorProvider) {
    this.stateProvider = stateProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static void injectState(EditEnvironmentDialogFragment instance,
      LiveData<ThemeColors> state) {
    instance.themeColorsLiveData = state;
  }

  public static void injectNavigator(EditEnvironmentDialogFragment instance,
      AlertDialogFactory navigator) {
    instance.themedAlertDialog = navigator;
  }
}
