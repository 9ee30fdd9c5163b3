/*
 * Builds ScriptSyncManager instances for Dagger from seven providers. The constructor and create
 * only store the providers, so nothing is resolved until get. get then asks each provider once and
 * hands the results to newInstance, which calls the ScriptSyncManager constructor. Arguments match
 * by position: timerProvider feeds the MetadataScriptInterface bridge, settingsProvider the
 * document store, dispatcherProvider the key-value storage, and factoryProvider the
 * MobileScriptApi passed as localDB.
 */
package com.zennetec.sdk.scripts;

import app.keyval.KeyValStorageBridge;
import com.zennetec.sdk.offline.DatabaseBridge;
import metadata.MetadataScriptInterface;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ScriptDispatcherFactory implements Factory<ScriptSyncManager> {
  private final Provider<ScriptRepository> repositoryProvider;

  private final Provider<ScriptCacheManager> managerProvider;

  private final Provider<DatabaseBridge> offlineProvider;

  private final Provider<MetadataScriptInterface> timerProvider;

  private final Provider<DocumentStoreBridge> settingsProvider;

  private final Provider<KeyValStorageBridge> dispatcherProvider;

  private final Provider<MobileScriptApi> factoryProvider;

  public ScriptDispatcherFactory(Provider<ScriptRepository> repositoryProvider,
      Provider<ScriptCacheManager> managerProvider, Provider<DatabaseBridge> offlineProvider,
      Provider<MetadataScriptInterface> timerProvider,
      Provider<DocumentStoreBridge> settingsProvider,
      Provider<KeyValStorageBridge> dispatcherProvider,
      Provider<MobileScriptApi> factoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.managerProvider = managerProvider;
    this.offlineProvider = offlineProvider;
    this.timerProvider = timerProvider;
    this.settingsProvider = settingsProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.factoryProvider = factoryProvider;
  }

  public static ScriptDispatcherFactory create(Provider<ScriptRepository> repositoryProvider,
      Provider<ScriptCacheManager> managerProvider, Provider<DatabaseBridge> offlineProvider,
      Provider<MetadataScriptInterface> timerProvider,
      Provider<DocumentStoreBridge> settingsProvider,
      Provider<KeyValStorageBridge> dispatcherProvider,
      Provider<MobileScriptApi> factoryProvider) {
    return new ScriptDispatcherFactory(repositoryProvider, managerProvider, offlineProvider, timerProvider, settingsProvider, dispatcherProvider, factoryProvider);
  }

  public static ScriptSyncManager newInstance(ScriptRepository repository,
      ScriptCacheManager manager, DatabaseBridge offlineManager, MetadataScriptInterface bridge,
      DocumentStoreBridge documentStore, KeyValStorageBridge keyValStorage,
      MobileScriptApi localDB) {
    return new ScriptSyncManager(repository, manager, offlineManager, bridge, documentStore, keyValStorage, localDB);
  }

  @Override
  public ScriptSyncManager get() {
    // Each call resolves all seven providers again and builds a new manager. Whether the
    // dependencies are shared between managers depends on how each provider is bound.
    return newInstance(repositoryProvider.get(), managerProvider.get(), offlineProvider.get(), timerProvider.get(), settingsProvider.get(), dispatcherProvider.get(), factoryProvider.get());
  }
}
