/*
 * Builds ActivityStreamViewModel instances for Dagger from 25 providers. get() passes fifteen
 * constructor arguments through newInstance. It then sets nine more dependencies through
 * AttachmentUploadViewModelInjector and the offline attachment resolver through
 * ActivityStreamViewModel_MembersInjector. Construction comes before injection, so no
 * member-injected field can be used inside the view model's constructor. The constructor and
 * create take the same 25 providers in the same order, while newInstance builds a view model with
 * no member injection.
 */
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

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.res.OfflineModeManager;

import java.io.File;

import app.attachment.di.AttachmentRepository;

import app.offline.capabilities.ServerCapabilities;

import app.refresh.ClientRefreshManager;

import app.refresh2.CacheManager;

import viewmodel.AttachmentController;

import app.event.EventActionHandler;

public final class ActivityStreamViewModel_Factory implements Factory<ActivityStreamViewModel> {
  /**
   * The first fifteen fields feed the view model's constructor, in the order newInstance takes
   * them.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<DocumentRepository> documentRepositoryProvider;

  private final Provider<EnvironmentManager> environmentManagerProvider;

  private final Provider<OfflineModeManager> offlineModeManagerProvider;

  private final Provider<UrlLinkHandler> urlLinkHandlerProvider;

  private final Provider<AppseeAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ServerPropertiesStore> serverPropertiesStoreProvider;

  private final Provider<ChartReportRepository> chartReportRepositoryProvider;

  private final Provider<EmptyStateRegistry> emptyStateRegistryProvider;

  private final Provider<ClientRefreshManager> clientRefreshManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<ServerCapabilities> serverCapabilitiesProvider;

  private final Provider<EventActionHandler> eventActionHandlerProvider;

  private final Provider<PendingWbaRequests> pendingWbaRequestsProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  /**
   * From here on, each provider feeds a field set after construction; all but the last go through
   * AttachmentUploadViewModelInjector.
   */
  private final Provider<FileStore> downloaderProvider;

  private final Provider<File> attachmentsFolderProvider;

  private final Provider<AttachmentController> attachmentControllerProvider;

  private final Provider<SecureStorage> secureStorageProvider;

  private final Provider<AttachmentUploader> uploadControllerProvider;

  /**
   * A second OfflineModeManager provider, apart from the constructor's, resolved on its own for
   * the network status field.
   */
  private final Provider<OfflineModeManager> networkStatusProvider;

  private final Provider<ActivityStreamModel> activityStreamModelProvider;

  /**
   * Likewise a second EnvironmentManager provider, used for the service client field.
   */
  private final Provider<EnvironmentManager> serviceClientProvider;

  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  /**
   * Feeds the view model's own attachmentUploader field.
   */
  private final Provider<OfflineAttachmentResolver> offlineAttachmentResolverProvider;

  /**
   * Arguments are matched by position, and several are stored under other names, such as
   * connectivityProvider into offlineModeManagerProvider and trackerProvider into
   * analyticsTrackerProvider. Reordering these parameters without changing every caller would
   * cross-wire dependencies of the same type.
   */
  public ActivityStreamViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<EnvironmentManager> environmentManagerProvider,
      Provider<OfflineModeManager> connectivityProvider,
      Provider<UrlLinkHandler> linkHandlerProvider, Provider<AppseeAnalyticsTracker> trackerProvider,
      Provider<ServerPropertiesStore> propertiesProviderProvider,
      Provider<ChartReportRepository> chartRepositoryProvider,
      Provider<EmptyStateRegistry> registryProviderProvider,
      Provider<ClientRefreshManager> clientRefreshManagerProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<ServerCapabilities> serverCapabilitiesProvider,
      Provider<EventActionHandler> eventActionHandlerProvider,
      Provider<PendingWbaRequests> pendingWbaRequestsProvider,
      Provider<NetworkMonitor> networkMonitorProvider, Provider<FileStore> downloaderProvider,
      Provider<File> attachmentsFolderProvider,
      Provider<AttachmentController> attachmentControllerProvider,
      Provider<SecureStorage> secureStorageProvider,
      Provider<AttachmentUploader> uploadControllerProvider,
      Provider<OfflineModeManager> networkStatusProvider,
      Provider<ActivityStreamModel> activityStreamModelProvider,
      Provider<EnvironmentManager> serviceClientProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<OfflineAttachmentResolver> offlineAttachmentResolverProvider) {
    // Each provider is stored as given; nothing is resolved until get.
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

  /**
   * Nothing is cached, so each call returns a new ActivityStreamViewModel.
   */
  @Override
  public ActivityStreamViewModel get() {
    // Providers are resolved again on each call, so what a view model receives depends on each
    // binding's scope. Only analyticsTrackerProvider, serverPropertiesStoreProvider and
    // emptyStateRegistryProvider are passed without get, and the view model resolves them itself.
    ActivityStreamViewModel instance = newInstance(applicationProvider.get(), documentRepositoryProvider.get(), environmentManagerProvider.get(), offlineModeManagerProvider.get(), urlLinkHandlerProvider.get(), analyticsTrackerProvider, serverPropertiesStoreProvider, chartReportRepositoryProvider.get(), emptyStateRegistryProvider, clientRefreshManagerProvider.get(), cacheManagerProvider.get(), serverCapabilitiesProvider.get(), eventActionHandlerProvider.get(), pendingWbaRequestsProvider.get(), networkMonitorProvider.get());
    // These nine assignments run only after the constructor has returned, and all of them finish
    // before the instance is handed out.
    AttachmentUploadViewModelInjector.injectDownloader(instance, downloaderProvider.get());
    AttachmentUploadViewModelInjector.injectAttachmentsFolder(instance, attachmentsFolderProvider.get());
    AttachmentUploadViewModelInjector.injectSessionStore(instance, attachmentControllerProvider.get());
    AttachmentUploadViewModelInjector.injectAttachmentStorage(instance, secureStorageProvider.get());
    AttachmentUploadViewModelInjector.injectUploadController(instance, uploadControllerProvider.get());
    AttachmentUploadViewModelInjector.injectNetworkStatus(instance, networkStatusProvider.get());
    // activityStreamModelProvider is what goes to injectFileStore.
    AttachmentUploadViewModelInjector.injectFileStore(instance, activityStreamModelProvider.get());
    AttachmentUploadViewModelInjector.injectServiceClient(instance, serviceClientProvider.get());
    AttachmentUploadViewModelInjector.injectAttachmentRepository(instance, attachmentRepositoryProvider.get());
    // Runs last and sets the resolver that uploadAttachments uses for offline sizes.
    ActivityStreamViewModel_MembersInjector.injectAttachmentUploader(instance, offlineAttachmentResolverProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor, with the same 25 parameters in the same order; it only
   * wraps them and resolves nothing.
   */
  public static ActivityStreamViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<EnvironmentManager> environmentManagerProvider,
      Provider<OfflineModeManager> connectivityProvider,
      Provider<UrlLinkHandler> linkHandlerProvider, Provider<AppseeAnalyticsTracker> trackerProvider,
      Provider<ServerPropertiesStore> propertiesProviderProvider,
      Provider<ChartReportRepository> chartRepositoryProvider,
      Provider<EmptyStateRegistry> registryProviderProvider,
      Provider<ClientRefreshManager> clientRefreshManagerProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<ServerCapabilities> serverCapabilitiesProvider,
      Provider<EventActionHandler> eventActionHandlerProvider,
      Provider<PendingWbaRequests> pendingWbaRequestsProvider,
      Provider<NetworkMonitor> networkMonitorProvider, Provider<FileStore> downloaderProvider,
      Provider<File> attachmentsFolderProvider,
      Provider<AttachmentController> attachmentControllerProvider,
      Provider<SecureStorage> secureStorageProvider,
      Provider<AttachmentUploader> uploadControllerProvider,
      Provider<OfflineModeManager> networkStatusProvider,
      Provider<ActivityStreamModel> activityStreamModelProvider,
      Provider<EnvironmentManager> serviceClientProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<OfflineAttachmentResolver> offlineAttachmentResolverProvider) {
    return new ActivityStreamViewModel_Factory(applicationProvider, documentRepositoryProvider, environmentManagerProvider, connectivityProvider, linkHandlerProvider, trackerProvider, propertiesProviderProvider, chartRepositoryProvider, registryProviderProvider, clientRefreshManagerProvider, cacheManagerProvider, serverCapabilitiesProvider, eventActionHandlerProvider, pendingWbaRequestsProvider, networkMonitorProvider, downloaderProvider, attachmentsFolderProvider, attachmentControllerProvider, secureStorageProvider, uploadControllerProvider, networkStatusProvider, activityStreamModelProvider, serviceClientProvider, attachmentRepositoryProvider, offlineAttachmentResolverProvider);
  }

  /**
   * Calls the constructor directly with no member injection, so a view model from here has a null
   * attachmentUploader until ActivityStreamViewModel_MembersInjector is applied to it.
   */
  public static ActivityStreamViewModel newInstance(Application application,
      DocumentRepository repository, EnvironmentManager service,
      OfflineModeManager connectivity, UrlLinkHandler linkHandler,
      javax.inject.Provider<AppseeAnalyticsTracker> tracker,
      javax.inject.Provider<ServerPropertiesStore> propertiesProvider,
      ChartReportRepository chartRepository, javax.inject.Provider<EmptyStateRegistry> registryProvider,
      ClientRefreshManager clientRefreshManager, CacheManager cacheManager,
      ServerCapabilities serverCapabilities, EventActionHandler eventActionHandler,
      PendingWbaRequests pendingWbaRequests, NetworkMonitor networkMonitor) {
    // Passes its fifteen arguments straight through in the same order.
    return new ActivityStreamViewModel(application, repository, service, connectivity, linkHandler, tracker, propertiesProvider, chartRepository, registryProvider, clientRefreshManager, cacheManager, serverCapabilities, eventActionHandler, pendingWbaRequests, networkMonitor);
  }
}
