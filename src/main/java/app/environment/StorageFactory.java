package app.environment;

import com.zennetec.storage.SharedPreferenceProvider;

import config.AppConfigManager;

import location.GeoLocator;

/**
 * Builds a MultiInstanceSwitchManager, where the logout handler is passed wrapped and not
 * resolved.
 */
public final class StorageFactory implements ew.e_2<MultiInstanceSwitchManager> {
    private final ew.k_2<SharedPreferenceProvider> storageProvider;
    private final ew.k_2<AppConfigManager> cacheProvider;
    private final ew.k_2<LogoutOtherEnvironmentsHandler> listProvider;
    private final ew.k_2<GeoLocator> clockProvider;
    public StorageFactory(ew.k_2<SharedPreferenceProvider> storageProvider, ew.k_2<AppConfigManager> cacheProvider, ew.k_2<LogoutOtherEnvironmentsHandler> listProvider, ew.k_2<GeoLocator> clockProvider) {
        this.storageProvider = storageProvider;
        this.cacheProvider = cacheProvider;
        this.listProvider = listProvider;
        this.clockProvider = clockProvider;
    }

    public static StorageFactory create(ew.k_2<SharedPreferenceProvider> storageProvider, ew.k_2<AppConfigManager> cacheProvider, ew.k_2<LogoutOtherEnvironmentsHandler> listProvider, ew.k_2<GeoLocator> clockProvider) {
        return new StorageFactory(storageProvider, cacheProvider, listProvider, clockProvider);
    }

    /**
     * The logout handler arrives wrapped, so it is resolved only when the manager first asks for
     * it.
     */
    public static MultiInstanceSwitchManager newInstance(SharedPreferenceProvider preferenceProvider, AppConfigManager configManager, cw.a_2<LogoutOtherEnvironmentsHandler> logoutHandler, GeoLocator geoLocator) {
        return new MultiInstanceSwitchManager(preferenceProvider, configManager, logoutHandler, geoLocator);
    }

    @Override
    public MultiInstanceSwitchManager get() {
        // d.b wraps listProvider instead of calling get, so the logout handler is not built at
        // this point.
        return newInstance(this.storageProvider.get(), this.cacheProvider.get(), ew.d.b(this.listProvider), this.clockProvider.get());
    }
}
