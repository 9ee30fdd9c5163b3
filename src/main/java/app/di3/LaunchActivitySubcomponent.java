/*
 * Dagger-Android injector for LaunchActivity, with a nested per-activity factory.
 */
package app.di3;

import com.zennetec.mobilesky.LaunchActivity;

import dagger.android.AndroidInjector;

public interface LaunchActivitySubcomponent extends AndroidInjector<LaunchActivity> {
  interface Builder extends AndroidInjector.Factory<LaunchActivity> {}
}
