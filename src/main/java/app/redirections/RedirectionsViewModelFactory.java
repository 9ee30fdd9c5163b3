/*
 * Builds a MainViewModel from twenty-five providers. get() resolves sixteen of them for the
 * constructor through newInstance, then sets the other nine through
 * AttachmentUploadViewModelInjector. Of the constructor's sixteen arguments, thirteen are resolved
 * with get() and three are handed over as unresolved providers. create only forwards to the
 * constructor with the same twenty-five providers, in the same order. Each call to get() builds a
 * new view model and calls the providers it uses again.
 */
package app.redirections;

import android.app.Application;

import app.res.OfflineModeManager;
import app.attachment.AttachmentUploadViewModelInjector;
import app.attachment.AttachmentUploader;
import app.attachment.di.AttachmentRepository;
import app.refresh2.CacheManager;
import app.offline.capabilities.ServerCapabilities;
import app.download.FileStore;
import app.event.EventActionHandler;

import com.zennetec.mobilesky.repository.FavoritesRepository;
import com.zennetec.mobilesky.repository.ChartReportRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.EmptyStateRegistry;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamModel;
import com.zennetec.mobilesky.utils.PendingWbaRequests;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.utils.NetworkMonitor;
import com.zennetec.storage.SecureStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.io.File;

import app.refresh.ClientRefreshManager;

import viewmodel.AttachmentController;

public final class RedirectionsViewModelFactory implements Factory<MainViewModel> {
    private final Provider<Application> application;

    private final Provider<DocumentRepository> documentRepository;

    private final Provider<EnvironmentManager> serviceNowClient;

    private final Provider<OfflineModeManager> offlineModeTracker;

    /**
     * Despite its name, this holds the UrlLinkHandler provider, which is the fifth constructor
     * argument in newInstance.
     */
    private final Provider<UrlLinkHandler> fileStore;

    private final Provider<AppseeAnalyticsTracker> analyticsProvider;

    private final Provider<ServerPropertiesStore> propertiesProvider;

    private final Provider<ChartReportRepository> documentDownloader;

    private final Provider<FavoritesRepository> documentCache;

    private final Provider<EmptyStateRegistry> emptyStateRegistry;

    private final Provider<ClientRefreshManager> clientRefreshManager;

    private final Provider<CacheManager> cacheManager;

    private final Provider<ServerCapabilities> serverCapabilities;

    private final Provider<EventActionHandler> eventActionHandler;

    private final Provider<PendingWbaRequests> documentSync;

    private final Provider<NetworkMonitor> networkMonitor;

    private final Provider<FileStore> downloadFileStore;

    /**
     * Resolved in get() and passed to injectAttachmentsFolder.
     */
    private final Provider<File> cacheDirectory;

    private final Provider<AttachmentController> attachmentController;

    private final Provider<SecureStorage> secureStorage;

    private final Provider<AttachmentUploader> attachmentUploader;

    /**
     * This is the second OfflineModeManager provider. Its value goes to injectNetworkStatus after
     * construction, while offlineModeTracker's value goes to the constructor.
     */
    private final Provider<OfflineModeManager> networkStatus;

    private final Provider<ActivityStreamModel> activityStreamModel;

    /**
     * This is the second EnvironmentManager provider. Its value goes to injectServiceClient, while
     * the first one's value goes to the constructor.
     */
    private final Provider<EnvironmentManager> serviceClient;

    /**
     * This AttachmentRepository is separate from the AttachmentUploader above. Both are
     * injected, into separate members.
     */
    private final Provider<AttachmentRepository> diAttachmentUploader;

    /**
     * Stores each provider as given and resolves none of them. The parameter order must match
     * create and the arguments in get(), because several parameters share a type and a swap would
     * not be caught at compile time.
     */
    public RedirectionsViewModelFactory(Provider<Application> application,
            Provider<DocumentRepository> documentRepository,
            Provider<EnvironmentManager> serviceNowClient,
            Provider<OfflineModeManager> offlineModeTracker,
            Provider<UrlLinkHandler> fileStore,
            Provider<AppseeAnalyticsTracker> analyticsProvider,
            Provider<ServerPropertiesStore> propertiesProvider,
            Provider<ChartReportRepository> documentDownloader,
            Provider<FavoritesRepository> documentCache,
            Provider<EmptyStateRegistry> emptyStateRegistry,
            Provider<ClientRefreshManager> clientRefreshManager,
            Provider<CacheManager> cacheManager,
            Provider<ServerCapabilities> serverCapabilities,
            Provider<EventActionHandler> eventActionHandler,
            Provider<PendingWbaRequests> documentSync,
            Provider<NetworkMonitor> networkMonitor,
            Provider<FileStore> downloadFileStore,
            Provider<File> cacheDirectory,
            Provider<AttachmentController> attachmentController,
            Provider<SecureStorage> secureStorage,
            Provider<AttachmentUploader> attachmentUploader,
            Provider<OfflineModeManager> networkStatus,
            Provider<ActivityStreamModel> activityStreamModel,
            Provider<EnvironmentManager> serviceClient,
            Provider<AttachmentRepository> diAttachmentUploader) {
        this.application = application;
        this.documentRepository = documentRepository;
        this.serviceNowClient = serviceNowClient;
        this.offlineModeTracker = offlineModeTracker;
        this.fileStore = fileStore;
        this.analyticsProvider = analyticsProvider;
        this.propertiesProvider = propertiesProvider;
        this.documentDownloader = documentDownloader;
        this.documentCache = documentCache;
        this.emptyStateRegistry = emptyStateRegistry;
        this.clientRefreshManager = clientRefreshManager;
        this.cacheManager = cacheManager;
        this.serverCapabilities = serverCapabilities;
        this.eventActionHandler = eventActionHandler;
        this.documentSync = documentSync;
        this.networkMonitor = networkMonitor;
        this.downloadFileStore = downloadFileStore;
        this.cacheDirectory = cacheDirectory;
        this.attachmentController = attachmentController;
        this.secureStorage = secureStorage;
        this.attachmentUploader = attachmentUploader;
        this.networkStatus = networkStatus;
        this.activityStreamModel = activityStreamModel;
        this.serviceClient = serviceClient;
        this.diAttachmentUploader = diAttachmentUploader;
    }

    /**
     * Values are resolved in order: first the constructor arguments, then the injected members. A
     * member setter cannot run until the instance exists, so the nine injections always follow
     * construction.
     */
    @Override
    public MainViewModel get() {
        // analyticsProvider, propertiesProvider and emptyStateRegistry are passed without get(),
        // matching the javax.inject.Provider parameters of newInstance. The view model can
        // therefore obtain those values later, when it needs them.
        MainViewModel instance = newInstance(application.get(), documentRepository.get(), serviceNowClient.get(), offlineModeTracker.get(), fileStore.get(), analyticsProvider, propertiesProvider, documentDownloader.get(), documentCache.get(), emptyStateRegistry, clientRefreshManager.get(), cacheManager.get(), serverCapabilities.get(), eventActionHandler.get(), documentSync.get(), networkMonitor.get());
        AttachmentUploadViewModelInjector.injectDownloader(instance, downloadFileStore.get());
        AttachmentUploadViewModelInjector.injectAttachmentsFolder(instance, cacheDirectory.get());
        AttachmentUploadViewModelInjector.injectSessionStore(instance, attachmentController.get());
        AttachmentUploadViewModelInjector.injectAttachmentStorage(instance, secureStorage.get());
        AttachmentUploadViewModelInjector.injectUploadController(instance, attachmentUploader.get());
        AttachmentUploadViewModelInjector.injectNetworkStatus(instance, networkStatus.get());
        // The ActivityStreamModel provider's value is the one passed to injectFileStore.
        AttachmentUploadViewModelInjector.injectFileStore(instance, activityStreamModel.get());
        AttachmentUploadViewModelInjector.injectServiceClient(instance, serviceClient.get());
        // This sets the AttachmentRepository member, which is separate from the uploader set two
        // lines above through injectUploadController.
        AttachmentUploadViewModelInjector.injectAttachmentRepository(instance, diAttachmentUploader.get());
        return instance;
    }

    /**
     * Static entry point that takes the same twenty-five providers in the same order as the
     * constructor.
     */
    public static RedirectionsViewModelFactory create(Provider<Application> application,
            Provider<DocumentRepository> documentRepository,
            Provider<EnvironmentManager> serviceNowClient,
            Provider<OfflineModeManager> offlineModeTracker,
            Provider<UrlLinkHandler> fileStore,
            Provider<AppseeAnalyticsTracker> analyticsProvider,
            Provider<ServerPropertiesStore> propertiesProvider,
            Provider<ChartReportRepository> documentDownloader,
            Provider<FavoritesRepository> documentCache,
            Provider<EmptyStateRegistry> emptyStateRegistry,
            Provider<ClientRefreshManager> clientRefreshManager,
            Provider<CacheManager> cacheManager,
            Provider<ServerCapabilities> serverCapabilities,
            Provider<EventActionHandler> eventActionHandler,
            Provider<PendingWbaRequests> documentSync,
            Provider<NetworkMonitor> networkMonitor,
            Provider<FileStore> downloadFileStore,
            Provider<File> cacheDirectory,
            Provider<AttachmentController> attachmentController,
            Provider<SecureStorage> secureStorage,
            Provider<AttachmentUploader> attachmentUploader,
            Provider<OfflineModeManager> networkStatus,
            Provider<ActivityStreamModel> activityStreamModel,
            Provider<EnvironmentManager> serviceClient,
            Provider<AttachmentRepository> diAttachmentUploader) {
        return new RedirectionsViewModelFactory(application, documentRepository, serviceNowClient, offlineModeTracker, fileStore, analyticsProvider, propertiesProvider, documentDownloader, documentCache, emptyStateRegistry, clientRefreshManager, cacheManager, serverCapabilities, eventActionHandler, documentSync, networkMonitor, downloadFileStore, cacheDirectory, attachmentController, secureStorage, attachmentUploader, networkStatus, activityStreamModel, serviceClient, diAttachmentUploader);
    }

    /**
     * Builds the view model from values that are already resolved, except for the three providers
     * that the constructor takes unresolved. None of the nine post-construction members are set
     * here; get() sets them afterwards.
     */
    public static MainViewModel newInstance(Application application,
            DocumentRepository documentRepository, EnvironmentManager serviceNowClient,
            OfflineModeManager offlineModeTracker,
            UrlLinkHandler fileStore,
            javax.inject.Provider<AppseeAnalyticsTracker> analyticsProvider,
            javax.inject.Provider<ServerPropertiesStore> propertiesProvider,
            ChartReportRepository documentDownloader, FavoritesRepository documentCache,
            javax.inject.Provider<EmptyStateRegistry> emptyStateRegistry,
            ClientRefreshManager clientRefreshManager, CacheManager cacheManager,
            ServerCapabilities serverCapabilities, EventActionHandler eventActionHandler,
            PendingWbaRequests documentSync, NetworkMonitor networkMonitor) {
        return new MainViewModel(application, documentRepository, serviceNowClient, offlineModeTracker, fileStore, analyticsProvider, propertiesProvider, documentDownloader, documentCache, emptyStateRegistry, clientRefreshManager, cacheManager, serverCapabilities, eventActionHandler, documentSync, networkMonitor);
    }
}
