package app.dialog;

import android.app.Application;

import com.zennetec.mobilesky.repository.ChartReportRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.EmptyStateRegistry;
import com.zennetec.mobilesky.repository.FavoritesRepository;
import com.zennetec.mobilesky.repository.FullDocumentFetcher;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamModel;
import com.zennetec.mobilesky.utils.PendingWbaRequests;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.rules.UIRulesDocumentProcessor;
import com.zennetec.sdk.utils.NetworkMonitor;
import com.zennetec.storage.SecureStorage;

import app.attachment.AttachmentUploadViewModelInjector;
import app.attachment.AttachmentUploader;
import app.clientrefresh.ClientRefreshManager;
import app.download.FileStore;
import app.network2.PostWriteBackBuilder;
import app.offline.capabilities.ServerCapabilities;
import app.refresh2.CacheManager;
import app.repository.AttachmentRepository;
import app.res.OfflineModeManager;
import app.event.EventActionHandler;
import viewmodel.AttachmentController;

import ew.e_2;
import ew.k_2;

import java.io.File;

/**
 * Builds a FormDocumentViewModel from injected providers, then fills the attachment-related
 * members through AttachmentUploadViewModelInjector. Field names do not match the types they hold
 * (httpClientProvider holds OfflineModeManager), so go by the declared type when wiring.
 */
public final class DocumentPresenterFactory implements e_2<FormDocumentViewModel>
{
  private final k_2<Application> applicationProvider;

  private final k_2<DocumentRepository> repositoryProvider;

  private final k_2<EnvironmentManager> serviceClientProvider;

  /**
   * Holds an OfflineModeManager passed to the constructor; authHttpClientProvider holds a second
   * OfflineModeManager used only for member injection.
   */
  private final k_2<OfflineModeManager> httpClientProvider;

  private final k_2<UrlLinkHandler> deviceInfoProvider;

  private final k_2<AppseeAnalyticsTracker> analyticsProvider;

  private final k_2<ServerPropertiesStore> propertiesProvider;

  private final k_2<ChartReportRepository> sessionRepositoryProvider;

  private final k_2<FavoritesRepository> listRepositoryProvider;

  private final k_2<PostWriteBackBuilder> loggerProvider;

  private final k_2<EmptyStateRegistry> templateRepositoryProvider;

  private final k_2<UIRulesDocumentProcessor> ruleEngineProvider;

  private final k_2<ClientRefreshManager> imageLoaderProvider;

  private final k_2<CacheManager> cacheProvider;

  private final k_2<ServerCapabilities> eventBusProvider;

  private final k_2<EventActionHandler> timeProvider;

  private final k_2<FullDocumentFetcher> preferencesRepositoryProvider;

  private final k_2<ColumnWidthCalculator> columnWidthProvider;

  private final k_2<PendingWbaRequests> resourceProvider;

  private final k_2<NetworkMonitor> configProvider;

  private final k_2<FileStore> fileStoreProvider;

  private final k_2<File> cacheFileProvider;

  private final k_2<AttachmentController> connectivityProvider;

  private final k_2<SecureStorage> storageProvider;

  private final k_2<AttachmentUploader> documentConfigProvider;

  private final k_2<OfflineModeManager> authHttpClientProvider;

  private final k_2<ActivityStreamModel> activityStreamProvider;

  /**
   * Second EnvironmentManager provider; it is injected after construction through
   * injectServiceClient, separate from serviceClientProvider.
   */
  private final k_2<EnvironmentManager> backupServiceClientProvider;

  private final k_2<AttachmentRepository> authProvider;

  /**
   * Parameter order must match create and the generated component that calls it; swapping two
   * providers of the same type (the two EnvironmentManager or two OfflineModeManager ones)
   * compiles but wires the wrong instance.
   */
  public DocumentPresenterFactory(k_2<Application> applicationProvider,
      k_2<DocumentRepository> repositoryProvider,
      k_2<EnvironmentManager> serviceClientProvider,
      k_2<OfflineModeManager> httpClientProvider, k_2<UrlLinkHandler> deviceInfoProvider,
      k_2<AppseeAnalyticsTracker> analyticsProvider,
      k_2<ServerPropertiesStore> propertiesProvider,
      k_2<ChartReportRepository> sessionRepositoryProvider,
      k_2<FavoritesRepository> listRepositoryProvider,
      k_2<PostWriteBackBuilder> loggerProvider,
      k_2<EmptyStateRegistry> templateRepositoryProvider,
      k_2<UIRulesDocumentProcessor> ruleEngineProvider,
      k_2<ClientRefreshManager> imageLoaderProvider, k_2<CacheManager> cacheProvider,
      k_2<ServerCapabilities> eventBusProvider, k_2<EventActionHandler> timeProvider,
      k_2<FullDocumentFetcher> preferencesRepositoryProvider,
      k_2<ColumnWidthCalculator> columnWidthProvider,
      k_2<PendingWbaRequests> resourceProvider, k_2<NetworkMonitor> configProvider,
      k_2<FileStore> fileStoreProvider, k_2<File> cacheFileProvider,
      k_2<AttachmentController> connectivityProvider,
      k_2<SecureStorage> storageProvider, k_2<AttachmentUploader> documentConfigProvider,
      k_2<OfflineModeManager> authHttpClientProvider,
      k_2<ActivityStreamModel> activityStreamProvider,
      k_2<EnvironmentManager> backupServiceClientProvider,
      k_2<AttachmentRepository> authProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.serviceClientProvider = serviceClientProvider;
    this.httpClientProvider = httpClientProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.analyticsProvider = analyticsProvider;
    this.propertiesProvider = propertiesProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.listRepositoryProvider = listRepositoryProvider;
    this.loggerProvider = loggerProvider;
    this.templateRepositoryProvider = templateRepositoryProvider;
    this.ruleEngineProvider = ruleEngineProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.cacheProvider = cacheProvider;
    this.eventBusProvider = eventBusProvider;
    this.timeProvider = timeProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.columnWidthProvider = columnWidthProvider;
    this.resourceProvider = resourceProvider;
    this.configProvider = configProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.cacheFileProvider = cacheFileProvider;
    this.connectivityProvider = connectivityProvider;
    this.storageProvider = storageProvider;
    this.documentConfigProvider = documentConfigProvider;
    this.authHttpClientProvider = authHttpClientProvider;
    this.activityStreamProvider = activityStreamProvider;
    this.backupServiceClientProvider = backupServiceClientProvider;
    this.authProvider = authProvider;
  }

  /**
   * Static entry point kept alongside the constructor; it forwards every provider unchanged and in
   * the same order.
   */
  public static DocumentPresenterFactory create(
      k_2<Application> applicationProvider, k_2<DocumentRepository> repositoryProvider,
      k_2<EnvironmentManager> serviceClientProvider,
      k_2<OfflineModeManager> httpClientProvider, k_2<UrlLinkHandler> deviceInfoProvider,
      k_2<AppseeAnalyticsTracker> analyticsProvider,
      k_2<ServerPropertiesStore> propertiesProvider,
      k_2<ChartReportRepository> sessionRepositoryProvider,
      k_2<FavoritesRepository> listRepositoryProvider,
      k_2<PostWriteBackBuilder> loggerProvider,
      k_2<EmptyStateRegistry> templateRepositoryProvider,
      k_2<UIRulesDocumentProcessor> ruleEngineProvider,
      k_2<ClientRefreshManager> imageLoaderProvider, k_2<CacheManager> cacheProvider,
      k_2<ServerCapabilities> eventBusProvider, k_2<EventActionHandler> timeProvider,
      k_2<FullDocumentFetcher> preferencesRepositoryProvider,
      k_2<ColumnWidthCalculator> columnWidthProvider,
      k_2<PendingWbaRequests> resourceProvider, k_2<NetworkMonitor> configProvider,
      k_2<FileStore> fileStoreProvider, k_2<File> cacheFileProvider,
      k_2<AttachmentController> connectivityProvider,
      k_2<SecureStorage> storageProvider, k_2<AttachmentUploader> documentConfigProvider,
      k_2<OfflineModeManager> authHttpClientProvider,
      k_2<ActivityStreamModel> activityStreamProvider,
      k_2<EnvironmentManager> backupServiceClientProvider,
      k_2<AttachmentRepository> authProvider) {
    return new DocumentPresenterFactory(applicationProvider, repositoryProvider, serviceClientProvider, httpClientProvider, deviceInfoProvider, analyticsProvider, propertiesProvider, sessionRepositoryProvider, listRepositoryProvider, loggerProvider, templateRepositoryProvider, ruleEngineProvider, imageLoaderProvider, cacheProvider, eventBusProvider, timeProvider, preferencesRepositoryProvider, columnWidthProvider, resourceProvider, configProvider, fileStoreProvider, cacheFileProvider, connectivityProvider, storageProvider, documentConfigProvider, authHttpClientProvider, activityStreamProvider, backupServiceClientProvider, authProvider);
  }

  /**
   * Constructs the view model directly without member injection. Three arguments stay as vx.b so
   * they are resolved lazily by the view model instead of here.
   */
  public static FormDocumentViewModel newDocumentPresenter(Application application,
      DocumentRepository repository, EnvironmentManager serviceClient,
      OfflineModeManager offlineModeManager, UrlLinkHandler urlLinkHandler,
      vx.b<AppseeAnalyticsTracker> analyticsProvider,
      vx.b<ServerPropertiesStore> propertiesProvider,
      ChartReportRepository chartReportRepository, FavoritesRepository favoritesRepository,
      PostWriteBackBuilder postWriteBackBuilder,
      vx.b<EmptyStateRegistry> emptyStateRegistryProvider, UIRulesDocumentProcessor rulesProcessor,
      ClientRefreshManager clientRefreshManager, CacheManager cacheManager,
      ServerCapabilities serverCapabilities, EventActionHandler eventActionHandler,
      FullDocumentFetcher fullDocumentFetcher, ColumnWidthCalculator columnWidthCalculator,
      PendingWbaRequests pendingWbaRequests, NetworkMonitor networkMonitor) {
    return new FormDocumentViewModel(application, repository, serviceClient, offlineModeManager, urlLinkHandler, analyticsProvider, propertiesProvider, chartReportRepository, favoritesRepository, postWriteBackBuilder, emptyStateRegistryProvider, rulesProcessor, clientRefreshManager, cacheManager, serverCapabilities, eventActionHandler, fullDocumentFetcher, columnWidthCalculator, pendingWbaRequests, networkMonitor);
  }

  /**
   * Each call builds a new instance; no caching happens in this factory.
   */
  @Override
  public FormDocumentViewModel get() {
    // analyticsProvider, propertiesProvider and templateRepositoryProvider are passed without
    // get() so their targets are not created until the view model asks for them.
    FormDocumentViewModel instance = newDocumentPresenter(applicationProvider.get(), repositoryProvider.get(), serviceClientProvider.get(), httpClientProvider.get(), deviceInfoProvider.get(), analyticsProvider, propertiesProvider, sessionRepositoryProvider.get(), listRepositoryProvider.get(), loggerProvider.get(), templateRepositoryProvider, ruleEngineProvider.get(), imageLoaderProvider.get(), cacheProvider.get(), eventBusProvider.get(), timeProvider.get(), preferencesRepositoryProvider.get(), columnWidthProvider.get(), resourceProvider.get(), configProvider.get());
    // Member injection runs only after construction, so the constructor of FormDocumentViewModel
    // cannot rely on any of these fields being set.
    AttachmentUploadViewModelInjector.injectDownloader(instance, fileStoreProvider.get());
    AttachmentUploadViewModelInjector.injectAttachmentsFolder(instance, cacheFileProvider.get());
    AttachmentUploadViewModelInjector.injectSessionStore(instance, connectivityProvider.get());
    AttachmentUploadViewModelInjector.injectAttachmentStorage(instance, storageProvider.get());
    AttachmentUploadViewModelInjector.injectUploadController(instance, documentConfigProvider.get());
    AttachmentUploadViewModelInjector.injectNetworkStatus(instance, authHttpClientProvider.get());
    AttachmentUploadViewModelInjector.injectFileStore(instance, activityStreamProvider.get());
    AttachmentUploadViewModelInjector.injectServiceClient(instance, backupServiceClientProvider.get());
    AttachmentUploadViewModelInjector.injectAttachmentRepository(instance, authProvider.get());
    return instance;
  }
}
