/*
 * AndroidInjector for DebugDrawerTransactionDetailFragment. Its Builder is the
 * AndroidInjector.Factory that creates the injector for each fragment.
 */
package app.di3;

import com.zennetec.mobilesky.ui.debug.DebugDrawerTransactionDetailFragment;
import dagger.android.AndroidInjector;

public interface DebugDrawerTransactionDetailFragmentSubcomponent extends AndroidInjector<DebugDrawerTransactionDetailFragment> {
    interface Builder extends AndroidInjector.Factory<DebugDrawerTransactionDetailFragment> {}
}
