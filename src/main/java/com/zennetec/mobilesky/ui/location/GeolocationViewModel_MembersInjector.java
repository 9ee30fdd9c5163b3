/*
 * Assigns the two field-injected LiveData values of a GeolocationViewModel;
 * GeolocationViewModel_Factory.get calls both right after construction and before handing the
 * instance out.
 */
package com.zennetec.mobilesky.ui.location;

import androidx.lifecycle.LiveData;

import dagger.MembersInjector;
import app.model.ThemeColors;

public final class GeolocationViewModel_MembersInjector {
  public static void injectThemeLiveData(GeolocationViewModel instance,
      LiveData<ThemeColors> themeLiveData) {
    instance.themeLiveData = themeLiveData;
  }

  public static void injectDarkModeLiveData(GeolocationViewModel instance,
      LiveData<Boolean> darkModeLiveData) {
    instance.darkModeLiveData = darkModeLiveData;
  }
}
