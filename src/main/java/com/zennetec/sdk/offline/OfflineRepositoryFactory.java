package com.zennetec.sdk.offline;

import com.zennetec.sdk.SdkConfiguration;
import com.zennetec.sdk.offline.db.OfflineDatabase;
import com.zennetec.sdk.scripts.DocumentScriptService;

import dagger.internal.Provider;

/**
 * Provider that builds a new BaseOfflineBinding on every get call from the three injected
 * providers.
 */
public final class OfflineRepositoryFactory implements dagger.internal.Factory<BaseOfflineBinding> {
    private final Provider<OfflineDatabase> databaseProvider;
    private final Provider<SdkConfiguration> apiVersionProvider;
    private final Provider<DocumentScriptService> scriptsProvider;

    public OfflineRepositoryFactory(
            Provider<OfflineDatabase> divider,
            Provider<SdkConfiguration> errorCount,
            Provider<DocumentScriptService> latestGroups) {
        this.databaseProvider = divider;
        this.apiVersionProvider = errorCount;
        this.scriptsProvider = latestGroups;
    }

    public static OfflineRepositoryFactory create(
            Provider<OfflineDatabase> dbProvider,
            Provider<SdkConfiguration> apiProvider,
            Provider<DocumentScriptService> scriptsProvider) {
        return new OfflineRepositoryFactory(dbProvider, apiProvider, scriptsProvider);
    }

    public static BaseOfflineBinding newInstance(
            OfflineDatabase db,
            javax.inject.Provider<SdkConfiguration> apiProvider,
            DocumentScriptService scripts) {

        return new BaseOfflineBinding(
                db,
                apiProvider,
                scripts);}

    @Override
    public BaseOfflineBinding get() {
        // The configuration provider itself is passed rather than its value, so the binding reads
        // the configuration when it needs it.
        return newInstance(
                databaseProvider.get(), apiVersionProvider,
                scriptsProvider.get());
    }
}
