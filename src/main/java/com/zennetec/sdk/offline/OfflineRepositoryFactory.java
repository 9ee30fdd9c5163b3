package com.zennetec.sdk.offline;

import com.zennetec.sdk.SdkConfiguration;
import com.zennetec.sdk.offline.db.OfflineDatabase;
import com.zennetec.sdk.scripts.DocumentScriptService;

import ew.k_2;

/**
 * Provider that builds a new BaseOfflineBinding on every get call from the three injected
 * providers.
 */
public final class OfflineRepositoryFactory implements ew.e_2<BaseOfflineBinding> {
    private final k_2<OfflineDatabase> databaseProvider;
    private final k_2<SdkConfiguration> apiVersionProvider;
    private final k_2<DocumentScriptService> scriptsProvider;

    public OfflineRepositoryFactory(
            k_2<OfflineDatabase> divider,
            k_2<SdkConfiguration> errorCount,
            k_2<DocumentScriptService> latestGroups) {
        this.databaseProvider = divider;
        this.apiVersionProvider = errorCount;
        this.scriptsProvider = latestGroups;
    }

    public static OfflineRepositoryFactory create(
            k_2<OfflineDatabase> dbProvider,
            k_2<SdkConfiguration> apiProvider,
            k_2<DocumentScriptService> scriptsProvider) {
        return new OfflineRepositoryFactory(dbProvider, apiProvider, scriptsProvider);
    }

    public static BaseOfflineBinding newInstance(
            OfflineDatabase db,
            vx.b<SdkConfiguration> apiProvider,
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
