/*
 * Dagger factory that builds a NetworkClient from providers of the write-back actions database,
 * RestClient, SecureStorage, Gson, OutboxViewModel, EnvironmentManager, ServerCapabilities and
 * OfflineCacheManager. Six of them are resolved on each get call, while the OutboxViewModel and
 * EnvironmentManager providers are handed to NetworkClient unresolved.
 */
package com.zennetec.sdk.offline;

import com.google.gson.Gson;
import com.zennetec.sdk.RestClient;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.offline.db.OfflineWriteBackActionsDatabase;
import com.zennetec.storage.SecureStorage;

import app.offline.capabilities.ServerCapabilities;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WriteBackActionsRepositoryFactory implements Factory<NetworkClient> {
  private final Provider<OfflineWriteBackActionsDatabase> database;

  private final Provider<RestClient> restClientProvider;

  private final Provider<SecureStorage> storageProvider;

  private final Provider<Gson> gson;

  /**
   * Never resolved here; NetworkClient receives the provider itself.
   */
  private final Provider<OutboxViewModel> outboxProvider;

  /**
   * Like outboxProvider, passed through without calling get.
   */
  private final Provider<EnvironmentManager> sdkProvider;

  private final Provider<ServerCapabilities> capabilitiesProvider;

  private final Provider<OfflineCacheManager> cacheManagerProvider;

  public WriteBackActionsRepositoryFactory(
      Provider<OfflineWriteBackActionsDatabase> database, Provider<RestClient> restClientProvider,
      Provider<SecureStorage> storageProvider, Provider<Gson> gson,
      Provider<OutboxViewModel> outboxProvider, Provider<EnvironmentManager> sdkProvider,
      Provider<ServerCapabilities> capabilitiesProvider, Provider<OfflineCacheManager> cacheManagerProvider) {
    this.database = database;
    this.restClientProvider = restClientProvider;
    this.storageProvider = storageProvider;
    this.gson = gson;
    this.outboxProvider = outboxProvider;
    this.sdkProvider = sdkProvider;
    this.capabilitiesProvider = capabilitiesProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public NetworkClient get() {
    // This call does not resolve outboxProvider or sdkProvider; when, and how often, they are
    // resolved is up to NetworkClient.
    return newInstance(database.get(), restClientProvider.get(), storageProvider.get(), gson.get(), outboxProvider, sdkProvider, capabilitiesProvider.get(), cacheManagerProvider.get());
  }

  public static WriteBackActionsRepositoryFactory create(
      Provider<OfflineWriteBackActionsDatabase> database, Provider<RestClient> restClientProvider,
      Provider<SecureStorage> storageProvider, Provider<Gson> gson,
      Provider<OutboxViewModel> outboxProvider, Provider<EnvironmentManager> sdkProvider,
      Provider<ServerCapabilities> capabilitiesProvider, Provider<OfflineCacheManager> cacheManagerProvider) {
    return new WriteBackActionsRepositoryFactory(database, restClientProvider, storageProvider, gson, outboxProvider, sdkProvider, capabilitiesProvider, cacheManagerProvider);
  }

  /**
   * The outbox and SDK parameters are javax.inject.Provider rather than di.Provider, so the providers
   * from get() must be usable as that type.
   */
  public static NetworkClient newInstance(OfflineWriteBackActionsDatabase database,
      RestClient restClient, SecureStorage storage, Gson gson,
      javax.inject.Provider<OutboxViewModel> outboxProvider,
      javax.inject.Provider<EnvironmentManager> sdkProvider, ServerCapabilities capabilities,
      OfflineCacheManager cacheManager) {
    // Arguments go through in the order received, matching NetworkClient's constructor.
    return new NetworkClient(database, restClient, storage, gson, outboxProvider, sdkProvider, capabilities, cacheManager);
  }
}
