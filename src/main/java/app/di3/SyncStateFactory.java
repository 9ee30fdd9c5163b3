/*
 * Provides an OfflineRefreshController by passing the EnvironmentManager from sdkProvider into
 * AppModule.provideOfflineSyncState. Construction only stores the module and the provider.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.offline.OfflineRefreshController;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncStateFactory implements Factory<OfflineRefreshController> {
    private final AppModule module;
    private final Provider<EnvironmentManager> sdkProvider;

    public SyncStateFactory(AppModule appModule, Provider<EnvironmentManager> provider) {
        this.module = appModule;
        this.sdkProvider = provider;
    }

    public static SyncStateFactory create(AppModule appModule, Provider<EnvironmentManager> provider) {
        return new SyncStateFactory(appModule, provider);
    }

    public static OfflineRefreshController provideSyncState(AppModule appModule, EnvironmentManager environmentManager) {
        // No null check happens here, so a null controller from the module is handed to the
        // injection site unchanged.
        return appModule.provideOfflineSyncState(environmentManager);
    }

    @Override
    public OfflineRefreshController get() {
        // Resolves the manager again on each call, since nothing is cached.
        return provideSyncState(this.module, this.sdkProvider.get());
    }
}
