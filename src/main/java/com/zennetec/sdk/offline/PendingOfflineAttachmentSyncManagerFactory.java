/*
 * Dagger factory for PendingOfflineAttachmentSyncManager that resolves all six providers on every
 * get() and passes them positionally to provideInstance. The dependencies are the offline DAO, a
 * RestClient, the attachment downloader, SecureStorage, an EnvironmentManager and a plain String.
 * provideInstance is the only place the manager's constructor is called, so its parameter order
 * must follow the constructor's.
 */
package com.zennetec.sdk.offline;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.RestClient;
import com.zennetec.sdk.offline.db.OfflineDao;
import com.zennetec.storage.SecureStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PendingOfflineAttachmentSyncManagerFactory implements Factory<PendingOfflineAttachmentSyncManager> {
  private final Provider<OfflineDao> offlineDaoProvider;

  /**
   * Supplies the RestClient, passed as the manager's second argument.
   */
  private final Provider<RestClient> syncQueueProvider;

  private final Provider<AttachmentDownloader> attachmentMapperProvider;

  private final Provider<SecureStorage> storageManagerProvider;

  /**
   * Supplies the EnvironmentManager, passed as the fifth argument.
   */
  private final Provider<EnvironmentManager> syncPolicyProvider;

  /**
   * A bare Provider<String>; whatever String the graph binds for it is resolved in get() and
   * becomes the last constructor argument.
   */
  private final Provider<String> stringProvider;

  public PendingOfflineAttachmentSyncManagerFactory(Provider<OfflineDao> offlineDaoProvider,
      Provider<RestClient> syncQueueProvider,
      Provider<AttachmentDownloader> attachmentMapperProvider,
      Provider<SecureStorage> storageManagerProvider,
      Provider<EnvironmentManager> syncPolicyProvider, Provider<String> stringProvider) {
    this.offlineDaoProvider = offlineDaoProvider;
    this.syncQueueProvider = syncQueueProvider;
    this.attachmentMapperProvider = attachmentMapperProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.syncPolicyProvider = syncPolicyProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * Each call creates a new manager and resolves every dependency again, with no caching in this
   * factory.
   */
  @Override
  public PendingOfflineAttachmentSyncManager get() {
    return provideInstance(offlineDaoProvider.get(), syncQueueProvider.get(), attachmentMapperProvider.get(), storageManagerProvider.get(), syncPolicyProvider.get(), stringProvider.get());
  }

  public static PendingOfflineAttachmentSyncManagerFactory newInstance(
      Provider<OfflineDao> offlineDaoProvider, Provider<RestClient> syncQueueProvider,
      Provider<AttachmentDownloader> attachmentMapperProvider,
      Provider<SecureStorage> storageManagerProvider,
      Provider<EnvironmentManager> syncPolicyProvider, Provider<String> stringProvider) {
    return new PendingOfflineAttachmentSyncManagerFactory(offlineDaoProvider, syncQueueProvider, attachmentMapperProvider, storageManagerProvider, syncPolicyProvider, stringProvider);
  }

  public static PendingOfflineAttachmentSyncManager provideInstance(OfflineDao offlineDao,
      RestClient syncQueue, AttachmentDownloader attachmentMapper,
      SecureStorage storageManager, EnvironmentManager syncPolicy, String string) {
    return new PendingOfflineAttachmentSyncManager(offlineDao, syncQueue, attachmentMapper, storageManager, syncPolicy, string);
  }
}
