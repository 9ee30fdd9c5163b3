/*
 * Injector for AlertActivity, built per activity instance through the nested Builder factory.
 */
package app.di3;

import com.zennetec.mobilesky.ui.documents.alerts.AlertActivity;

import dagger.android.AndroidInjector;

public interface AlertActivitySubcomponent extends AndroidInjector<AlertActivity> {
    interface Builder extends AndroidInjector.Factory<AlertActivity> {}
}
