package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import android.app.Application;

import com.zennetec.mobilesky.repository.ChartReportRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.EmptyStateRegistry;
import com.zennetec.mobilesky.utils.OfflineAttachmentResolver;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.mobilesky.utils.PendingWbaRequests;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.utils.NetworkMonitor;
import com.zennetec.storage.SecureStorage;

import app.download.FileStore;

import app.attachment.AttachmentUploadViewModelInjector;
import app.attachment.AttachmentUploader;

import ew.e_2;
import ew.k_2;

import app.res.OfflineModeManager;

import java.io.File;

import app.attachment.di.AttachmentRepository;

import app.offline.capabilities.ServerCapabilities;

import ne.ClientRefreshManager;

import app.refresh2.CacheManager;

import viewmodel.AttachmentController;

import app.event.EventActionHandler;

/**
 * Builds the view model in two steps: first the constructor arguments, then field injection for
 * the attachment members and the resolver.
 */
public final class ActivityStreamViewModel_Factory implements e_2<ActivityStreamViewModel> {
  private final k_2<Application> applicationProvider;

  private final k_2<DocumentRepository> documentRepositoryProvider;

  private final k_2<EnvironmentManager> environmentManagerProvider;

  private final k_2<OfflineModeManager> offlineModeManagerProvider;

  private final k_2<UrlLinkHandler> urlLinkHandlerProvider;

  private final k_2<AppseeAnalyticsTracker> analyticsTrackerProvider;

  private final k_2<ServerPropertiesStore> serverPropertiesStoreProvider;

  private final k_2<ChartReportRepository> chartReportRepositoryProvider;

  private final k_2<EmptyStateRegistry> emptyStateRegistryProvider;

  private final k_2<ClientRefreshManager> clientRefreshManagerProvider;

  private final k_2<CacheManager> cacheManagerProvider;

  private final k_2<ServerCapabilities> serverCapabilitiesProvider;

  private final k_2<EventActionHandler> eventActionHandlerProvider;

  private final k_2<PendingWbaRequests> pendingWbaRequestsProvider;

  private final k_2<NetworkMonitor> networkMonitorProvider;

  private final k_2<FileStore> downloaderProvider;

  private final k_2<File> attachmentsFolderProvider;

  private final k_2<AttachmentController> attachmentControllerProvider;

  private final k_2<SecureStorage> secureStorageProvider;

  private final k_2<AttachmentUploader> uploadControllerProvider;

  private final k_2<OfflineModeManager> networkStatusProvider;

  private final k_2<ActivityStreamModel> activityStreamModelProvider;

  private final k_2<EnvironmentManager> serviceClientProvider;

  private final k_2<AttachmentRepository> attachmentRepositoryProvider;

  private final k_2<OfflineAttachmentResolver> offlineAttachmentResolverProvider;

  public ActivityStreamViewModel_Factory(
      k_2<Application> applicationProvider,
      k_2<DocumentRepository> documentRepositoryProvider,
      k_2<EnvironmentManager> environmentManagerProvider,
      k_2<OfflineModeManager> connectivityProvider,
      k_2<UrlLinkHandler> linkHandlerProvider, k_2<AppseeAnalyticsTracker> trackerProvider,
      k_2<ServerPropertiesStore> propertiesProviderProvider,
      k_2<ChartReportRepository> chartRepositoryProvider,
      k_2<EmptyStateRegistry> registryProviderProvider,
      k_2<ClientRefreshManager> clientRefreshManagerProvider,
      k_2<CacheManager> cacheManagerProvider,
      k_2<ServerCapabilities> serverCapabilitiesProvider,
      k_2<EventActionHandler> eventActionHandlerProvider,
      k_2<PendingWbaRequests> pendingWbaRequestsProvider,
      k_2<NetworkMonitor> networkMonitorProvider, k_2<FileStore> downloaderProvider,
      k_2<File> attachmentsFolderProvider,
      k_2<AttachmentController> attachmentControllerProvider,
      k_2<SecureStorage> secureStorageProvider,
      k_2<AttachmentUploader> uploadControllerProvider,
      k_2<OfflineModeManager> networkStatusProvider,
      k_2<ActivityStreamModel> activityStreamModelProvider,
      k_2<EnvironmentManager> serviceClientProvider,
      k_2<AttachmentRepository> attachmentRepositoryProvider,
      k_2<OfflineAttachmentResolver> offlineAttachmentResolverProvider) {
    this.applicationProvider = applicationProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.environmentManagerProvider = environmentManagerProvider;
    this.offlineModeManagerProvider = connectivityProvider;
    this.urlLinkHandlerProvider = linkHandlerProvider;
    this.analyticsTrackerProvider = trackerProvider;
    this.serverPropertiesStoreProvider = propertiesProviderProvider;
    this.chartReportRepositoryProvider = chartRepositoryProvider;
    this.emptyStateRegistryProvider = registryProviderProvider;
    this.clientRefreshManagerProvider = clientRefreshManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.serverCapabilitiesProvider = serverCapabilitiesProvider;
    this.eventActionHandlerProvider = eventActionHandlerProvider;
    this.pendingWbaRequestsProvider = pendingWbaRequestsProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.downloaderProvider = downloaderProvider;
    this.attachmentsFolderProvider = attachmentsFolderProvider;
    this.attachmentControllerProvider = attachmentControllerProvider;
    this.secureStorageProvider = secureStorageProvider;
    this.uploadControllerProvider = uploadControllerProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.activityStreamModelProvider = activityStreamModelProvider;
    this.serviceClientProvider = serviceClientProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.offlineAttachmentResolverProvider = offlineAttachmentResolverProvider;
  }

  @Override
  public ActivityStreamViewModel get() {
    // The tracker, properties and registry are passed as providers, not resolved, so the view
    // model reads them lazily.
    ActivityStreamViewModel instance = newInstance(applicationProvider.get(), documentRepositoryProvider.get(), environmentManagerProvider.get(), offlineModeManagerProvider.get(), urlLinkHandlerProvider.get(), analyticsTrackerProvider, serverPropertiesStoreProvider, chartReportRepositoryProvider.get(), emptyStateRegistryProvider, clientRefreshManagerProvider.get(), cacheManagerProvider.get(), serverCapabilitiesProvider.get(), eventActionHandlerProvider.get(), pendingWbaRequestsProvider.get(), networkMonitorProvider.get());
    // The members are injected only after construction, so the constructor must not use any of
    // them.
    AttachmentUploadViewModelInjector.injectDownloader(instance, downloaderProvider.get());
    AttachmentUploadViewModelInjector.injectAttachmentsFolder(instance, attachmentsFolderProvider.get());
    AttachmentUploadViewModelInjector.injectSessionStore(instance, attachmentControllerProvider.get());
    AttachmentUploadViewModelInjector.injectAttachmentStorage(instance, secureStorageProvider.get());
    AttachmentUploadViewModelInjector.injectUploadController(instance, uploadControllerProvider.get());
    AttachmentUploadViewModelInjector.injectNetworkStatus(instance, networkStatusProvider.get());
    // The ActivityStreamModel provider feeds injectFileStore; any change to the provider types
    // must keep this pairing.
    AttachmentUploadViewModelInjector.injectFileStore(instance, activityStreamModelProvider.get());
    AttachmentUploadViewModelInjector.injectServiceClient(instance, serviceClientProvider.get());
    AttachmentUploadViewModelInjector.injectAttachmentRepository(instance, attachmentRepositoryProvider.get());
    // Sets the resolver that uploadAttachments relies on; without it that call fails on a null
    // field.
    ActivityStreamViewModel_MembersInjector.injectAttachmentUploader(instance, offlineAttachmentResolverProvider.get());
    return instance;
  }

  /**
   * The arguments follow the constructor's order exactly; two providers share the
   * OfflineModeManager type and two share EnvironmentManager, so a swap would still compile.
   */
  public static ActivityStreamViewModel_Factory create(
      k_2<Application> applicationProvider,
      k_2<DocumentRepository> documentRepositoryProvider,
      k_2<EnvironmentManager> environmentManagerProvider,
      k_2<OfflineModeManager> connectivityProvider,
      k_2<UrlLinkHandler> linkHandlerProvider, k_2<AppseeAnalyticsTracker> trackerProvider,
      k_2<ServerPropertiesStore> propertiesProviderProvider,
      k_2<ChartReportRepository> chartRepositoryProvider,
      k_2<EmptyStateRegistry> registryProviderProvider,
      k_2<ClientRefreshManager> clientRefreshManagerProvider,
      k_2<CacheManager> cacheManagerProvider,
      k_2<ServerCapabilities> serverCapabilitiesProvider,
      k_2<EventActionHandler> eventActionHandlerProvider,
      k_2<PendingWbaRequests> pendingWbaRequestsProvider,
      k_2<NetworkMonitor> networkMonitorProvider, k_2<FileStore> downloaderProvider,
      k_2<File> attachmentsFolderProvider,
      k_2<AttachmentController> attachmentControllerProvider,
      k_2<SecureStorage> secureStorageProvider,
      k_2<AttachmentUploader> uploadControllerProvider,
      k_2<OfflineModeManager> networkStatusProvider,
      k_2<ActivityStreamModel> activityStreamModelProvider,
      k_2<EnvironmentManager> serviceClientProvider,
      k_2<AttachmentRepository> attachmentRepositoryProvider,
      k_2<OfflineAttachmentResolver> offlineAttachmentResolverProvider) {
    return new ActivityStreamViewModel_Factory(applicationProvider, documentRepositoryProvider, environmentManagerProvider, connectivityProvider, linkHandlerProvider, trackerProvider, propertiesProviderProvider, chartRepositoryProvider, registryProviderProvider, clientRefreshManagerProvider, cacheManagerProvider, serverCapabilitiesProvider, eventActionHandlerProvider, pendingWbaRequestsProvider, networkMonitorProvider, downloaderProvider, attachmentsFolderProvider, attachmentControllerProvider, secureStorageProvider, uploadControllerProvider, networkStatusProvider, activityStreamModelProvider, serviceClientProvider, attachmentRepositoryProvider, offlineAttachmentResolverProvider);
  }

  public static ActivityStreamViewModel newInstance(Application application,
      DocumentRepository repository, EnvironmentManager service,
      OfflineModeManager connectivity, UrlLinkHandler linkHandler,
      vx.b<AppseeAnalyticsTracker> tracker,
      vx.b<ServerPropertiesStore> propertiesProvider,
      ChartReportRepository chartRepository, vx.b<EmptyStateRegistry> registryProvider,
      ClientRefreshManager clientRefreshManager, CacheManager cacheManager,
      ServerCapabilities serverCapabilities, EventActionHandler eventActionHandler,
      PendingWbaRequests pendingWbaRequests, NetworkMonitor networkMonitor) {
    return new ActivityStreamViewModel(application, repository, service, connectivity, linkHandler, tracker, propertiesProvider, chartRepository, registryProvider, clientRefreshManager, cacheManager, serverCapabilities, eventActionHandler, pendingWbaRequests, networkMonitor);
  }
}
