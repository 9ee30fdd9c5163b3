package app.settings;

import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a SettingsDeviceRegistrationFragment from the providers held since
 * construction.
 */
public final class SettingsDeviceRegistrationFragment_MembersInjector implements MembersInjector<SettingsDeviceRegistrationFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<LiveData<ThemeColors>> themeColorsProvider;

  public SettingsDeviceRegistrationFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LiveData<ThemeColors>> themeColorsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.themeColorsProvider = themeColorsProvider;
  }

  public static MembersInjector<SettingsDeviceRegistrationFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LiveData<ThemeColors>> themeColorsProvider) {
    return new SettingsDeviceRegistrationFragment_MembersInjector(androidInjectorProvider, themeColorsProvider);
  }

  @Override
  public void injectMembers(SettingsDeviceRegistrationFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectThemeColors(instance, themeColorsProvider.get());
  }

  public static void injectThemeColors(SettingsDeviceRegistrationFragment instance, LiveData<ThemeColors> themeColors) {
    instance.themeColors = themeColors;
  }
}
