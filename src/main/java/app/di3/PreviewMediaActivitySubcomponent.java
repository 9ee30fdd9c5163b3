/*
 * Declares the members injector for PreviewMediaActivity and a nested Builder acting as its
 * AndroidInjector.Factory.
 */
package app.di3;

import com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity;

import dagger.android.AndroidInjector;

public interface PreviewMediaActivitySubcomponent extends AndroidInjector<PreviewMediaActivity> {
    interface Builder extends AndroidInjector.Factory<PreviewMediaActivity> {
    }
}
