/*
 * Injector for SecuritySettingsActivity, created per activity instance through the nested Builder
 * factory.
 */
package app.di3;

import com.zennetec.mobilesky.ui.pin.SecuritySettingsActivity;

import dagger.android.AndroidInjector;

public interface SecuritySettingsActivitySubcomponent extends AndroidInjector<SecuritySettingsActivity> {
  public interface Builder extends AndroidInjector.Factory<SecuritySettingsActivity> {}
}
