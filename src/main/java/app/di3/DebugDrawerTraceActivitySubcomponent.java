/*
 * AndroidInjector for DebugDrawerTraceActivity, created for each activity instance through its
 * nested Builder factory.
 */
package app.di3;

import com.zennetec.mobilesky.ui.debug.DebugDrawerTraceActivity;
import dagger.android.AndroidInjector;

public interface DebugDrawerTraceActivitySubcomponent extends AndroidInjector<DebugDrawerTraceActivity> {

    interface Builder extends AndroidInjector.Factory<DebugDrawerTraceActivity> {
    }
}
