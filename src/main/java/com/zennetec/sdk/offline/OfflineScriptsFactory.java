/*
 * Dagger factory that builds an OfflineReferenceListFactory from a MobileScriptApi provider and a
 * DataAdapter provider.
 */
package com.zennetec.sdk.offline;

import com.zennetec.sdk.DataAdapter;
import com.zennetec.sdk.scripts.MobileScriptApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfflineScriptsFactory implements Factory<OfflineReferenceListFactory> {
  private final Provider<MobileScriptApi> scriptApiProvider;

  private final Provider<DataAdapter> dataAdapterProvider;

  public OfflineScriptsFactory(Provider<MobileScriptApi> scriptApiProvider,
      Provider<DataAdapter> dataAdapterProvider) {
    this.scriptApiProvider = scriptApiProvider;
    this.dataAdapterProvider = dataAdapterProvider;
  }

  @Override
  public OfflineReferenceListFactory get() {
    // Both providers are resolved on every call, and each call returns a new
    // OfflineReferenceListFactory.
    return newInstance(scriptApiProvider.get(), dataAdapterProvider.get());
  }

  public static OfflineScriptsFactory create(Provider<MobileScriptApi> scriptApiProvider,
      Provider<DataAdapter> dataAdapterProvider) {
    return new OfflineScriptsFactory(scriptApiProvider, dataAdapterProvider);
  }

  /**
   * Builds from values already resolved, for callers that hold them without providers.
   */
  public static OfflineReferenceListFactory newInstance(MobileScriptApi scriptApi, DataAdapter dataAdapter) {
    return new OfflineReferenceListFactory(scriptApi, dataAdapter);
  }
}
