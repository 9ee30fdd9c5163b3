/*
 * Static setters that write injected dependencies straight into package-visible fields of a
 * GeolocationSettingsActivity. Each method assigns exactly one field of the instance passed in and
 * returns nothing, so the caller must run them on an already constructed activity before anything
 * reads those fields.
 */
package com.zennetec.mobilesky.ui.location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.sdk.SecurityPolicy;

import dagger.MembersInjector;
import app.model.ThemeColors;
import app.model.ThemedActivityHelper;

public final class GeolocationSettingsActivity_MembersInjector {
  /**
   * The value is stored as given, with no check, so passing null leaves isBusy null.
   */
  public static void injectEnabledState(GeolocationSettingsActivity instance,
      LiveData<Boolean> isBusy) {
    instance.isBusy = isBusy;
  }

  public static void injectPreferenceStore(GeolocationSettingsActivity instance,
      SecurityPolicy edgeToEdgeHelper) {
    instance.edgeToEdgeHelper = edgeToEdgeHelper;
  }

  public static void injectColorScheme(GeolocationSettingsActivity instance,
      LiveData<ThemeColors> trackingStatus) {
    instance.trackingStatus = trackingStatus;
  }

  public static void injectStatusText(GeolocationSettingsActivity instance,
      ThemedActivityHelper settingsProvider) {
    instance.settingsProvider = settingsProvider;
  }

  public static void injectViewModelFactory(GeolocationSettingsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
