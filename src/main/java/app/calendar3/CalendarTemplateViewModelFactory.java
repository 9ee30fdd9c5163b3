/*
 * Builds CalendarTemplateViewModel instances for Dagger. It holds one provider per dependency;
 * get() resolves them, calls the view model's constructor through newCalendarTemplateViewModel,
 * then sets the remaining fields through the members injectors. The first eighteen providers feed
 * the constructor, in the order of its parameters, and the other ten supply fields set after
 * construction. Because field injection follows the constructor, those fields are still unset
 * while the constructor runs. create and the public constructor only store the providers; nothing
 * is resolved until get().
 */
package app.calendar3;

import android.app.Application;

import app.event.EventActionHandler;
import app.attachment.AttachmentUploadViewModelInjector;
import app.attachment.AttachmentUploader;
import app.refresh2.CacheManager;
import app.offline.capabilities.ServerCapabilities;
import app.debugdrawer.PerformanceTraceReporter;
import app.attachment.di.AttachmentRepository;
import app.download.FileStore;
import app.network2.PostWriteBackBuilder;
import app.res.OfflineModeManager;
import app.refresh.ClientRefreshManager;

import com.zennetec.mobilesky.repository.ChartReportRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.EmptyStateRegistry;
import com.zennetec.mobilesky.repository.FavoritesRepository;
import com.zennetec.mobilesky.repository.SessionRepository;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamModel;
import com.zennetec.mobilesky.utils.PendingWbaRequests;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.utils.NetworkMonitor;
import com.zennetec.storage.SecureStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.io.File;

import viewmodel.AttachmentController;

/**
 * One factory can produce many view models, because every get() call constructs a new one.
 */
public final class CalendarTemplateViewModelFactory implements Factory<CalendarTemplateViewModel> {
    /**
     * Providers are kept in constructor-parameter order. Several field names differ from the
     * argument they feed; for example, authRepositoryProvider supplies favoritesRepository and
     * connectivityProvider supplies message.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<DocumentRepository> repositoryProvider;
    private final Provider<SessionRepository> dataRepositoryProvider;
    private final Provider<EnvironmentManager> sdkSessionProvider;
    private final Provider<OfflineModeManager> sessionServiceProvider;
    private final Provider<ChartReportRepository> syncServiceProvider;
    private final Provider<FavoritesRepository> authRepositoryProvider;
    private final Provider<UrlLinkHandler> deviceInfoProvider;
    /**
     * analyticsProvider, propertiesProvider and settingsRepositoryProvider are passed on
     * unresolved, because the view model takes these three as Provider parameters.
     */
    private final Provider<AppseeAnalyticsTracker> analyticsProvider;
    private final Provider<ServerPropertiesStore> propertiesProvider;
    private final Provider<PostWriteBackBuilder> tsProvider;
    private final Provider<EmptyStateRegistry> settingsRepositoryProvider;
    private final Provider<ClientRefreshManager> connectivityProvider;
    private final Provider<CacheManager> messageProvider;
    private final Provider<ServerCapabilities> cacheProvider;
    private final Provider<NetworkMonitor> utilsProvider;
    private final Provider<EventActionHandler> clockProvider;
    private final Provider<PendingWbaRequests> preferencesProvider;
    /**
     * The providers from here to the end feed field injection after construction, not the
     * constructor.
     */
    private final Provider<FileStore> credentialsProvider;
    private final Provider<File> fileProvider;
    private final Provider<AttachmentController> sessionProvider;
    private final Provider<SecureStorage> storageProvider;
    private final Provider<AttachmentUploader> cacheManagerProvider;
    /**
     * Yields an OfflineModeManager just as sessionServiceProvider does, but it is a separate
     * provider, fed into injectNetworkStatus.
     */
    private final Provider<OfflineModeManager> downloaderProvider;
    private final Provider<ActivityStreamModel> activityStreamProvider;
    private final Provider<EnvironmentManager> sdkConfigProvider;
    private final Provider<AttachmentRepository> preferencesStoreProvider;
    /**
     * Supplies the view model's actionHandler trace reporter.
     */
    private final Provider<PerformanceTraceReporter> menuItemProvider;

    /**
     * Only stores the providers; building the factory creates no dependencies.
     */
    public CalendarTemplateViewModelFactory(
        Provider<Application> applicationProvider,
        Provider<DocumentRepository> repositoryProvider,
        Provider<SessionRepository> dataRepositoryProvider,
        Provider<EnvironmentManager> sdkSessionProvider,
        Provider<OfflineModeManager> sessionServiceProvider,
        Provider<ChartReportRepository> syncServiceProvider,
        Provider<FavoritesRepository> authRepositoryProvider,
        Provider<UrlLinkHandler> deviceInfoProvider,
        Provider<AppseeAnalyticsTracker> analyticsProvider,
        Provider<ServerPropertiesStore> propertiesProvider,
        Provider<PostWriteBackBuilder> tsProvider,
        Provider<EmptyStateRegistry> settingsRepositoryProvider,
        Provider<ClientRefreshManager> connectivityProvider,
        Provider<CacheManager> messageProvider,
        Provider<ServerCapabilities> cacheProvider,
        Provider<NetworkMonitor> utilsProvider,
        Provider<EventActionHandler> clockProvider,
        Provider<PendingWbaRequests> preferencesProvider,
        Provider<FileStore> credentialsProvider,
        Provider<File> fileProvider,
        Provider<AttachmentController> sessionProvider,
        Provider<SecureStorage> storageProvider,
        Provider<AttachmentUploader> cacheManagerProvider,
        Provider<OfflineModeManager> downloaderProvider,
        Provider<ActivityStreamModel> activityStreamProvider,
        Provider<EnvironmentManager> sdkConfigProvider,
        Provider<AttachmentRepository> preferencesStoreProvider,
        Provider<PerformanceTraceReporter> menuItemProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.sdkSessionProvider = sdkSessionProvider;
        this.sessionServiceProvider = sessionServiceProvider;
        this.syncServiceProvider = syncServiceProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.analyticsProvider = analyticsProvider;
        this.propertiesProvider = propertiesProvider;
        this.tsProvider = tsProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.connectivityProvider = connectivityProvider;
        this.messageProvider = messageProvider;
        this.cacheProvider = cacheProvider;
        this.utilsProvider = utilsProvider;
        this.clockProvider = clockProvider;
        this.preferencesProvider = preferencesProvider;
        this.credentialsProvider = credentialsProvider;
        this.fileProvider = fileProvider;
        this.sessionProvider = sessionProvider;
        this.storageProvider = storageProvider;
        this.cacheManagerProvider = cacheManagerProvider;
        this.downloaderProvider = downloaderProvider;
        this.activityStreamProvider = activityStreamProvider;
        this.sdkConfigProvider = sdkConfigProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.menuItemProvider = menuItemProvider;
    }

    /**
     * Does the same as calling the constructor; no provider is resolved here.
     */
    public static CalendarTemplateViewModelFactory create(
        Provider<Application> applicationProvider,
        Provider<DocumentRepository> repositoryProvider,
        Provider<SessionRepository> dataRepositoryProvider,
        Provider<EnvironmentManager> sdkSessionProvider,
        Provider<OfflineModeManager> sessionServiceProvider,
        Provider<ChartReportRepository> syncServiceProvider,
        Provider<FavoritesRepository> authRepositoryProvider,
        Provider<UrlLinkHandler> deviceInfoProvider,
        Provider<AppseeAnalyticsTracker> analyticsProvider,
        Provider<ServerPropertiesStore> propertiesProvider,
        Provider<PostWriteBackBuilder> tsProvider,
        Provider<EmptyStateRegistry> settingsRepositoryProvider,
        Provider<ClientRefreshManager> connectivityProvider,
        Provider<CacheManager> messageProvider,
        Provider<ServerCapabilities> cacheProvider,
        Provider<NetworkMonitor> utilsProvider,
        Provider<EventActionHandler> clockProvider,
        Provider<PendingWbaRequests> preferencesProvider,
        Provider<FileStore> credentialsProvider,
        Provider<File> fileProvider,
        Provider<AttachmentController> sessionProvider,
        Provider<SecureStorage> storageProvider,
        Provider<AttachmentUploader> cacheManagerProvider,
        Provider<OfflineModeManager> downloaderProvider,
        Provider<ActivityStreamModel> activityStreamProvider,
        Provider<EnvironmentManager> sdkConfigProvider,
        Provider<AttachmentRepository> preferencesStoreProvider,
        Provider<PerformanceTraceReporter> menuItemProvider
    ) {
        CalendarTemplateViewModelFactory calendarTemplateViewModelFactory = new CalendarTemplateViewModelFactory(applicationProvider,
            repositoryProvider,
            dataRepositoryProvider,
            sdkSessionProvider,
            sessionServiceProvider,
            syncServiceProvider,
            authRepositoryProvider,
            deviceInfoProvider,
            analyticsProvider,
            propertiesProvider,
            tsProvider,
            settingsRepositoryProvider,
            connectivityProvider,
            messageProvider,
            cacheProvider,
            utilsProvider,
            clockProvider,
            preferencesProvider,
            credentialsProvider,
            fileProvider,
            sessionProvider,
            storageProvider,
            cacheManagerProvider,
            downloaderProvider,
            activityStreamProvider,
            sdkConfigProvider,
            preferencesStoreProvider,
            menuItemProvider
        );
        return calendarTemplateViewModelFactory;
    }

    /**
     * Calls the package-private view model constructor with the arguments as given. No member
     * injection happens here, so actionHandler and the attachment fields stay unset on the
     * returned object.
     */
    public static CalendarTemplateViewModel newCalendarTemplateViewModel(
        Application application,
        DocumentRepository repository,
        SessionRepository dataRepository,
        EnvironmentManager sdkSession,
        OfflineModeManager sessionService,
        ChartReportRepository syncService,
        FavoritesRepository favoritesRepository,
        UrlLinkHandler deviceInfo,
        javax.inject.Provider<AppseeAnalyticsTracker> analytics,
        javax.inject.Provider<ServerPropertiesStore> serverProperties,
        PostWriteBackBuilder ts,
        javax.inject.Provider<EmptyStateRegistry> connectivity,
        ClientRefreshManager message,
        CacheManager cache,
        ServerCapabilities deviceStateProvider,
        NetworkMonitor networkUtils,
        EventActionHandler clock,
        PendingWbaRequests documentSync
    ) {
        CalendarTemplateViewModel calendarTemplateViewModel = new CalendarTemplateViewModel(application,
            repository,
            dataRepository,
            sdkSession,
            sessionService,
            syncService,
            favoritesRepository,
            deviceInfo,
            analytics,
            serverProperties,
            ts,
            connectivity,
            message,
            cache,
            deviceStateProvider,
            networkUtils,
            clock,
            documentSync
        );
        return calendarTemplateViewModel;
    }

    @Override
    public CalendarTemplateViewModel get() {
        CalendarTemplateViewModel calendarTemplateViewModel = newCalendarTemplateViewModel(this.applicationProvider.get(),
            this.repositoryProvider.get(),
            this.dataRepositoryProvider.get(),
            this.sdkSessionProvider.get(),
            this.sessionServiceProvider.get(),
            this.syncServiceProvider.get(),
            this.authRepositoryProvider.get(),
            this.deviceInfoProvider.get(),
            this.analyticsProvider,
            this.propertiesProvider,
            this.tsProvider.get(),
            this.settingsRepositoryProvider,
            this.connectivityProvider.get(),
            this.messageProvider.get(),
            this.cacheProvider.get(),
            this.utilsProvider.get(),
            this.clockProvider.get(),
            this.preferencesProvider.get()
        );
        // These fields are unset while the constructor runs. The attachment-related setters come
        // first, then the trace reporter.
        AttachmentUploadViewModelInjector.injectDownloader(calendarTemplateViewModel, this.credentialsProvider.get());
        AttachmentUploadViewModelInjector.injectAttachmentsFolder(calendarTemplateViewModel, this.fileProvider.get());
        AttachmentUploadViewModelInjector.injectSessionStore(calendarTemplateViewModel, this.sessionProvider.get());
        AttachmentUploadViewModelInjector.injectAttachmentStorage(calendarTemplateViewModel, this.storageProvider.get());
        AttachmentUploadViewModelInjector.injectUploadController(calendarTemplateViewModel, this.cacheManagerProvider.get());
        // As the code pairs them, injectNetworkStatus gets the second OfflineModeManager,
        // injectFileStore the ActivityStreamModel and injectServiceClient the second
        // EnvironmentManager.
        AttachmentUploadViewModelInjector.injectNetworkStatus(calendarTemplateViewModel, this.downloaderProvider.get());
        AttachmentUploadViewModelInjector.injectFileStore(calendarTemplateViewModel, this.activityStreamProvider.get());
        AttachmentUploadViewModelInjector.injectServiceClient(calendarTemplateViewModel, this.sdkConfigProvider.get());
        AttachmentUploadViewModelInjector.injectAttachmentRepository(calendarTemplateViewModel, this.preferencesStoreProvider.get());
        // Set last; subscribeEvents and unsubscribeEvents skip their trace calls while this is
        // null.
        CalendarTemplateViewModelMembersInjector.injectActionHandler(calendarTemplateViewModel, this.menuItemProvider.get());
        return calendarTemplateViewModel;
    }
}
