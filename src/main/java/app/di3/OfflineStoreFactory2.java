/*
 * Provides an OfflineDownloadStatusRepository by passing the EnvironmentManager from sdkProvider
 * to AppModule.provideOfflineMediator. Nothing is resolved at construction, and each get() asks
 * the provider again.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.offline.OfflineDownloadStatusRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OfflineStoreFactory2 implements Factory<OfflineDownloadStatusRepository> {
    private final AppModule module;
    private final Provider<EnvironmentManager> sdkProvider;

    public OfflineStoreFactory2(AppModule appModule, Provider<EnvironmentManager> provider) {
        this.module = appModule;
        this.sdkProvider = provider;
    }

    public static OfflineStoreFactory2 create(AppModule appModule, Provider<EnvironmentManager> provider) {
        return new OfflineStoreFactory2(appModule, provider);
    }

    public static OfflineDownloadStatusRepository provideOfflineStore(AppModule appModule, EnvironmentManager environmentManager) {
        // The result is returned without a null check, so a null repository from the module is
        // injected unchanged, and no value is kept between calls.
        return appModule.provideOfflineMediator(environmentManager);
    }

    @Override
    public OfflineDownloadStatusRepository get() {
        return provideOfflineStore(this.module, this.sdkProvider.get());
    }
}
