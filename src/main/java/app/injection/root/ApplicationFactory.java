package app.injection.root;

import android.app.Application;

import app.attachment.AttachmentUploadViewModelInjector;
import app.attachment.AttachmentUploader;
import app.debugdrawer.PerformanceTraceReporter;
import app.download.FileStore;
import app.event.EventActionHandler;
import app.offline.capabilities.ServerCapabilities;
import app.refresh.ClientRefreshManager;
import app.refresh2.CacheManager;
import app.repository.AttachmentRepository;
import app.res.OfflineModeManager;

import com.zennetec.mobilesky.repository.ChartReportRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.EmptyStateRegistry;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamModel;
import com.zennetec.mobilesky.utils.PendingWbaRequests;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.ServiceNowClient;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.utils.NetworkMonitor;
import com.zennetec.storage.SecureStorage;

import ew.e_2;
import ew.k_2;

import java.io.File;

import viewmodel.AttachmentController;

/**
 * The first seventeen providers feed the constructor; the last nine are applied afterwards through
 * the attachment injector.
 */
public final class ApplicationFactory implements e_2<ItemSectionsViewModel> {
  private final k_2<Application> applicationProvider;

  private final k_2<DocumentRepository> repositoryProvider;

  private final k_2<ServiceNowClient> clientProvider;

  /**
   * The OfflineModeManager provider held here goes to the constructor; navigatorProvider below is
   * a second one used for network status.
   */
  private final k_2<OfflineModeManager> preferencesProvider;

  private final k_2<UrlLinkHandler> connectivityProvider;

  private final k_2<PerformanceTraceReporter> busProvider;

  private final k_2<AppseeAnalyticsTracker> analyticsProvider;

  private final k_2<ServerPropertiesStore> configProvider;

  private final k_2<ChartReportRepository> cacheProvider;

  private final k_2<AnalyticsManager> trackerProvider;

  private final k_2<EmptyStateRegistry> dataProvider;

  private final k_2<NetworkMonitor> utilsProvider;

  private final k_2<ClientRefreshManager> clockProvider;

  private final k_2<CacheManager> sessionProvider;

  private final k_2<ServerCapabilities> loggerProvider;

  private final k_2<EventActionHandler> schedulerProvider;

  private final k_2<PendingWbaRequests> syncProvider;

  private final k_2<FileStore> networkProvider;

  /**
   * The File provider supplies the attachments folder set after construction.
   */
  private final k_2<File> fileProvider;

  private final k_2<AttachmentController> dispatcherProvider;

  private final k_2<SecureStorage> storageProvider;

  private final k_2<AttachmentUploader> routerProvider;

  private final k_2<OfflineModeManager> navigatorProvider;

  private final k_2<ActivityStreamModel> viewModelProvider;

  private final k_2<ServiceNowClient> serviceProvider;

  private final k_2<AttachmentRepository> streamProvider;

  /**
   * The parameter order here, in create and in the fields must stay the same, since each is passed
   * along by position.
   */
  public ApplicationFactory(k_2<Application> applicationProvider,
      k_2<DocumentRepository> repositoryProvider, k_2<ServiceNowClient> clientProvider,
      k_2<OfflineModeManager> preferencesProvider,
      k_2<UrlLinkHandler> connectivityProvider, k_2<PerformanceTraceReporter> busProvider,
      k_2<AppseeAnalyticsTracker> analyticsProvider,
      k_2<ServerPropertiesStore> configProvider,
      k_2<ChartReportRepository> cacheProvider, k_2<AnalyticsManager> trackerProvider,
      k_2<EmptyStateRegistry> dataProvider, k_2<NetworkMonitor> utilsProvider,
      k_2<ClientRefreshManager> clockProvider, k_2<CacheManager> sessionProvider,
      k_2<ServerCapabilities> loggerProvider,
      k_2<EventActionHandler> schedulerProvider, k_2<PendingWbaRequests> syncProvider,
      k_2<FileStore> networkProvider, k_2<File> fileProvider,
      k_2<AttachmentController> dispatcherProvider,
      k_2<SecureStorage> storageProvider, k_2<AttachmentUploader> routerProvider,
      k_2<OfflineModeManager> navigatorProvider,
      k_2<ActivityStreamModel> viewModelProvider,
      k_2<ServiceNowClient> serviceProvider, k_2<AttachmentRepository> streamProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.clientProvider = clientProvider;
    this.preferencesProvider = preferencesProvider;
    this.connectivityProvider = connectivityProvider;
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
    this.cacheProvider = cacheProvider;
    this.trackerProvider = trackerProvider;
    this.dataProvider = dataProvider;
    this.utilsProvider = utilsProvider;
    this.clockProvider = clockProvider;
    this.sessionProvider = sessionProvider;
    this.loggerProvider = loggerProvider;
    this.schedulerProvider = schedulerProvider;
    this.syncProvider = syncProvider;
    this.networkProvider = networkProvider;
    this.fileProvider = fileProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.storageProvider = storageProvider;
    this.routerProvider = routerProvider;
    this.navigatorProvider = navigatorProvider;
    this.viewModelProvider = viewModelProvider;
    this.serviceProvider = serviceProvider;
    this.streamProvider = streamProvider;
  }

  public static ApplicationFactory create(k_2<Application> applicationProvider,
      k_2<DocumentRepository> repositoryProvider, k_2<ServiceNowClient> clientProvider,
      k_2<OfflineModeManager> preferencesProvider,
      k_2<UrlLinkHandler> connectivityProvider, k_2<PerformanceTraceReporter> busProvider,
      k_2<AppseeAnalyticsTracker> analyticsProvider,
      k_2<ServerPropertiesStore> configProvider,
      k_2<ChartReportRepository> cacheProvider, k_2<AnalyticsManager> trackerProvider,
      k_2<EmptyStateRegistry> dataProvider, k_2<NetworkMonitor> utilsProvider,
      k_2<ClientRefreshManager> clockProvider, k_2<CacheManager> sessionProvider,
      k_2<ServerCapabilities> loggerProvider,
      k_2<EventActionHandler> schedulerProvider, k_2<PendingWbaRequests> syncProvider,
      k_2<FileStore> networkProvider, k_2<File> fileProvider,
      k_2<AttachmentController> dispatcherProvider,
      k_2<SecureStorage> storageProvider, k_2<AttachmentUploader> routerProvider,
      k_2<OfflineModeManager> navigatorProvider,
      k_2<ActivityStreamModel> viewModelProvider,
      k_2<ServiceNowClient> serviceProvider, k_2<AttachmentRepository> streamProvider) {
    return new ApplicationFactory(applicationProvider, repositoryProvider, clientProvider,
        preferencesProvider, connectivityProvider, busProvider, analyticsProvider, configProvider,
        cacheProvider, trackerProvider, dataProvider, utilsProvider, clockProvider, sessionProvider,
        loggerProvider, schedulerProvider, syncProvider, networkProvider, fileProvider,
        dispatcherProvider, storageProvider, routerProvider, navigatorProvider, viewModelProvider,
        serviceProvider, streamProvider);
  }

  /**
   * The analytics, config and data parameters are wrappers that the view model resolves itself;
   * the other dependencies arrive already resolved.
   */
  public static ItemSectionsViewModel newInstance(Application application,
      DocumentRepository repository, ServiceNowClient client, OfflineModeManager preferences,
      UrlLinkHandler connectivity, PerformanceTraceReporter bus,
      vx.b<AppseeAnalyticsTracker> analyticsProvider,
      vx.b<ServerPropertiesStore> configProvider, ChartReportRepository cache,
      AnalyticsManager tracker, vx.b<EmptyStateRegistry> dataProvider, NetworkMonitor utils,
      ClientRefreshManager clock, CacheManager session, ServerCapabilities logger,
      EventActionHandler scheduler, PendingWbaRequests sync) {
    return new ItemSectionsViewModel(application, repository, client, preferences, connectivity, bus,
        analyticsProvider, configProvider, cache, tracker, dataProvider, utils, clock, session,
        logger, scheduler, sync);
  }

  @Override
  public ItemSectionsViewModel get() {
    // The analytics, config and data providers are passed without calling get(), to match the
    // wrapper parameters above; every other provider is read here.
    ItemSectionsViewModel instance = newInstance(applicationProvider.get(), repositoryProvider.get(),
        clientProvider.get(), preferencesProvider.get(), connectivityProvider.get(), busProvider.get(),
        analyticsProvider, configProvider, cacheProvider.get(), trackerProvider.get(), dataProvider,
        utilsProvider.get(), clockProvider.get(), sessionProvider.get(), loggerProvider.get(),
        schedulerProvider.get(), syncProvider.get());
    // Field injection runs only after construction, so these nine dependencies are not yet set
    // while the constructor runs.
    AttachmentUploadViewModelInjector.injectDownloader(instance, networkProvider.get());
    AttachmentUploadViewModelInjector.injectAttachmentsFolder(instance, fileProvider.get());
    AttachmentUploadViewModelInjector.injectSessionStore(instance, dispatcherProvider.get());
    AttachmentUploadViewModelInjector.injectAttachmentStorage(instance, storageProvider.get());
    AttachmentUploadViewModelInjector.injectUploadController(instance, routerProvider.get());
    // Network status comes from navigatorProvider, the second OfflineModeManager provider, which
    // need not be the constructor's one.
    AttachmentUploadViewModelInjector.injectNetworkStatus(instance, navigatorProvider.get());
    // The activity stream model is passed to injectFileStore.
    AttachmentUploadViewModelInjector.injectFileStore(instance, viewModelProvider.get());
    AttachmentUploadViewModelInjector.injectServiceClient(instance, serviceProvider.get());
    AttachmentUploadViewModelInjector.injectAttachmentRepository(instance, streamProvider.get());
    // Returned only after all nine attachment dependencies have been set.
    return instance;
  }
}
