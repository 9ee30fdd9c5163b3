package app.settings;

import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

/**
 * Sets the injected fields of a SettingsDeviceRegistrationFragment (the component calls it).
 */
public final class SettingsDeviceRegistrationFragment_MembersInjector {
  public static void injectThemeColors(SettingsDeviceRegistrationFragment instance, LiveData<ThemeColors> themeColors) {
    instance.themeColors = themeColors;
  }
}
