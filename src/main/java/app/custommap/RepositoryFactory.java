/*
 * Produces a LocationRepository backed by a SecureStorage. get() resolves the storage provider at
 * call time and passes it to provideLocationRepository(), so each call returns a new repository.
 */
package app.custommap;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RepositoryFactory implements Factory<LocationRepository> {
    private final Provider<com.zennetec.storage.SecureStorage> secureStorageProvider;

    public RepositoryFactory(Provider<com.zennetec.storage.SecureStorage> provider) {
        this.secureStorageProvider = provider;
    }

    @Override
    public LocationRepository get() {
        return provideLocationRepository(this.secureStorageProvider.get());
    }

    public static RepositoryFactory create(Provider<com.zennetec.storage.SecureStorage> provider) {
        return new RepositoryFactory(provider);
    }

    /**
     * Callable without a factory instance when the storage is already at hand; it does nothing
     * beyond the constructor call.
     */
    public static LocationRepository provideLocationRepository(com.zennetec.storage.SecureStorage secureStorage) {
        return new LocationRepository(secureStorage);
    }
}
