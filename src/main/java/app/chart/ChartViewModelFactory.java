/*
 * Builds ChartViewModel instances through Dagger's Factory interface in two stages. get() first
 * resolves nineteen dependencies and passes them to the ChartViewModel constructor through
 * newInstance. It then resolves nine more and writes them into the new object through the static
 * setters of AttachmentUploadViewModelInjector. Four of the constructor dependencies are handed
 * over as unresolved providers, so the view model decides when to fetch them. The factory stores
 * only its twenty-eight providers and keeps no other state, so every get() call yields a fresh
 * view model.
 */
package app.chart;

import android.app.Application;

import app.attachment.AttachmentUploadViewModelInjector;
import app.attachment.AttachmentUploader;

import app.attachment.di.AttachmentRepository;

import viewmodel.AttachmentController;

import com.zennetec.mobilesky.repository.ChartReportRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.EmptyStateRegistry;
import com.zennetec.mobilesky.repository.FavoritesRepository;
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

import app.offline.capabilities.ServerCapabilities;

import app.refresh.ClientRefreshManager;

import app.res.OfflineModeManager;

import app.network2.PostWriteBackBuilder;

import app.debugdrawer.PerformanceTraceReporter;

import app.refresh2.CacheManager;

import app.event.EventActionHandler;

import app.download.FileStore;

/**
 * Each field holds a provider rather than a value; nothing is fetched until get() runs, and each
 * provider is asked again on every call.
 */
public final class ChartViewModelFactory implements Factory<ChartViewModel> {
  private final Provider<Application> application;

  private final Provider<DocumentRepository> documentRepository;

  /**
   * Of the two EnvironmentManager providers, this one feeds the constructor while clientProvider
   * feeds injectServiceClient; each is asked separately, so whether they yield one object depends
   * on how they are bound.
   */
  private final Provider<EnvironmentManager> sdkClient;

  /**
   * Shares its type with offlineModeManagerProvider: this one goes to the constructor, the other
   * to injectNetworkStatus.
   */
  private final Provider<OfflineModeManager> configProvider;

  private final Provider<UrlLinkHandler> utilsProvider;

  /**
   * Never resolved here: get() passes this provider, along with propertiesProvider,
   * settingsProvider and accessProvider, to the constructor as an object, so each of those
   * dependencies is fetched only when the view model asks for it.
   */
  private final Provider<AppseeAnalyticsTracker> analyticsProvider;

  private final Provider<ServerPropertiesStore> propertiesProvider;

  private final Provider<PerformanceTraceReporter> uiHelperProvider;

  private final Provider<ChartReportRepository> repositoryProvider;

  private final Provider<FavoritesRepository> repositoryTwoProvider;

  private final Provider<ChartAccessibilityRepo> settingsProvider;

  private final Provider<PostWriteBackBuilder> postWriteBackBuilderProvider;

  private final Provider<EmptyStateRegistry> accessProvider;

  private final Provider<ClientRefreshManager> storeProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<ServerCapabilities> cacheProvider;

  private final Provider<NetworkMonitor> sessionProvider;

  private final Provider<EventActionHandler> eventActionHandlerProvider;

  private final Provider<PendingWbaRequests> pendingWbaRequestsProvider;

  /**
   * This and the eight fields after it are used only after construction, by the setter calls in
   * get().
   */
  private final Provider<FileStore> fileStoreProvider;

  /**
   * Supplies a plain java.io.File that get() passes to injectAttachmentsFolder.
   */
  private final Provider<File> fileProvider;

  private final Provider<AttachmentController> attachmentControllerProvider;

  private final Provider<SecureStorage> storageProvider;

  private final Provider<AttachmentUploader> attachmentUploaderProvider;

  private final Provider<OfflineModeManager> offlineModeManagerProvider;

  private final Provider<ActivityStreamModel> templateProvider;

  private final Provider<EnvironmentManager> clientProvider;

  /**
   * Last of the nine post-construction providers; injectAttachmentRepository is also the last
   * setter call in get().
   */
  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  /**
   * Arguments are matched by position, and two pairs share a type (OfflineModeManager,
   * EnvironmentManager), so swapping either pair still compiles but routes the objects to the
   * wrong consumers.
   */
  public ChartViewModelFactory(Provider<Application> application, Provider<DocumentRepository> documentRepository,
      Provider<EnvironmentManager> sdkClient, Provider<OfflineModeManager> configProvider,
      Provider<UrlLinkHandler> utilsProvider, Provider<AppseeAnalyticsTracker> analyticsProvider,
      Provider<ServerPropertiesStore> propertiesProvider,
      Provider<PerformanceTraceReporter> uiHelperProvider,
      Provider<ChartReportRepository> repositoryProvider,
      Provider<FavoritesRepository> repositoryTwoProvider,
      Provider<ChartAccessibilityRepo> settingsProvider,
      Provider<PostWriteBackBuilder> postWriteBackBuilderProvider,
      Provider<EmptyStateRegistry> accessProvider, Provider<ClientRefreshManager> storeProvider,
      Provider<CacheManager> cacheManagerProvider, Provider<ServerCapabilities> cacheProvider,
      Provider<NetworkMonitor> sessionProvider,
      Provider<EventActionHandler> eventActionHandlerProvider,
      Provider<PendingWbaRequests> pendingWbaRequestsProvider, Provider<FileStore> fileStoreProvider,
      Provider<File> fileProvider, Provider<AttachmentController> attachmentControllerProvider,
      Provider<SecureStorage> storageProvider,
      Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider,
      Provider<ActivityStreamModel> templateProvider,
      Provider<EnvironmentManager> clientProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider) {
    this.application = application;
    this.documentRepository = documentRepository;
    this.sdkClient = sdkClient;
    this.configProvider = configProvider;
    this.utilsProvider = utilsProvider;
    this.analyticsProvider = analyticsProvider;
    this.propertiesProvider = propertiesProvider;
    this.uiHelperProvider = uiHelperProvider;
    this.repositoryProvider = repositoryProvider;
    this.repositoryTwoProvider = repositoryTwoProvider;
    this.settingsProvider = settingsProvider;
    this.postWriteBackBuilderProvider = postWriteBackBuilderProvider;
    this.accessProvider = accessProvider;
    this.storeProvider = storeProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.cacheProvider = cacheProvider;
    this.sessionProvider = sessionProvider;
    this.eventActionHandlerProvider = eventActionHandlerProvider;
    this.pendingWbaRequestsProvider = pendingWbaRequestsProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.fileProvider = fileProvider;
    this.attachmentControllerProvider = attachmentControllerProvider;
    this.storageProvider = storageProvider;
    this.attachmentUploaderProvider = attachmentUploaderProvider;
    this.offlineModeManagerProvider = offlineModeManagerProvider;
    this.templateProvider = templateProvider;
    this.clientProvider = clientProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
  }

  /**
   * Static entry point that only forwards to the constructor; it adds no checks, so a null
   * provider is accepted here and surfaces later, when get() or the view model uses it.
   */
  public static ChartViewModelFactory create(Provider<Application> application,
      Provider<DocumentRepository> documentRepository, Provider<EnvironmentManager> sdkClient,
      Provider<OfflineModeManager> configProvider, Provider<UrlLinkHandler> utilsProvider,
      Provider<AppseeAnalyticsTracker> analyticsProvider,
      Provider<ServerPropertiesStore> propertiesProvider,
      Provider<PerformanceTraceReporter> uiHelperProvider,
      Provider<ChartReportRepository> repositoryProvider,
      Provider<FavoritesRepository> repositoryTwoProvider,
      Provider<ChartAccessibilityRepo> settingsProvider,
      Provider<PostWriteBackBuilder> postWriteBackBuilderProvider,
      Provider<EmptyStateRegistry> accessProvider, Provider<ClientRefreshManager> storeProvider,
      Provider<CacheManager> cacheManagerProvider, Provider<ServerCapabilities> cacheProvider,
      Provider<NetworkMonitor> sessionProvider,
      Provider<EventActionHandler> eventActionHandlerProvider,
      Provider<PendingWbaRequests> pendingWbaRequestsProvider, Provider<FileStore> fileStoreProvider,
      Provider<File> fileProvider, Provider<AttachmentController> attachmentControllerProvider,
      Provider<SecureStorage> storageProvider,
      Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider,
      Provider<ActivityStreamModel> templateProvider,
      Provider<EnvironmentManager> clientProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider) {
    return new ChartViewModelFactory(application, documentRepository, sdkClient, configProvider, utilsProvider, analyticsProvider, propertiesProvider, uiHelperProvider, repositoryProvider, repositoryTwoProvider, settingsProvider, postWriteBackBuilderProvider, accessProvider, storeProvider, cacheManagerProvider, cacheProvider, sessionProvider, eventActionHandlerProvider, pendingWbaRequestsProvider, fileStoreProvider, fileProvider, attachmentControllerProvider, storageProvider, attachmentUploaderProvider, offlineModeManagerProvider, templateProvider, clientProvider, attachmentRepositoryProvider);
  }

  /**
   * Builds the view model from already resolved values, except for the four javax.inject.Provider
   * parameters, which are passed through untouched. It performs no member injection, so an
   * instance made only through this method does not receive the nine values that get() writes
   * afterwards.
   */
  public static ChartViewModel newInstance(Application application,
      DocumentRepository documentRepository, EnvironmentManager sdkClient,
      OfflineModeManager configProvider, UrlLinkHandler utilsProvider,
      javax.inject.Provider<AppseeAnalyticsTracker> analyticsProvider,
      javax.inject.Provider<ServerPropertiesStore> propertiesProvider,
      PerformanceTraceReporter uiHelperProvider, ChartReportRepository repositoryProvider,
      FavoritesRepository repositoryTwoProvider,
      javax.inject.Provider<ChartAccessibilityRepo> settingsProvider,
      PostWriteBackBuilder postWriteBackBuilderProvider,
      javax.inject.Provider<EmptyStateRegistry> accessProvider, ClientRefreshManager storeProvider,
      CacheManager cacheManagerProvider, ServerCapabilities cacheProvider,
      NetworkMonitor sessionProvider, EventActionHandler eventActionHandlerProvider,
      PendingWbaRequests pendingWbaRequestsProvider) {
    // Argument order here must match the ChartViewModel constructor exactly; Java checks only the
    // types, never the parameter names.
    return new ChartViewModel(application, documentRepository, sdkClient, configProvider, utilsProvider, analyticsProvider, propertiesProvider, uiHelperProvider, repositoryProvider, repositoryTwoProvider, settingsProvider, postWriteBackBuilderProvider, accessProvider, storeProvider, cacheManagerProvider, cacheProvider, sessionProvider, eventActionHandlerProvider, pendingWbaRequestsProvider);
  }

  /**
   * Each call resolves the providers in argument order, builds one new ChartViewModel, then
   * injects its members; nothing is cached between calls.
   */
  @Override
  public ChartViewModel get() {
    // The four providers without .get() are passed as objects; the other fifteen are resolved now,
    // left to right, so a throwing provider stops construction before any member injection.
    ChartViewModel instance = newInstance(application.get(), documentRepository.get(), sdkClient.get(), configProvider.get(), utilsProvider.get(), analyticsProvider, propertiesProvider, uiHelperProvider.get(), repositoryProvider.get(), repositoryTwoProvider.get(), settingsProvider, postWriteBackBuilderProvider.get(), accessProvider, storeProvider.get(), cacheManagerProvider.get(), cacheProvider.get(), sessionProvider.get(), eventActionHandlerProvider.get(), pendingWbaRequestsProvider.get());
    // Member injection happens after the constructor returns, so these nine values are not yet set
    // while the ChartViewModel constructor runs and code there cannot rely on them.
    AttachmentUploadViewModelInjector.injectDownloader(instance, fileStoreProvider.get());
    AttachmentUploadViewModelInjector.injectAttachmentsFolder(instance, fileProvider.get());
    AttachmentUploadViewModelInjector.injectSessionStore(instance, attachmentControllerProvider.get());
    AttachmentUploadViewModelInjector.injectAttachmentStorage(instance, storageProvider.get());
    AttachmentUploadViewModelInjector.injectUploadController(instance, attachmentUploaderProvider.get());
    // Receives the second OfflineModeManager, from offlineModeManagerProvider, not the
    // configProvider value given to the constructor.
    AttachmentUploadViewModelInjector.injectNetworkStatus(instance, offlineModeManagerProvider.get());
    AttachmentUploadViewModelInjector.injectFileStore(instance, templateProvider.get());
    // Receives clientProvider's EnvironmentManager, fetched separately from the sdkClient value
    // used by the constructor.
    AttachmentUploadViewModelInjector.injectServiceClient(instance, clientProvider.get());
    AttachmentUploadViewModelInjector.injectAttachmentRepository(instance, attachmentRepositoryProvider.get());
    // Returned only after all nine setters have run, so callers get a fully injected instance
    // unless a provider throws first.
    return instance;
  }
}
