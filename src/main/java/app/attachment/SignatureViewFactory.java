/*
 * Builds a FileUploadViewModel for Dagger from twenty-eight providers, in two stages. The
 * constructor and create() only store the providers, so nothing is resolved until get() runs.
 * get() first passes nineteen dependencies to the static provide method, which only calls the view
 * model's constructor. Sixteen of those are resolved values and three are handed over as
 * providers. get() then resolves the remaining nine providers and sets each on the new view model
 * through a static AttachmentUploadViewModelInjector method. Each get() call builds a new view
 * model.
 */
package app.attachment;

import android.app.Application;

import app.attachment.di.AttachmentRepository;
import app.download.FileStore;
import app.event.EventActionHandler;
import app.network2.PostWriteBackBuilder;
import app.refresh2.CacheManager;
import app.res.OfflineModeManager;
import app.title.TitleTracker;

import app.offline.capabilities.ServerCapabilities;

import app.refresh.ClientRefreshManager;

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
import com.zennetec.sdk.rules.UIRulesDocumentProcessor;
import com.zennetec.sdk.utils.NetworkMonitor;
import com.zennetec.storage.SecureStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

import viewmodel.AttachmentController;

import java.io.File;

/**
 * Besides the providers stored once by the constructor, the class keeps no state, and get() is the
 * only method that builds anything.
 */
public final class SignatureViewFactory implements Factory<FileUploadViewModel> {
    /**
     * Field names do not follow their types or constructor positions, so trace each field through
     * the constructor and get(). For example, documentLoaderProvider holds the CacheManager
     * provider and feeds the fourteenth argument of provide().
     */
    private final Provider<Application> application;
    private final Provider<FileStore> attachmentDownloaderProvider;
    private final Provider<AttachmentController> attachmentSessionManagerProvider;
    private final Provider<SecureStorage> attachmentStorageProvider;
    private final Provider<DocumentRepository> documentRepositoryProvider;
    /**
     * Supplies the folder that get() sets through injectAttachmentsFolder once the view model
     * exists.
     */
    private final Provider<File> attachmentsRootFolderProvider;
    private final Provider<NetworkMonitor> deviceManagerProvider;
    private final Provider<ClientRefreshManager> documentCacheProvider;
    private final Provider<CacheManager> documentLoaderProvider;
    /**
     * This is one of two EnvironmentManager providers. This one, constructor argument three, feeds
     * the view model's constructor. networkClientProvider, argument twenty-seven, goes to
     * injectServiceClient. Swapping them would still compile but would wire the other instance.
     */
    private final Provider<EnvironmentManager> sdkClientProvider;
    private final Provider<EmptyStateRegistry> formRepositoryProvider;

    private final Provider<AttachmentRepository> formStorageProvider;

    private final Provider<UrlLinkHandler> imageLoaderProvider;

    /**
     * get() passes this provider to provide() unresolved, together with
     * serverPropertiesStoreProvider and formRepositoryProvider.
     */
    private final Provider<AppseeAnalyticsTracker> navigationManagerProvider;
    private final Provider<EnvironmentManager> networkClientProvider;

    private final Provider<PostWriteBackBuilder> networkProvider;
    private final Provider<ServerCapabilities> notificationManagerProvider;
    private final Provider<ChartReportRepository> placesClientProvider;
    private final Provider<FavoritesRepository> placesProvider;

    /**
     * Holds an AttachmentUploader provider, resolved in get() and set through
     * injectUploadController.
     */
    private final Provider<AttachmentUploader> repositoryProvider;
    private final Provider<ServerPropertiesStore> serverPropertiesStoreProvider;
    /**
     * This is one of two OfflineModeManager providers. settingsProvider, argument four, goes to
     * the view model's constructor. userStoreProvider, argument twenty-five, goes to
     * injectNetworkStatus.
     */
    private final Provider<OfflineModeManager> settingsProvider;
    private final Provider<ActivityStreamModel> streamConfigProvider;
    private final Provider<EventActionHandler> streamsProvider;
    private final Provider<TitleTracker> titleTrackerProvider;
    private final Provider<UIRulesDocumentProcessor> uiRulesProcessorProvider;
    private final Provider<PendingWbaRequests> userSessionManagerProvider;
    private final Provider<OfflineModeManager> userStoreProvider;

    /**
     * Stores each argument in its field without calling get(). create() forwards its parameters in
     * the same positional order, so the two signatures must change together. The types alone
     * cannot catch a swap between the two EnvironmentManager or the two OfflineModeManager
     * parameters.
     */
    public SignatureViewFactory(Provider<Application> provider,
                                                                 Provider<DocumentRepository> provider2,
                                                                 Provider<EnvironmentManager> provider3,
                                                                 Provider<OfflineModeManager> provider4,
                                                                 Provider<UrlLinkHandler> provider5,
                                                                 Provider<AppseeAnalyticsTracker> provider6,
                                                                 Provider<ServerPropertiesStore> provider7,
                                                                 Provider<ChartReportRepository> provider8,
                                                                 Provider<FavoritesRepository> provider9, Provider<PostWriteBackBuilder> provider10,
                                                                 Provider<EmptyStateRegistry> provider11,
                                                                 Provider<UIRulesDocumentProcessor> provider12,
                                                                 Provider<ClientRefreshManager> provider13, Provider<CacheManager> provider14,
                                                                 Provider<ServerCapabilities> provider15, Provider<EventActionHandler> provider16,
                                                                 Provider<TitleTracker> provider17, Provider<PendingWbaRequests> provider18,
                                                                 Provider<NetworkMonitor> provider19, Provider<FileStore> provider20,
                                                                 Provider<File> provider21,
                                                                 Provider<AttachmentController> provider22,
                                                                 Provider<SecureStorage> provider23, Provider<AttachmentUploader> provider24,
                                                                 Provider<OfflineModeManager> provider25, Provider<ActivityStreamModel> provider26,
                                                                 Provider<EnvironmentManager> provider27, Provider<AttachmentRepository> provider28) {
        this.application = provider;
        this.documentRepositoryProvider = provider2;
        this.sdkClientProvider = provider3;
        this.settingsProvider = provider4;
        this.imageLoaderProvider = provider5;
        this.navigationManagerProvider = provider6;
        this.serverPropertiesStoreProvider = provider7;
        this.placesClientProvider = provider8;
        this.placesProvider = provider9;
        this.networkProvider = provider10;
        this.formRepositoryProvider = provider11;
        this.uiRulesProcessorProvider = provider12;
        this.documentCacheProvider = provider13;
        this.documentLoaderProvider = provider14;
        this.notificationManagerProvider = provider15;
        this.streamsProvider = provider16;
        this.titleTrackerProvider = provider17;
        this.userSessionManagerProvider = provider18;
        this.deviceManagerProvider = provider19;
        this.attachmentDownloaderProvider = provider20;
        this.attachmentsRootFolderProvider = provider21;
        this.attachmentSessionManagerProvider = provider22;
        this.attachmentStorageProvider = provider23;
        this.repositoryProvider = provider24;
        this.userStoreProvider = provider25;
        this.streamConfigProvider = provider26;
        this.networkClientProvider = provider27;
        this.formStorageProvider = provider28;
    }

    /**
     * Static entry point that forwards all twenty-eight providers to the constructor in the same
     * order.
     */
    public static SignatureViewFactory create(Provider<Application> provider, Provider<DocumentRepository> provider2, Provider<EnvironmentManager> provider3,
                                                                   Provider<OfflineModeManager> provider4, Provider<UrlLinkHandler> provider5, Provider<AppseeAnalyticsTracker> provider6,
                                                                   Provider<ServerPropertiesStore> provider7, Provider<ChartReportRepository> provider8, Provider<FavoritesRepository> provider9,
                                                                   Provider<PostWriteBackBuilder> provider10, Provider<EmptyStateRegistry> provider11, Provider<UIRulesDocumentProcessor> provider12,
                                                                   Provider<ClientRefreshManager> provider13, Provider<CacheManager> provider14, Provider<ServerCapabilities> provider15, Provider<EventActionHandler> provider16,
                                                                   Provider<TitleTracker> provider17, Provider<PendingWbaRequests> provider18, Provider<NetworkMonitor> provider19, Provider<FileStore> provider20,
                                                                   Provider<File> provider21, Provider<AttachmentController> provider22, Provider<SecureStorage> provider23, Provider<AttachmentUploader> provider24,
                                                                   Provider<OfflineModeManager> provider25, Provider<ActivityStreamModel> provider26, Provider<EnvironmentManager> provider27, Provider<AttachmentRepository> provider28) {
        return new SignatureViewFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19, provider20, provider21, provider22, provider23, provider24, provider25, provider26, provider27, provider28);
    }

    /**
     * Only runs the view model's constructor. A view model obtained straight from this method has
     * none of the nine injector-set dependencies until the AttachmentUploadViewModelInjector
     * setters are called on it.
     */
    public static FileUploadViewModel provide(Application application2,
                                                     DocumentRepository documentRepository, EnvironmentManager environmentManager, OfflineModeManager offlineModeManager,
                                                     UrlLinkHandler urlLinkHandler, javax.inject.Provider<AppseeAnalyticsTracker> analyticsTrackerProvider,
                                                     javax.inject.Provider<ServerPropertiesStore> serverPropertiesStoreProvider2, ChartReportRepository chartReportRepository,
                                                     FavoritesRepository pulsesRepository, PostWriteBackBuilder postWriteBackBuilder,
                                                     javax.inject.Provider<EmptyStateRegistry> formRepositoryProvider2, UIRulesDocumentProcessor uIRulesDocumentProcessor,
                                                     ClientRefreshManager clientRefreshManager, CacheManager cacheManager, ServerCapabilities chartVisualization,
                                                     EventActionHandler eventActionHandler, TitleTracker titleTracker, PendingWbaRequests pendingWbaRequests,
                                                     NetworkMonitor networkMonitor) {
        return new FileUploadViewModel(application2, documentRepository, environmentManager, offlineModeManager, urlLinkHandler, analyticsTrackerProvider, serverPropertiesStoreProvider2, chartReportRepository, pulsesRepository, postWriteBackBuilder, formRepositoryProvider2, uIRulesDocumentProcessor, clientRefreshManager, cacheManager, chartVisualization, eventActionHandler, titleTracker, pendingWbaRequests, networkMonitor);
    }

    @Override
    public FileUploadViewModel get() {
        // Resolves sixteen providers here. navigationManagerProvider,
        // serverPropertiesStoreProvider and formRepositoryProvider are passed themselves, matching
        // the javax.inject.Provider parameters of provide(), so when and whether they resolve is
        // up to the view model.
        FileUploadViewModel provide = provide(this.application.get(), this.documentRepositoryProvider.get(), this.sdkClientProvider.get(), this.settingsProvider.get(), this.imageLoaderProvider.get(), this.navigationManagerProvider, this.serverPropertiesStoreProvider, this.placesClientProvider.get(), this.placesProvider.get(), this.networkProvider.get(), this.formRepositoryProvider, this.uiRulesProcessorProvider.get(), this.documentCacheProvider.get(), this.documentLoaderProvider.get(), this.notificationManagerProvider.get(), this.streamsProvider.get(), this.titleTrackerProvider.get(), this.userSessionManagerProvider.get(), this.deviceManagerProvider.get());
        // Member injection starts only after construction, so none of these nine values is set
        // while the FileUploadViewModel constructor runs. This setter receives the FileStore
        // instance.
        AttachmentUploadViewModelInjector.injectDownloader(provide, this.attachmentDownloaderProvider.get());
        AttachmentUploadViewModelInjector.injectAttachmentsFolder(provide, this.attachmentsRootFolderProvider.get());
        AttachmentUploadViewModelInjector.injectSessionStore(provide, this.attachmentSessionManagerProvider.get());
        AttachmentUploadViewModelInjector.injectAttachmentStorage(provide, this.attachmentStorageProvider.get());
        AttachmentUploadViewModelInjector.injectUploadController(provide, this.repositoryProvider.get());
        // Receives the OfflineModeManager from userStoreProvider, not the one passed to the
        // constructor through settingsProvider.
        AttachmentUploadViewModelInjector.injectNetworkStatus(provide, this.userStoreProvider.get());
        // Receives the ActivityStreamModel instance; the FileStore instance went to
        // injectDownloader above.
        AttachmentUploadViewModelInjector.injectFileStore(provide, this.streamConfigProvider.get());
        // Receives the EnvironmentManager from networkClientProvider, the second provider of that
        // type.
        AttachmentUploadViewModelInjector.injectServiceClient(provide, this.networkClientProvider.get());
        AttachmentUploadViewModelInjector.injectAttachmentRepository(provide, this.formStorageProvider.get());
        // At this point every one of the twenty-eight providers has been resolved or passed on
        // exactly once for this instance.
        return provide;
    }
}
