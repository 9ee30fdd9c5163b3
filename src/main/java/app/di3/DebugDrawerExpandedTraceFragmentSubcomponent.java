/*
 * AndroidInjector for DebugDrawerExpandedTraceFragment. Its Builder is the AndroidInjector.Factory
 * that creates the injector for a given fragment.
 */
package app.di3;

import com.zennetec.mobilesky.ui.debug.DebugDrawerExpandedTraceFragment;
import dagger.android.AndroidInjector;

public interface DebugDrawerExpandedTraceFragmentSubcomponent extends AndroidInjector<DebugDrawerExpandedTraceFragment> {

    interface Builder extends AndroidInjector.Factory<DebugDrawerExpandedTraceFragment> {
    }
}
