/*
 * Builds SearchViewModel instances for dependency injection. It keeps one provider per constructor
 * argument and per injected member, and get() resolves them in two phases. First it creates the
 * view model through newInstance with fifteen constructor arguments, three of which are passed as
 * providers rather than resolved values. Then it sets nine further members through
 * AttachmentUploadViewModelInjector. The constructor and create only store providers, so no
 * dependency is resolved until get() is called.
 */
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

import dagger.internal.Factory;
import dagger.internal.Provider;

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
 * Holds 24 providers: the first 15 feed the constructor in declaration order, and the last 9 feed
 * the member injections in get().
 */
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<DocumentRepository> repositoryProvider;

  private final Provider<EnvironmentManager> sdkClientProvider;

  /**
   * apiProvider and networkProvider go, in that order, to the constructor's fourth and fifth
   * parameters, named network and api.
   */
  private final Provider<OfflineModeManager> apiProvider;

  private final Provider<UrlLinkHandler> networkProvider;

  private final Provider<AppseeAnalyticsTracker> analyticsProvider;

  private final Provider<ServerPropertiesStore> propertiesProvider;

  private final Provider<ChartReportRepository> repositoryCoreProvider;

  private final Provider<EmptyStateRegistry> cacheProvider;

  private final Provider<ClientRefreshManager> eventBusProvider;

  private final Provider<CacheManager> searchStateProvider;

  private final Provider<ServerCapabilities> clockProvider;

  private final Provider<EventActionHandler> logProvider;

  private final Provider<PendingWbaRequests> utilsProvider;

  private final Provider<NetworkMonitor> sdkUtilsProvider;

  /**
   * Providers from here on are not constructor arguments; get() resolves them only after the
   * instance exists.
   */
  private final Provider<FileStore> cryptoProvider;

  private final Provider<File> fileProvider;

  private final Provider<AttachmentController> storageProvider;

  private final Provider<SecureStorage> databaseProvider;

  private final Provider<AttachmentUploader> dispatcherProvider;

  /**
   * A second OfflineModeManager provider, separate from apiProvider; it feeds injectNetworkStatus.
   */
  private final Provider<OfflineModeManager> configProvider;

  private final Provider<ActivityStreamModel> cardProvider;

  private final Provider<EnvironmentManager> sdkProvider;

  private final Provider<AttachmentRepository> clientProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory creates no
   * dependency.
   */
  public SearchViewModel_Factory(Provider<Application> applicationProvider,
      Provider<DocumentRepository> repositoryProvider,
      Provider<EnvironmentManager> sdkClientProvider, Provider<OfflineModeManager> apiProvider,
      Provider<UrlLinkHandler> networkProvider,
      Provider<AppseeAnalyticsTracker> analyticsProvider,
      Provider<ServerPropertiesStore> propertiesProvider,
      Provider<ChartReportRepository> repositoryCoreProvider,
      Provider<EmptyStateRegistry> cacheProvider,
      Provider<ClientRefreshManager> eventBusProvider,
      Provider<CacheManager> searchStateProvider, Provider<ServerCapabilities> clockProvider,
      Provider<EventActionHandler> logProvider, Provider<PendingWbaRequests> utilsProvider,
      Provider<NetworkMonitor> sdkUtilsProvider, Provider<FileStore> cryptoProvider,
      Provider<File> fileProvider, Provider<AttachmentController> storageProvider,
      Provider<SecureStorage> databaseProvider,
      Provider<AttachmentUploader> dispatcherProvider,
      Provider<OfflineModeManager> configProvider, Provider<ActivityStreamModel> cardProvider,
      Provider<EnvironmentManager> sdkProvider,
      Provider<AttachmentRepository> clientProvider) {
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

  /**
   * Static entry point, the same as calling the constructor with the same providers in the same
   * order.
   */
  public static SearchViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<DocumentRepository> repositoryProvider,
      Provider<EnvironmentManager> sdkClientProvider, Provider<OfflineModeManager> apiProvider,
      Provider<UrlLinkHandler> networkProvider,
      Provider<AppseeAnalyticsTracker> analyticsProvider,
      Provider<ServerPropertiesStore> propertiesProvider,
      Provider<ChartReportRepository> repositoryCoreProvider,
      Provider<EmptyStateRegistry> cacheProvider,
      Provider<ClientRefreshManager> eventBusProvider,
      Provider<CacheManager> searchStateProvider, Provider<ServerCapabilities> clockProvider,
      Provider<EventActionHandler> logProvider, Provider<PendingWbaRequests> utilsProvider,
      Provider<NetworkMonitor> sdkUtilsProvider, Provider<FileStore> cryptoProvider,
      Provider<File> fileProvider, Provider<AttachmentController> storageProvider,
      Provider<SecureStorage> databaseProvider,
      Provider<AttachmentUploader> dispatcherProvider,
      Provider<OfflineModeManager> configProvider, Provider<ActivityStreamModel> cardProvider,
      Provider<EnvironmentManager> sdkProvider,
      Provider<AttachmentRepository> clientProvider) {
    return new SearchViewModel_Factory(applicationProvider, repositoryProvider, sdkClientProvider, apiProvider, networkProvider, analyticsProvider, propertiesProvider, repositoryCoreProvider, cacheProvider, eventBusProvider, searchStateProvider, clockProvider, logProvider, utilsProvider, sdkUtilsProvider, cryptoProvider, fileProvider, storageProvider, databaseProvider, dispatcherProvider, configProvider, cardProvider, sdkProvider, clientProvider);
  }

  /**
   * Creates the view model without member injection, so an instance from here lacks the nine
   * members that get() sets afterwards.
   */
  public static SearchViewModel newInstance(Application application, DocumentRepository repository,
      EnvironmentManager sdkClient, OfflineModeManager network, UrlLinkHandler api,
      javax.inject.Provider<AppseeAnalyticsTracker> analytics,
      javax.inject.Provider<ServerPropertiesStore> properties, ChartReportRepository repositoryCore,
      javax.inject.Provider<EmptyStateRegistry> cache, ClientRefreshManager eventBus,
      CacheManager searchStateManager, ServerCapabilities clock, EventActionHandler log,
      PendingWbaRequests utils, NetworkMonitor sdkUtils) {
    return new SearchViewModel(application, repository, sdkClient, network, api, analytics, properties, repositoryCore, cache, eventBus, searchStateManager, clock, log, utils, sdkUtils);
  }

  @Override
  public SearchViewModel get() {
    // analyticsProvider, propertiesProvider and cacheProvider are passed as provider objects,
    // matching the constructor's javax.inject.Provider parameters. Every other provider is
    // resolved once per call, and each call builds a new instance.
    SearchViewModel instance = newInstance(applicationProvider.get(), repositoryProvider.get(), sdkClientProvider.get(), apiProvider.get(), networkProvider.get(), analyticsProvider, propertiesProvider, repositoryCoreProvider.get(), cacheProvider, eventBusProvider.get(), searchStateProvider.get(), clockProvider.get(), logProvider.get(), utilsProvider.get(), sdkUtilsProvider.get());
    // Member injection runs after the constructor, so none of these nine values is set while the
    // SearchViewModel and DocumentViewModel constructors run, including the Transformations set up
    // there.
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
