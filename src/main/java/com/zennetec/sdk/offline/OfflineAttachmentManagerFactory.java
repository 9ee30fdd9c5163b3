/*
 * Dagger factory that builds OfflineAttachmentManager from nine dependency providers. get()
 * resolves seven of them at once but hands over the ApiVersion and FeatureFlags providers
 * unresolved, which lets the manager read those values again on each use. newInstance only wraps
 * the providers. provideInstance is the single place the manager's constructor is called, so its
 * argument order must follow the constructor's. Each get() call creates a new manager, and no
 * instance is kept here.
 */
package com.zennetec.sdk.offline;

import android.content.res.Resources;

import app.network.ApiVersion;

import com.zennetec.sdk.FeatureFlags;
import com.zennetec.sdk.offline.db.OfflineDao;
import com.zennetec.sdk.scripts.DocumentScriptService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OfflineAttachmentManagerFactory implements Factory<OfflineAttachmentManager> {
  private final Provider<OfflineDao> offlineDaoProvider;

  private final Provider<AttachmentDownloader> attachmentMapperProvider;

  private final Provider<PendingOfflineAttachmentSyncManager> pendingSyncManagerProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<AttachmentUploader> attachmentUploaderProvider;

  private final Provider<OfflineCacheManager> offlineApiProvider;

  /**
   * Never resolved in this factory; it is forwarded whole so the manager can query the API version
   * per attachment.
   */
  private final Provider<ApiVersion> accessModeProvider;

  /**
   * Forwarded whole as well, so the offline-mode flag is read by the manager at action time.
   */
  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<DocumentScriptService> scriptRunnerProvider;

  public OfflineAttachmentManagerFactory(Provider<OfflineDao> offlineDaoProvider,
      Provider<AttachmentDownloader> attachmentMapperProvider,
      Provider<PendingOfflineAttachmentSyncManager> pendingSyncManagerProvider,
      Provider<Resources> resourcesProvider,
      Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<OfflineCacheManager> offlineApiProvider,
      Provider<ApiVersion> accessModeProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<DocumentScriptService> scriptRunnerProvider) {
    this.offlineDaoProvider = offlineDaoProvider;
    this.attachmentMapperProvider = attachmentMapperProvider;
    this.pendingSyncManagerProvider = pendingSyncManagerProvider;
    this.resourcesProvider = resourcesProvider;
    this.attachmentUploaderProvider = attachmentUploaderProvider;
    this.offlineApiProvider = offlineApiProvider;
    this.accessModeProvider = accessModeProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.scriptRunnerProvider = scriptRunnerProvider;
  }

  /**
   * The two providers are passed as they are into the javax.inject.Provider parameters of
   * provideInstance; every other dependency is created here, once per call.
   */
  @Override
  public OfflineAttachmentManager get() {
    return provideInstance(offlineDaoProvider.get(), attachmentMapperProvider.get(), pendingSyncManagerProvider.get(), resourcesProvider.get(), attachmentUploaderProvider.get(), offlineApiProvider.get(), accessModeProvider, featureFlagsProvider, scriptRunnerProvider.get());
  }

  /**
   * Only stores the providers, so no dependency is created until get() is called.
   */
  public static OfflineAttachmentManagerFactory newInstance(
      Provider<OfflineDao> offlineDaoProvider,
      Provider<AttachmentDownloader> attachmentMapperProvider,
      Provider<PendingOfflineAttachmentSyncManager> pendingSyncManagerProvider,
      Provider<Resources> resourcesProvider,
      Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<OfflineCacheManager> offlineApiProvider,
      Provider<ApiVersion> accessModeProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<DocumentScriptService> scriptRunnerProvider) {
    return new OfflineAttachmentManagerFactory(offlineDaoProvider, attachmentMapperProvider, pendingSyncManagerProvider, resourcesProvider, attachmentUploaderProvider, offlineApiProvider, accessModeProvider, featureFlagsProvider, scriptRunnerProvider);
  }

  /**
   * Takes dependencies that are already built, so a manager can be created without a factory
   * instance; the two providers must be javax.inject ones.
   */
  public static OfflineAttachmentManager provideInstance(OfflineDao offlineDao,
      AttachmentDownloader attachmentMapper,
      PendingOfflineAttachmentSyncManager pendingSyncManager, Resources resources,
      AttachmentUploader attachmentUploader, OfflineCacheManager offlineApi,
      javax.inject.Provider<ApiVersion> accessMode, javax.inject.Provider<FeatureFlags> featureFlags,
      DocumentScriptService scriptRunner) {
    return new OfflineAttachmentManager(offlineDao, attachmentMapper, pendingSyncManager, resources, attachmentUploader, offlineApi, accessMode, featureFlags, scriptRunner);
  }
}
