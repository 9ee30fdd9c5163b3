/*
 * Declares the members injector for the analytics preferences activity; its nested Builder is the
 * AndroidInjector.Factory that creates it.
 */
package app.di3;

import com.zennetec.mobilesky.ui.analytics.AppseePreferencesActivity;

import dagger.android.AndroidInjector;

public interface AppseePreferencesActivitySubcomponent extends AndroidInjector<AppseePreferencesActivity> {
    interface Builder extends AndroidInjector.Factory<AppseePreferencesActivity> {
    }

}
