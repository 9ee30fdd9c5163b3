package com.zennetec.sdk.offline;

import app.network.ApiVersion;

import com.zennetec.sdk.DataAdapter;
import com.zennetec.sdk.rules.UIRulesDocumentProcessor;
import com.zennetec.sdk.scripts.DocumentScriptService;

import ew.k_2;

/**
 * Builds an OfflineDocumentRepository; the API version and cache manager reach it as providers,
 * the rest as resolved instances.
 */
public final class OfflineActionFactory implements ew.e_2<OfflineDocumentRepository> {
  private final k_2<ApiVersion> engineProvider;

  private final k_2<DocumentScriptService> scriptServiceProvider;

  private final k_2<OfflineCacheManager> writeBackProvider;

  private final k_2<UIRulesDocumentProcessor> rulesProvider;

  private final k_2<DataAdapter> sdkProvider;

  public OfflineActionFactory(k_2<ApiVersion> engineProvider,
      k_2<DocumentScriptService> scriptServiceProvider,
      k_2<OfflineCacheManager> writeBackProvider,
      k_2<UIRulesDocumentProcessor> rulesProvider, k_2<DataAdapter> sdkProvider) {
    this.engineProvider = engineProvider;
    this.scriptServiceProvider = scriptServiceProvider;
    this.writeBackProvider = writeBackProvider;
    this.rulesProvider = rulesProvider;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public OfflineDocumentRepository get() {
    // engineProvider and writeBackProvider are passed unresolved so the repository can read them
    // lazily, possibly repeatedly; the other three are resolved once per get call.
    return provide(engineProvider, scriptServiceProvider.get(), writeBackProvider, rulesProvider.get(), sdkProvider.get());
  }

  public static OfflineActionFactory of(k_2<ApiVersion> engineProvider,
      k_2<DocumentScriptService> scriptServiceProvider,
      k_2<OfflineCacheManager> writeBackProvider,
      k_2<UIRulesDocumentProcessor> rulesProvider, k_2<DataAdapter> sdkProvider) {
    return new OfflineActionFactory(engineProvider, scriptServiceProvider, writeBackProvider, rulesProvider, sdkProvider);
  }

  public static OfflineDocumentRepository provide(vx.b<ApiVersion> engineProvider,
      DocumentScriptService scriptService, vx.b<OfflineCacheManager> writeBackProvider,
      UIRulesDocumentProcessor rules, DataAdapter sdk) {
    return new OfflineDocumentRepository(engineProvider, scriptService, writeBackProvider, rules, sdk);
  }
}
