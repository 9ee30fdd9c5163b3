/*
 * Dagger factory that builds a new ApplicationListViewModel on each get(). It resolves the
 * repository, offline manager and Application right away, but passes the ServerPropertiesStore
 * provider itself, so the view model reads the store only in its own code and handles a null store
 * there.
 */
package ui.applications;

import android.app.Application;

import com.zennetec.mobilesky.repository.ApplicationRepository;
import com.zennetec.sdk.properties.ServerPropertiesStore;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.res.OfflineModeManager;


public final class ApplicationListViewModelFactory implements Factory<ApplicationListViewModel> {
    private final Provider<ApplicationRepository>
    repository;

    /**
     * Never resolved here; handed on as a provider.
     */
    private final Provider<ServerPropertiesStore>
    properties;

    private final Provider<OfflineModeManager> flags;

    private final Provider<Application> application;

    public ApplicationListViewModelFactory(Provider<ApplicationRepository>
            repository,
            Provider<ServerPropertiesStore> properties,
            Provider<OfflineModeManager> flags, Provider<Application> application) {
        this.repository = repository;
        this.properties = properties;
        this.flags = flags;
        this.application = application;
    }

    public static ApplicationListViewModelFactory create(
            Provider<ApplicationRepository> repository,
            Provider<ServerPropertiesStore> properties,
            Provider<OfflineModeManager> flags, Provider<Application> application) {
        return new ApplicationListViewModelFactory(repository, properties, flags, application);
    }

    /**
     * Takes the properties provider rather than a resolved store, matching the view model
     * constructor, so tests or manual callers must supply a provider too.
     */
    public static ApplicationListViewModel newInstance(ApplicationRepository repository,
            Provider<ServerPropertiesStore> properties,
            OfflineModeManager flags, Application application) {
        return new ApplicationListViewModel(repository, properties, flags, application);
    }

    @Override
    public ApplicationListViewModel get() {
        // Three providers are called here, while properties goes through untouched.
        return newInstance(repository.get(), properties, flags.get(), application.get());
    }
}
