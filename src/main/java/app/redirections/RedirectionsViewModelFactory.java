package app.redirections;

import android.app.Application;

import app.OfflineModeTracker;
import app.attachment.AttachmentUploadViewModelInjector;
import attachment.AttachmentUploader;
import app.refresh2.CacheManager;
import app.offline.capabilities.ServerCapabilities;
import download.FileStore;
import app.event.EventActionHandler;

import com.zennetec.mobilesky.repository.DocumentCache;
import com.zennetec.mobilesky.repository.DocumentDownloader;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.EmptyStateRegistry;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamModel;
import com.zennetec.mobilesky.utils.DocumentSync;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.ServiceNowClient;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.utils.NetworkMonitor;
import com.zennetec.storage.SecureStorage;

import ew.e_2;
import ew.k_2;

import java.io.File;

import refresh.ClientRefreshManager;

import viewmodel.AttachmentController;

/**
 * This factory builds a MainViewModel from providers. Each get() call resolves every provider
 * again and produces a new instance.
 */
public final class RedirectionsViewModelFactory implements e_2<MainViewModel> {
    private final k_2<Application> application;

    private final k_2<DocumentRepository> documentRepository;

    private final k_2<ServiceNowClient> serviceNowClient;

    private final k_2<OfflineModeTracker> offlineModeTracker;

    private final k_2<com.zennetec.mobilesky.utils.FileStore> fileStore;

    private final k_2<AppseeAnalyticsTracker> analyticsProvider;

    private final k_2<ServerPropertiesStore> propertiesProvider;

    private final k_2<DocumentDownloader> documentDownloader;

    private final k_2<DocumentCache> documentCache;

    private final k_2<EmptyStateRegistry> emptyStateRegistry;

    private final k_2<ClientRefreshManager> clientRefreshManager;

    private final k_2<CacheManager> cacheManager;

    private final k_2<ServerCapabilities> serverCapabilities;

    private final k_2<EventActionHandler> eventActionHandler;

    private final k_2<DocumentSync> documentSync;

    private final k_2<NetworkMonitor> networkMonitor;

    private final k_2<FileStore> downloadFileStore;

    private final k_2<File> cacheDirectory;

    private final k_2<AttachmentController> attachmentController;

    private final k_2<SecureStorage> secureStorage;

    private final k_2<AttachmentUploader> attachmentUploader;

    /**
     * networkStatus is declared with the same type as offlineModeTracker but is a separate
     * provider. It supplies only the injected field.
     */
    private final k_2<OfflineModeTracker> networkStatus;

    private final k_2<ActivityStreamModel> activityStreamModel;

    private final k_2<ServiceNowClient> serviceClient;

    /**
     * This upload.AttachmentUploader is different from the attachment.AttachmentUploader above.
     * Both are injected, into separate members.
     */
    private final k_2<upload.AttachmentUploader> diAttachmentUploader;

    public RedirectionsViewModelFactory(k_2<Application> application,
            k_2<DocumentRepository> documentRepository,
            k_2<ServiceNowClient> serviceNowClient,
            k_2<OfflineModeTracker> offlineModeTracker,
            k_2<com.zennetec.mobilesky.utils.FileStore> fileStore,
            k_2<AppseeAnalyticsTracker> analyticsProvider,
            k_2<ServerPropertiesStore> propertiesProvider,
            k_2<DocumentDownloader> documentDownloader,
            k_2<DocumentCache> documentCache,
            k_2<EmptyStateRegistry> emptyStateRegistry,
            k_2<ClientRefreshManager> clientRefreshManager,
            k_2<CacheManager> cacheManager,
            k_2<ServerCapabilities> serverCapabilities,
            k_2<EventActionHandler> eventActionHandler,
            k_2<DocumentSync> documentSync,
            k_2<NetworkMonitor> networkMonitor,
            k_2<FileStore> downloadFileStore,
            k_2<File> cacheDirectory,
            k_2<AttachmentController> attachmentController,
            k_2<SecureStorage> secureStorage,
            k_2<AttachmentUploader> attachmentUploader,
            k_2<OfflineModeTracker> networkStatus,
            k_2<ActivityStreamModel> activityStreamModel,
            k_2<ServiceNowClient> serviceClient,
            k_2<upload.AttachmentUploader> diAttachmentUploader) {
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

    @Override
    public MainViewModel get() {
        // analyticsProvider, propertiesProvider and emptyStateRegistry are passed as providers
        // rather than resolved values, so MainViewModel decides when to resolve them.
        MainViewModel instance = newInstance(application.get(), documentRepository.get(), serviceNowClient.get(), offlineModeTracker.get(), fileStore.get(), analyticsProvider, propertiesProvider, documentDownloader.get(), documentCache.get(), emptyStateRegistry, clientRefreshManager.get(), cacheManager.get(), serverCapabilities.get(), eventActionHandler.get(), documentSync.get(), networkMonitor.get());
        // The member injections run after construction, so the MainViewModel constructor cannot
        // rely on these fields yet.
        AttachmentUploadViewModelInjector.injectDownloadFileStore(instance, downloadFileStore.get());
        AttachmentUploadViewModelInjector.injectCacheDirectory(instance, cacheDirectory.get());
        AttachmentUploadViewModelInjector.injectAttachmentController(instance, attachmentController.get());
        AttachmentUploadViewModelInjector.injectSecureStorage(instance, secureStorage.get());
        AttachmentUploadViewModelInjector.injectAttachmentUploader(instance, attachmentUploader.get());
        AttachmentUploadViewModelInjector.injectNetworkStatus(instance, networkStatus.get());
        AttachmentUploadViewModelInjector.injectActivityStreamModel(instance, activityStreamModel.get());
        AttachmentUploadViewModelInjector.injectServiceClient(instance, serviceClient.get());
        AttachmentUploadViewModelInjector.injectDiAttachmentUploader(instance, diAttachmentUploader.get());
        return instance;
    }

    /**
     * This static entry point just forwards the arguments to the constructor, in the same order.
     */
    public static RedirectionsViewModelFactory create(k_2<Application> application,
            k_2<DocumentRepository> documentRepository,
            k_2<ServiceNowClient> serviceNowClient,
            k_2<OfflineModeTracker> offlineModeTracker,
            k_2<com.zennetec.mobilesky.utils.FileStore> fileStore,
            k_2<AppseeAnalyticsTracker> analyticsProvider,
            k_2<ServerPropertiesStore> propertiesProvider,
            k_2<DocumentDownloader> documentDownloader,
            k_2<DocumentCache> documentCache,
            k_2<EmptyStateRegistry> emptyStateRegistry,
            k_2<ClientRefreshManager> clientRefreshManager,
            k_2<CacheManager> cacheManager,
            k_2<ServerCapabilities> serverCapabilities,
            k_2<EventActionHandler> eventActionHandler,
            k_2<DocumentSync> documentSync,
            k_2<NetworkMonitor> networkMonitor,
            k_2<FileStore> downloadFileStore,
            k_2<File> cacheDirectory,
            k_2<AttachmentController> attachmentController,
            k_2<SecureStorage> secureStorage,
            k_2<AttachmentUploader> attachmentUploader,
            k_2<OfflineModeTracker> networkStatus,
            k_2<ActivityStreamModel> activityStreamModel,
            k_2<ServiceNowClient> serviceClient,
            k_2<upload.AttachmentUploader> diAttachmentUploader) {
        return new RedirectionsViewModelFactory(application, documentRepository, serviceNowClient, offlineModeTracker, fileStore, analyticsProvider, propertiesProvider, documentDownloader, documentCache, emptyStateRegistry, clientRefreshManager, cacheManager, serverCapabilities, eventActionHandler, documentSync, networkMonitor, downloadFileStore, cacheDirectory, attachmentController, secureStorage, attachmentUploader, networkStatus, activityStreamModel, serviceClient, diAttachmentUploader);
    }

    /**
     * This builds the view model from constructor dependencies only, without the member injections
     * that get() performs afterwards.
     */
    public static MainViewModel newInstance(Application application,
            DocumentRepository documentRepository, ServiceNowClient serviceNowClient,
            OfflineModeTracker offlineModeTracker,
            com.zennetec.mobilesky.utils.FileStore fileStore,
            vx.b<AppseeAnalyticsTracker> analyticsProvider,
            vx.b<ServerPropertiesStore> propertiesProvider,
            DocumentDownloader documentDownloader, DocumentCache documentCache,
            vx.b<EmptyStateRegistry> emptyStateRegistry,
            ClientRefreshManager clientRefreshManager, CacheManager cacheManager,
            ServerCapabilities serverCapabilities, EventActionHandler eventActionHandler,
            DocumentSync documentSync, NetworkMonitor networkMonitor) {
        return new MainViewModel(application, documentRepository, serviceNowClient, offlineModeTracker, fileStore, analyticsProvider, propertiesProvider, documentDownloader, documentCache, emptyStateRegistry, clientRefreshManager, cacheManager, serverCapabilities, eventActionHandler, documentSync, networkMonitor);
    }
}
