/*
 * AndroidInjector for RefreshCacheJobService, created for each service instance by its nested
 * Builder.
 */
package app.di3;

import com.zennetec.sdk.offline.RefreshCacheJobService;
import dagger.android.AndroidInjector;

public interface RefreshCacheJobServiceSubcomponent extends AndroidInjector<RefreshCacheJobService> {
    interface Builder extends AndroidInjector.Factory<RefreshCacheJobService> {}
}
