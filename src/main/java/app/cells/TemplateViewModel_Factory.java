/*
 * Dagger factory for TemplateViewModel that holds one provider per dependency. On each get call it
 * builds a new view model through newInstance from fifteen constructor dependencies, then sets
 * nine more fields through AttachmentUploadViewModelInjector. The analytics, server properties and
 * empty-state registry providers are passed on unresolved, because the constructor takes
 * javax.inject providers. Every other provider is resolved with get at that moment. Each get call
 * therefore yields a new instance and asks each resolved provider again.
 */
package app.cells;

import android.app.Application;

import app.attachment.AttachmentUploadViewModelInjector;
import app.attachment.AttachmentUploader;
import app.download.FileStore;
import app.res.OfflineModeManager;
import com.zennetec.mobilesky.repository.ChartReportRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.EmptyStateRegistry;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamModel;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.mobilesky.utils.PendingWbaRequests;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.utils.NetworkMonitor;
import com.zennetec.storage.SecureStorage;
import app.refresh2.CacheManager;
import app.offline.capabilities.ServerCapabilities;
import app.event.EventActionHandler;
import app.refresh.ClientRefreshManager;
import viewmodel.AttachmentController;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.io.File;

public final class TemplateViewModel_Factory implements Factory<TemplateViewModel> {
  /**
   * Providers are stored unresolved, so nothing is created until get runs.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<DocumentRepository> repositoryProvider;

  private final Provider<EnvironmentManager> sessionProvider;

  private final Provider<OfflineModeManager> profileProvider;

  private final Provider<UrlLinkHandler> monitorProvider;

  private final Provider<AppseeAnalyticsTracker> analyticsProvider;

  private final Provider<ServerPropertiesStore> propertiesProvider;

  private final Provider<ChartReportRepository> storeProvider;

  private final Provider<EmptyStateRegistry> cacheProvider;

  private final Provider<ClientRefreshManager> connectivityProvider;

  private final Provider<CacheManager> featureProvider;

  private final Provider<ServerCapabilities> deviceProvider;

  private final Provider<EventActionHandler> syncProvider;

  private final Provider<PendingWbaRequests> permissionProvider;

  /**
   * Supplies the NetworkMonitor, which is the last constructor argument.
   */
  private final Provider<NetworkMonitor> navigatorProvider;

  /**
   * This provider and the eight fields after it feed only the injector calls in get, never the
   * constructor.
   */
  private final Provider<FileStore> tracerProvider;

  private final Provider<File> cacheDirProvider;

  private final Provider<AttachmentController> dialogProvider;

  private final Provider<SecureStorage> storageProvider;

  private final Provider<AttachmentUploader> resolverProvider;

  /**
   * A second OfflineModeManager provider, separate from profileProvider. It feeds
   * injectNetworkStatus.
   */
  private final Provider<OfflineModeManager> loggerProvider;

  private final Provider<ActivityStreamModel> activityStreamProvider;

  /**
   * A second EnvironmentManager provider, separate from sessionProvider. It feeds
   * injectServiceClient.
   */
  private final Provider<EnvironmentManager> sessionStoreProvider;

  private final Provider<app.attachment.di.AttachmentRepository> workerProvider;

  /**
   * Only stores the providers, so building the factory resolves none of them.
   */
  public TemplateViewModel_Factory(Provider<Application> applicationProvider,
      Provider<DocumentRepository> repositoryProvider,
      Provider<EnvironmentManager> sessionProvider,
      Provider<OfflineModeManager> profileProvider, Provider<UrlLinkHandler> monitorProvider,
      Provider<AppseeAnalyticsTracker> analyticsProvider,
      Provider<ServerPropertiesStore> propertiesProvider, Provider<ChartReportRepository> storeProvider,
      Provider<EmptyStateRegistry> cacheProvider,
      Provider<ClientRefreshManager> connectivityProvider,
      Provider<CacheManager> featureProvider,
      Provider<ServerCapabilities> deviceProvider, Provider<EventActionHandler> syncProvider,
      Provider<PendingWbaRequests> permissionProvider,
      Provider<NetworkMonitor> navigatorProvider, Provider<FileStore> tracerProvider,
      Provider<File> cacheDirProvider, Provider<AttachmentController> dialogProvider,
      Provider<SecureStorage> storageProvider,
      Provider<AttachmentUploader> resolverProvider,
      Provider<OfflineModeManager> loggerProvider,
      Provider<ActivityStreamModel> activityStreamProvider,
      Provider<EnvironmentManager> sessionStoreProvider,
      Provider<app.attachment.di.AttachmentRepository> workerProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.profileProvider = profileProvider;
    this.monitorProvider = monitorProvider;
    this.analyticsProvider = analyticsProvider;
    this.propertiesProvider = propertiesProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
    this.connectivityProvider = connectivityProvider;
    this.featureProvider = featureProvider;
    this.deviceProvider = deviceProvider;
    this.syncProvider = syncProvider;
    this.permissionProvider = permissionProvider;
    this.navigatorProvider = navigatorProvider;
    this.tracerProvider = tracerProvider;
    this.cacheDirProvider = cacheDirProvider;
    this.dialogProvider = dialogProvider;
    this.storageProvider = storageProvider;
    this.resolverProvider = resolverProvider;
    this.loggerProvider = loggerProvider;
    this.activityStreamProvider = activityStreamProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.workerProvider = workerProvider;
  }

  /**
   * Forwards to the constructor with the parameters in the same order.
   */
  public static TemplateViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<DocumentRepository> repositoryProvider,
      Provider<EnvironmentManager> sessionProvider,
      Provider<OfflineModeManager> profileProvider, Provider<UrlLinkHandler> monitorProvider,
      Provider<AppseeAnalyticsTracker> analyticsProvider,
      Provider<ServerPropertiesStore> propertiesProvider, Provider<ChartReportRepository> storeProvider,
      Provider<EmptyStateRegistry> cacheProvider,
      Provider<ClientRefreshManager> connectivityProvider,
      Provider<CacheManager> featureProvider,
      Provider<ServerCapabilities> deviceProvider, Provider<EventActionHandler> syncProvider,
      Provider<PendingWbaRequests> permissionProvider,
      Provider<NetworkMonitor> navigatorProvider, Provider<FileStore> tracerProvider,
      Provider<File> cacheDirProvider, Provider<AttachmentController> dialogProvider,
      Provider<SecureStorage> storageProvider,
      Provider<AttachmentUploader> resolverProvider,
      Provider<OfflineModeManager> loggerProvider,
      Provider<ActivityStreamModel> activityStreamProvider,
      Provider<EnvironmentManager> sessionStoreProvider,
      Provider<app.attachment.di.AttachmentRepository> workerProvider) {
    return new TemplateViewModel_Factory(applicationProvider, repositoryProvider, sessionProvider, profileProvider, monitorProvider, analyticsProvider, propertiesProvider, storeProvider, cacheProvider, connectivityProvider, featureProvider, deviceProvider, syncProvider, permissionProvider, navigatorProvider, tracerProvider, cacheDirProvider, dialogProvider, storageProvider, resolverProvider, loggerProvider, activityStreamProvider, sessionStoreProvider, workerProvider);
  }

  /**
   * Builds the view model from values that are already resolved, without the field injection that
   * get adds. A view model made only through this method has none of the injector-set fields
   * filled.
   */
  public static TemplateViewModel newInstance(Application application,
      DocumentRepository repository, EnvironmentManager environmentManager,
      OfflineModeManager offlineModeManager, UrlLinkHandler urlLinkHandler,
      javax.inject.Provider<AppseeAnalyticsTracker> analyticsProvider,
      javax.inject.Provider<ServerPropertiesStore> propertiesProvider,
      ChartReportRepository dataStore,
      javax.inject.Provider<EmptyStateRegistry> emptyCache,
      ClientRefreshManager connectivityRegistry,
      CacheManager propertyRegistry, ServerCapabilities deviceFeatures,
      EventActionHandler scheduler,
      PendingWbaRequests permissionChecker, NetworkMonitor networkMonitor) {
    return new TemplateViewModel(application, repository, environmentManager, offlineModeManager, urlLinkHandler, analyticsProvider, propertiesProvider, dataStore, emptyCache, connectivityRegistry, propertyRegistry, deviceFeatures, scheduler, permissionChecker, networkMonitor);
  }

  @Override
  public TemplateViewModel get() {
    // Constructor dependencies are resolved first, in parameter order. The three javax providers
    // are handed over as they are, so the view model resolves them itself later.
    TemplateViewModel __TemplateViewModel = newInstance(applicationProvider.get(), repositoryProvider.get(), sessionProvider.get(), profileProvider.get(), monitorProvider.get(), analyticsProvider, propertiesProvider, storeProvider.get(), cacheProvider, connectivityProvider.get(), featureProvider.get(), deviceProvider.get(), syncProvider.get(), permissionProvider.get(), navigatorProvider.get());
    // Field injection can only run after construction, so the constructor and anything it calls
    // cannot see these fields.
    AttachmentUploadViewModelInjector.injectDownloader(__TemplateViewModel, tracerProvider.get());
    AttachmentUploadViewModelInjector.injectAttachmentsFolder(__TemplateViewModel, cacheDirProvider.get());
    AttachmentUploadViewModelInjector.injectSessionStore(__TemplateViewModel, dialogProvider.get());
    AttachmentUploadViewModelInjector.injectAttachmentStorage(__TemplateViewModel, storageProvider.get());
    AttachmentUploadViewModelInjector.injectUploadController(__TemplateViewModel, resolverProvider.get());
    AttachmentUploadViewModelInjector.injectNetworkStatus(__TemplateViewModel, loggerProvider.get());
    AttachmentUploadViewModelInjector.injectFileStore(__TemplateViewModel, activityStreamProvider.get());
    AttachmentUploadViewModelInjector.injectServiceClient(__TemplateViewModel, sessionStoreProvider.get());
    AttachmentUploadViewModelInjector.injectAttachmentRepository(__TemplateViewModel, workerProvider.get());
    // Nothing here caches the instance, so each caller receives the object built by this call.
    return __TemplateViewModel;
  }
}
