/*
 * Dagger-Android injector for GeolocationSettingsActivity, with a nested factory that builds one
 * per activity.
 */
package app.di3;

import com.zennetec.mobilesky.ui.location.GeolocationSettingsActivity;

import dagger.android.AndroidInjector;

public interface GeolocationSettingsActivitySubcomponent extends AndroidInjector<GeolocationSettingsActivity> {
  interface Builder extends AndroidInjector.Factory<GeolocationSettingsActivity> {}
}
