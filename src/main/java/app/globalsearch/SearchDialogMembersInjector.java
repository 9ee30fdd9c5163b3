/*
 * Assigns the theme colors LiveData and the view model factory to a GlobalSearchSeeAllFragment;
 * the two static setters share nothing, may run in either order, and each call overwrites its
 * field.
 */
package app.globalsearch;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.model.ThemeColors;

import com.zennetec.mobilesky.ui.search.GlobalSearchSeeAllFragment;


public final class SearchDialogMembersInjector {
  public static void injectState(GlobalSearchSeeAllFragment instance,
      LiveData<ThemeColors> themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectViewModelFactory(GlobalSearchSeeAllFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
