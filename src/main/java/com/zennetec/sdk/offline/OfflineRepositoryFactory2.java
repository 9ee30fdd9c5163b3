/*
 * Dagger factory that builds an OfflinePayloadProcessor from fifteen providers. They supply the
 * environment manager, offline database, Gson, connectivity checker, attachment downloader, sync
 * status repository, preferences, entity file store, placeholder resolver, cache date manager,
 * document UI state, disposable registry, LocalGlideDbInitializer, MetadataRepository and document
 * store. create and the constructor only store the providers, get resolves every one and builds a
 * fresh processor, and newInstance builds one from values already in hand. The argument order is
 * the same in all four places and matches the processor's constructor.
 */
package com.zennetec.sdk.offline;

import com.google.gson.Gson;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.offline.db.OfflineDatabase;
import com.zennetec.sdk.storage.LocalGlideDbInitializer;

import dagger.internal.Factory;
import javax.inject.Provider;

import metadata.MetadataRepository;

public final class OfflineRepositoryFactory2 implements Factory<OfflinePayloadProcessor> {
  /**
   * Yields the EnvironmentManager, passed first to the processor.
   */
  private final Provider<EnvironmentManager> sdk;

  private final Provider<OfflineDatabase> offlineDatabase;

  private final Provider<Gson> gson;

  private final Provider<ConnectivityChecker> connectivityCheckerProvider;

  private final Provider<AttachmentDownloader> attachmentDownloaderProvider;

  private final Provider<OfflineSyncStatusRepository> syncStatusRepositoryProvider;

  private final Provider<OfflinePreferences> preferencesProvider;

  private final Provider<OfflineEntityFileStore> fileStoreProvider;

  private final Provider<OfflineEntityPlaceholderResolver> placeholderResolverProvider;

  private final Provider<OfflineCachedDateInfoManager> cacheTimesManagerProvider;

  private final Provider<DocumentUiState> documentUiStateProvider;

  private final Provider<DisposableRegistry> disposableRegistryProvider;

  /**
   * Yields a LocalGlideDbInitializer, which reaches the processor in its storage position.
   */
  private final Provider<LocalGlideDbInitializer> storageProvider;

  /**
   * Yields a MetadataRepository, which reaches the processor in its schedulers position.
   */
  private final Provider<MetadataRepository> schedulerProvider;

  /**
   * Yields an OfflineDocumentStore, passed last as offlineBinding.
   */
  private final Provider<OfflineDocumentStore> offlineBindingProvider;

  /**
   * Stores the providers without resolving any, so building the factory creates none of the
   * dependencies.
   */
  public OfflineRepositoryFactory2(Provider<EnvironmentManager> sdk,
      Provider<OfflineDatabase> offlineDatabase, Provider<Gson> gson,
      Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<AttachmentDownloader> attachmentDownloaderProvider,
      Provider<OfflineSyncStatusRepository> syncStatusRepositoryProvider,
      Provider<OfflinePreferences> preferencesProvider,
      Provider<OfflineEntityFileStore> fileStoreProvider,
      Provider<OfflineEntityPlaceholderResolver> placeholderResolverProvider,
      Provider<OfflineCachedDateInfoManager> cacheTimesManagerProvider,
      Provider<DocumentUiState> documentUiStateProvider,
      Provider<DisposableRegistry> disposableRegistryProvider,
      Provider<LocalGlideDbInitializer> storageProvider,
      Provider<MetadataRepository> schedulerProvider,
      Provider<OfflineDocumentStore> offlineBindingProvider) {
    this.sdk = sdk;
    this.offlineDatabase = offlineDatabase;
    this.gson = gson;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    this.attachmentDownloaderProvider = attachmentDownloaderProvider;
    this.syncStatusRepositoryProvider = syncStatusRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.placeholderResolverProvider = placeholderResolverProvider;
    this.cacheTimesManagerProvider = cacheTimesManagerProvider;
    this.documentUiStateProvider = documentUiStateProvider;
    this.disposableRegistryProvider = disposableRegistryProvider;
    this.storageProvider = storageProvider;
    this.schedulerProvider = schedulerProvider;
    this.offlineBindingProvider = offlineBindingProvider;
  }

  @Override
  public OfflinePayloadProcessor get() {
    // Resolves all fifteen providers left to right in constructor order. If one of them throws, no
    // processor is built and the values already resolved are dropped.
    return newInstance(sdk.get(), offlineDatabase.get(), gson.get(), connectivityCheckerProvider.get(), attachmentDownloaderProvider.get(), syncStatusRepositoryProvider.get(), preferencesProvider.get(), fileStoreProvider.get(), placeholderResolverProvider.get(), cacheTimesManagerProvider.get(), documentUiStateProvider.get(), disposableRegistryProvider.get(), storageProvider.get(), schedulerProvider.get(), offlineBindingProvider.get());
  }

  public static OfflineRepositoryFactory2 create(Provider<EnvironmentManager> sdk,
      Provider<OfflineDatabase> offlineDatabase, Provider<Gson> gson,
      Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<AttachmentDownloader> attachmentDownloaderProvider,
      Provider<OfflineSyncStatusRepository> syncStatusRepositoryProvider,
      Provider<OfflinePreferences> preferencesProvider,
      Provider<OfflineEntityFileStore> fileStoreProvider,
      Provider<OfflineEntityPlaceholderResolver> placeholderResolverProvider,
      Provider<OfflineCachedDateInfoManager> cacheTimesManagerProvider,
      Provider<DocumentUiState> documentUiStateProvider,
      Provider<DisposableRegistry> disposableRegistryProvider,
      Provider<LocalGlideDbInitializer> storageProvider,
      Provider<MetadataRepository> schedulerProvider,
      Provider<OfflineDocumentStore> offlineBindingProvider) {
    return new OfflineRepositoryFactory2(sdk, offlineDatabase, gson, connectivityCheckerProvider, attachmentDownloaderProvider, syncStatusRepositoryProvider, preferencesProvider, fileStoreProvider, placeholderResolverProvider, cacheTimesManagerProvider, documentUiStateProvider, disposableRegistryProvider, storageProvider, schedulerProvider, offlineBindingProvider);
  }

  public static OfflinePayloadProcessor newInstance(EnvironmentManager sdk,
      OfflineDatabase offlineDatabase, Gson gson, ConnectivityChecker connectivityChecker,
      AttachmentDownloader attachmentDownloader, OfflineSyncStatusRepository syncStatusRepository,
      OfflinePreferences preferences, OfflineEntityFileStore fileStore,
      OfflineEntityPlaceholderResolver placeholderResolver, OfflineCachedDateInfoManager cacheTimesManager,
      DocumentUiState documentUiState, DisposableRegistry disposableRegistry,
      LocalGlideDbInitializer storage, MetadataRepository schedulers,
      OfflineDocumentStore offlineBinding) {
    // Every argument is passed through unchanged, in the order received.
    return new OfflinePayloadProcessor(sdk, offlineDatabase, gson, connectivityChecker, attachmentDownloader, syncStatusRepository, preferences, fileStore, placeholderResolver, cacheTimesManager, documentUiState, disposableRegistry, storage, schedulers, offlineBinding);
  }
}
