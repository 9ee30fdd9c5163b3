/*
 * Dagger factory for OfflineDocumentStore: it keeps providers for the database, API version and
 * document script service, and each get() builds a new store. The database and the script service
 * are resolved at that moment, while the API version provider itself is handed to the store.
 */
package com.zennetec.sdk.offline;

import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.offline.db.OfflineDatabase;
import com.zennetec.sdk.scripts.DocumentScriptService;

import dagger.internal.Provider;

public final class OfflineRepositoryFactory implements dagger.internal.Factory<OfflineDocumentStore> {
    private final Provider<OfflineDatabase> databaseProvider;
    private final Provider<ApiVersion> apiVersionProvider;
    private final Provider<DocumentScriptService> scriptsProvider;

    public OfflineRepositoryFactory(
            Provider<OfflineDatabase> divider,
            Provider<ApiVersion> errorCount,
            Provider<DocumentScriptService> latestGroups) {
        this.databaseProvider = divider;
        this.apiVersionProvider = errorCount;
        this.scriptsProvider = latestGroups;
    }

    public static OfflineRepositoryFactory create(
            Provider<OfflineDatabase> dbProvider,
            Provider<ApiVersion> apiProvider,
            Provider<DocumentScriptService> scriptsProvider) {
        return new OfflineRepositoryFactory(dbProvider, apiProvider, scriptsProvider);
    }

    public static OfflineDocumentStore newInstance(
            OfflineDatabase db,
            javax.inject.Provider<ApiVersion> apiProvider,
            DocumentScriptService scripts) {

        return new OfflineDocumentStore(
                db,
                apiProvider,
                scripts);}

    @Override
    public OfflineDocumentStore get() {
        // The version provider is passed unresolved, so the store receives the provider rather
        // than a version value fixed at construction.
        return newInstance(
                databaseProvider.get(), apiVersionProvider,
                scriptsProvider.get());
    }
}
