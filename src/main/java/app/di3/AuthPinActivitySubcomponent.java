/*
 * Injector for AuthPinActivity, created per activity instance through the nested Builder factory.
 */
package app.di3;

import com.zennetec.mobilesky.ui.pin.fragment.AuthPinActivity;

import dagger.android.AndroidInjector;

public interface AuthPinActivitySubcomponent extends AndroidInjector<AuthPinActivity> {
  public interface Builder extends AndroidInjector.Factory<AuthPinActivity> {}
}
