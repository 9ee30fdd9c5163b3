/*
 * Builds a DataVisualizationViewModel in two phases for Dagger. First, get() resolves eighteen
 * providers and passes them to newInstance, along with four unresolved providers, for the view
 * model's constructor. Then it resolves nine more providers and hands each to a static setter on
 * AttachmentUploadViewModelInjector, filling fields after construction. The factory holds only
 * providers and keeps no state between calls, so every get() yields a new view model and calls
 * get() on each resolved provider again.
 */
package app.chart2;

import android.app.Application;

import app.attachment.AttachmentUploadViewModelInjector;
import app.attachment.AttachmentUploader;
import app.attachment.di.AttachmentRepository;
import app.debugdrawer.PerformanceTraceReporter;
import app.download.FileStore;
import app.event.EventActionHandler;
import app.network2.PostWriteBackBuilder;
import app.offline.capabilities.ServerCapabilities;
import app.refresh.ClientRefreshManager;
import app.refresh2.CacheManager;
import app.res.OfflineModeManager;

import com.zennetec.mobilesky.repository.ChartReportRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.EmptyStateRegistry;
import com.zennetec.mobilesky.repository.FavoritesRepository;
import com.zennetec.mobilesky.repository.VisualizationRepository;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamModel;
import com.zennetec.mobilesky.utils.PendingWbaRequests;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.ChartAccessibilityRepo;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.utils.NetworkMonitor;
import com.zennetec.storage.SecureStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.io.File;

import metadata.MetadataRepository;

import viewmodel.AttachmentController;

public final class DocumentScreenFactory implements Factory<DataVisualizationViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<DocumentRepository> documentRepositoryProvider;

  /**
   * The EnvironmentManager provider used for the constructor. serviceClientProvider is a second,
   * independent one used after construction; whether both yield the same object depends on how
   * each is bound.
   */
  private final Provider<EnvironmentManager> serviceNowClientProvider;

  /**
   * Feeds the constructor. networkStatusProvider is resolved separately for the setter phase.
   */
  private final Provider<OfflineModeManager> offlineModeTrackerProvider;

  private final Provider<UrlLinkHandler> urlLinkHandlerProvider;

  /**
   * Passed to the view model unresolved, as are propertiesProvider, chartAccessibilityRepoProvider
   * and emptyStateRegistryProvider, to match the javax.inject.Provider parameters of newInstance.
   */
  private final Provider<AppseeAnalyticsTracker> analyticsProvider;

  private final Provider<ServerPropertiesStore> propertiesProvider;

  private final Provider<PerformanceTraceReporter> performanceTraceReporterProvider;

  private final Provider<ChartReportRepository> chartReportRepositoryProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  /**
   * Reaches newInstance through the parameter named propertiesFactory, the eleventh constructor
   * argument.
   */
  private final Provider<ChartAccessibilityRepo> chartAccessibilityRepoProvider;

  private final Provider<PostWriteBackBuilder> postWriteBackBuilderProvider;

  private final Provider<EmptyStateRegistry> emptyStateRegistryProvider;

  private final Provider<ClientRefreshManager> clientRefreshManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<ServerCapabilities> serverCapabilitiesProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<VisualizationRepository> visualizationRepositoryProvider;

  private final Provider<MetadataRepository> metadataRepositoryProvider;

  private final Provider<EventActionHandler> eventActionHandlerProvider;

  private final Provider<ChartTextProvider> stringProviderProvider;

  /**
   * Resolved at each get() and passed as the constructor's last argument.
   */
  private final Provider<PendingWbaRequests> documentSyncProvider;

  /**
   * From here down, the providers are not constructor inputs. get() uses them only for the
   * AttachmentUploadViewModelInjector setters once the view model exists.
   */
  private final Provider<FileStore> fileStoreProvider;

  private final Provider<File> attachmentsFolderProvider;

  private final Provider<AttachmentController> attachmentControllerProvider;

  private final Provider<SecureStorage> secureStorageProvider;

  private final Provider<AttachmentUploader> attachmentUploaderProvider;

  /**
   * A second OfflineModeManager provider, separate from offlineModeTrackerProvider. It is used
   * only for the post-construction network status setter.
   */
  private final Provider<OfflineModeManager> networkStatusProvider;

  /**
   * Resolved in get() and handed to injectFileStore, not to a setter named after its type; keep
   * that pairing when editing get().
   */
  private final Provider<ActivityStreamModel> activityStreamModelProvider;

  /**
   * The second EnvironmentManager source, resolved after construction for injectServiceClient.
   */
  private final Provider<EnvironmentManager> serviceClientProvider;

  /**
   * Feeds the final setter call in get().
   */
  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  /**
   * Stores all thirty-one providers by position without calling any of them. Two parameters share
   * the type Provider<EnvironmentManager> and two share Provider<OfflineModeManager>, so the
   * compiler cannot catch a swap within either pair; position alone decides which field each lands
   * in.
   */
  public DocumentScreenFactory(
      Provider<Application> applicationProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<EnvironmentManager> serviceNowClientProvider,
      Provider<OfflineModeManager> offlineModeTrackerProvider,
      Provider<UrlLinkHandler> urlLinkHandlerProvider,
      Provider<AppseeAnalyticsTracker> analyticsProvider,
      Provider<ServerPropertiesStore> propertiesProvider,
      Provider<PerformanceTraceReporter> performanceTraceReporterProvider,
      Provider<ChartReportRepository> chartReportRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<ChartAccessibilityRepo> chartAccessibilityRepoProvider,
      Provider<PostWriteBackBuilder> postWriteBackBuilderProvider,
      Provider<EmptyStateRegistry> emptyStateRegistryProvider,
      Provider<ClientRefreshManager> clientRefreshManagerProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<ServerCapabilities> serverCapabilitiesProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<VisualizationRepository> visualizationRepositoryProvider,
      Provider<MetadataRepository> metadataRepositoryProvider,
      Provider<EventActionHandler> eventActionHandlerProvider,
      Provider<ChartTextProvider> stringProviderProvider,
      Provider<PendingWbaRequests> documentSyncProvider,
      Provider<FileStore> fileStoreProvider,
      Provider<File> attachmentsFolderProvider,
      Provider<AttachmentController> attachmentControllerProvider,
      Provider<SecureStorage> secureStorageProvider,
      Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<OfflineModeManager> networkStatusProvider,
      Provider<ActivityStreamModel> activityStreamModelProvider,
      Provider<EnvironmentManager> serviceClientProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.serviceNowClientProvider = serviceNowClientProvider;
    this.offlineModeTrackerProvider = offlineModeTrackerProvider;
    this.urlLinkHandlerProvider = urlLinkHandlerProvider;
    this.analyticsProvider = analyticsProvider;
    this.propertiesProvider = propertiesProvider;
    this.performanceTraceReporterProvider = performanceTraceReporterProvider;
    this.chartReportRepositoryProvider = chartReportRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.chartAccessibilityRepoProvider = chartAccessibilityRepoProvider;
    this.postWriteBackBuilderProvider = postWriteBackBuilderProvider;
    this.emptyStateRegistryProvider = emptyStateRegistryProvider;
    this.clientRefreshManagerProvider = clientRefreshManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.serverCapabilitiesProvider = serverCapabilitiesProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.visualizationRepositoryProvider = visualizationRepositoryProvider;
    this.metadataRepositoryProvider = metadataRepositoryProvider;
    this.eventActionHandlerProvider = eventActionHandlerProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.documentSyncProvider = documentSyncProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.attachmentsFolderProvider = attachmentsFolderProvider;
    this.attachmentControllerProvider = attachmentControllerProvider;
    this.secureStorageProvider = secureStorageProvider;
    this.attachmentUploaderProvider = attachmentUploaderProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.activityStreamModelProvider = activityStreamModelProvider;
    this.serviceClientProvider = serviceClientProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
  }

  /**
   * Same argument order as the constructor, with the same exposure to swapping the two
   * EnvironmentManager or the two OfflineModeManager providers.
   */
  public static DocumentScreenFactory create(
      Provider<Application> applicationProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<EnvironmentManager> serviceNowClientProvider,
      Provider<OfflineModeManager> offlineModeTrackerProvider,
      Provider<UrlLinkHandler> urlLinkHandlerProvider,
      Provider<AppseeAnalyticsTracker> analyticsProvider,
      Provider<ServerPropertiesStore> propertiesProvider,
      Provider<PerformanceTraceReporter> performanceTraceReporterProvider,
      Provider<ChartReportRepository> chartReportRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<ChartAccessibilityRepo> chartAccessibilityRepoProvider,
      Provider<PostWriteBackBuilder> postWriteBackBuilderProvider,
      Provider<EmptyStateRegistry> emptyStateRegistryProvider,
      Provider<ClientRefreshManager> clientRefreshManagerProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<ServerCapabilities> serverCapabilitiesProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<VisualizationRepository> visualizationRepositoryProvider,
      Provider<MetadataRepository> metadataRepositoryProvider,
      Provider<EventActionHandler> eventActionHandlerProvider,
      Provider<ChartTextProvider> stringProviderProvider,
      Provider<PendingWbaRequests> documentSyncProvider,
      Provider<FileStore> fileStoreProvider,
      Provider<File> attachmentsFolderProvider,
      Provider<AttachmentController> attachmentControllerProvider,
      Provider<SecureStorage> secureStorageProvider,
      Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<OfflineModeManager> networkStatusProvider,
      Provider<ActivityStreamModel> activityStreamModelProvider,
      Provider<EnvironmentManager> serviceClientProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider) {
    return new DocumentScreenFactory(applicationProvider, documentRepositoryProvider, serviceNowClientProvider, offlineModeTrackerProvider, urlLinkHandlerProvider, analyticsProvider, propertiesProvider, performanceTraceReporterProvider, chartReportRepositoryProvider, favoritesRepositoryProvider, chartAccessibilityRepoProvider, postWriteBackBuilderProvider, emptyStateRegistryProvider, clientRefreshManagerProvider, cacheManagerProvider, serverCapabilitiesProvider, networkMonitorProvider, visualizationRepositoryProvider, metadataRepositoryProvider, eventActionHandlerProvider, stringProviderProvider, documentSyncProvider, fileStoreProvider, attachmentsFolderProvider, attachmentControllerProvider, secureStorageProvider, attachmentUploaderProvider, networkStatusProvider, activityStreamModelProvider, serviceClientProvider, attachmentRepositoryProvider);
  }

  /**
   * Constructs the view model from ready values and returns it without the nine setter calls that
   * get() performs afterward. A caller using this method directly gets a view model on which none
   * of those setters has run.
   */
  public static DataVisualizationViewModel newInstance(Application application,
      DocumentRepository documentRepository, EnvironmentManager serviceNowClient,
      OfflineModeManager offlineModeTracker, UrlLinkHandler urlLinkHandler,
      javax.inject.Provider<AppseeAnalyticsTracker> analytics,
      javax.inject.Provider<ServerPropertiesStore> properties, PerformanceTraceReporter performanceTraceReporter,
      ChartReportRepository chartReportRepository, FavoritesRepository favoritesRepository,
      javax.inject.Provider<ChartAccessibilityRepo> propertiesFactory, PostWriteBackBuilder postWriteBackBuilder,
      javax.inject.Provider<EmptyStateRegistry> emptyStateRegistry, ClientRefreshManager clientRefreshManager,
      CacheManager cacheManager, ServerCapabilities serverCapabilities, NetworkMonitor networkMonitor,
      VisualizationRepository visualizationRepository, MetadataRepository metadataRepository,
      EventActionHandler eventActionHandler, ChartTextProvider stringProvider,
      PendingWbaRequests documentSync) {
    return new DataVisualizationViewModel(application, documentRepository, serviceNowClient, offlineModeTracker, urlLinkHandler, analytics, properties, performanceTraceReporter, chartReportRepository, favoritesRepository, propertiesFactory, postWriteBackBuilder, emptyStateRegistry, clientRefreshManager, cacheManager, serverCapabilities, networkMonitor, visualizationRepository, metadataRepository, eventActionHandler, stringProvider, documentSync);
  }

  @Override
  public DataVisualizationViewModel get() {
    // Arguments are evaluated left to right, so the providers are asked in this order. An
    // exception from any one stops the rest, and no view model is built or injected.
    DataVisualizationViewModel instance = newInstance(applicationProvider.get(), documentRepositoryProvider.get(), serviceNowClientProvider.get(), offlineModeTrackerProvider.get(), urlLinkHandlerProvider.get(), analyticsProvider, propertiesProvider, performanceTraceReporterProvider.get(), chartReportRepositoryProvider.get(), favoritesRepositoryProvider.get(), chartAccessibilityRepoProvider, postWriteBackBuilderProvider.get(), emptyStateRegistryProvider, clientRefreshManagerProvider.get(), cacheManagerProvider.get(), serverCapabilitiesProvider.get(), networkMonitorProvider.get(), visualizationRepositoryProvider.get(), metadataRepositoryProvider.get(), eventActionHandlerProvider.get(), stringProviderProvider.get(), documentSyncProvider.get());
    // The setters run only after construction, so the view model's constructor cannot rely on any
    // of these nine values. Pairing is by call, not by name: the FileStore goes to
    // injectDownloader, the AttachmentController to injectSessionStore, the SecureStorage to
    // injectAttachmentStorage and the AttachmentUploader to injectUploadController.
    AttachmentUploadViewModelInjector.injectDownloader(instance, fileStoreProvider.get());
    AttachmentUploadViewModelInjector.injectAttachmentsFolder(instance, attachmentsFolderProvider.get());
    AttachmentUploadViewModelInjector.injectSessionStore(instance, attachmentControllerProvider.get());
    AttachmentUploadViewModelInjector.injectAttachmentStorage(instance, secureStorageProvider.get());
    AttachmentUploadViewModelInjector.injectUploadController(instance, attachmentUploaderProvider.get());
    // Uses the second OfflineModeManager provider, resolved here independently of the one passed
    // to the constructor.
    AttachmentUploadViewModelInjector.injectNetworkStatus(instance, networkStatusProvider.get());
    AttachmentUploadViewModelInjector.injectFileStore(instance, activityStreamModelProvider.get());
    // Resolved separately from the EnvironmentManager given to the constructor.
    AttachmentUploadViewModelInjector.injectServiceClient(instance, serviceClientProvider.get());
    AttachmentUploadViewModelInjector.injectAttachmentRepository(instance, attachmentRepositoryProvider.get());
    // The instance is only ever returned here. If a setter's provider throws first, the partly
    // injected view model is dropped.
    return instance;
  }
}
