package com.zennetec.sdk.offline;

import com.zennetec.sdk.scripts.DocumentScriptService;

import ew.k_2;

/**
 * Builds a RefreshedItemLoader; the SdkConfig is passed as a provider so the loader can read the
 * current config at use time, while the script service and builder are resolved now.
 */
public final class OfflineStateFactory2 implements ew.e_2<RefreshedItemLoader> {
  private final k_2<com.zennetec.sdk.SdkConfig> apiVersionProvider;

  private final k_2<DocumentScriptService> scriptsProvider;

  private final k_2<OfflineRefreshedItemBuilder> modelProvider;

  public OfflineStateFactory2(k_2<com.zennetec.sdk.SdkConfig> apiVersionProvider,
      k_2<DocumentScriptService> scriptsProvider,
      k_2<OfflineRefreshedItemBuilder> modelProvider) {
    this.apiVersionProvider = apiVersionProvider;
    this.scriptsProvider = scriptsProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public RefreshedItemLoader get() {
    // apiVersionProvider stays unresolved; only the other two are fetched on each get call.
    return provide(apiVersionProvider, scriptsProvider.get(), modelProvider.get());
  }

  public static OfflineStateFactory2 of(k_2<com.zennetec.sdk.SdkConfig> apiVersionProvider,
      k_2<DocumentScriptService> scriptsProvider,
      k_2<OfflineRefreshedItemBuilder> modelProvider) {
    return new OfflineStateFactory2(apiVersionProvider, scriptsProvider, modelProvider);
  }

  public static RefreshedItemLoader provide(
      vx.b<com.zennetec.sdk.SdkConfig> apiVersionProvider,
      DocumentScriptService mobileScriptClient, OfflineRefreshedItemBuilder model) {
    return new RefreshedItemLoader(apiVersionProvider, mobileScriptClient, model);
  }
}
