/*
 * Provides OfflinePreferences2 from AppModule.provideOfflineAccount, given the EnvironmentManager
 * resolved from sdkProvider when get() runs. create is a static shortcut for the constructor.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.offline.OfflinePreferences2;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OfflineCacheFactory2 implements Factory<OfflinePreferences2> {
    private final AppModule module;
    private final Provider<EnvironmentManager> sdkProvider;

    public OfflineCacheFactory2(AppModule appModule, Provider<EnvironmentManager> provider) {
        this.module = appModule;
        this.sdkProvider = provider;
    }

    public static OfflineCacheFactory2 create(AppModule appModule, Provider<EnvironmentManager> provider) {
        return new OfflineCacheFactory2(appModule, provider);
    }

    public static OfflinePreferences2 provideOfflineCache(AppModule appModule, EnvironmentManager environmentManager) {
        // No null check is made here, so whatever the module returns, including null, is what gets
        // injected.
        return appModule.provideOfflineAccount(environmentManager);
    }

    @Override
    public OfflinePreferences2 get() {
        // Requests the EnvironmentManager again on every call, because this factory caches
        // nothing.
        return provideOfflineCache(this.module, this.sdkProvider.get());
    }
}
