/*
 * Injector for OfflineBackgroundSyncService. The nested Builder creates one for each service
 * instance to fill its injected members.
 */
package app.di3;

import com.zennetec.mobilesky.push.OfflineBackgroundSyncService;

import dagger.android.AndroidInjector;

public interface OfflineBackgroundSyncServiceSubcomponent extends AndroidInjector<OfflineBackgroundSyncService> {
    interface Builder extends AndroidInjector.Factory<OfflineBackgroundSyncService> {}
}
