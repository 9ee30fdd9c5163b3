/*
 * Dagger factory that holds thirty providers and, on each get(), builds a new MapTemplateViewModel
 * in three steps. First it builds the instance from constructor values through newInstance. Then
 * it sets the shared attachment members through AttachmentUploadViewModelInjector setters, and
 * finally the map member through MapTemplateViewModelInjector. The fields follow those steps in
 * declaration order: the first twenty feed the constructor, the next nine the attachment setters
 * and the last one the map setter. create and the constructor only capture the providers, so
 * nothing is resolved until get() runs.
 */
package com.zennetec.mobilesky.ui.documents.templates.map;

import android.app.Application;

import app.attachment.AttachmentUploadViewModelInjector;
import app.attachment.AttachmentUploader;
import app.attachment.di.AttachmentRepository;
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

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.listdata.ListRepository;

import app.debugdrawer.PerformanceTraceReporter;


import app.refresh.ClientRefreshManager;

import java.io.File;

import viewmodel.AttachmentController;

/**
 * Builds a MapTemplateViewModel as DocumentActivityFactory builds its base ListTemplateViewModel:
 * the same twenty constructor values and nine AttachmentUploadViewModelInjector members, then the
 * map's own trace reporter through MapTemplateViewModelInjector.
 */
public final class MapTemplateViewModelFactory implements Factory<MapTemplateViewModel> {
    /**
     * First of the twenty constructor providers, running down to pendingRequestsProvider in
     * newInstance's parameter order.
     */
    private final Provider<Application> application;

    private final Provider<DocumentRepository> documentRepository;

    private final Provider<SessionRepository> sessionRepositoryProvider;

    /**
     * Shares its type with serviceClientProvider, so mixing the two up in a parameter list still
     * compiles.
     */
    private final Provider<EnvironmentManager> sdkProvider;

    /**
     * Shares its type with networkStatusProvider; only this one reaches the constructor.
     */
    private final Provider<OfflineModeManager> offlineModeProvider;

    private final Provider<UrlLinkHandler> urlLinkHandlerProvider;

    /**
     * The view model receives this provider itself rather than a resolved value, so resolving it
     * is left to the view model instead of happening in get(); the same holds for
     * sdkPropertiesProvider, emptyStateProvider and apiVersionProvider.
     */
    private final Provider<AppseeAnalyticsTracker> sdkBusProvider;

    private final Provider<ChartReportRepository> chartReportProvider;

    private final Provider<FavoritesRepository> favoritesProvider;

    private final Provider<ServerPropertiesStore> sdkPropertiesProvider;

    private final Provider<PostWriteBackBuilder> sdkUtilsProvider;

    private final Provider<EmptyStateRegistry> emptyStateProvider;

    private final Provider<ClientRefreshManager> refreshManagerProvider;

    private final Provider<ListRepository> bindingProvider;

    private final Provider<NetworkMonitor> networkMonitorProvider;

    private final Provider<CacheManager> cacheManagerProvider;

    private final Provider<ServerCapabilities> capabilitiesProvider;

    private final Provider<EventActionHandler> eventHandlerProvider;

    private final Provider<ApiVersion> apiVersionProvider;

    /**
     * Last of the constructor providers; the attachment setter providers follow.
     */
    private final Provider<PendingWbaRequests> pendingRequestsProvider;

    /**
     * First of the nine providers whose values go to AttachmentUploadViewModelInjector setters
     * after construction, declared in the order get() calls those setters.
     */
    private final Provider<FileStore> fileStoreProvider;

    private final Provider<File> fileProvider;

    /**
     * Its value is handed to the setter named injectSessionStore.
     */
    private final Provider<AttachmentController> attachmentControllerProvider;

    private final Provider<SecureStorage> storageProvider;

    private final Provider<AttachmentUploader> uploaderProvider;

    /**
     * Declared with the same type as offlineModeProvider but kept separate; its value goes only to
     * injectNetworkStatus, not to the constructor.
     */
    private final Provider<OfflineModeManager> networkStatusProvider;

    private final Provider<ActivityStreamModel> activityStreamProvider;

    /**
     * Declared with the same type as sdkProvider but kept as a separate provider; get() reads it
     * only for the injectServiceClient step.
     */
    private final Provider<EnvironmentManager> serviceClientProvider;

    private final Provider<AttachmentRepository> attachmentRepositoryProvider;

    /**
     * The only provider used by MapTemplateViewModelInjector; every other provider feeds either
     * the constructor or the shared attachment setters.
     */
    private final Provider<PerformanceTraceReporter> mapSubscriberProvider;

    /**
     * Stores the providers without calling any of them. The parameters are positional and must
     * match create and the injection site. Positions 5 and 26 both take OfflineModeManager
     * providers, and 4 and 28 take EnvironmentManager ones, so a swap would still compile.
     */
    public MapTemplateViewModelFactory(Provider<Application> application,
            Provider<DocumentRepository> documentRepository, Provider<SessionRepository> sessionRepositoryProvider,
            Provider<EnvironmentManager> sdkProvider, Provider<OfflineModeManager> offlineModeProvider,
            Provider<UrlLinkHandler> urlLinkHandlerProvider, Provider<AppseeAnalyticsTracker> sdkBusProvider,
            Provider<ChartReportRepository> chartReportProvider, Provider<FavoritesRepository> favoritesProvider,
            Provider<ServerPropertiesStore> sdkPropertiesProvider,
            Provider<PostWriteBackBuilder> sdkUtilsProvider,
            Provider<EmptyStateRegistry> emptyStateProvider, Provider<ClientRefreshManager> refreshManagerProvider,
            Provider<ListRepository> bindingProvider, Provider<NetworkMonitor> networkMonitorProvider,
            Provider<CacheManager> cacheManagerProvider, Provider<ServerCapabilities> capabilitiesProvider,
            Provider<EventActionHandler> eventHandlerProvider, Provider<ApiVersion> apiVersionProvider,
            Provider<PendingWbaRequests> pendingRequestsProvider, Provider<FileStore> fileStoreProvider,
            Provider<File> fileProvider, Provider<AttachmentController> attachmentControllerProvider,
            Provider<SecureStorage> storageProvider, Provider<AttachmentUploader> uploaderProvider,
            Provider<OfflineModeManager> networkStatusProvider, Provider<ActivityStreamModel> activityStreamProvider,
            Provider<EnvironmentManager> serviceClientProvider, Provider<AttachmentRepository> attachmentRepositoryProvider,
            Provider<PerformanceTraceReporter> mapSubscriberProvider) {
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
        this.mapSubscriberProvider = mapSubscriberProvider;
    }

    /**
     * Static entry point that only forwards every provider to the constructor, in the same order.
     */
    public static MapTemplateViewModelFactory create(Provider<Application> application,
            Provider<DocumentRepository> documentRepository, Provider<SessionRepository> sessionRepositoryProvider,
            Provider<EnvironmentManager> sdkProvider, Provider<OfflineModeManager> offlineModeProvider,
            Provider<UrlLinkHandler> urlLinkHandlerProvider, Provider<AppseeAnalyticsTracker> sdkBusProvider,
            Provider<ChartReportRepository> chartReportProvider, Provider<FavoritesRepository> favoritesProvider,
            Provider<ServerPropertiesStore> sdkPropertiesProvider,
            Provider<PostWriteBackBuilder> sdkUtilsProvider,
            Provider<EmptyStateRegistry> emptyStateProvider, Provider<ClientRefreshManager> refreshManagerProvider,
            Provider<ListRepository> bindingProvider, Provider<NetworkMonitor> networkMonitorProvider,
            Provider<CacheManager> cacheManagerProvider, Provider<ServerCapabilities> capabilitiesProvider,
            Provider<EventActionHandler> eventHandlerProvider, Provider<ApiVersion> apiVersionProvider,
            Provider<PendingWbaRequests> pendingRequestsProvider, Provider<FileStore> fileStoreProvider,
            Provider<File> fileProvider, Provider<AttachmentController> attachmentControllerProvider,
            Provider<SecureStorage> storageProvider, Provider<AttachmentUploader> uploaderProvider,
            Provider<OfflineModeManager> networkStatusProvider, Provider<ActivityStreamModel> activityStreamProvider,
            Provider<EnvironmentManager> serviceClientProvider, Provider<AttachmentRepository> attachmentRepositoryProvider,
            Provider<PerformanceTraceReporter> mapSubscriberProvider) {
        // Passes all thirty arguments in declaration order; a reordering has to be made in both
        // signatures and here together.
        return new MapTemplateViewModelFactory(application, documentRepository, sessionRepositoryProvider, sdkProvider, offlineModeProvider, urlLinkHandlerProvider, sdkBusProvider, chartReportProvider, favoritesProvider, sdkPropertiesProvider, sdkUtilsProvider, emptyStateProvider, refreshManagerProvider, bindingProvider, networkMonitorProvider, cacheManagerProvider, capabilitiesProvider, eventHandlerProvider, apiVersionProvider, pendingRequestsProvider, fileStoreProvider, fileProvider, attachmentControllerProvider, storageProvider, uploaderProvider, networkStatusProvider, activityStreamProvider, serviceClientProvider, attachmentRepositoryProvider, mapSubscriberProvider);
    }

    /**
     * Takes the three analytics, properties and empty-state values and the ApiVersion value as
     * vx.b wrappers rather than plain instances, so the view model gets a handle instead of an
     * already resolved value.
     */
    public static MapTemplateViewModel newInstance(Application application,
            DocumentRepository documentRepository, SessionRepository sessionRepository,
            EnvironmentManager sdk, OfflineModeManager offlineMode, UrlLinkHandler urlLinkHandler,
            javax.inject.Provider<AppseeAnalyticsTracker> sdkBus, ChartReportRepository chartReports,
            FavoritesRepository favorites, javax.inject.Provider<ServerPropertiesStore> sdkProperties, PostWriteBackBuilder sdkUtils,
            javax.inject.Provider<EmptyStateRegistry> emptyStates, ClientRefreshManager refreshManager, ListRepository binding,
            NetworkMonitor networkMonitor, CacheManager cacheManager, ServerCapabilities capabilities,
            EventActionHandler eventHandler, javax.inject.Provider<ApiVersion> apiVersion,
            PendingWbaRequests pendingRequests) {
        // Builds only the constructed part: an instance made by this method alone has none of the
        // ten setter values that get() adds afterwards.
        return new MapTemplateViewModel(application, documentRepository, sessionRepository, sdk, offlineMode, urlLinkHandler, sdkBus, chartReports, favorites, sdkProperties, sdkUtils, emptyStates, refreshManager, binding, networkMonitor, cacheManager, capabilities, eventHandler, apiVersion, pendingRequests);
    }

    /**
     * Resolves each provider with get() on every call, so the instance gets whatever each provider
     * returns at that moment.
     */
    @Override
    public MapTemplateViewModel get() {
        // sdkBusProvider, sdkPropertiesProvider, emptyStateProvider and apiVersionProvider are
        // passed without get(), matching the vx.b parameters of newInstance.
        MapTemplateViewModel instance = newInstance(application.get(), documentRepository.get(), sessionRepositoryProvider.get(), sdkProvider.get(), offlineModeProvider.get(), urlLinkHandlerProvider.get(), sdkBusProvider, chartReportProvider.get(), favoritesProvider.get(), sdkPropertiesProvider, sdkUtilsProvider.get(), emptyStateProvider, refreshManagerProvider.get(), bindingProvider.get(), networkMonitorProvider.get(), cacheManagerProvider.get(), capabilitiesProvider.get(), eventHandlerProvider.get(), apiVersionProvider, pendingRequestsProvider.get());
        // The member setters run only after construction, so the constructor must not rely on any
        // of these nine values being set.
        AttachmentUploadViewModelInjector.injectDownloader(instance, fileStoreProvider.get());
        // Each resolved provider is asked once per view model, in the order of these calls;
        // AttachmentController goes to injectSessionStore on the next line.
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
        // The map-specific member is set last, after every shared attachment member is in place.
        MapTemplateViewModelInjector.injectMapSubscriber(instance, mapSubscriberProvider.get());
        // A fresh instance on every call, since newInstance constructs a new one each time; the
        // factory keeps no reference to it.
        return instance;
    }
}
