/*
 * Builds a CustomLocationProvider from an Application and a SecureStorage. get() resolves both
 * providers on every call and caches no result, so each call yields a new instance.
 */
package app.custommap;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;
import com.zennetec.storage.SecureStorage;

public final class AppDataFactory implements Factory<CustomLocationProvider> {
    private final Provider<Application> applicationProvider;
    private final Provider<SecureStorage> repositoryProvider;

    public AppDataFactory(Provider<Application> provider, Provider<SecureStorage> provider2) {
        this.applicationProvider = provider;
        this.repositoryProvider = provider2;
    }

    @Override
    public CustomLocationProvider get() {
        return provideLocationProvider(this.applicationProvider.get(), this.repositoryProvider.get());
    }

    public static AppDataFactory create(Provider<Application> provider, Provider<SecureStorage> provider2) {
        return new AppDataFactory(provider, provider2);
    }

    /**
     * Static, so callers that already hold both dependencies can build the provider without a
     * factory; get() routes through it as well.
     */
    public static CustomLocationProvider provideLocationProvider(Application application, SecureStorage locationRepository) {
        return new CustomLocationProvider(application, locationRepository);
    }
}
