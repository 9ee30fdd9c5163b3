/*
 * Declares the members injector for CreatePinActivity, with a nested Builder acting as its
 * AndroidInjector.Factory.
 */
package app.di3;

import com.zennetec.mobilesky.ui.pin.fragment.CreatePinActivity;

import dagger.android.AndroidInjector;

public interface CreatePinActivitySubcomponent extends AndroidInjector<CreatePinActivity> {
    interface Builder extends AndroidInjector.Factory<CreatePinActivity> {
    }
}
