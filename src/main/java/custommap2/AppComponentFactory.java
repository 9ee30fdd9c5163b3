package custommap2;

import android.app.Application;

import com.zennetec.mobilesky.repository.ChartReportRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.EmptyStateRegistry;
import com.zennetec.mobilesky.repository.FavoritesRepository;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamModel;
import com.zennetec.mobilesky.utils.PendingWbaRequests;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.ServiceNowClient;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.utils.NetworkMonitor;
import com.zennetec.storage.SecureStorage;

import attachment.AttachmentUploader;
import app.attachment.AttachmentUploadViewModelInjector;
import attachmentdata.AttachmentRepository;
import mapping.CustomMapPerformanceTracker;
import download.FileStore;
import app.res.OfflineModeManager;
import app.refresh2.CacheManager;
import app.event.EventActionHandler;
import app.offline.capabilities.ServerCapabilities;
import obrelia.NotificationSettings;
import viewmodel.AttachmentController;

import ew.k_2;

import refresh.ClientRefreshManager;

import java.io.File;

/**
 * Builds a new CustomMapViewModel on every get. It uses 21 constructor dependencies plus 9 fields
 * that are set after construction.
 */
public final class AppComponentFactory implements ew.e_2<CustomMapViewModel> {
    /**
     * Thirty providers; constructor, create and field order must stay in step, because several
     * share a type and a swap would still compile.
     */
    private final k_2<Application> application;
    private final k_2<DocumentRepository> repository;
    private final k_2<ServiceNowClient> serviceNowClient;
    /**
     * Same type as networkStatus; the two are kept apart, the first for the constructor and the
     * second for the injected field.
     */
    private final k_2<OfflineModeManager> offlineModeManager;
    private final k_2<UrlLinkHandler> urlLinkHandler;
    private final k_2<AppseeAnalyticsTracker> analyticsTracker;
    private final k_2<ChartReportRepository> chartReportRepository;
    private final k_2<FavoritesRepository> favoritesRepository;
    private final k_2<ServerPropertiesStore> serverPropertiesStore;
    private final k_2<EmptyStateRegistry> emptyStateRegistry;
    private final k_2<MarkerHtmlBuilder> markerHtmlBuilder;
    private final k_2<MapNavigationHelper> mapNavigationHelper;
    private final k_2<LocationWaiter> locationWaiter;
    private final k_2<CustomMapPerformanceTracker> customMapPerformanceTracker;
    private final k_2<ClientRefreshManager> clientRefreshManager;
    private final k_2<CacheManager> cacheManager;
    private final k_2<ServerCapabilities> serverCapabilities;
    private final k_2<EventActionHandler> eventActionHandler;
    private final k_2<NotificationSettings> notificationSettings;
    private final k_2<PendingWbaRequests> pendingWbaRequests;
    private final k_2<NetworkMonitor> networkMonitor;
    private final k_2<FileStore> fileStore;
    private final k_2<File> attachmentsFolder;
    private final k_2<AttachmentController> attachmentController;
    private final k_2<SecureStorage> secureStorage;
    private final k_2<AttachmentUploader> attachmentUploader;
    private final k_2<OfflineModeManager> networkStatus;
    private final k_2<ActivityStreamModel> activityStreamModel;
    /**
     * Same type as serviceNowClient; this one only feeds the injected service client field.
     */
    private final k_2<ServiceNowClient> serviceClient;
    private final k_2<AttachmentRepository> attachmentRepository;

    public AppComponentFactory(
            k_2<Application> application, k_2<DocumentRepository> repository, k_2<ServiceNowClient> serviceNowClient,
            k_2<OfflineModeManager> offlineModeManager, k_2<UrlLinkHandler> urlLinkHandler,
            k_2<AppseeAnalyticsTracker> analyticsTracker, k_2<ChartReportRepository> chartReportRepository,
            k_2<FavoritesRepository> favoritesRepository, k_2<ServerPropertiesStore> serverPropertiesStore,
            k_2<EmptyStateRegistry> emptyStateRegistry, k_2<MarkerHtmlBuilder> markerHtmlBuilder,
            k_2<MapNavigationHelper> mapNavigationHelper, k_2<LocationWaiter> locationWaiter,
            k_2<CustomMapPerformanceTracker> customMapPerformanceTracker, k_2<ClientRefreshManager> clientRefreshManager,
            k_2<CacheManager> cacheManager, k_2<ServerCapabilities> serverCapabilities,
            k_2<EventActionHandler> eventActionHandler, k_2<NotificationSettings> notificationSettings,
            k_2<PendingWbaRequests> pendingWbaRequests, k_2<NetworkMonitor> networkMonitor,
            k_2<FileStore> fileStore, k_2<File> attachmentsFolder,
            k_2<AttachmentController> attachmentController, k_2<SecureStorage> secureStorage,
            k_2<AttachmentUploader> attachmentUploader, k_2<OfflineModeManager> networkStatus,
            k_2<ActivityStreamModel> activityStreamModel, k_2<ServiceNowClient> serviceClient,
            k_2<AttachmentRepository> attachmentRepository
    ) {
        this.application = application;
        this.repository = repository;
        this.serviceNowClient = serviceNowClient;
        this.offlineModeManager = offlineModeManager;
        this.urlLinkHandler = urlLinkHandler;
        this.analyticsTracker = analyticsTracker;
        this.chartReportRepository = chartReportRepository;
        this.favoritesRepository = favoritesRepository;
        this.serverPropertiesStore = serverPropertiesStore;
        this.emptyStateRegistry = emptyStateRegistry;
        this.markerHtmlBuilder = markerHtmlBuilder;
        this.mapNavigationHelper = mapNavigationHelper;
        this.locationWaiter = locationWaiter;
        this.customMapPerformanceTracker = customMapPerformanceTracker;
        this.clientRefreshManager = clientRefreshManager;
        this.cacheManager = cacheManager;
        this.serverCapabilities = serverCapabilities;
        this.eventActionHandler = eventActionHandler;
        this.notificationSettings = notificationSettings;
        this.pendingWbaRequests = pendingWbaRequests;
        this.networkMonitor = networkMonitor;
        this.fileStore = fileStore;
        this.attachmentsFolder = attachmentsFolder;
        this.attachmentController = attachmentController;
        this.secureStorage = secureStorage;
        this.attachmentUploader = attachmentUploader;
        this.networkStatus = networkStatus;
        this.activityStreamModel = activityStreamModel;
        this.serviceClient = serviceClient;
        this.attachmentRepository = attachmentRepository;
    }

    /**
     * Argument order here must match the constructor exactly, since duplicate types would let a
     * swap pass unnoticed.
     */
    public static AppComponentFactory create(
            k_2<Application> application, k_2<DocumentRepository> repository, k_2<ServiceNowClient> serviceNowClient,
            k_2<OfflineModeManager> offlineModeManager, k_2<UrlLinkHandler> urlLinkHandler,
            k_2<AppseeAnalyticsTracker> analyticsTracker, k_2<ChartReportRepository> chartReportRepository,
            k_2<FavoritesRepository> favoritesRepository, k_2<ServerPropertiesStore> serverPropertiesStore,
            k_2<EmptyStateRegistry> emptyStateRegistry, k_2<MarkerHtmlBuilder> markerHtmlBuilder,
            k_2<MapNavigationHelper> mapNavigationHelper, k_2<LocationWaiter> locationWaiter,
            k_2<CustomMapPerformanceTracker> customMapPerformanceTracker, k_2<ClientRefreshManager> clientRefreshManager,
            k_2<CacheManager> cacheManager, k_2<ServerCapabilities> serverCapabilities,
            k_2<EventActionHandler> eventActionHandler, k_2<NotificationSettings> notificationSettings,
            k_2<PendingWbaRequests> pendingWbaRequests, k_2<NetworkMonitor> networkMonitor,
            k_2<FileStore> fileStore, k_2<File> attachmentsFolder,
            k_2<AttachmentController> attachmentController, k_2<SecureStorage> secureStorage,
            k_2<AttachmentUploader> attachmentUploader, k_2<OfflineModeManager> networkStatus,
            k_2<ActivityStreamModel> activityStreamModel, k_2<ServiceNowClient> serviceClient,
            k_2<AttachmentRepository> attachmentRepository
    ) {
        return new AppComponentFactory(
                application, repository, serviceNowClient, offlineModeManager, urlLinkHandler, analyticsTracker,
                chartReportRepository, favoritesRepository, serverPropertiesStore, emptyStateRegistry,
                markerHtmlBuilder, mapNavigationHelper, locationWaiter, customMapPerformanceTracker,
                clientRefreshManager, cacheManager, serverCapabilities, eventActionHandler, notificationSettings,
                pendingWbaRequests, networkMonitor, fileStore, attachmentsFolder, attachmentController,
                secureStorage, attachmentUploader, networkStatus, activityStreamModel, serviceClient,
                attachmentRepository
        );
    }

    /**
     * Only the constructor dependencies; the attachment fields are set separately in get.
     */
    public static CustomMapViewModel newInstance(
            Application application, DocumentRepository repository, ServiceNowClient serviceNowClient,
            OfflineModeManager offlineModeManager, UrlLinkHandler urlLinkHandler,
            vx.b<AppseeAnalyticsTracker> analyticsTracker, ChartReportRepository chartReportRepository,
            FavoritesRepository favoritesRepository, vx.b<ServerPropertiesStore> serverPropertiesStore,
            vx.b<EmptyStateRegistry> emptyStateRegistry, MarkerHtmlBuilder markerHtmlBuilder,
            MapNavigationHelper mapNavigationHelper, LocationWaiter locationWaiter,
            CustomMapPerformanceTracker customMapPerformanceTracker, ClientRefreshManager clientRefreshManager,
            CacheManager cacheManager, ServerCapabilities serverCapabilities, EventActionHandler eventActionHandler,
            NotificationSettings notificationSettings, PendingWbaRequests pendingWbaRequests,
            NetworkMonitor networkMonitor
    ) {
        return new CustomMapViewModel(
                application, repository, serviceNowClient, offlineModeManager, urlLinkHandler, analyticsTracker,
                chartReportRepository, favoritesRepository, serverPropertiesStore, emptyStateRegistry,
                markerHtmlBuilder, mapNavigationHelper, locationWaiter, customMapPerformanceTracker,
                clientRefreshManager, cacheManager, serverCapabilities, eventActionHandler, notificationSettings,
                pendingWbaRequests, networkMonitor
        );
    }

    @Override
    public CustomMapViewModel get() {
        // The analytics tracker, server properties store and empty-state registry are passed as
        // providers without get(), so they are not resolved here; every other dependency is
        // resolved now.
        CustomMapViewModel viewModel = newInstance(
                application.get(), repository.get(), serviceNowClient.get(),
                offlineModeManager.get(), urlLinkHandler.get(), analyticsTracker,
                chartReportRepository.get(), favoritesRepository.get(), serverPropertiesStore,
                emptyStateRegistry, markerHtmlBuilder.get(), mapNavigationHelper.get(),
                locationWaiter.get(), customMapPerformanceTracker.get(), clientRefreshManager.get(),
                cacheManager.get(), serverCapabilities.get(), eventActionHandler.get(),
                notificationSettings.get(), pendingWbaRequests.get(), networkMonitor.get()
        );
        // The following fields are set only after the constructor returns, so the view model's
        // constructor cannot use them.
        AttachmentUploadViewModelInjector.injectDownloader(viewModel, fileStore.get());
        AttachmentUploadViewModelInjector.injectAttachmentsFolder(viewModel, attachmentsFolder.get());
        AttachmentUploadViewModelInjector.injectSessionStore(viewModel, attachmentController.get());
        AttachmentUploadViewModelInjector.injectAttachmentStorage(viewModel, secureStorage.get());
        AttachmentUploadViewModelInjector.injectUploadController(viewModel, attachmentUploader.get());
        AttachmentUploadViewModelInjector.injectNetworkStatus(viewModel, networkStatus.get());
        // This field is filled from the activity stream model provider.
        AttachmentUploadViewModelInjector.injectFileStore(viewModel, activityStreamModel.get());
        AttachmentUploadViewModelInjector.injectServiceClient(viewModel, serviceClient.get());
        AttachmentUploadViewModelInjector.injectAttachmentRepository(viewModel, attachmentRepository.get());
        // Returned only after all nine injections, so callers always get a fully populated view
        // model.
        return viewModel;
    }
}
