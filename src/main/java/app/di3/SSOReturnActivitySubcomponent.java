/*
 * Injector for SSOReturnActivity, created per activity instance through the nested Builder
 * factory.
 */
package app.di3;

import com.zennetec.mobilesky.ui.environments.SSOReturnActivity;

import dagger.android.AndroidInjector;

public interface SSOReturnActivitySubcomponent extends AndroidInjector<SSOReturnActivity> {
    interface Builder extends AndroidInjector.Factory<SSOReturnActivity> {}
}
