/*
 * Injector for StackTraceActivity, created per activity instance through the nested Builder
 * factory.
 */
package app.di3;

import com.zennetec.mobilesky.ui.environments.StackTraceActivity;

import dagger.android.AndroidInjector;

public interface StackTraceActivitySubcomponent extends AndroidInjector<StackTraceActivity> {
    interface Builder extends AndroidInjector.Factory<StackTraceActivity> {}
}
