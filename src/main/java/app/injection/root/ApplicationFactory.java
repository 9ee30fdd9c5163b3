/*
 * Assembles an ItemSectionsViewModel from twenty-six providers in two phases. get first uses
 * seventeen of them as constructor inputs through newInstance. It then resolves the remaining nine
 * one by one and hands them to AttachmentUploadViewModelInjector setters, which fill
 * attachment-related members on the finished instance. Three constructor inputs (the analytics
 * tracker, server properties and empty-state registry) are passed as providers rather than values,
 * so the view model resolves them itself. The class keeps no state beyond the providers it was
 * built with, and each get call produces a new view model.
 */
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
import app.attachment.di.AttachmentRepository;
import app.res.OfflineModeManager;

import com.zennetec.mobilesky.repository.ChartReportRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.EmptyStateRegistry;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamModel;
import com.zennetec.mobilesky.utils.PendingWbaRequests;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.utils.NetworkMonitor;
import com.zennetec.storage.SecureStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.io.File;

import viewmodel.AttachmentController;

public final class ApplicationFactory implements Factory<ItemSectionsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<DocumentRepository> repositoryProvider;

  private final Provider<EnvironmentManager> clientProvider;

  /**
   * Feeds the constructor's preferences argument; navigatorProvider is a second provider of the
   * same OfflineModeManager type, used only in the member step.
   */
  private final Provider<OfflineModeManager> preferencesProvider;

  private final Provider<UrlLinkHandler> connectivityProvider;

  private final Provider<PerformanceTraceReporter> busProvider;

  /**
   * Never resolved in this class; get passes the provider itself to the view model.
   */
  private final Provider<AppseeAnalyticsTracker> analyticsProvider;

  /**
   * Passed unresolved to the view model, like analyticsProvider.
   */
  private final Provider<ServerPropertiesStore> configProvider;

  private final Provider<ChartReportRepository> cacheProvider;

  private final Provider<AnalyticsManager> trackerProvider;

  /**
   * Also handed over unresolved, so the view model decides when to obtain the EmptyStateRegistry.
   */
  private final Provider<EmptyStateRegistry> dataProvider;

  private final Provider<NetworkMonitor> utilsProvider;

  private final Provider<ClientRefreshManager> clockProvider;

  private final Provider<CacheManager> sessionProvider;

  private final Provider<ServerCapabilities> loggerProvider;

  private final Provider<EventActionHandler> schedulerProvider;

  private final Provider<PendingWbaRequests> syncProvider;

  /**
   * This field and every one below it are used only after construction, each resolved just before
   * its AttachmentUploadViewModelInjector setter runs.
   */
  private final Provider<FileStore> networkProvider;

  /**
   * Supplies the File given to injectAttachmentsFolder.
   */
  private final Provider<File> fileProvider;

  private final Provider<AttachmentController> dispatcherProvider;

  private final Provider<SecureStorage> storageProvider;

  private final Provider<AttachmentUploader> routerProvider;

  /**
   * Second OfflineModeManager provider; its value goes to injectNetworkStatus, not to the
   * constructor.
   */
  private final Provider<OfflineModeManager> navigatorProvider;

  private final Provider<ActivityStreamModel> viewModelProvider;

  /**
   * Second EnvironmentManager provider; its value goes to injectServiceClient, while
   * clientProvider feeds the constructor.
   */
  private final Provider<EnvironmentManager> serviceProvider;

  private final Provider<AttachmentRepository> streamProvider;

  /**
   * Only stores the providers; nothing is resolved until get runs.
   */
  public ApplicationFactory(Provider<Application> applicationProvider,
      Provider<DocumentRepository> repositoryProvider, Provider<EnvironmentManager> clientProvider,
      Provider<OfflineModeManager> preferencesProvider,
      Provider<UrlLinkHandler> connectivityProvider, Provider<PerformanceTraceReporter> busProvider,
      Provider<AppseeAnalyticsTracker> analyticsProvider,
      Provider<ServerPropertiesStore> configProvider,
      Provider<ChartReportRepository> cacheProvider, Provider<AnalyticsManager> trackerProvider,
      Provider<EmptyStateRegistry> dataProvider, Provider<NetworkMonitor> utilsProvider,
      Provider<ClientRefreshManager> clockProvider, Provider<CacheManager> sessionProvider,
      Provider<ServerCapabilities> loggerProvider,
      Provider<EventActionHandler> schedulerProvider, Provider<PendingWbaRequests> syncProvider,
      Provider<FileStore> networkProvider, Provider<File> fileProvider,
      Provider<AttachmentController> dispatcherProvider,
      Provider<SecureStorage> storageProvider, Provider<AttachmentUploader> routerProvider,
      Provider<OfflineModeManager> navigatorProvider,
      Provider<ActivityStreamModel> viewModelProvider,
      Provider<EnvironmentManager> serviceProvider, Provider<AttachmentRepository> streamProvider) {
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

  /**
   * Takes arguments in the constructor's order. Two pairs of parameters share a type (two
   * EnvironmentManager, two OfflineModeManager), so swapping one pair still compiles but wires the
   * wrong slot.
   */
  public static ApplicationFactory create(Provider<Application> applicationProvider,
      Provider<DocumentRepository> repositoryProvider, Provider<EnvironmentManager> clientProvider,
      Provider<OfflineModeManager> preferencesProvider,
      Provider<UrlLinkHandler> connectivityProvider, Provider<PerformanceTraceReporter> busProvider,
      Provider<AppseeAnalyticsTracker> analyticsProvider,
      Provider<ServerPropertiesStore> configProvider,
      Provider<ChartReportRepository> cacheProvider, Provider<AnalyticsManager> trackerProvider,
      Provider<EmptyStateRegistry> dataProvider, Provider<NetworkMonitor> utilsProvider,
      Provider<ClientRefreshManager> clockProvider, Provider<CacheManager> sessionProvider,
      Provider<ServerCapabilities> loggerProvider,
      Provider<EventActionHandler> schedulerProvider, Provider<PendingWbaRequests> syncProvider,
      Provider<FileStore> networkProvider, Provider<File> fileProvider,
      Provider<AttachmentController> dispatcherProvider,
      Provider<SecureStorage> storageProvider, Provider<AttachmentUploader> routerProvider,
      Provider<OfflineModeManager> navigatorProvider,
      Provider<ActivityStreamModel> viewModelProvider,
      Provider<EnvironmentManager> serviceProvider, Provider<AttachmentRepository> streamProvider) {
    return new ApplicationFactory(applicationProvider, repositoryProvider, clientProvider,
        preferencesProvider, connectivityProvider, busProvider, analyticsProvider, configProvider,
        cacheProvider, trackerProvider, dataProvider, utilsProvider, clockProvider, sessionProvider,
        loggerProvider, schedulerProvider, syncProvider, networkProvider, fileProvider,
        dispatcherProvider, storageProvider, routerProvider, navigatorProvider, viewModelProvider,
        serviceProvider, streamProvider);
  }

  /**
   * Builds the view model from already-resolved values plus three javax.inject providers. It
   * performs none of the member injection, so a view model made here lacks every attachment member
   * that get sets afterwards.
   */
  public static ItemSectionsViewModel newInstance(Application application,
      DocumentRepository repository, EnvironmentManager client, OfflineModeManager preferences,
      UrlLinkHandler connectivity, PerformanceTraceReporter bus,
      javax.inject.Provider<AppseeAnalyticsTracker> analyticsProvider,
      javax.inject.Provider<ServerPropertiesStore> configProvider, ChartReportRepository cache,
      AnalyticsManager tracker, javax.inject.Provider<EmptyStateRegistry> dataProvider, NetworkMonitor utils,
      ClientRefreshManager clock, CacheManager session, ServerCapabilities logger,
      EventActionHandler scheduler, PendingWbaRequests sync) {
    return new ItemSectionsViewModel(application, repository, client, preferences, connectivity, bus,
        analyticsProvider, configProvider, cache, tracker, dataProvider, utils, clock, session,
        logger, scheduler, sync);
  }

  /**
   * The constructor runs before any setter call, so the view model's constructor cannot rely on
   * the downloader, attachments folder or any other member set below.
   */
  @Override
  public ItemSectionsViewModel get() {
    // Java evaluates the arguments left to right, so the fourteen providers resolved here run in
    // parameter order; analyticsProvider, configProvider and dataProvider pass through without a
    // get call.
    ItemSectionsViewModel instance = newInstance(applicationProvider.get(), repositoryProvider.get(),
        clientProvider.get(), preferencesProvider.get(), connectivityProvider.get(), busProvider.get(),
        analyticsProvider, configProvider, cacheProvider.get(), trackerProvider.get(), dataProvider,
        utilsProvider.get(), clockProvider.get(), sessionProvider.get(), loggerProvider.get(),
        schedulerProvider.get(), syncProvider.get());
    // Member setters run in field order, from networkProvider through streamProvider.
    AttachmentUploadViewModelInjector.injectDownloader(instance, networkProvider.get());
    AttachmentUploadViewModelInjector.injectAttachmentsFolder(instance, fileProvider.get());
    AttachmentUploadViewModelInjector.injectSessionStore(instance, dispatcherProvider.get());
    AttachmentUploadViewModelInjector.injectAttachmentStorage(instance, storageProvider.get());
    AttachmentUploadViewModelInjector.injectUploadController(instance, routerProvider.get());
    // Uses navigatorProvider, not preferencesProvider, so the network-status member comes from the
    // second OfflineModeManager provider.
    AttachmentUploadViewModelInjector.injectNetworkStatus(instance, navigatorProvider.get());
    AttachmentUploadViewModelInjector.injectFileStore(instance, viewModelProvider.get());
    // Likewise uses serviceProvider rather than clientProvider for this EnvironmentManager.
    AttachmentUploadViewModelInjector.injectServiceClient(instance, serviceProvider.get());
    AttachmentUploadViewModelInjector.injectAttachmentRepository(instance, streamProvider.get());
    // Reached only after all nine setters have run; an exception from any provider ends get and
    // the partly built view model is discarded.
    return instance;
  }
}
