package app.inject3;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import app.model.ThemeColors;
import javax.inject.Provider;

/**
 * Sets MapsSettingsFragment fields directly. The field names do not follow the method names.
 */
public final class FragmentMembersInjector implements MembersInjector<MapsSettingsFragment> {
  /**
   * The Boolean LiveData is stored in isDark.
   */
  public static void injectLoading(MapsSettingsFragment instance,
      LiveData<java.lang.Boolean> loading) {
    instance.isDark = loading;
  }

  /**
   * Stores the provider itself, so the fragment can fetch ThemeColors later and more than once.
   */
  public static void injectState(MapsSettingsFragment instance, Provider<ThemeColors> state) {
    instance.themeColors = state;
  }

  public static void injectViewModel(MapsSettingsFragment instance,
      LiveData<ThemeColors> viewModel) {
    instance.themeColorsLiveData = viewModel;
  }

  public static void injectFactory(MapsSettingsFragment instance,
      ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
