/*
 * Dagger-Android injector for SingleTabActivity, with a nested factory that builds one per
 * activity.
 */
package app.di3;

import com.zennetec.mobilesky.ui.SingleTabActivity;

import dagger.android.AndroidInjector;

public interface SingleTabActivitySubcomponent extends AndroidInjector<SingleTabActivity> {
  interface Builder extends AndroidInjector.Factory<SingleTabActivity> {}
}
