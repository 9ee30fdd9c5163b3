/*
 * Dagger factory for RefreshedItemLoader. get() resolves the script service and the refreshed-item
 * builder on each call. The ApiVersion provider is passed through unresolved, so the loader reads
 * the version itself whenever it asks for it. Each call builds a new loader.
 */
package com.zennetec.sdk.offline;

import com.zennetec.sdk.scripts.DocumentScriptService;

import dagger.internal.Provider;

public final class OfflineStateFactory2 implements dagger.internal.Factory<RefreshedItemLoader> {
  private final Provider<com.zennetec.sdk.ApiVersion> apiVersionProvider;

  private final Provider<DocumentScriptService> scriptsProvider;

  private final Provider<OfflineRefreshedItemBuilder> modelProvider;

  public OfflineStateFactory2(Provider<com.zennetec.sdk.ApiVersion> apiVersionProvider,
      Provider<DocumentScriptService> scriptsProvider,
      Provider<OfflineRefreshedItemBuilder> modelProvider) {
    this.apiVersionProvider = apiVersionProvider;
    this.scriptsProvider = scriptsProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public RefreshedItemLoader get() {
    // apiVersionProvider is handed over as a provider, unlike the other two dependencies, which
    // are resolved here.
    return provide(apiVersionProvider, scriptsProvider.get(), modelProvider.get());
  }

  public static OfflineStateFactory2 of(Provider<com.zennetec.sdk.ApiVersion> apiVersionProvider,
      Provider<DocumentScriptService> scriptsProvider,
      Provider<OfflineRefreshedItemBuilder> modelProvider) {
    return new OfflineStateFactory2(apiVersionProvider, scriptsProvider, modelProvider);
  }

  /**
   * The parameter type is javax.inject.Provider; the dagger.internal.Provider field is accepted
   * because it is assignable to that type.
   */
  public static RefreshedItemLoader provide(
      javax.inject.Provider<com.zennetec.sdk.ApiVersion> apiVersionProvider,
      DocumentScriptService mobileScriptClient, OfflineRefreshedItemBuilder model) {
    return new RefreshedItemLoader(apiVersionProvider, mobileScriptClient, model);
  }
}
