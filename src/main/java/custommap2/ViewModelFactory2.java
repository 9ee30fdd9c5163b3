/*
 * Builds CustomMapViewModel2 objects for a Dagger graph. The factory stores 32 providers. Each get
 * resolves 29 of them, constructs the view model through the 23-argument newInstance, and then
 * sets nine more values on it through AttachmentUploadViewModelInjector before returning it. The
 * server properties store, analytics tracker and empty state registry reach the view model as
 * providers rather than values. The nine injector calls match those in AppComponentFactory, in the
 * same order.
 */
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
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.utils.NetworkMonitor;
import com.zennetec.storage.SecureStorage;

import app.attachment.AttachmentUploader;
import app.attachment.AttachmentUploadViewModelInjector;
import app.attachment.di.AttachmentRepository;
import app.custommap.CustomLocationProvider;
import app.custommap.PerformanceTraceRepository;
import app.download.FileStore;
import app.network2.PostWriteBackBuilder;
import app.res.AlertDialogFactory;
import app.res.OfflineModeManager;
import app.refresh2.CacheManager;
import app.event.EventActionHandler;
import app.offline.capabilities.ServerCapabilities;
import viewmodel.AttachmentController;

import dagger.internal.Provider;

import app.refresh.ClientRefreshManager;

import java.io.File;

/**
 * Keeps only providers and no reference to built view models, so one factory serves many get
 * calls.
 */
public final class ViewModelFactory2 implements dagger.internal.Factory<CustomMapViewModel2> {
    /**
     * The first 23 fields, through pendingWbaRequests, map one to one onto the newInstance
     * parameters. fileStore and the eight fields after it feed only the injector calls.
     */
    private final Provider<Application> application;
    private final Provider<DocumentRepository> repository;
    /**
     * serviceNowClient and serviceClient below are both EnvironmentManager providers; only
     * serviceNowClient reaches the constructor.
     */
    private final Provider<EnvironmentManager> serviceNowClient;
    /**
     * offlineModeManager goes to the constructor, while the second OfflineModeManager provider,
     * networkStatus, goes to injectNetworkStatus.
     */
    private final Provider<OfflineModeManager> offlineModeManager;
    private final Provider<UrlLinkHandler> urlLinkHandler;
    /**
     * Unlike most fields, this one is never resolved here; get passes the provider object itself,
     * as it does for analyticsTracker and emptyStateRegistry.
     */
    private final Provider<ServerPropertiesStore> serverPropertiesStore;
    private final Provider<ChartReportRepository> chartReportRepository;
    private final Provider<FavoritesRepository> favoritesRepository;
    private final Provider<AppseeAnalyticsTracker> analyticsTracker;
    private final Provider<EmptyStateRegistry> emptyStateRegistry;
    private final Provider<PostWriteBackBuilder> postWriteBackBuilder;
    private final Provider<CustomLocationProvider> customLocationProvider;
    private final Provider<MapNavigationHelper> mapNavigationHelper;
    private final Provider<CustomMapRepository> customMapRepository;
    /**
     * Resolved with get() on every call, so the view model receives a MapAnalyticsTracker value,
     * while analyticsTracker above is passed unresolved.
     */
    private final Provider<MapAnalyticsTracker> mapAnalyticsTracker;
    private final Provider<PerformanceTraceRepository> customMapPerformanceTracker;
    private final Provider<ClientRefreshManager> clientRefreshManager;
    private final Provider<CacheManager> cacheManager;
    private final Provider<ServerCapabilities> serverCapabilities;
    private final Provider<NetworkMonitor> networkMonitor;
    private final Provider<AlertDialogFactory> alertDialogFactory;
    private final Provider<EventActionHandler> eventActionHandler;
    private final Provider<PendingWbaRequests> pendingWbaRequests;
    private final Provider<FileStore> fileStore;
    private final Provider<File> attachmentsFolder;
    private final Provider<AttachmentController> attachmentController;
    private final Provider<SecureStorage> secureStorage;
    private final Provider<AttachmentUploader> attachmentUploader;
    private final Provider<OfflineModeManager> networkStatus;
    /**
     * Its value is passed to injectFileStore; the FileStore from fileStore goes to
     * injectDownloader.
     */
    private final Provider<ActivityStreamModel> activityStreamModel;
    private final Provider<EnvironmentManager> serviceClient;
    private final Provider<AttachmentRepository> attachmentRepository;

    /**
     * Parameters are stored by position. EnvironmentManager and OfflineModeManager each appear
     * twice, so exchanging either pair compiles without error yet sends each value to the other
     * role. create must keep this exact order.
     */
    public ViewModelFactory2(
            Provider<Application> application, Provider<DocumentRepository> repository, Provider<EnvironmentManager> serviceNowClient,
            Provider<OfflineModeManager> offlineModeManager, Provider<UrlLinkHandler> urlLinkHandler, Provider<ServerPropertiesStore> serverPropertiesStore,
            Provider<ChartReportRepository> chartReportRepository, Provider<FavoritesRepository> favoritesRepository, Provider<AppseeAnalyticsTracker> analyticsTracker,
            Provider<EmptyStateRegistry> emptyStateRegistry, Provider<PostWriteBackBuilder> postWriteBackBuilder, Provider<CustomLocationProvider> customLocationProvider,
            Provider<MapNavigationHelper> mapNavigationHelper, Provider<CustomMapRepository> customMapRepository, Provider<MapAnalyticsTracker> mapAnalyticsTracker,
            Provider<PerformanceTraceRepository> customMapPerformanceTracker, Provider<ClientRefreshManager> clientRefreshManager, Provider<CacheManager> cacheManager,
            Provider<ServerCapabilities> serverCapabilities, Provider<NetworkMonitor> networkMonitor, Provider<AlertDialogFactory> alertDialogFactory,
            Provider<EventActionHandler> eventActionHandler, Provider<PendingWbaRequests> pendingWbaRequests, Provider<FileStore> fileStore,
            Provider<File> attachmentsFolder, Provider<AttachmentController> attachmentController, Provider<SecureStorage> secureStorage,
            Provider<AttachmentUploader> attachmentUploader, Provider<OfflineModeManager> networkStatus, Provider<ActivityStreamModel> activityStreamModel,
            Provider<EnvironmentManager> serviceClient, Provider<AttachmentRepository> attachmentRepository
    ) {
        // Assignments only: nothing is resolved or null-checked here. A null provider fails only
        // when get calls it, or reaches the view model as null if it is one of the three passed
        // unresolved.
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
     * Forwards its 32 providers unchanged to the constructor and resolves none, so creating the
     * factory does not create any dependency.
     */
    public static ViewModelFactory2 create(
            Provider<Application> application, Provider<DocumentRepository> repository, Provider<EnvironmentManager> serviceNowClient,
            Provider<OfflineModeManager> offlineModeManager, Provider<UrlLinkHandler> urlLinkHandler, Provider<ServerPropertiesStore> serverPropertiesStore,
            Provider<ChartReportRepository> chartReportRepository, Provider<FavoritesRepository> favoritesRepository, Provider<AppseeAnalyticsTracker> analyticsTracker,
            Provider<EmptyStateRegistry> emptyStateRegistry, Provider<PostWriteBackBuilder> postWriteBackBuilder, Provider<CustomLocationProvider> customLocationProvider,
            Provider<MapNavigationHelper> mapNavigationHelper, Provider<CustomMapRepository> customMapRepository, Provider<MapAnalyticsTracker> mapAnalyticsTracker,
            Provider<PerformanceTraceRepository> customMapPerformanceTracker, Provider<ClientRefreshManager> clientRefreshManager, Provider<CacheManager> cacheManager,
            Provider<ServerCapabilities> serverCapabilities, Provider<NetworkMonitor> networkMonitor, Provider<AlertDialogFactory> alertDialogFactory,
            Provider<EventActionHandler> eventActionHandler, Provider<PendingWbaRequests> pendingWbaRequests, Provider<FileStore> fileStore,
            Provider<File> attachmentsFolder, Provider<AttachmentController> attachmentController, Provider<SecureStorage> secureStorage,
            Provider<AttachmentUploader> attachmentUploader, Provider<OfflineModeManager> networkStatus, Provider<ActivityStreamModel> activityStreamModel,
            Provider<EnvironmentManager> serviceClient, Provider<AttachmentRepository> attachmentRepository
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
     * Its 23 parameters cover only what the constructor takes. The nine attachment values that get
     * adds afterward are absent, so calling newInstance alone returns a view model on which those
     * injector calls have not been made.
     */
    public static CustomMapViewModel2 newInstance(
            Application application, DocumentRepository repository, EnvironmentManager serviceNowClient,
            OfflineModeManager offlineModeManager, UrlLinkHandler urlLinkHandler,
            javax.inject.Provider<ServerPropertiesStore> serverPropertiesStore, ChartReportRepository chartReportRepository,
            FavoritesRepository favoritesRepository, javax.inject.Provider<AppseeAnalyticsTracker> analyticsTracker,
            javax.inject.Provider<EmptyStateRegistry> emptyStateRegistry, PostWriteBackBuilder postWriteBackBuilder,
            CustomLocationProvider customLocationProvider, MapNavigationHelper mapNavigationHelper,
            CustomMapRepository customMapRepository, MapAnalyticsTracker mapAnalyticsTracker,
            PerformanceTraceRepository customMapPerformanceTracker, ClientRefreshManager clientRefreshManager,
            CacheManager cacheManager, ServerCapabilities serverCapabilities, NetworkMonitor networkMonitor,
            AlertDialogFactory alertDialogFactory, EventActionHandler eventActionHandler,
            PendingWbaRequests pendingWbaRequests
    ) {
        // Parameter order is passed through unchanged. serverPropertiesStore comes before
        // chartReportRepository and analyticsTracker, which differs from the order
        // AppComponentFactory uses for CustomMapViewModel.
        return new CustomMapViewModel2(
                application, repository, serviceNowClient, offlineModeManager, urlLinkHandler, serverPropertiesStore,
                chartReportRepository, favoritesRepository, analyticsTracker, emptyStateRegistry,
                postWriteBackBuilder, customLocationProvider, mapNavigationHelper, customMapRepository,
                mapAnalyticsTracker, customMapPerformanceTracker, clientRefreshManager, cacheManager,
                serverCapabilities, networkMonitor, alertDialogFactory, eventActionHandler, pendingWbaRequests
        );
    }

    /**
     * Makes a new CustomMapViewModel2 per call; of the 32 providers, 29 are called once each and
     * three go in as provider objects.
     */
    @Override
    public CustomMapViewModel2 get() {
        // Arguments are evaluated left to right, so providers run in parameter order, from
        // application.get() to pendingWbaRequests.get(). An exception from any of them ends get
        // before a view model exists and before any injector call.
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
        // These setters run only after the constructor returns, so none of the nine values is in
        // place while the CustomMapViewModel2 constructor runs. Each provider is resolved just
        // before its own setter call, one at a time.
        AttachmentUploadViewModelInjector.injectDownloader(viewModel, fileStore.get());
        AttachmentUploadViewModelInjector.injectAttachmentsFolder(viewModel, attachmentsFolder.get());
        AttachmentUploadViewModelInjector.injectSessionStore(viewModel, attachmentController.get());
        AttachmentUploadViewModelInjector.injectAttachmentStorage(viewModel, secureStorage.get());
        AttachmentUploadViewModelInjector.injectUploadController(viewModel, attachmentUploader.get());
        // Uses networkStatus, the second OfflineModeManager provider, not the offlineModeManager
        // given to the constructor.
        AttachmentUploadViewModelInjector.injectNetworkStatus(viewModel, networkStatus.get());
        // injectFileStore takes the ActivityStreamModel here; the FileStore was already set
        // through injectDownloader.
        AttachmentUploadViewModelInjector.injectFileStore(viewModel, activityStreamModel.get());
        // Uses serviceClient, not serviceNowClient, so the two EnvironmentManager providers may be
        // bound to different instances.
        AttachmentUploadViewModelInjector.injectServiceClient(viewModel, serviceClient.get());
        AttachmentUploadViewModelInjector.injectAttachmentRepository(viewModel, attachmentRepository.get());
        // Nothing about this view model is kept in the factory, so the caller owns it and the next
        // get builds another.
        return viewModel;
    }
}
