/*
 * Injector type for LockScreenActivity. Its Builder creates that injector from an activity
 * instance.
 */
package app.di3;

import com.zennetec.mobilesky.ui.pin.fragment.LockScreenActivity;

import dagger.android.AndroidInjector;

public interface LockScreenActivitySubcomponent extends AndroidInjector<LockScreenActivity> {
  interface Builder extends AndroidInjector.Factory<LockScreenActivity> {
  }
}
