/*
 * Dagger factory for OfflineWriteBackService, built from the script API, the write-back action
 * DAO, Gson and an ApiVersion. Unlike the attachment manager factory, get() resolves the
 * ApiVersion here, so each service keeps the value current when it was created.
 */
package com.zennetec.sdk.offline;

import com.google.gson.Gson;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.scripts.MobileScriptApi;

import app.sync.WriteBackActionDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OfflineSyncManagerFactory implements Factory<OfflineWriteBackService> {
  private final Provider<MobileScriptApi> scriptEngineProvider;

  /**
   * Supplies the WriteBackActionDao, which is passed as the service's second constructor argument.
   */
  private final Provider<WriteBackActionDao> cryptoProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Supplies ApiVersion; it is resolved in get(), so later changes do not reach an existing
   * service.
   */
  private final Provider<ApiVersion> featureFlagsProvider;

  public OfflineSyncManagerFactory(Provider<MobileScriptApi> scriptEngineProvider,
      Provider<WriteBackActionDao> cryptoProvider, Provider<Gson> gsonProvider,
      Provider<ApiVersion> featureFlagsProvider) {
    this.scriptEngineProvider = scriptEngineProvider;
    this.cryptoProvider = cryptoProvider;
    this.gsonProvider = gsonProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public OfflineWriteBackService get() {
    return provideInstance(scriptEngineProvider.get(), cryptoProvider.get(), gsonProvider.get(), featureFlagsProvider.get());
  }

  public static OfflineSyncManagerFactory newInstance(Provider<MobileScriptApi> scriptEngineProvider,
      Provider<WriteBackActionDao> cryptoProvider, Provider<Gson> gsonProvider,
      Provider<ApiVersion> featureFlagsProvider) {
    return new OfflineSyncManagerFactory(scriptEngineProvider, cryptoProvider, gsonProvider, featureFlagsProvider);
  }

  public static OfflineWriteBackService provideInstance(MobileScriptApi scriptEngine,
      WriteBackActionDao crypto, Gson gson, ApiVersion featureFlags) {
    return new OfflineWriteBackService(scriptEngine, crypto, gson, featureFlags);
  }
}
