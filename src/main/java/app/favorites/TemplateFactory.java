/*
 * Supplies FavoritesViewModel instances through Dagger's Factory interface. get() resolves most of
 * its first nineteen providers and builds the view model via newInstance. It then resolves nine
 * further providers and writes their values into the new object through
 * AttachmentUploadViewModelInjector, with the same nine setters in the same order as
 * ChartViewModelFactory. Four constructor dependencies (server properties, analytics, the
 * empty-state registry and theme colors) travel as unresolved providers, so the view model fetches
 * them on demand. The factory holds only its twenty-eight providers, so each get() call returns a
 * new instance.
 */
package app.favorites;

import android.app.Application;

import app.attachment.AttachmentUploadViewModelInjector;
import app.attachment.AttachmentUploader;

import viewmodel.AttachmentController;

import com.zennetec.mobilesky.repository.ChartReportRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.EmptyStateRegistry;
import com.zennetec.mobilesky.repository.FavoritesRepository;
import com.zennetec.mobilesky.repository.SessionRepository;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamModel;
import com.zennetec.mobilesky.utils.PendingWbaRequests;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.utils.NetworkMonitor;
import com.zennetec.storage.SecureStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.io.File;

import app.attachment.di.AttachmentRepository;

import app.offline.capabilities.ServerCapabilities;

import app.refresh.ClientRefreshManager;

import app.res.OfflineModeManager;

import app.debugdrawer.PerformanceTraceReporter;

import app.refresh2.CacheManager;

import app.event.EventActionHandler;

import app.download.FileStore;

import app.model.ThemeColors;

/**
 * Fields are kept in constructor order; the first nineteen feed newInstance and the last nine feed
 * the setters in get().
 */
public final class TemplateFactory implements Factory<FavoritesViewModel> {
  private final Provider<Application> application;

  private final Provider<DocumentRepository> documentRepository;

  /**
   * sdkClient and clientTwoProvider both provide EnvironmentManager; the first goes to the
   * constructor, the second to injectServiceClient, and each is fetched on its own.
   */
  private final Provider<EnvironmentManager> sdkClient;

  /**
   * Shares its type with offlineModeManagerProvider, which is fetched separately for
   * injectNetworkStatus.
   */
  private final Provider<OfflineModeManager> configProvider;

  private final Provider<UrlLinkHandler> utilsProvider;

  /**
   * Handed to the constructor unresolved, as are analyticsProvider, activityProvider and
   * stateProvider; the view model calls get on them when it needs the value.
   */
  private final Provider<ServerPropertiesStore> propertiesProvider;

  private final Provider<PerformanceTraceReporter> uiHelperProvider;

  private final Provider<ChartReportRepository> repositoryProvider;

  private final Provider<FavoritesRepository> repositoryTwoProvider;

  private final Provider<AppseeAnalyticsTracker> analyticsProvider;

  private final Provider<EmptyStateRegistry> activityProvider;

  private final Provider<ClientRefreshManager> bundleProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<ServerCapabilities> serverCapabilitiesProvider;

  /**
   * Because this is passed as a provider, the view model receives a source of theme colors rather
   * than one ThemeColors value fixed at construction.
   */
  private final Provider<ThemeColors> stateProvider;

  /**
   * Resolved eagerly in get(), unlike stateProvider just above it.
   */
  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<EventActionHandler> eventActionHandlerProvider;

  private final Provider<PendingWbaRequests> pendingWbaRequestsProvider;

  /**
   * Resolved in get() and passed as the final, nineteenth constructor argument.
   */
  private final Provider<NetworkMonitor> settingsProvider;

  /**
   * First of the nine providers used only for member injection after construction.
   */
  private final Provider<FileStore> fileStoreProvider;

  private final Provider<File> fileProvider;

  private final Provider<AttachmentController> attachmentControllerProvider;

  private final Provider<SecureStorage> storageProvider;

  private final Provider<AttachmentUploader> attachmentUploaderProvider;

  private final Provider<OfflineModeManager> offlineModeManagerProvider;

  private final Provider<ActivityStreamModel> templateProvider;

  private final Provider<EnvironmentManager> clientTwoProvider;

  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  /**
   * Wiring is positional, and two OfflineModeManager and two EnvironmentManager providers share
   * types, so mixing up their positions compiles silently and misroutes them.
   */
  public TemplateFactory(Provider<Application> application,
      Provider<DocumentRepository> documentRepository, Provider<EnvironmentManager> sdkClient,
      Provider<OfflineModeManager> configProvider, Provider<UrlLinkHandler> utilsProvider,
      Provider<ServerPropertiesStore> propertiesProvider,
      Provider<PerformanceTraceReporter> uiHelperProvider,
      Provider<ChartReportRepository> repositoryProvider,
      Provider<FavoritesRepository> repositoryTwoProvider,
      Provider<AppseeAnalyticsTracker> analyticsProvider,
      Provider<EmptyStateRegistry> activityProvider, Provider<ClientRefreshManager> bundleProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<ServerCapabilities> serverCapabilitiesProvider,
      Provider<ThemeColors> stateProvider, Provider<SessionRepository> sessionRepositoryProvider,
      Provider<EventActionHandler> eventActionHandlerProvider,
      Provider<PendingWbaRequests> pendingWbaRequestsProvider,
      Provider<NetworkMonitor> settingsProvider, Provider<FileStore> fileStoreProvider,
      Provider<File> fileProvider, Provider<AttachmentController> attachmentControllerProvider,
      Provider<SecureStorage> storageProvider,
      Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider,
      Provider<ActivityStreamModel> templateProvider,
      Provider<EnvironmentManager> clientTwoProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider) {
    this.application = application;
    this.documentRepository = documentRepository;
    this.sdkClient = sdkClient;
    this.configProvider = configProvider;
    this.utilsProvider = utilsProvider;
    this.propertiesProvider = propertiesProvider;
    this.uiHelperProvider = uiHelperProvider;
    this.repositoryProvider = repositoryProvider;
    this.repositoryTwoProvider = repositoryTwoProvider;
    this.analyticsProvider = analyticsProvider;
    this.activityProvider = activityProvider;
    this.bundleProvider = bundleProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.serverCapabilitiesProvider = serverCapabilitiesProvider;
    this.stateProvider = stateProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.eventActionHandlerProvider = eventActionHandlerProvider;
    this.pendingWbaRequestsProvider = pendingWbaRequestsProvider;
    this.settingsProvider = settingsProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.fileProvider = fileProvider;
    this.attachmentControllerProvider = attachmentControllerProvider;
    this.storageProvider = storageProvider;
    this.attachmentUploaderProvider = attachmentUploaderProvider;
    this.offlineModeManagerProvider = offlineModeManagerProvider;
    this.templateProvider = templateProvider;
    this.clientTwoProvider = clientTwoProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
  }

  /**
   * Forwards all twenty-eight providers to the constructor in the same order without checking
   * them; a null provider fails only when get() or the view model uses it.
   */
  public static TemplateFactory create(Provider<Application> application,
      Provider<DocumentRepository> documentRepository, Provider<EnvironmentManager> sdkClient,
      Provider<OfflineModeManager> configProvider, Provider<UrlLinkHandler> utilsProvider,
      Provider<ServerPropertiesStore> propertiesProvider,
      Provider<PerformanceTraceReporter> uiHelperProvider,
      Provider<ChartReportRepository> repositoryProvider,
      Provider<FavoritesRepository> repositoryTwoProvider,
      Provider<AppseeAnalyticsTracker> analyticsProvider,
      Provider<EmptyStateRegistry> activityProvider, Provider<ClientRefreshManager> bundleProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<ServerCapabilities> serverCapabilitiesProvider,
      Provider<ThemeColors> stateProvider, Provider<SessionRepository> sessionRepositoryProvider,
      Provider<EventActionHandler> eventActionHandlerProvider,
      Provider<PendingWbaRequests> pendingWbaRequestsProvider,
      Provider<NetworkMonitor> settingsProvider, Provider<FileStore> fileStoreProvider,
      Provider<File> fileProvider, Provider<AttachmentController> attachmentControllerProvider,
      Provider<SecureStorage> storageProvider,
      Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider,
      Provider<ActivityStreamModel> templateProvider,
      Provider<EnvironmentManager> clientTwoProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider) {
    return new TemplateFactory(application, documentRepository, sdkClient, configProvider, utilsProvider, propertiesProvider, uiHelperProvider, repositoryProvider, repositoryTwoProvider, analyticsProvider, activityProvider, bundleProvider, cacheManagerProvider, serverCapabilitiesProvider, stateProvider, sessionRepositoryProvider, eventActionHandlerProvider, pendingWbaRequestsProvider, settingsProvider, fileStoreProvider, fileProvider, attachmentControllerProvider, storageProvider, attachmentUploaderProvider, offlineModeManagerProvider, templateProvider, clientTwoProvider, attachmentRepositoryProvider);
  }

  /**
   * Constructs the view model from values, plus four javax.inject.Provider parameters passed
   * through as they are. No setters run here, so an instance built only through this method has
   * none of the nine values get() injects afterwards.
   */
  public static FavoritesViewModel newInstance(Application application,
      DocumentRepository documentRepository, EnvironmentManager sdkClient,
      OfflineModeManager configProvider, UrlLinkHandler utilsProvider,
      javax.inject.Provider<ServerPropertiesStore> propertiesProvider,
      PerformanceTraceReporter uiHelperProvider,
      ChartReportRepository repositoryProvider, FavoritesRepository repositoryTwoProvider,
      javax.inject.Provider<AppseeAnalyticsTracker> analyticsProvider,
      javax.inject.Provider<EmptyStateRegistry> activityProvider,
      ClientRefreshManager bundleProvider, CacheManager cacheManagerProvider,
      ServerCapabilities serverCapabilitiesProvider,
      javax.inject.Provider<ThemeColors> stateProvider,
      SessionRepository sessionRepositoryProvider, EventActionHandler eventActionHandlerProvider,
      PendingWbaRequests pendingWbaRequestsProvider, NetworkMonitor settingsProvider) {
    // The constructor receives exactly these nineteen arguments in this order; adding a dependency
    // means changing the fields, both static methods and this call together.
    return new FavoritesViewModel(application, documentRepository, sdkClient, configProvider, utilsProvider, propertiesProvider, uiHelperProvider, repositoryProvider, repositoryTwoProvider, analyticsProvider, activityProvider, bundleProvider, cacheManagerProvider, serverCapabilitiesProvider, stateProvider, sessionRepositoryProvider, eventActionHandlerProvider, pendingWbaRequestsProvider, settingsProvider);
  }

  /**
   * Creates a new FavoritesViewModel per call; providers are asked again each time, so whether
   * dependencies are shared across calls depends on their own bindings.
   */
  @Override
  public FavoritesViewModel get() {
    // Fifteen providers are resolved here, left to right, before the constructor runs; an
    // exception from any of them aborts the call before member injection starts.
    FavoritesViewModel instance = newInstance(application.get(), documentRepository.get(), sdkClient.get(), configProvider.get(), utilsProvider.get(), propertiesProvider, uiHelperProvider.get(), repositoryProvider.get(), repositoryTwoProvider.get(), analyticsProvider, activityProvider, bundleProvider.get(), cacheManagerProvider.get(), serverCapabilitiesProvider.get(), stateProvider, sessionRepositoryProvider.get(), eventActionHandlerProvider.get(), pendingWbaRequestsProvider.get(), settingsProvider.get());
    // These setters run only after the constructor has returned, so none of the nine values is
    // available inside the FavoritesViewModel constructor.
    AttachmentUploadViewModelInjector.injectDownloader(instance, fileStoreProvider.get());
    AttachmentUploadViewModelInjector.injectAttachmentsFolder(instance, fileProvider.get());
    AttachmentUploadViewModelInjector.injectSessionStore(instance, attachmentControllerProvider.get());
    AttachmentUploadViewModelInjector.injectAttachmentStorage(instance, storageProvider.get());
    AttachmentUploadViewModelInjector.injectUploadController(instance, attachmentUploaderProvider.get());
    // Gets its OfflineModeManager from offlineModeManagerProvider, separately from the
    // configProvider value the constructor received.
    AttachmentUploadViewModelInjector.injectNetworkStatus(instance, offlineModeManagerProvider.get());
    AttachmentUploadViewModelInjector.injectFileStore(instance, templateProvider.get());
    // clientTwoProvider, not sdkClient, supplies this EnvironmentManager.
    AttachmentUploadViewModelInjector.injectServiceClient(instance, clientTwoProvider.get());
    AttachmentUploadViewModelInjector.injectAttachmentRepository(instance, attachmentRepositoryProvider.get());
    // By this point all nine setters have run in a fixed order, ending with the attachment
    // repository.
    return instance;
  }
}
