/*
 * Dagger factory that builds a FormDocumentViewModel in two stages: twenty dependencies go to its
 * constructor through newDocumentPresenter, then nine more are set through
 * AttachmentUploadViewModelInjector. All twenty-nine arrive as providers and are stored unresolved
 * until get(). Most are resolved there, while the analytics, server properties and empty-state
 * registry providers are handed on still wrapped. Each get() creates a new view model and resolves
 * its providers afresh.
 */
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
import app.refresh.ClientRefreshManager;
import app.download.FileStore;
import app.network2.PostWriteBackBuilder;
import app.offline.capabilities.ServerCapabilities;
import app.refresh2.CacheManager;
import app.attachment.di.AttachmentRepository;
import app.res.OfflineModeManager;
import app.event.EventActionHandler;
import viewmodel.AttachmentController;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.io.File;

public final class DocumentPresenterFactory implements Factory<FormDocumentViewModel>
{
  /**
   * The fields from here through configProvider feed the constructor, in the same order as
   * newDocumentPresenter's parameters.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<DocumentRepository> repositoryProvider;

  /**
   * One of two EnvironmentManager providers; this one goes to the constructor, while
   * backupServiceClientProvider goes to injectServiceClient. Whether both yield the same instance
   * depends on how they are bound.
   */
  private final Provider<EnvironmentManager> serviceClientProvider;

  /**
   * One of two OfflineModeManager providers; this one goes to the constructor, while
   * authHttpClientProvider goes to injectNetworkStatus.
   */
  private final Provider<OfflineModeManager> httpClientProvider;

  private final Provider<UrlLinkHandler> deviceInfoProvider;

  /**
   * Never resolved here: get() hands the provider itself to the view model, which decides when,
   * and how often, to fetch a tracker.
   */
  private final Provider<AppseeAnalyticsTracker> analyticsProvider;

  /**
   * Also passed on unresolved, like analyticsProvider.
   */
  private final Provider<ServerPropertiesStore> propertiesProvider;

  private final Provider<ChartReportRepository> sessionRepositoryProvider;

  private final Provider<FavoritesRepository> listRepositoryProvider;

  private final Provider<PostWriteBackBuilder> loggerProvider;

  /**
   * Passed on unresolved as the view model's EmptyStateRegistry provider.
   */
  private final Provider<EmptyStateRegistry> templateRepositoryProvider;

  private final Provider<UIRulesDocumentProcessor> ruleEngineProvider;

  private final Provider<ClientRefreshManager> imageLoaderProvider;

  private final Provider<CacheManager> cacheProvider;

  private final Provider<ServerCapabilities> eventBusProvider;

  private final Provider<EventActionHandler> timeProvider;

  private final Provider<FullDocumentFetcher> preferencesRepositoryProvider;

  private final Provider<ColumnWidthCalculator> columnWidthProvider;

  private final Provider<PendingWbaRequests> resourceProvider;

  private final Provider<NetworkMonitor> configProvider;

  /**
   * The fields from here to the end are used only after construction, for member injection.
   */
  private final Provider<FileStore> fileStoreProvider;

  /**
   * Supplies the File given to injectAttachmentsFolder; the factory neither checks nor creates it.
   */
  private final Provider<File> cacheFileProvider;

  /**
   * Its AttachmentController is what injectSessionStore receives.
   */
  private final Provider<AttachmentController> connectivityProvider;

  private final Provider<SecureStorage> storageProvider;

  /**
   * Its AttachmentUploader is what injectUploadController receives.
   */
  private final Provider<AttachmentUploader> documentConfigProvider;

  private final Provider<OfflineModeManager> authHttpClientProvider;

  /**
   * Its ActivityStreamModel is what injectFileStore receives.
   */
  private final Provider<ActivityStreamModel> activityStreamProvider;

  private final Provider<EnvironmentManager> backupServiceClientProvider;

  /**
   * Its AttachmentRepository is what injectAttachmentRepository receives.
   */
  private final Provider<AttachmentRepository> authProvider;

  /**
   * Only stores the providers; no dependency is created until get() runs.
   */
  public DocumentPresenterFactory(Provider<Application> applicationProvider,
      Provider<DocumentRepository> repositoryProvider,
      Provider<EnvironmentManager> serviceClientProvider,
      Provider<OfflineModeManager> httpClientProvider, Provider<UrlLinkHandler> deviceInfoProvider,
      Provider<AppseeAnalyticsTracker> analyticsProvider,
      Provider<ServerPropertiesStore> propertiesProvider,
      Provider<ChartReportRepository> sessionRepositoryProvider,
      Provider<FavoritesRepository> listRepositoryProvider,
      Provider<PostWriteBackBuilder> loggerProvider,
      Provider<EmptyStateRegistry> templateRepositoryProvider,
      Provider<UIRulesDocumentProcessor> ruleEngineProvider,
      Provider<ClientRefreshManager> imageLoaderProvider, Provider<CacheManager> cacheProvider,
      Provider<ServerCapabilities> eventBusProvider, Provider<EventActionHandler> timeProvider,
      Provider<FullDocumentFetcher> preferencesRepositoryProvider,
      Provider<ColumnWidthCalculator> columnWidthProvider,
      Provider<PendingWbaRequests> resourceProvider, Provider<NetworkMonitor> configProvider,
      Provider<FileStore> fileStoreProvider, Provider<File> cacheFileProvider,
      Provider<AttachmentController> connectivityProvider,
      Provider<SecureStorage> storageProvider, Provider<AttachmentUploader> documentConfigProvider,
      Provider<OfflineModeManager> authHttpClientProvider,
      Provider<ActivityStreamModel> activityStreamProvider,
      Provider<EnvironmentManager> backupServiceClientProvider,
      Provider<AttachmentRepository> authProvider) {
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
   * Static entry point with the same parameter order as the constructor. Several parameters share
   * a type (two OfflineModeManager and two EnvironmentManager providers), so swapped arguments
   * would still compile while wiring the wrong dependency.
   */
  public static DocumentPresenterFactory create(
      Provider<Application> applicationProvider, Provider<DocumentRepository> repositoryProvider,
      Provider<EnvironmentManager> serviceClientProvider,
      Provider<OfflineModeManager> httpClientProvider, Provider<UrlLinkHandler> deviceInfoProvider,
      Provider<AppseeAnalyticsTracker> analyticsProvider,
      Provider<ServerPropertiesStore> propertiesProvider,
      Provider<ChartReportRepository> sessionRepositoryProvider,
      Provider<FavoritesRepository> listRepositoryProvider,
      Provider<PostWriteBackBuilder> loggerProvider,
      Provider<EmptyStateRegistry> templateRepositoryProvider,
      Provider<UIRulesDocumentProcessor> ruleEngineProvider,
      Provider<ClientRefreshManager> imageLoaderProvider, Provider<CacheManager> cacheProvider,
      Provider<ServerCapabilities> eventBusProvider, Provider<EventActionHandler> timeProvider,
      Provider<FullDocumentFetcher> preferencesRepositoryProvider,
      Provider<ColumnWidthCalculator> columnWidthProvider,
      Provider<PendingWbaRequests> resourceProvider, Provider<NetworkMonitor> configProvider,
      Provider<FileStore> fileStoreProvider, Provider<File> cacheFileProvider,
      Provider<AttachmentController> connectivityProvider,
      Provider<SecureStorage> storageProvider, Provider<AttachmentUploader> documentConfigProvider,
      Provider<OfflineModeManager> authHttpClientProvider,
      Provider<ActivityStreamModel> activityStreamProvider,
      Provider<EnvironmentManager> backupServiceClientProvider,
      Provider<AttachmentRepository> authProvider) {
    return new DocumentPresenterFactory(applicationProvider, repositoryProvider, serviceClientProvider, httpClientProvider, deviceInfoProvider, analyticsProvider, propertiesProvider, sessionRepositoryProvider, listRepositoryProvider, loggerProvider, templateRepositoryProvider, ruleEngineProvider, imageLoaderProvider, cacheProvider, eventBusProvider, timeProvider, preferencesRepositoryProvider, columnWidthProvider, resourceProvider, configProvider, fileStoreProvider, cacheFileProvider, connectivityProvider, storageProvider, documentConfigProvider, authHttpClientProvider, activityStreamProvider, backupServiceClientProvider, authProvider);
  }

  /**
   * Runs only the constructor stage. A view model built here directly has none of the nine
   * attachment members set until AttachmentUploadViewModelInjector is called on it. The three
   * provider parameters accept this class's provider fields because get() passes those fields
   * straight through.
   */
  public static FormDocumentViewModel newDocumentPresenter(Application application,
      DocumentRepository repository, EnvironmentManager serviceClient,
      OfflineModeManager offlineModeManager, UrlLinkHandler urlLinkHandler,
      javax.inject.Provider<AppseeAnalyticsTracker> analyticsProvider,
      javax.inject.Provider<ServerPropertiesStore> propertiesProvider,
      ChartReportRepository chartReportRepository, FavoritesRepository favoritesRepository,
      PostWriteBackBuilder postWriteBackBuilder,
      javax.inject.Provider<EmptyStateRegistry> emptyStateRegistryProvider, UIRulesDocumentProcessor rulesProcessor,
      ClientRefreshManager clientRefreshManager, CacheManager cacheManager,
      ServerCapabilities serverCapabilities, EventActionHandler eventActionHandler,
      FullDocumentFetcher fullDocumentFetcher, ColumnWidthCalculator columnWidthCalculator,
      PendingWbaRequests pendingWbaRequests, NetworkMonitor networkMonitor) {
    return new FormDocumentViewModel(application, repository, serviceClient, offlineModeManager, urlLinkHandler, analyticsProvider, propertiesProvider, chartReportRepository, favoritesRepository, postWriteBackBuilder, emptyStateRegistryProvider, rulesProcessor, clientRefreshManager, cacheManager, serverCapabilities, eventActionHandler, fullDocumentFetcher, columnWidthCalculator, pendingWbaRequests, networkMonitor);
  }

  @Override
  public FormDocumentViewModel get() {
    // Resolves seventeen providers at this call and passes three still wrapped. The argument order
    // must match newDocumentPresenter's parameter list exactly; swapping two values of the same
    // type would compile and give the view model the wrong one.
    FormDocumentViewModel instance = newDocumentPresenter(applicationProvider.get(), repositoryProvider.get(), serviceClientProvider.get(), httpClientProvider.get(), deviceInfoProvider.get(), analyticsProvider, propertiesProvider, sessionRepositoryProvider.get(), listRepositoryProvider.get(), loggerProvider.get(), templateRepositoryProvider, ruleEngineProvider.get(), imageLoaderProvider.get(), cacheProvider.get(), eventBusProvider.get(), timeProvider.get(), preferencesRepositoryProvider.get(), columnWidthProvider.get(), resourceProvider.get(), configProvider.get());
    // Member injection follows construction, so these nine fields are still unset while the
    // FormDocumentViewModel constructor runs and cannot be used there.
    AttachmentUploadViewModelInjector.injectDownloader(instance, fileStoreProvider.get());
    AttachmentUploadViewModelInjector.injectAttachmentsFolder(instance, cacheFileProvider.get());
    AttachmentUploadViewModelInjector.injectSessionStore(instance, connectivityProvider.get());
    // The SecureStorage instance becomes the attachment storage member.
    AttachmentUploadViewModelInjector.injectAttachmentStorage(instance, storageProvider.get());
    AttachmentUploadViewModelInjector.injectUploadController(instance, documentConfigProvider.get());
    // Uses the second OfflineModeManager provider, not httpClientProvider.
    AttachmentUploadViewModelInjector.injectNetworkStatus(instance, authHttpClientProvider.get());
    AttachmentUploadViewModelInjector.injectFileStore(instance, activityStreamProvider.get());
    // Uses the second EnvironmentManager provider, not serviceClientProvider.
    AttachmentUploadViewModelInjector.injectServiceClient(instance, backupServiceClientProvider.get());
    AttachmentUploadViewModelInjector.injectAttachmentRepository(instance, authProvider.get());
    // Returned only after all nine members are set; nothing is cached, so the next get() builds
    // another instance.
    return instance;
  }
}
