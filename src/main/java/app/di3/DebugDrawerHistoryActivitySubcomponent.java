/*
 * AndroidInjector for DebugDrawerHistoryActivity. Its nested Builder creates the injector for each
 * activity instance.
 */
package app.di3;

import com.zennetec.mobilesky.ui.debug.DebugDrawerHistoryActivity;
import dagger.android.AndroidInjector;

public interface DebugDrawerHistoryActivitySubcomponent extends AndroidInjector<DebugDrawerHistoryActivity> {

    interface Builder extends AndroidInjector.Factory<DebugDrawerHistoryActivity> {
    }
}
