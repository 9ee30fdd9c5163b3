package custommap2;

import android.app.Application;

import com.zennetec.mobilesky.repository.ChartReportRepository;
import com.zennetec.mobilesky.repository.CustomMapRepository;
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
import app.custommap.CustomLocationProvider;
import mapping.CustomMapPerformanceTracker;
import download.FileStore;
import app.network2.PostWriteBackBuilder;
import app.res.AlertDialogFactory;
import app.res.OfflineModeManager;
import app.refresh2.CacheManager;
import app.event.EventActionHandler;
import app.offline.capabilities.ServerCapabilities;
import viewmodel.AttachmentController;

import ew.k_2;

import refresh.ClientRefreshManager;

import java.io.File;

/**
 * Builds a new CustomMapViewModel2 on every get. It uses 23 constructor dependencies plus 9 fields
 * that are set after construction.
 */
public final class ViewModelFactory2 implements ew.e_2<CustomMapViewModel2> {
    /**
     * Thirty-two providers. Constructor, create and field order must stay aligned, because several
     * share a type and a swap would still compile.
     */
    private final k_2<Application> application;
    private final k_2<DocumentRepository> repository;
    private final k_2<ServiceNowClient> serviceNowClient;
    /**
     * Same type as networkStatus; the first goes to the constructor and the second to the injected
     * field.
     */
    private final k_2<OfflineModeManager> offlineModeManager;
    private final k_2<UrlLinkHandler> urlLinkHandler;
    /**
     * In this class the server properties store comes before the chart repository, unlike
     * AppComponentFactory; keep this order.
     */
    private final k_2<ServerPropertiesStore> serverPropertiesStore;
    private final k_2<ChartReportRepository> chartReportRepository;
    private final k_2<FavoritesRepository> favoritesRepository;
    private final k_2<AppseeAnalyticsTracker> analyticsTracker;
    private final k_2<EmptyStateRegistry> emptyStateRegistry;
    private final k_2<PostWriteBackBuilder> postWriteBackBuilder;
    private final k_2<CustomLocationProvider> customLocationProvider;
    private final k_2<MapNavigationHelper> mapNavigationHelper;
    private final k_2<CustomMapRepository> customMapRepository;
    private final k_2<MapAnalyticsTracker> mapAnalyticsTracker;
    private final k_2<CustomMapPerformanceTracker> customMapPerformanceTracker;
    private final k_2<ClientRefreshManager> clientRefreshManager;
    private final k_2<CacheManager> cacheManager;
    private final k_2<ServerCapabilities> serverCapabilities;
    private final k_2<NetworkMonitor> networkMonitor;
    private final k_2<AlertDialogFactory> alertDialogFactory;
    private final k_2<EventActionHandler> eventActionHandler;
    private final k_2<PendingWbaRequests> pendingWbaRequests;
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

    public ViewModelFactory2(
            k_2<Application> application, k_2<DocumentRepository> repository, k_2<ServiceNowClient> serviceNowClient,
            k_2<OfflineModeManager> offlineModeManager, k_2<UrlLinkHandler> urlLinkHandler, k_2<ServerPropertiesStore> serverPropertiesStore,
            k_2<ChartReportRepository> chartReportRepository, k_2<FavoritesRepository> favoritesRepository, k_2<AppseeAnalyticsTracker> analyticsTracker,
            k_2<EmptyStateRegistry> emptyStateRegistry, k_2<PostWriteBackBuilder> postWriteBackBuilder, k_2<CustomLocationProvider> customLocationProvider,
            k_2<MapNavigationHelper> mapNavigationHelper, k_2<CustomMapRepository> customMapRepository, k_2<MapAnalyticsTracker> mapAnalyticsTracker,
            k_2<CustomMapPerformanceTracker> customMapPerformanceTracker, k_2<ClientRefreshManager> clientRefreshManager, k_2<CacheManager> cacheManager,
            k_2<ServerCapabilities> serverCapabilities, k_2<NetworkMonitor> networkMonitor, k_2<AlertDialogFactory> alertDialogFactory,
            k_2<EventActionHandler> eventActionHandler, k_2<PendingWbaRequests> pendingWbaRequests, k_2<FileStore> fileStore,
            k_2<File> attachmentsFolder, k_2<AttachmentController> attachmentController, k_2<SecureStorage> secureStorage,
            k_2<AttachmentUploader> attachmentUploader, k_2<OfflineModeManager> networkStatus, k_2<ActivityStreamModel> activityStreamModel,
            k_2<ServiceNowClient> serviceClient, k_2<AttachmentRepository> attachmentRepository
    ) {
        this.application = application;
        this.repository = repository;
        this.serviceNowClient = serviceNowClient;
        this.offlineModeManager = offlineModeManager;
        this.urlLinkHandler = urlLinkHandler;
        this.serverPropertiesStore = serverPropertiesStore;
        this.chartReportRepository = chartReportRepository;
        this.favoritesRepository = favoritesRepository;
        this.analyticsTracker = analyticsTracker;
        this.emptyStateRegistry = emptyStateRegistry;
        this.postWriteBackBuilder = postWriteBackBuilder;
        this.customLocationProvider = customLocationProvider;
        this.mapNavigationHelper = mapNavigationHelper;
        this.customMapRepository = customMapRepository;
        this.mapAnalyticsTracker = mapAnalyticsTracker;
        this.customMapPerformanceTracker = customMapPerformanceTracker;
        this.clientRefreshManager = clientRefreshManager;
        this.cacheManager = cacheManager;
        this.serverCapabilities = serverCapabilities;
        this.networkMonitor = networkMonitor;
        this.alertDialogFactory = alertDialogFactory;
        this.eventActionHandler = eventActionHandler;
        this.pendingWbaRequests = pendingWbaRequests;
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
     * Argument order must match the constructor, since duplicate types would hide a swap.
     */
    public static ViewModelFactory2 create(
            k_2<Application> application, k_2<DocumentRepository> repository, k_2<ServiceNowClient> serviceNowClient,
            k_2<OfflineModeManager> offlineModeManager, k_2<UrlLinkHandler> urlLinkHandler, k_2<ServerPropertiesStore> serverPropertiesStore,
            k_2<ChartReportRepository> chartReportRepository, k_2<FavoritesRepository> favoritesRepository, k_2<AppseeAnalyticsTracker> analyticsTracker,
            k_2<EmptyStateRegistry> emptyStateRegistry, k_2<PostWriteBackBuilder> postWriteBackBuilder, k_2<CustomLocationProvider> customLocationProvider,
            k_2<MapNavigationHelper> mapNavigationHelper, k_2<CustomMapRepository> customMapRepository, k_2<MapAnalyticsTracker> mapAnalyticsTracker,
            k_2<CustomMapPerformanceTracker> customMapPerformanceTracker, k_2<ClientRefreshManager> clientRefreshManager, k_2<CacheManager> cacheManager,
            k_2<ServerCapabilities> serverCapabilities, k_2<NetworkMonitor> networkMonitor, k_2<AlertDialogFactory> alertDialogFactory,
            k_2<EventActionHandler> eventActionHandler, k_2<PendingWbaRequests> pendingWbaRequests, k_2<FileStore> fileStore,
            k_2<File> attachmentsFolder, k_2<AttachmentController> attachmentController, k_2<SecureStorage> secureStorage,
            k_2<AttachmentUploader> attachmentUploader, k_2<OfflineModeManager> networkStatus, k_2<ActivityStreamModel> activityStreamModel,
            k_2<ServiceNowClient> serviceClient, k_2<AttachmentRepository> attachmentRepository
    ) {
        return new ViewModelFactory2(
                application, repository, serviceNowClient, offlineModeManager, urlLinkHandler, serverPropertiesStore,
                chartReportRepository, favoritesRepository, analyticsTracker, emptyStateRegistry, postWriteBackBuilder,
                customLocationProvider, mapNavigationHelper, customMapRepository, mapAnalyticsTracker,
                customMapPerformanceTracker, clientRefreshManager, cacheManager, serverCapabilities, networkMonitor,
                alertDialogFactory, eventActionHandler, pendingWbaRequests, fileStore, attachmentsFolder,
                attachmentController, secureStorage, attachmentUploader, networkStatus, activityStreamModel,
                serviceClient, attachmentRepository
        );
    }

    /**
     * Only the constructor dependencies; the nine attachment fields are set afterwards in get.
     */
    public static CustomMapViewModel2 newInstance(
            Application application, DocumentRepository repository, ServiceNowClient serviceNowClient,
            OfflineModeManager offlineModeManager, UrlLinkHandler urlLinkHandler,
            vx.b<ServerPropertiesStore> serverPropertiesStore, ChartReportRepository chartReportRepository,
            FavoritesRepository favoritesRepository, vx.b<AppseeAnalyticsTracker> analyticsTracker,
            vx.b<EmptyStateRegistry> emptyStateRegistry, PostWriteBackBuilder postWriteBackBuilder,
            CustomLocationProvider customLocationProvider, MapNavigationHelper mapNavigationHelper,
            CustomMapRepository customMapRepository, MapAnalyticsTracker mapAnalyticsTracker,
            CustomMapPerformanceTracker customMapPerformanceTracker, ClientRefreshManager clientRefreshManager,
            CacheManager cacheManager, ServerCapabilities serverCapabilities, NetworkMonitor networkMonitor,
            AlertDialogFactory alertDialogFactory, EventActionHandler eventActionHandler,
            PendingWbaRequests pendingWbaRequests
    ) {
        return new CustomMapViewModel2(
                application, repository, serviceNowClient, offlineModeManager, urlLinkHandler, serverPropertiesStore,
                chartReportRepository, favoritesRepository, analyticsTracker, emptyStateRegistry,
                postWriteBackBuilder, customLocationProvider, mapNavigationHelper, customMapRepository,
                mapAnalyticsTracker, customMapPerformanceTracker, clientRefreshManager, cacheManager,
                serverCapabilities, networkMonitor, alertDialogFactory, eventActionHandler, pendingWbaRequests
        );
    }

    @Override
    public CustomMapViewModel2 get() {
        // The server properties store, analytics tracker and empty-state registry are passed as
        // providers without get(), so they are not resolved here.
        CustomMapViewModel2 viewModel = newInstance(
                application.get(), repository.get(), serviceNowClient.get(), offlineModeManager.get(),
                urlLinkHandler.get(), serverPropertiesStore, chartReportRepository.get(),
                favoritesRepository.get(), analyticsTracker, emptyStateRegistry,
                postWriteBackBuilder.get(), customLocationProvider.get(), mapNavigationHelper.get(),
                customMapRepository.get(), mapAnalyticsTracker.get(), customMapPerformanceTracker.get(),
                clientRefreshManager.get(), cacheManager.get(), serverCapabilities.get(),
                networkMonitor.get(), alertDialogFactory.get(), eventActionHandler.get(),
                pendingWbaRequests.get()
        );
        // These fields are set after construction, so CustomMapViewModel2's constructor must not
        // rely on them.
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
        // Returned only after every injection has run.
        return viewModel;
    }
}
