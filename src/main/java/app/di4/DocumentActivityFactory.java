package app.di4;

import android.app.Application;

import app.attachment.AttachmentUploadViewModelInjector;
import app.attachment.AttachmentUploader;
import app.attachments.AttachmentRepository;
import app.download.FileStore;
import app.event.EventActionHandler;
import app.network2.PostWriteBackBuilder;
import app.offline.capabilities.ServerCapabilities;
import app.refresh2.CacheManager;
import app.res.OfflineModeManager;

import com.zennetec.mobilesky.repository.ChartReportRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.EmptyStateRegistry;
import com.zennetec.mobilesky.repository.FavoritesRepository;
import com.zennetec.mobilesky.repository.SessionRepository;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamModel;
import com.zennetec.mobilesky.utils.PendingWbaRequests;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.utils.NetworkMonitor;
import com.zennetec.storage.SecureStorage;

import ew.e_2;
import ew.k_2;

import app.binding.BaseBinding;

import app.refresh.ClientRefreshManager;

import java.io.File;

import viewmodel.AttachmentController;

/**
 * Builds a DocumentActivityViewModel from providers, passing twenty values to the constructor and
 * then setting nine more members through AttachmentUploadViewModelInjector.
 */
public final class DocumentActivityFactory implements e_2<DocumentActivityViewModel> {
    private final k_2<Application> application;

    private final k_2<DocumentRepository> documentRepository;

    private final k_2<SessionRepository> sessionRepositoryProvider;

    private final k_2<EnvironmentManager> sdkProvider;

    private final k_2<OfflineModeManager> offlineModeProvider;

    private final k_2<UrlLinkHandler> urlLinkHandlerProvider;

    private final k_2<AppseeAnalyticsTracker> sdkBusProvider;

    private final k_2<ChartReportRepository> chartReportProvider;

    private final k_2<FavoritesRepository> favoritesProvider;

    private final k_2<ServerPropertiesStore> sdkPropertiesProvider;

    private final k_2<PostWriteBackBuilder> sdkUtilsProvider;

    private final k_2<EmptyStateRegistry> emptyStateProvider;

    private final k_2<ClientRefreshManager> refreshManagerProvider;

    private final k_2<BaseBinding> bindingProvider;

    private final k_2<NetworkMonitor> networkMonitorProvider;

    private final k_2<CacheManager> cacheManagerProvider;

    private final k_2<ServerCapabilities> capabilitiesProvider;

    private final k_2<EventActionHandler> eventHandlerProvider;

    private final k_2<ApiVersion> apiVersionProvider;

    private final k_2<PendingWbaRequests> pendingRequestsProvider;

    private final k_2<FileStore> fileStoreProvider;

    private final k_2<File> fileProvider;

    private final k_2<AttachmentController> attachmentControllerProvider;

    private final k_2<SecureStorage> storageProvider;

    private final k_2<AttachmentUploader> uploaderProvider;

    /**
     * Declared with the same type as offlineModeProvider but kept separate; its value goes only to
     * injectNetworkStatus, not to the constructor.
     */
    private final k_2<OfflineModeManager> networkStatusProvider;

    private final k_2<ActivityStreamModel> activityStreamProvider;

    /**
     * Declared with the same type as sdkProvider but kept as a separate provider; get() reads it
     * only for the injectServiceClient step.
     */
    private final k_2<EnvironmentManager> serviceClientProvider;

    private final k_2<AttachmentRepository> attachmentRepositoryProvider;

    public DocumentActivityFactory(k_2<Application> application,
            k_2<DocumentRepository> documentRepository, k_2<SessionRepository> sessionRepositoryProvider,
            k_2<EnvironmentManager> sdkProvider, k_2<OfflineModeManager> offlineModeProvider,
            k_2<UrlLinkHandler> urlLinkHandlerProvider, k_2<AppseeAnalyticsTracker> sdkBusProvider,
            k_2<ChartReportRepository> chartReportProvider, k_2<FavoritesRepository> favoritesProvider,
            k_2<ServerPropertiesStore> sdkPropertiesProvider,
            k_2<PostWriteBackBuilder> sdkUtilsProvider,
            k_2<EmptyStateRegistry> emptyStateProvider, k_2<ClientRefreshManager> refreshManagerProvider,
            k_2<BaseBinding> bindingProvider, k_2<NetworkMonitor> networkMonitorProvider,
            k_2<CacheManager> cacheManagerProvider, k_2<ServerCapabilities> capabilitiesProvider,
            k_2<EventActionHandler> eventHandlerProvider, k_2<ApiVersion> apiVersionProvider,
            k_2<PendingWbaRequests> pendingRequestsProvider, k_2<FileStore> fileStoreProvider,
            k_2<File> fileProvider, k_2<AttachmentController> attachmentControllerProvider,
            k_2<SecureStorage> storageProvider, k_2<AttachmentUploader> uploaderProvider,
            k_2<OfflineModeManager> networkStatusProvider, k_2<ActivityStreamModel> activityStreamProvider,
            k_2<EnvironmentManager> serviceClientProvider, k_2<AttachmentRepository> attachmentRepositoryProvider) {
        this.application = application;
        this.documentRepository = documentRepository;
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.sdkProvider = sdkProvider;
        this.offlineModeProvider = offlineModeProvider;
        this.urlLinkHandlerProvider = urlLinkHandlerProvider;
        this.sdkBusProvider = sdkBusProvider;
        this.chartReportProvider = chartReportProvider;
        this.favoritesProvider = favoritesProvider;
        this.sdkPropertiesProvider = sdkPropertiesProvider;
        this.sdkUtilsProvider = sdkUtilsProvider;
        this.emptyStateProvider = emptyStateProvider;
        this.refreshManagerProvider = refreshManagerProvider;
        this.bindingProvider = bindingProvider;
        this.networkMonitorProvider = networkMonitorProvider;
        this.cacheManagerProvider = cacheManagerProvider;
        this.capabilitiesProvider = capabilitiesProvider;
        this.eventHandlerProvider = eventHandlerProvider;
        this.apiVersionProvider = apiVersionProvider;
        this.pendingRequestsProvider = pendingRequestsProvider;
        this.fileStoreProvider = fileStoreProvider;
        this.fileProvider = fileProvider;
        this.attachmentControllerProvider = attachmentControllerProvider;
        this.storageProvider = storageProvider;
        this.uploaderProvider = uploaderProvider;
        this.networkStatusProvider = networkStatusProvider;
        this.activityStreamProvider = activityStreamProvider;
        this.serviceClientProvider = serviceClientProvider;
        this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    }

    /**
     * Static entry point that only forwards every provider to the constructor, in the same order.
     */
    public static DocumentActivityFactory create(k_2<Application> application,
            k_2<DocumentRepository> documentRepository, k_2<SessionRepository> sessionRepositoryProvider,
            k_2<EnvironmentManager> sdkProvider, k_2<OfflineModeManager> offlineModeProvider,
            k_2<UrlLinkHandler> urlLinkHandlerProvider, k_2<AppseeAnalyticsTracker> sdkBusProvider,
            k_2<ChartReportRepository> chartReportProvider, k_2<FavoritesRepository> favoritesProvider,
            k_2<ServerPropertiesStore> sdkPropertiesProvider,
            k_2<PostWriteBackBuilder> sdkUtilsProvider,
            k_2<EmptyStateRegistry> emptyStateProvider, k_2<ClientRefreshManager> refreshManagerProvider,
            k_2<BaseBinding> bindingProvider, k_2<NetworkMonitor> networkMonitorProvider,
            k_2<CacheManager> cacheManagerProvider, k_2<ServerCapabilities> capabilitiesProvider,
            k_2<EventActionHandler> eventHandlerProvider, k_2<ApiVersion> apiVersionProvider,
            k_2<PendingWbaRequests> pendingRequestsProvider, k_2<FileStore> fileStoreProvider,
            k_2<File> fileProvider, k_2<AttachmentController> attachmentControllerProvider,
            k_2<SecureStorage> storageProvider, k_2<AttachmentUploader> uploaderProvider,
            k_2<OfflineModeManager> networkStatusProvider, k_2<ActivityStreamModel> activityStreamProvider,
            k_2<EnvironmentManager> serviceClientProvider, k_2<AttachmentRepository> attachmentRepositoryProvider) {
        return new DocumentActivityFactory(application, documentRepository, sessionRepositoryProvider, sdkProvider, offlineModeProvider, urlLinkHandlerProvider, sdkBusProvider, chartReportProvider, favoritesProvider, sdkPropertiesProvider, sdkUtilsProvider, emptyStateProvider, refreshManagerProvider, bindingProvider, networkMonitorProvider, cacheManagerProvider, capabilitiesProvider, eventHandlerProvider, apiVersionProvider, pendingRequestsProvider, fileStoreProvider, fileProvider, attachmentControllerProvider, storageProvider, uploaderProvider, networkStatusProvider, activityStreamProvider, serviceClientProvider, attachmentRepositoryProvider);
    }

    /**
     * Takes the three analytics, properties and empty-state values and the ApiVersion value as
     * vx.b wrappers rather than plain instances, so the view model gets a handle instead of an
     * already resolved value.
     */
    public static DocumentActivityViewModel newInstance(Application application,
            DocumentRepository documentRepository, SessionRepository sessionRepository,
            EnvironmentManager sdk, OfflineModeManager offlineMode, UrlLinkHandler urlLinkHandler,
            vx.b<AppseeAnalyticsTracker> sdkBus, ChartReportRepository chartReports,
            FavoritesRepository favorites, vx.b<ServerPropertiesStore> sdkProperties, PostWriteBackBuilder sdkUtils,
            vx.b<EmptyStateRegistry> emptyStates, ClientRefreshManager refreshManager, BaseBinding binding,
            NetworkMonitor networkMonitor, CacheManager cacheManager, ServerCapabilities capabilities,
            EventActionHandler eventHandler, vx.b<ApiVersion> apiVersion,
            PendingWbaRequests pendingRequests) {
        return new DocumentActivityViewModel(application, documentRepository, sessionRepository, sdk, offlineMode, urlLinkHandler, sdkBus, chartReports, favorites, sdkProperties, sdkUtils, emptyStates, refreshManager, binding, networkMonitor, cacheManager, capabilities, eventHandler, apiVersion, pendingRequests);
    }

    /**
     * Resolves each provider with get() on every call, so the instance gets whatever each provider
     * returns at that moment.
     */
    @Override
    public DocumentActivityViewModel get() {
        // sdkBusProvider, sdkPropertiesProvider, emptyStateProvider and apiVersionProvider are
        // passed without get(), matching the vx.b parameters of newInstance.
        DocumentActivityViewModel instance = newInstance(application.get(), documentRepository.get(), sessionRepositoryProvider.get(), sdkProvider.get(), offlineModeProvider.get(), urlLinkHandlerProvider.get(), sdkBusProvider, chartReportProvider.get(), favoritesProvider.get(), sdkPropertiesProvider, sdkUtilsProvider.get(), emptyStateProvider, refreshManagerProvider.get(), bindingProvider.get(), networkMonitorProvider.get(), cacheManagerProvider.get(), capabilitiesProvider.get(), eventHandlerProvider.get(), apiVersionProvider, pendingRequestsProvider.get());
        // The member setters run only after construction, so the constructor must not rely on any
        // of these nine values being set.
        AttachmentUploadViewModelInjector.injectDownloader(instance, fileStoreProvider.get());
        AttachmentUploadViewModelInjector.injectAttachmentsFolder(instance, fileProvider.get());
        AttachmentUploadViewModelInjector.injectSessionStore(instance, attachmentControllerProvider.get());
        AttachmentUploadViewModelInjector.injectAttachmentStorage(instance, storageProvider.get());
        AttachmentUploadViewModelInjector.injectUploadController(instance, uploaderProvider.get());
        AttachmentUploadViewModelInjector.injectNetworkStatus(instance, networkStatusProvider.get());
        // Passes the ActivityStreamModel value to the setter named injectFileStore; the setter
        // name and the argument type differ here.
        AttachmentUploadViewModelInjector.injectFileStore(instance, activityStreamProvider.get());
        AttachmentUploadViewModelInjector.injectServiceClient(instance, serviceClientProvider.get());
        AttachmentUploadViewModelInjector.injectAttachmentRepository(instance, attachmentRepositoryProvider.get());
        return instance;
    }
}
