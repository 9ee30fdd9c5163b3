/*
 * Sets a device registration activity's theme LiveData and its viewModelFactory field through
 * static setters, which injectMembers calls with values read from the same activity.
 */
package app.injection2;

import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import app.model.ThemedActivityHelper;

import com.zennetec.adaptive_auth.ui.DeviceRegistrationActivity;

import dagger.MembersInjector;

public final class DeviceRegistrationMembersInjector implements MembersInjector<DeviceRegistrationActivity> {

  @Override
  public void injectMembers(DeviceRegistrationActivity instance) {
    injectUiState(instance, instance.themeColors);
    injectSettings(instance, instance.viewModelFactory);
  }

  public static void injectUiState(DeviceRegistrationActivity instance, LiveData<ThemeColors> colorLiveData) {
    instance.themeColors = colorLiveData;
  }

  /**
   * The viewModelFactory field takes a ThemedActivityHelper, which this setter stores as passed.
   */
  public static void injectSettings(DeviceRegistrationActivity instance, ThemedActivityHelper settings) {
    instance.viewModelFactory = settings;
  }
}
