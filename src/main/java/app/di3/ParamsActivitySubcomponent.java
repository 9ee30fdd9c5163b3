/*
 * Declares the members injector for ParamsActivity, with a nested Builder as its
 * AndroidInjector.Factory.
 */
package app.di3;

import com.zennetec.mobilesky.ui.params.ParamsActivity;

import dagger.android.AndroidInjector;

public interface ParamsActivitySubcomponent extends AndroidInjector<ParamsActivity> {
    interface Builder extends AndroidInjector.Factory<ParamsActivity> {
    }
}
