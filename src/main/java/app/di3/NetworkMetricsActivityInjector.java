/*
 * Declares the Dagger Android injector for NetworkMetricsActivity and the factory interface that
 * creates it.
 */
package app.di3;

import com.zennetec.mobilesky.ui.debug.NetworkMetricsActivity;
import dagger.android.AndroidInjector;

public interface NetworkMetricsActivityInjector extends AndroidInjector<NetworkMetricsActivity> {

  interface Builder extends AndroidInjector.Factory<NetworkMetricsActivity> {}
}
