/*
 * Dagger factory for OfflineDocumentRepository. Three of its providers are resolved when get()
 * runs. The DocumentVersion and OfflineCacheManager providers are handed to the repository
 * unresolved, so the repository decides when, and how often, to ask them for a value. Each get()
 * builds a new repository.
 */
package com.zennetec.sdk.offline;

import app.network.DocumentVersion;

import com.zennetec.sdk.DataAdapter;
import com.zennetec.sdk.rules.UIRulesDocumentProcessor;
import com.zennetec.sdk.scripts.DocumentScriptService;

import dagger.internal.Provider;

public final class OfflineActionFactory implements dagger.internal.Factory<OfflineDocumentRepository> {
  private final Provider<DocumentVersion> engineProvider;

  private final Provider<DocumentScriptService> scriptServiceProvider;

  private final Provider<OfflineCacheManager> writeBackProvider;

  private final Provider<UIRulesDocumentProcessor> rulesProvider;

  private final Provider<DataAdapter> sdkProvider;

  public OfflineActionFactory(Provider<DocumentVersion> engineProvider,
      Provider<DocumentScriptService> scriptServiceProvider,
      Provider<OfflineCacheManager> writeBackProvider,
      Provider<UIRulesDocumentProcessor> rulesProvider, Provider<DataAdapter> sdkProvider) {
    this.engineProvider = engineProvider;
    this.scriptServiceProvider = scriptServiceProvider;
    this.writeBackProvider = writeBackProvider;
    this.rulesProvider = rulesProvider;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public OfflineDocumentRepository get() {
    // engineProvider and writeBackProvider are passed through as providers and not called here,
    // unlike the other three, which are resolved now.
    return provide(engineProvider, scriptServiceProvider.get(), writeBackProvider, rulesProvider.get(), sdkProvider.get());
  }

  public static OfflineActionFactory of(Provider<DocumentVersion> engineProvider,
      Provider<DocumentScriptService> scriptServiceProvider,
      Provider<OfflineCacheManager> writeBackProvider,
      Provider<UIRulesDocumentProcessor> rulesProvider, Provider<DataAdapter> sdkProvider) {
    return new OfflineActionFactory(engineProvider, scriptServiceProvider, writeBackProvider, rulesProvider, sdkProvider);
  }

  /**
   * Takes javax.inject.Provider for the two lazy dependencies; the dagger.internal.Provider fields
   * can be passed in because they are assignable to that type.
   */
  public static OfflineDocumentRepository provide(javax.inject.Provider<DocumentVersion> engineProvider,
      DocumentScriptService scriptService, javax.inject.Provider<OfflineCacheManager> writeBackProvider,
      UIRulesDocumentProcessor rules, DataAdapter sdk) {
    return new OfflineDocumentRepository(engineProvider, scriptService, writeBackProvider, rules, sdk);
  }
}
