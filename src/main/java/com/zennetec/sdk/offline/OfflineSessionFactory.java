/*
 * Dagger factory producing a new DocumentQueryRouter on each get(). The ApiVersion and
 * OfflineCacheManager providers are passed through unresolved, while the script service is
 * resolved before construction.
 */
package com.zennetec.sdk.offline;

import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.scripts.DocumentScriptService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OfflineSessionFactory implements Factory<DocumentQueryRouter> {
  /**
   * Supplies ApiVersion values, which become the router's first constructor argument.
   */
  private final Provider<ApiVersion> featureFlagsProvider;

  private final Provider<OfflineCacheManager> apiProvider;

  private final Provider<DocumentScriptService> scriptRunnerProvider;

  public OfflineSessionFactory(Provider<ApiVersion> featureFlagsProvider,
      Provider<OfflineCacheManager> apiProvider,
      Provider<DocumentScriptService> scriptRunnerProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
    this.apiProvider = apiProvider;
    this.scriptRunnerProvider = scriptRunnerProvider;
  }

  @Override
  public DocumentQueryRouter get() {
    return provideInstance(featureFlagsProvider, apiProvider, scriptRunnerProvider.get());
  }

  public static OfflineSessionFactory newInstance(Provider<ApiVersion> featureFlagsProvider,
      Provider<OfflineCacheManager> apiProvider,
      Provider<DocumentScriptService> scriptRunnerProvider) {
    return new OfflineSessionFactory(featureFlagsProvider, apiProvider, scriptRunnerProvider);
  }

  /**
   * The arguments are forwarded positionally, so this order must match the DocumentQueryRouter
   * constructor.
   */
  public static DocumentQueryRouter provideInstance(javax.inject.Provider<ApiVersion> featureFlags,
      javax.inject.Provider<OfflineCacheManager> api, DocumentScriptService scriptRunner) {
    return new DocumentQueryRouter(featureFlags, api, scriptRunner);
  }
}
