package app.debugdrawer;

import android.content.res.Resources;

import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.utils.UrlHelper;

import app.data.Repository;

/**
 * Builds FirebasePerformanceTracker from five providers.
 */
public final class ViewModelFactory2 implements ew.e_2<FirebasePerformanceTracker> {
    private final ew.k_2<UrlHelper> utilsProvider;
    private final ew.k_2<Resources> resourcesProvider;
    private final ew.k_2<Repository> repositoryProvider;
    private final ew.k_2<String> nameProvider;
    private final ew.k_2<ApiVersion> sdkProvider;

    public ViewModelFactory2(ew.k_2<Repository> repositoryProvider, ew.k_2<String> nameProvider, ew.k_2<UrlHelper> utilsProvider, ew.k_2<Resources> resourcesProvider, ew.k_2<ApiVersion> sdkProvider) {
        this.repositoryProvider = repositoryProvider;
        this.nameProvider = nameProvider;
        this.utilsProvider = utilsProvider;
        this.resourcesProvider = resourcesProvider;
        this.sdkProvider = sdkProvider;
    }

    public static ViewModelFactory2 create(ew.k_2<Repository> repositoryProvider, ew.k_2<String> nameProvider, ew.k_2<UrlHelper> utilsProvider, ew.k_2<Resources> resourcesProvider, ew.k_2<ApiVersion> sdkProvider) {
        return new ViewModelFactory2(repositoryProvider, nameProvider, utilsProvider, resourcesProvider, sdkProvider);
    }

    @Override
    public FirebasePerformanceTracker get() {
        // Repository, UrlHelper and Resources are resolved now; the name and ApiVersion stay as
        // providers, so the tracker reads them on demand and may see later values.
        return newInstance(this.repositoryProvider.get(), this.nameProvider, this.utilsProvider.get(), this.resourcesProvider.get(), this.sdkProvider);
    }

    public static FirebasePerformanceTracker newInstance(Repository repository, vx.b<String> name, UrlHelper utils, Resources resources, vx.b<ApiVersion> sdk) {
        return new FirebasePerformanceTracker(repository, name, utils, resources, sdk);
    }
}
