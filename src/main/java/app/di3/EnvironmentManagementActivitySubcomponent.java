/*
 * AndroidInjector for EnvironmentManagementActivity. Its nested Builder is the
 * AndroidInjector.Factory that creates the injector for each activity.
 */
package app.di3;

import com.zennetec.mobilesky.ui.environments.EnvironmentManagementActivity;
import dagger.android.AndroidInjector;

public interface EnvironmentManagementActivitySubcomponent extends AndroidInjector<EnvironmentManagementActivity> {

    interface Builder extends AndroidInjector.Factory<EnvironmentManagementActivity> {
    }
}
