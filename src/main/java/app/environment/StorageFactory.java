/*
 * Supplies a MultiInstanceSwitchManager from preferences, a config manager, a
 * LogoutOtherEnvironmentsHandler and a GeoLocator. get resolves three of the providers at once but
 * wraps the handler provider in DoubleCheck.lazy. The handler is therefore built on the first
 * Lazy.get, and later calls reuse it.
 */
package app.environment;

import com.zennetec.storage.SharedPreferenceProvider;

import config.AppConfigManager;

import lifecycle.GeoLocator;

public final class StorageFactory implements dagger.internal.Factory<MultiInstanceSwitchManager> {
    private final dagger.internal.Provider<SharedPreferenceProvider> storageProvider;
    private final dagger.internal.Provider<AppConfigManager> cacheProvider;
    private final dagger.internal.Provider<LogoutOtherEnvironmentsHandler> listProvider;
    private final dagger.internal.Provider<GeoLocator> clockProvider;
    public StorageFactory(dagger.internal.Provider<SharedPreferenceProvider> storageProvider, dagger.internal.Provider<AppConfigManager> cacheProvider, dagger.internal.Provider<LogoutOtherEnvironmentsHandler> listProvider, dagger.internal.Provider<GeoLocator> clockProvider) {
        this.storageProvider = storageProvider;
        this.cacheProvider = cacheProvider;
        this.listProvider = listProvider;
        this.clockProvider = clockProvider;
    }

    public static StorageFactory create(dagger.internal.Provider<SharedPreferenceProvider> storageProvider, dagger.internal.Provider<AppConfigManager> cacheProvider, dagger.internal.Provider<LogoutOtherEnvironmentsHandler> listProvider, dagger.internal.Provider<GeoLocator> clockProvider) {
        return new StorageFactory(storageProvider, cacheProvider, listProvider, clockProvider);
    }

    public static MultiInstanceSwitchManager newInstance(SharedPreferenceProvider preferenceProvider, AppConfigManager configManager, dagger.Lazy<LogoutOtherEnvironmentsHandler> logoutHandler, GeoLocator geoLocator) {
        return new MultiInstanceSwitchManager(preferenceProvider, configManager, logoutHandler, geoLocator);
    }

    @Override
    public MultiInstanceSwitchManager get() {
        // The lazy wrap breaks a loop among the constructors: EnvironmentStatusRepository needs a
        // MultiInstanceSwitchManager, and LogoutOtherEnvironmentsHandler needs an
        // EnvironmentStatusRepository. The Lazy lets the manager exist before that chain is built.
        return newInstance(this.storageProvider.get(), this.cacheProvider.get(), dagger.internal.DoubleCheck.lazy(this.listProvider), this.clockProvider.get());
    }
}
