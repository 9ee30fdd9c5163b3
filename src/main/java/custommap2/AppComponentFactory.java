/*
 * Builds CustomMapViewModel objects for a Dagger graph in two stages. create or the constructor
 * stores 30 providers. Each get resolves most of them and runs the 21-argument newInstance to
 * construct the view model. It then passes nine more values to that same object through
 * AttachmentUploadViewModelInjector setters before returning it. Three providers, for the
 * analytics tracker, server properties store and empty state registry, reach the view model
 * unresolved. Every get makes a new view model; whether the resolved dependencies are shared
 * between calls depends on the providers supplied.
 */
package custommap2;

import android.app.Application;

import com.zennetec.mobilesky.repository.ChartReportRepository;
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
import app.custommap.PerformanceTraceRepository;
import app.download.FileStore;
import app.res.OfflineModeManager;
import app.refresh2.CacheManager;
import app.event.EventActionHandler;
import app.offline.capabilities.ServerCapabilities;
import obrelia.NotificationSettings;
import viewmodel.AttachmentController;

import dagger.internal.Provider;

import app.refresh.ClientRefreshManager;

import java.io.File;

/**
 * Holds only providers and keeps no reference to a built view model, so one factory instance can
 * serve any number of get calls.
 */
public final class AppComponentFactory implements dagger.internal.Factory<CustomMapViewModel> {
    /**
     * The 21 fields from application through networkMonitor feed the constructor through
     * newInstance. The nine from fileStore on are used only after construction, by the injector
     * calls.
     */
    private final Provider<Application> application;
    private final Provider<DocumentRepository> repository;
    /**
     * serviceNowClient and serviceClient below share the type EnvironmentManager; the first is a
     * constructor argument and the second goes to injectServiceClient.
     */
    private final Provider<EnvironmentManager> serviceNowClient;
    /**
     * offlineModeManager and networkStatus below share the type OfflineModeManager; the first goes
     * to the constructor and the second to injectNetworkStatus.
     */
    private final Provider<OfflineModeManager> offlineModeManager;
    private final Provider<UrlLinkHandler> urlLinkHandler;
    /**
     * Passed on at each get as a provider, not a value, like serverPropertiesStore and
     * emptyStateRegistry.
     */
    private final Provider<AppseeAnalyticsTracker> analyticsTracker;
    private final Provider<ChartReportRepository> chartReportRepository;
    private final Provider<FavoritesRepository> favoritesRepository;
    private final Provider<ServerPropertiesStore> serverPropertiesStore;
    private final Provider<EmptyStateRegistry> emptyStateRegistry;
    private final Provider<MarkerHtmlBuilder> markerHtmlBuilder;
    private final Provider<MapNavigationHelper> mapNavigationHelper;
    private final Provider<LocationWaiter> locationWaiter;
    private final Provider<PerformanceTraceRepository> customMapPerformanceTracker;
    private final Provider<ClientRefreshManager> clientRefreshManager;
    private final Provider<CacheManager> cacheManager;
    private final Provider<ServerCapabilities> serverCapabilities;
    private final Provider<EventActionHandler> eventActionHandler;
    private final Provider<NotificationSettings> notificationSettings;
    private final Provider<PendingWbaRequests> pendingWbaRequests;
    private final Provider<NetworkMonitor> networkMonitor;
    private final Provider<FileStore> fileStore;
    private final Provider<File> attachmentsFolder;
    private final Provider<AttachmentController> attachmentController;
    private final Provider<SecureStorage> secureStorage;
    private final Provider<AttachmentUploader> attachmentUploader;
    private final Provider<OfflineModeManager> networkStatus;
    /**
     * Its value is handed to injectFileStore in get, while the fileStore field goes to
     * injectDownloader.
     */
    private final Provider<ActivityStreamModel> activityStreamModel;
    private final Provider<EnvironmentManager> serviceClient;
    private final Provider<AttachmentRepository> attachmentRepository;

    /**
     * Arguments are stored by position. Two pairs of parameters share a type (EnvironmentManager
     * and OfflineModeManager), so swapping either pair would still compile but route each provider
     * to the other role. create must keep this same order.
     */
    public AppComponentFactory(
            Provider<Application> application, Provider<DocumentRepository> repository, Provider<EnvironmentManager> serviceNowClient,
            Provider<OfflineModeManager> offlineModeManager, Provider<UrlLinkHandler> urlLinkHandler,
            Provider<AppseeAnalyticsTracker> analyticsTracker, Provider<ChartReportRepository> chartReportRepository,
            Provider<FavoritesRepository> favoritesRepository, Provider<ServerPropertiesStore> serverPropertiesStore,
            Provider<EmptyStateRegistry> emptyStateRegistry, Provider<MarkerHtmlBuilder> markerHtmlBuilder,
            Provider<MapNavigationHelper> mapNavigationHelper, Provider<LocationWaiter> locationWaiter,
            Provider<PerformanceTraceRepository> customMapPerformanceTracker, Provider<ClientRefreshManager> clientRefreshManager,
            Provider<CacheManager> cacheManager, Provider<ServerCapabilities> serverCapabilities,
            Provider<EventActionHandler> eventActionHandler, Provider<NotificationSettings> notificationSettings,
            Provider<PendingWbaRequests> pendingWbaRequests, Provider<NetworkMonitor> networkMonitor,
            Provider<FileStore> fileStore, Provider<File> attachmentsFolder,
            Provider<AttachmentController> attachmentController, Provider<SecureStorage> secureStorage,
            Provider<AttachmentUploader> attachmentUploader, Provider<OfflineModeManager> networkStatus,
            Provider<ActivityStreamModel> activityStreamModel, Provider<EnvironmentManager> serviceClient,
            Provider<AttachmentRepository> attachmentRepository
    ) {
        // Providers are stored as given with no null check. A null one surfaces as a
        // NullPointerException only when get dereferences it. If it is one of the three passed
        // unresolved, it is handed to the view model as null.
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
     * Forwards all 30 providers unchanged to the constructor and resolves none, so building the
     * factory creates no dependency.
     */
    public static AppComponentFactory create(
            Provider<Application> application, Provider<DocumentRepository> repository, Provider<EnvironmentManager> serviceNowClient,
            Provider<OfflineModeManager> offlineModeManager, Provider<UrlLinkHandler> urlLinkHandler,
            Provider<AppseeAnalyticsTracker> analyticsTracker, Provider<ChartReportRepository> chartReportRepository,
            Provider<FavoritesRepository> favoritesRepository, Provider<ServerPropertiesStore> serverPropertiesStore,
            Provider<EmptyStateRegistry> emptyStateRegistry, Provider<MarkerHtmlBuilder> markerHtmlBuilder,
            Provider<MapNavigationHelper> mapNavigationHelper, Provider<LocationWaiter> locationWaiter,
            Provider<PerformanceTraceRepository> customMapPerformanceTracker, Provider<ClientRefreshManager> clientRefreshManager,
            Provider<CacheManager> cacheManager, Provider<ServerCapabilities> serverCapabilities,
            Provider<EventActionHandler> eventActionHandler, Provider<NotificationSettings> notificationSettings,
            Provider<PendingWbaRequests> pendingWbaRequests, Provider<NetworkMonitor> networkMonitor,
            Provider<FileStore> fileStore, Provider<File> attachmentsFolder,
            Provider<AttachmentController> attachmentController, Provider<SecureStorage> secureStorage,
            Provider<AttachmentUploader> attachmentUploader, Provider<OfflineModeManager> networkStatus,
            Provider<ActivityStreamModel> activityStreamModel, Provider<EnvironmentManager> serviceClient,
            Provider<AttachmentRepository> attachmentRepository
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
     * Takes only the 21 constructor arguments. The nine values that get adds afterward are not
     * passed, so calling this alone skips those injector calls.
     */
    public static CustomMapViewModel newInstance(
            Application application, DocumentRepository repository, EnvironmentManager serviceNowClient,
            OfflineModeManager offlineModeManager, UrlLinkHandler urlLinkHandler,
            javax.inject.Provider<AppseeAnalyticsTracker> analyticsTracker, ChartReportRepository chartReportRepository,
            FavoritesRepository favoritesRepository, javax.inject.Provider<ServerPropertiesStore> serverPropertiesStore,
            javax.inject.Provider<EmptyStateRegistry> emptyStateRegistry, MarkerHtmlBuilder markerHtmlBuilder,
            MapNavigationHelper mapNavigationHelper, LocationWaiter locationWaiter,
            PerformanceTraceRepository customMapPerformanceTracker, ClientRefreshManager clientRefreshManager,
            CacheManager cacheManager, ServerCapabilities serverCapabilities, EventActionHandler eventActionHandler,
            NotificationSettings notificationSettings, PendingWbaRequests pendingWbaRequests,
            NetworkMonitor networkMonitor
    ) {
        // Arguments go through in parameter order; analyticsTracker, serverPropertiesStore and
        // emptyStateRegistry stay as providers.
        return new CustomMapViewModel(
                application, repository, serviceNowClient, offlineModeManager, urlLinkHandler, analyticsTracker,
                chartReportRepository, favoritesRepository, serverPropertiesStore, emptyStateRegistry,
                markerHtmlBuilder, mapNavigationHelper, locationWaiter, customMapPerformanceTracker,
                clientRefreshManager, cacheManager, serverCapabilities, eventActionHandler, notificationSettings,
                pendingWbaRequests, networkMonitor
        );
    }

    /**
     * Each call builds a fresh view model and calls 27 of the 30 providers once each; the other
     * three are passed as provider objects.
     */
    @Override
    public CustomMapViewModel get() {
        // Java evaluates these arguments left to right, so providers are called in parameter
        // order. If any get throws, no view model is made and no injection runs.
        CustomMapViewModel viewModel = newInstance(
                application.get(), repository.get(), serviceNowClient.get(),
                offlineModeManager.get(), urlLinkHandler.get(), analyticsTracker,
                chartReportRepository.get(), favoritesRepository.get(), serverPropertiesStore,
                emptyStateRegistry, markerHtmlBuilder.get(), mapNavigationHelper.get(),
                locationWaiter.get(), customMapPerformanceTracker.get(), clientRefreshManager.get(),
                cacheManager.get(), serverCapabilities.get(), eventActionHandler.get(),
                notificationSettings.get(), pendingWbaRequests.get(), networkMonitor.get()
        );
        // These nine values are set only after the constructor returns, so the CustomMapViewModel
        // constructor runs before any of them is in place. Each provider is resolved just before
        // its own setter call.
        AttachmentUploadViewModelInjector.injectDownloader(viewModel, fileStore.get());
        AttachmentUploadViewModelInjector.injectAttachmentsFolder(viewModel, attachmentsFolder.get());
        AttachmentUploadViewModelInjector.injectSessionStore(viewModel, attachmentController.get());
        AttachmentUploadViewModelInjector.injectAttachmentStorage(viewModel, secureStorage.get());
        AttachmentUploadViewModelInjector.injectUploadController(viewModel, attachmentUploader.get());
        // Uses the second OfflineModeManager provider, networkStatus, not offlineModeManager.
        AttachmentUploadViewModelInjector.injectNetworkStatus(viewModel, networkStatus.get());
        // injectFileStore receives the ActivityStreamModel from activityStreamModel; the FileStore
        // itself was set by injectDownloader above.
        AttachmentUploadViewModelInjector.injectFileStore(viewModel, activityStreamModel.get());
        // serviceClient here is separate from the serviceNowClient passed to the constructor,
        // though both are EnvironmentManager providers.
        AttachmentUploadViewModelInjector.injectServiceClient(viewModel, serviceClient.get());
        AttachmentUploadViewModelInjector.injectAttachmentRepository(viewModel, attachmentRepository.get());
        // The returned view model is not kept; a second get builds and injects a new one.
        return viewModel;
    }
}
