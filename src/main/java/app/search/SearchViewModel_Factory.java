package app.search;

import android.app.Application;

import com.zennetec.mobilesky.repository.ChartReportRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.EmptyStateRegistry;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamModel;
import com.zennetec.mobilesky.utils.PendingWbaRequests;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.utils.NetworkMonitor;
import com.zennetec.storage.SecureStorage;

import app.attachment.AttachmentUploadViewModelInjector;
import app.attachment.AttachmentUploader;

import ew.e_2;
import ew.k_2;

import app.res.OfflineModeManager;

import java.io.File;

import app.attachment.di.AttachmentRepository;

import app.refresh2.CacheManager;

import app.offline.capabilities.ServerCapabilities;

import app.download.FileStore;

import app.event.EventActionHandler;

import viewmodel.AttachmentController;

import app.refresh.ClientRefreshManager;

/**
 * Builds a SearchViewModel by constructor injection and then sets the attachment-related members
 * through the injector, so those members are unset while the constructor runs.
 */
public final class SearchViewModel_Factory implements e_2<SearchViewModel> {
  private final k_2<Application> applicationProvider;

  private final k_2<DocumentRepository> repositoryProvider;

  private final k_2<EnvironmentManager> sdkClientProvider;

  /**
   * Field names do not match their types here: apiProvider holds OfflineModeManager and
   * networkProvider holds UrlLinkHandler, and get() passes them in the order the constructor
   * expects.
   */
  private final k_2<OfflineModeManager> apiProvider;

  private final k_2<UrlLinkHandler> networkProvider;

  private final k_2<AppseeAnalyticsTracker> analyticsProvider;

  private final k_2<ServerPropertiesStore> propertiesProvider;

  private final k_2<ChartReportRepository> repositoryCoreProvider;

  private final k_2<EmptyStateRegistry> cacheProvider;

  private final k_2<ClientRefreshManager> eventBusProvider;

  private final k_2<CacheManager> searchStateProvider;

  private final k_2<ServerCapabilities> clockProvider;

  private final k_2<EventActionHandler> logProvider;

  private final k_2<PendingWbaRequests> utilsProvider;

  private final k_2<NetworkMonitor> sdkUtilsProvider;

  private final k_2<FileStore> cryptoProvider;

  private final k_2<File> fileProvider;

  private final k_2<AttachmentController> storageProvider;

  private final k_2<SecureStorage> databaseProvider;

  private final k_2<AttachmentUploader> dispatcherProvider;

  private final k_2<OfflineModeManager> configProvider;

  private final k_2<ActivityStreamModel> cardProvider;

  private final k_2<EnvironmentManager> sdkProvider;

  private final k_2<AttachmentRepository> clientProvider;

  /**
   * The last nine providers are not constructor arguments of the view model; they feed only the
   * member injections done in get().
   */
  public SearchViewModel_Factory(k_2<Application> applicationProvider,
      k_2<DocumentRepository> repositoryProvider,
      k_2<EnvironmentManager> sdkClientProvider, k_2<OfflineModeManager> apiProvider,
      k_2<UrlLinkHandler> networkProvider,
      k_2<AppseeAnalyticsTracker> analyticsProvider,
      k_2<ServerPropertiesStore> propertiesProvider,
      k_2<ChartReportRepository> repositoryCoreProvider,
      k_2<EmptyStateRegistry> cacheProvider,
      k_2<ClientRefreshManager> eventBusProvider,
      k_2<CacheManager> searchStateProvider, k_2<ServerCapabilities> clockProvider,
      k_2<EventActionHandler> logProvider, k_2<PendingWbaRequests> utilsProvider,
      k_2<NetworkMonitor> sdkUtilsProvider, k_2<FileStore> cryptoProvider,
      k_2<File> fileProvider, k_2<AttachmentController> storageProvider,
      k_2<SecureStorage> databaseProvider,
      k_2<AttachmentUploader> dispatcherProvider,
      k_2<OfflineModeManager> configProvider, k_2<ActivityStreamModel> cardProvider,
      k_2<EnvironmentManager> sdkProvider,
      k_2<AttachmentRepository> clientProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.sdkClientProvider = sdkClientProvider;
    this.apiProvider = apiProvider;
    this.networkProvider = networkProvider;
    this.analyticsProvider = analyticsProvider;
    this.propertiesProvider = propertiesProvider;
    this.repositoryCoreProvider = repositoryCoreProvider;
    this.cacheProvider = cacheProvider;
    this.eventBusProvider = eventBusProvider;
    this.searchStateProvider = searchStateProvider;
    this.clockProvider = clockProvider;
    this.logProvider = logProvider;
    this.utilsProvider = utilsProvider;
    this.sdkUtilsProvider = sdkUtilsProvider;
    this.cryptoProvider = cryptoProvider;
    this.fileProvider = fileProvider;
    this.storageProvider = storageProvider;
    this.databaseProvider = databaseProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.configProvider = configProvider;
    this.cardProvider = cardProvider;
    this.sdkProvider = sdkProvider;
    this.clientProvider = clientProvider;
  }

  public static SearchViewModel_Factory create(k_2<Application> applicationProvider,
      k_2<DocumentRepository> repositoryProvider,
      k_2<EnvironmentManager> sdkClientProvider, k_2<OfflineModeManager> apiProvider,
      k_2<UrlLinkHandler> networkProvider,
      k_2<AppseeAnalyticsTracker> analyticsProvider,
      k_2<ServerPropertiesStore> propertiesProvider,
      k_2<ChartReportRepository> repositoryCoreProvider,
      k_2<EmptyStateRegistry> cacheProvider,
      k_2<ClientRefreshManager> eventBusProvider,
      k_2<CacheManager> searchStateProvider, k_2<ServerCapabilities> clockProvider,
      k_2<EventActionHandler> logProvider, k_2<PendingWbaRequests> utilsProvider,
      k_2<NetworkMonitor> sdkUtilsProvider, k_2<FileStore> cryptoProvider,
      k_2<File> fileProvider, k_2<AttachmentController> storageProvider,
      k_2<SecureStorage> databaseProvider,
      k_2<AttachmentUploader> dispatcherProvider,
      k_2<OfflineModeManager> configProvider, k_2<ActivityStreamModel> cardProvider,
      k_2<EnvironmentManager> sdkProvider,
      k_2<AttachmentRepository> clientProvider) {
    return new SearchViewModel_Factory(applicationProvider, repositoryProvider, sdkClientProvider, apiProvider, networkProvider, analyticsProvider, propertiesProvider, repositoryCoreProvider, cacheProvider, eventBusProvider, searchStateProvider, clockProvider, logProvider, utilsProvider, sdkUtilsProvider, cryptoProvider, fileProvider, storageProvider, databaseProvider, dispatcherProvider, configProvider, cardProvider, sdkProvider, clientProvider);
  }

  /**
   * Takes the analytics, properties and cache dependencies as lazy wrappers rather than resolved
   * instances.
   */
  public static SearchViewModel newInstance(Application application, DocumentRepository repository,
      EnvironmentManager sdkClient, OfflineModeManager network, UrlLinkHandler api,
      vx.b<AppseeAnalyticsTracker> analytics,
      vx.b<ServerPropertiesStore> properties, ChartReportRepository repositoryCore,
      vx.b<EmptyStateRegistry> cache, ClientRefreshManager eventBus,
      CacheManager searchStateManager, ServerCapabilities clock, EventActionHandler log,
      PendingWbaRequests utils, NetworkMonitor sdkUtils) {
    return new SearchViewModel(application, repository, sdkClient, network, api, analytics, properties, repositoryCore, cache, eventBus, searchStateManager, clock, log, utils, sdkUtils);
  }

  @Override
  public SearchViewModel get() {
    // The analytics, properties and cache providers are passed without get(), so the view model
    // resolves them itself when needed; every other provider is resolved once per call.
    SearchViewModel instance = newInstance(applicationProvider.get(), repositoryProvider.get(), sdkClientProvider.get(), apiProvider.get(), networkProvider.get(), analyticsProvider, propertiesProvider, repositoryCoreProvider.get(), cacheProvider, eventBusProvider.get(), searchStateProvider.get(), clockProvider.get(), logProvider.get(), utilsProvider.get(), sdkUtilsProvider.get());
    // Member injection runs after the constructor, so nothing in the constructor chain can rely on
    // these values.
    AttachmentUploadViewModelInjector.injectDownloader(instance, cryptoProvider.get());
    AttachmentUploadViewModelInjector.injectAttachmentsFolder(instance, fileProvider.get());
    AttachmentUploadViewModelInjector.injectSessionStore(instance, storageProvider.get());
    AttachmentUploadViewModelInjector.injectAttachmentStorage(instance, databaseProvider.get());
    AttachmentUploadViewModelInjector.injectUploadController(instance, dispatcherProvider.get());
    AttachmentUploadViewModelInjector.injectNetworkStatus(instance, configProvider.get());
    AttachmentUploadViewModelInjector.injectFileStore(instance, cardProvider.get());
    AttachmentUploadViewModelInjector.injectServiceClient(instance, sdkProvider.get());
    AttachmentUploadViewModelInjector.injectAttachmentRepository(instance, clientProvider.get());
    return instance;
  }
}
