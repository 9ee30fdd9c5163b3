/*
 * Builds a RefreshController for Dagger from an EnvironmentManager and an EnvironmentRepository.
 * The static provide method holds the construction itself, so it can also be called directly with
 * ready instances. The get method resolves both providers and passes them to provide in that
 * order.
 */
package app.session;

import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.sdk.EnvironmentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppComponentFactory implements Factory<RefreshController> {
    private final Provider<EnvironmentManager> serviceProvider;

    private final Provider<EnvironmentRepository> repositoryProvider;

    public AppComponentFactory(Provider<EnvironmentManager> serviceProvider, Provider<EnvironmentRepository> repositoryProvider) {
        this.serviceProvider = serviceProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static AppComponentFactory create(Provider<EnvironmentManager> localStorage, Provider<EnvironmentRepository> servicePreferences) {
        return new AppComponentFactory(localStorage, servicePreferences);
    }

    public static RefreshController provide(EnvironmentManager serviceProvider, EnvironmentRepository authHelperProvider) {
        return new RefreshController(serviceProvider, authHelperProvider);
    }

    @Override
    public RefreshController get() {
        // Both providers are resolved on every call and a new controller is built each time; this
        // factory caches nothing.
        return provide(this.serviceProvider.get(), this.repositoryProvider.get());
    }
}
