/*
 * Dagger factory that builds a new FirebasePerformanceTracker on every get(), combining a
 * FirebasePerformance instance, a UrlHelper, Resources, a String provider and an ApiVersion
 * provider. create() is a static shortcut for the constructor and takes the five providers in the
 * same order. The providers are held for the factory's lifetime, so every get() consults them
 * again and uses whatever they return at that moment.
 */
package app.debugdrawer;

import android.content.res.Resources;

import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.utils.UrlHelper;

import com.google.firebase.perf.FirebasePerformance;

public final class ViewModelFactory2 implements dagger.internal.Factory<FirebasePerformanceTracker> {
    private final dagger.internal.Provider<UrlHelper> utilsProvider;
    private final dagger.internal.Provider<Resources> resourcesProvider;
    private final dagger.internal.Provider<FirebasePerformance> repositoryProvider;
    private final dagger.internal.Provider<String> nameProvider;
    private final dagger.internal.Provider<ApiVersion> sdkProvider;

    public ViewModelFactory2(dagger.internal.Provider<FirebasePerformance> repositoryProvider, dagger.internal.Provider<String> nameProvider, dagger.internal.Provider<UrlHelper> utilsProvider, dagger.internal.Provider<Resources> resourcesProvider, dagger.internal.Provider<ApiVersion> sdkProvider) {
        this.repositoryProvider = repositoryProvider;
        this.nameProvider = nameProvider;
        this.utilsProvider = utilsProvider;
        this.resourcesProvider = resourcesProvider;
        this.sdkProvider = sdkProvider;
    }

    public static ViewModelFactory2 create(dagger.internal.Provider<FirebasePerformance> repositoryProvider, dagger.internal.Provider<String> nameProvider, dagger.internal.Provider<UrlHelper> utilsProvider, dagger.internal.Provider<Resources> resourcesProvider, dagger.internal.Provider<ApiVersion> sdkProvider) {
        return new ViewModelFactory2(repositoryProvider, nameProvider, utilsProvider, resourcesProvider, sdkProvider);
    }

    @Override
    public FirebasePerformanceTracker get() {
        // FirebasePerformance, UrlHelper and Resources are resolved now; the name and ApiVersion stay as
        // providers, so the tracker reads them on demand and may see later values.
        return newInstance(this.repositoryProvider.get(), this.nameProvider, this.utilsProvider.get(), this.resourcesProvider.get(), this.sdkProvider);
    }

    /**
     * Direct construction path that bypasses the held providers: callers supply the three resolved
     * objects themselves and pass the name and ApiVersion as providers, not values.
     */
    public static FirebasePerformanceTracker newInstance(FirebasePerformance repository, javax.inject.Provider<String> name, UrlHelper utils, Resources resources, javax.inject.Provider<ApiVersion> sdk) {
        return new FirebasePerformanceTracker(repository, name, utils, resources, sdk);
    }
}
