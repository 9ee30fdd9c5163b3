/*
 * Builds a ParameterViewModel for Dagger from 57 providers. The first 48 feed its constructor
 * through newInstance. The last nine are resolved only after construction and written into the new
 * view model through AttachmentUploadViewModelInjector. Every get() makes a fresh view model and
 * asks each provider for a value at that moment, except eight providers that are handed over
 * unresolved for the view model to query itself. The constructor and create() just store the
 * providers, so nothing is built until get() runs. For SecureStorage, OfflineModeManager and
 * EnvironmentManager there are two providers each: one feeds the constructor and the other an
 * injected member.
 */
package app.action;

import android.app.Application;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.zennetec.mobilesky.parameter.ParameterViewModel;
import com.zennetec.mobilesky.parameter.clientscript.FormUiBridgeFactory;
import com.zennetec.mobilesky.parameter.clientscript.InputValueBridgeFactory;
import com.zennetec.mobilesky.parameter.clientscript.ScopeBridgeFactory;
import com.zennetec.mobilesky.parameter.clientscript.ScriptLogBridgeFactory;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.ParameterDocumentRepository;
import com.zennetec.mobilesky.repository.ParameterScreenRepository;
import com.zennetec.mobilesky.repository.ReferenceListRepository;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamModel;
import com.zennetec.mobilesky.utils.ParameterRequestFactory;
import com.zennetec.mobilesky.utils.PendingWbaRequests;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.ActionCounter;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.offline.OutboxViewModel;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.storage.SecureStorage;

import app.analytics.ReferenceListAdapterProviders;
import app.analytics.providers.ClearSelectionUseCase;
import app.analytics.providers.FeedbackUseCase;
import app.analytics.providers.MenuItemClickedUseCase;
import app.analytics.providers.ProcessActionUseCase;
import app.analytics.providers.RefineMenuItemsUseCase;
import app.analytics.providers.RepositoryResetUseCase;
import app.analytics.providers.ResetStateUseCase;
import app.analytics.providers.StringInputEventUseCase;
import app.attachment.AttachmentUploadViewModelInjector;
import app.attachment.AttachmentUploader;
import app.refresh.ClientRefreshManager;
import app.veldavex.ClientScriptRunner;
import app.core.MultiLogger;
import app.download.FileStore;
import app.event.EventActionHandler;
import app.inject.repository.LocationPermissionGate;
import app.inputaction.attachment.InputActionAttachmentCache;
import app.injection.singleton.ParameterNumberItemHelper;
import app.attachments.VideoThumbnailStore;
import app.lanvito.actions.RefineReducer;
import app.offline.capabilities.ServerCapabilities;
import app.parameter.state.ParameterScreenStateCache;
import app.refresh2.CacheManager;
import app.res.OfflineModeManager;
import dagger.internal.Factory;
import dagger.internal.Provider;
import obrelia.CardsProvider;
import viewmodel.AttachmentController;

import java.io.File;
import java.util.Calendar;

public final class ParameterFactory implements Factory<ParameterViewModel> {
    /**
     * Constructor dependency, resolved on each get(). It and the next 47 fields line up
     * one-to-one, in order, with newInstance's parameters.
     */
    private final Provider<Application> applicationProvider;

    /**
     * Resolved anew on each get(). Whether successive view models share one repository depends on
     * how this provider is bound, not on this factory.
     */
    private final Provider<ReferenceListRepository> referenceListRepositoryProvider;

    /**
     * Holds the ParameterDocumentRepository, passed third. The plain DocumentRepository comes from
     * the separate documentRepositoryProvider and is passed 37th.
     */
    private final Provider<ParameterDocumentRepository> documentRepository2Provider;

    /**
     * Resolved per get() and passed fourth, right before the unresolved Boolean provider.
     */
    private final Provider<ParameterScreenRepository> parameterScreenRepositoryProvider;

    /**
     * Passed on unresolved. newInstance receives it as supportsOutbox, so the view model reads the
     * Boolean itself whenever it calls get() on it.
     */
    private final Provider<Boolean> booleanProvider;

    /**
     * Resolved per get() and passed sixth, between the two unresolved providers booleanProvider
     * and calendarProvider.
     */
    private final Provider<ParameterRequestFactory> parameterRequestFactoryProvider;

    /**
     * Handed over as a provider rather than a Calendar, so any date the view model reads comes
     * from its own later get() calls, not from the moment of construction.
     */
    private final Provider<Calendar> calendarProvider;

    /**
     * Resolved per get(). The gate and the Resources after it are plain values, passed eighth and
     * ninth.
     */
    private final Provider<LocationPermissionGate> locationPermissionGateProvider;

    private final Provider<Resources> resourcesProvider;

    /**
     * PerformanceTraceTracker is a type of this package; ParameterModuleFactory here is a Factory
     * that builds one around a PerformanceTraceReporter.
     */
    private final Provider<PerformanceTraceTracker> performanceTraceTrackerProvider;

    /**
     * Passed unresolved, like the analytics and outbox providers that follow.
     */
    private final Provider<ApiVersion> apiVersionProvider;

    /**
     * Passed unresolved. ParameterActivityMembersInjector and ParameterViewModelInjector likewise
     * store a provider of this tracker rather than the tracker.
     */
    private final Provider<AppseeAnalyticsTracker> appseeAnalyticsTrackerProvider;

    private final Provider<OutboxViewModel> outboxViewModelProvider;

    /**
     * First of two OfflineModeManager providers. This one feeds the constructor;
     * offlineModeManager2Provider feeds injectNetworkStatus after construction.
     */
    private final Provider<OfflineModeManager> offlineModeManagerProvider;

    /**
     * Resolved per get() and passed 15th, between the OfflineModeManager and the first
     * SecureStorage.
     */
    private final Provider<CardsProvider> cardsProviderProvider;

    /**
     * First of two SecureStorage providers. This one is a constructor argument;
     * secureStorage2Provider goes to injectAttachmentStorage.
     */
    private final Provider<SecureStorage> secureStorageProvider;

    /**
     * The script runner, Gson and the four bridge factories after them are resolved and passed in
     * consecutive positions 17 through 22.
     */
    private final Provider<ClientScriptRunner> clientScriptRunnerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<InputValueBridgeFactory> inputValueBridgeFactoryProvider;

    private final Provider<FormUiBridgeFactory> formUiBridgeFactoryProvider;

    private final Provider<ScriptLogBridgeFactory> scriptLogBridgeFactoryProvider;

    private final Provider<ScopeBridgeFactory> scopeBridgeFactoryProvider;

    /**
     * Resolved per get(). From here through feedbackUseCaseProvider, every provider except
     * parameterNumberItemHelperProvider is resolved before the call.
     */
    private final Provider<ActionCounter> actionCounterProvider;

    /**
     * Resolved per get() and passed 24th, right before the unresolved ParameterNumberItemHelper
     * provider.
     */
    private final Provider<ReferenceListAdapterProviders> referenceListAdapterProvidersProvider;

    /**
     * Passed unresolved, so the view model obtains helpers through the provider when it needs
     * them.
     */
    private final Provider<ParameterNumberItemHelper> parameterNumberItemHelperProvider;

    /**
     * Resolved per get(). PendingWbaRequests is passed 26th, immediately after the helper
     * provider.
     */
    private final Provider<PendingWbaRequests> pendingWbaRequestsProvider;

    /**
     * The eight use cases and the reducer from here through feedbackUseCaseProvider fill positions
     * 27 to 35 in declaration order.
     */
    private final Provider<StringInputEventUseCase> stringInputEventUseCaseProvider;

    private final Provider<RepositoryResetUseCase> repositoryResetUseCaseProvider;

    private final Provider<RefineMenuItemsUseCase> refineMenuItemsUseCaseProvider;

    private final Provider<ProcessActionUseCase> processActionUseCaseProvider;

    private final Provider<MenuItemClickedUseCase> menuItemClickedUseCaseProvider;

    private final Provider<ClearSelectionUseCase> clearSelectionUseCaseProvider;

    private final Provider<ResetStateUseCase> resetStateUseCaseProvider;

    private final Provider<RefineReducer> refineReducerProvider;

    private final Provider<FeedbackUseCase> feedbackUseCaseProvider;

    private final Provider<MultiLogger> multiLoggerProvider;

    /**
     * The plain DocumentRepository, passed 37th. The ParameterDocumentRepository provider above is
     * a separate binding.
     */
    private final Provider<DocumentRepository> documentRepositoryProvider;

    /**
     * First of two EnvironmentManager providers. This one reaches the constructor;
     * environmentManager2Provider reaches injectServiceClient.
     */
    private final Provider<EnvironmentManager> environmentManagerProvider;

    /**
     * Resolved per get() and passed 39th, after the first EnvironmentManager.
     */
    private final Provider<UrlLinkHandler> urlLinkHandlerProvider;

    /**
     * Resolved per get() and passed 40th, right before the first unresolved ServerPropertiesStore
     * provider.
     */
    private final Provider<ClientRefreshManager> clientRefreshManagerProvider;

    /**
     * One of two ServerPropertiesStore providers, both passed unresolved: this one 41st,
     * serverPropertiesStore2Provider last, as the 48th argument.
     */
    private final Provider<ServerPropertiesStore> serverPropertiesStoreProvider;

    /**
     * Resolved per get() and passed 42nd, directly after the unresolved ServerPropertiesStore
     * provider.
     */
    private final Provider<CacheManager> cacheManagerProvider;

    private final Provider<ServerCapabilities> serverCapabilitiesProvider;

    /**
     * Resolved per get(). The event handler and the next three fields fill positions 44 to 47.
     */
    private final Provider<EventActionHandler> eventActionHandlerProvider;

    private final Provider<ParameterScreenStateCache> parameterScreenStateCacheProvider;

    private final Provider<InputActionAttachmentCache> inputActionAttachmentCacheProvider;

    private final Provider<VideoThumbnailStore> videoThumbnailStoreProvider;

    /**
     * Last constructor dependency. Every field after it is used only for member injection once the
     * view model exists.
     */
    private final Provider<ServerPropertiesStore> serverPropertiesStore2Provider;

    /**
     * Goes to injectDownloader, the first of nine member injections performed in get().
     */
    private final Provider<FileStore> fileStoreProvider;

    /**
     * Supplies the File that injectAttachmentsFolder stores.
     */
    private final Provider<File> fileProvider;

    /**
     * Its AttachmentController goes to injectSessionStore.
     */
    private final Provider<AttachmentController> attachmentControllerProvider;

    /**
     * Second SecureStorage provider, used for injectAttachmentStorage only.
     */
    private final Provider<SecureStorage> secureStorage2Provider;

    /**
     * Its AttachmentUploader goes to injectUploadController.
     */
    private final Provider<AttachmentUploader> attachmentUploaderProvider;

    /**
     * Second OfflineModeManager provider, used for injectNetworkStatus only.
     */
    private final Provider<OfflineModeManager> offlineModeManager2Provider;

    /**
     * Its ActivityStreamModel goes to injectFileStore.
     */
    private final Provider<ActivityStreamModel> activityStreamModelProvider;

    /**
     * Second EnvironmentManager provider, used for injectServiceClient only.
     */
    private final Provider<EnvironmentManager> environmentManager2Provider;

    /**
     * Typed as app.attachment.di.AttachmentRepository by full name, since that type is not
     * imported. Its value goes to injectAttachmentRepository.
     */
    private final Provider<app.attachment.di.AttachmentRepository> attachmentUploader2Provider;

    /**
     * Keeps the providers without calling any. Parameter position is the only thing pairing
     * same-typed providers with their use: swapping, say, the two Provider<SecureStorage>
     * arguments would still compile but route each value to the other slot.
     */
    public ParameterFactory(Provider<Application> applicationProvider,
            Provider<ReferenceListRepository> referenceListRepositoryProvider,
            Provider<ParameterDocumentRepository> documentRepository2Provider,
            Provider<ParameterScreenRepository> parameterScreenRepositoryProvider,
            Provider<Boolean> booleanProvider,
            Provider<ParameterRequestFactory> parameterRequestFactoryProvider,
            Provider<Calendar> calendarProvider,
            Provider<LocationPermissionGate> locationPermissionGateProvider,
            Provider<Resources> resourcesProvider,
            Provider<PerformanceTraceTracker> performanceTraceTrackerProvider,
            Provider<ApiVersion> apiVersionProvider,
            Provider<AppseeAnalyticsTracker> appseeAnalyticsTrackerProvider,
            Provider<OutboxViewModel> outboxViewModelProvider,
            Provider<OfflineModeManager> offlineModeManagerProvider,
            Provider<CardsProvider> cardsProviderProvider,
            Provider<SecureStorage> secureStorageProvider,
            Provider<ClientScriptRunner> clientScriptRunnerProvider,
            Provider<Gson> gsonProvider,
            Provider<InputValueBridgeFactory> inputValueBridgeFactoryProvider,
            Provider<FormUiBridgeFactory> formUiBridgeFactoryProvider,
            Provider<ScriptLogBridgeFactory> scriptLogBridgeFactoryProvider,
            Provider<ScopeBridgeFactory> scopeBridgeFactoryProvider,
            Provider<ActionCounter> actionCounterProvider,
            Provider<ReferenceListAdapterProviders> referenceListAdapterProvidersProvider,
            Provider<ParameterNumberItemHelper> parameterNumberItemHelperProvider,
            Provider<PendingWbaRequests> pendingWbaRequestsProvider,
            Provider<StringInputEventUseCase> stringInputEventUseCaseProvider,
            Provider<RepositoryResetUseCase> repositoryResetUseCaseProvider,
            Provider<RefineMenuItemsUseCase> refineMenuItemsUseCaseProvider,
            Provider<ProcessActionUseCase> processActionUseCaseProvider,
            Provider<MenuItemClickedUseCase> menuItemClickedUseCaseProvider,
            Provider<ClearSelectionUseCase> clearSelectionUseCaseProvider,
            Provider<ResetStateUseCase> resetStateUseCaseProvider,
            Provider<RefineReducer> refineReducerProvider,
            Provider<FeedbackUseCase> feedbackUseCaseProvider,
            Provider<MultiLogger> multiLoggerProvider,
            Provider<DocumentRepository> documentRepositoryProvider,
            Provider<EnvironmentManager> environmentManagerProvider,
            Provider<UrlLinkHandler> urlLinkHandlerProvider,
            Provider<ClientRefreshManager> clientRefreshManagerProvider,
            Provider<ServerPropertiesStore> serverPropertiesStoreProvider,
            Provider<CacheManager> cacheManagerProvider,
            Provider<ServerCapabilities> serverCapabilitiesProvider,
            Provider<EventActionHandler> eventActionHandlerProvider,
            Provider<ParameterScreenStateCache> parameterScreenStateCacheProvider,
            Provider<InputActionAttachmentCache> inputActionAttachmentCacheProvider,
            Provider<VideoThumbnailStore> videoThumbnailStoreProvider,
            Provider<ServerPropertiesStore> serverPropertiesStore2Provider,
            Provider<FileStore> fileStoreProvider,
            Provider<File> fileProvider,
            Provider<AttachmentController> attachmentControllerProvider,
            Provider<SecureStorage> secureStorage2Provider,
            Provider<AttachmentUploader> attachmentUploaderProvider,
            Provider<OfflineModeManager> offlineModeManager2Provider,
            Provider<ActivityStreamModel> activityStreamModelProvider,
            Provider<EnvironmentManager> environmentManager2Provider,
            Provider<app.attachment.di.AttachmentRepository> attachmentUploader2Provider) {
        // Plain field assignments in parameter order. No provider is called and none is checked
        // for null here.
        this.applicationProvider = applicationProvider;
        this.referenceListRepositoryProvider = referenceListRepositoryProvider;
        this.documentRepository2Provider = documentRepository2Provider;
        this.parameterScreenRepositoryProvider = parameterScreenRepositoryProvider;
        this.booleanProvider = booleanProvider;
        this.parameterRequestFactoryProvider = parameterRequestFactoryProvider;
        this.calendarProvider = calendarProvider;
        this.locationPermissionGateProvider = locationPermissionGateProvider;
        this.resourcesProvider = resourcesProvider;
        this.performanceTraceTrackerProvider = performanceTraceTrackerProvider;
        this.apiVersionProvider = apiVersionProvider;
        this.appseeAnalyticsTrackerProvider = appseeAnalyticsTrackerProvider;
        this.outboxViewModelProvider = outboxViewModelProvider;
        this.offlineModeManagerProvider = offlineModeManagerProvider;
        this.cardsProviderProvider = cardsProviderProvider;
        this.secureStorageProvider = secureStorageProvider;
        this.clientScriptRunnerProvider = clientScriptRunnerProvider;
        this.gsonProvider = gsonProvider;
        this.inputValueBridgeFactoryProvider = inputValueBridgeFactoryProvider;
        this.formUiBridgeFactoryProvider = formUiBridgeFactoryProvider;
        this.scriptLogBridgeFactoryProvider = scriptLogBridgeFactoryProvider;
        this.scopeBridgeFactoryProvider = scopeBridgeFactoryProvider;
        this.actionCounterProvider = actionCounterProvider;
        this.referenceListAdapterProvidersProvider = referenceListAdapterProvidersProvider;
        this.parameterNumberItemHelperProvider = parameterNumberItemHelperProvider;
        this.pendingWbaRequestsProvider = pendingWbaRequestsProvider;
        this.stringInputEventUseCaseProvider = stringInputEventUseCaseProvider;
        this.repositoryResetUseCaseProvider = repositoryResetUseCaseProvider;
        this.refineMenuItemsUseCaseProvider = refineMenuItemsUseCaseProvider;
        this.processActionUseCaseProvider = processActionUseCaseProvider;
        this.menuItemClickedUseCaseProvider = menuItemClickedUseCaseProvider;
        this.clearSelectionUseCaseProvider = clearSelectionUseCaseProvider;
        this.resetStateUseCaseProvider = resetStateUseCaseProvider;
        this.refineReducerProvider = refineReducerProvider;
        this.feedbackUseCaseProvider = feedbackUseCaseProvider;
        this.multiLoggerProvider = multiLoggerProvider;
        this.documentRepositoryProvider = documentRepositoryProvider;
        this.environmentManagerProvider = environmentManagerProvider;
        this.urlLinkHandlerProvider = urlLinkHandlerProvider;
        this.clientRefreshManagerProvider = clientRefreshManagerProvider;
        this.serverPropertiesStoreProvider = serverPropertiesStoreProvider;
        this.cacheManagerProvider = cacheManagerProvider;
        this.serverCapabilitiesProvider = serverCapabilitiesProvider;
        this.eventActionHandlerProvider = eventActionHandlerProvider;
        this.parameterScreenStateCacheProvider = parameterScreenStateCacheProvider;
        this.inputActionAttachmentCacheProvider = inputActionAttachmentCacheProvider;
        this.videoThumbnailStoreProvider = videoThumbnailStoreProvider;
        this.serverPropertiesStore2Provider = serverPropertiesStore2Provider;
        this.fileStoreProvider = fileStoreProvider;
        this.fileProvider = fileProvider;
        this.attachmentControllerProvider = attachmentControllerProvider;
        this.secureStorage2Provider = secureStorage2Provider;
        this.attachmentUploaderProvider = attachmentUploaderProvider;
        this.offlineModeManager2Provider = offlineModeManager2Provider;
        this.activityStreamModelProvider = activityStreamModelProvider;
        this.environmentManager2Provider = environmentManager2Provider;
        this.attachmentUploader2Provider = attachmentUploader2Provider;
    }

    /**
     * Static entry point that forwards all 57 providers to the constructor in the same order.
     * Callers must keep this order when the list changes.
     */
    public static ParameterFactory create(Provider<Application> applicationProvider,
            Provider<ReferenceListRepository> referenceListRepositoryProvider,
            Provider<ParameterDocumentRepository> documentRepository2Provider,
            Provider<ParameterScreenRepository> parameterScreenRepositoryProvider,
            Provider<Boolean> booleanProvider,
            Provider<ParameterRequestFactory> parameterRequestFactoryProvider,
            Provider<Calendar> calendarProvider,
            Provider<LocationPermissionGate> locationPermissionGateProvider,
            Provider<Resources> resourcesProvider,
            Provider<PerformanceTraceTracker> performanceTraceTrackerProvider,
            Provider<ApiVersion> apiVersionProvider,
            Provider<AppseeAnalyticsTracker> appseeAnalyticsTrackerProvider,
            Provider<OutboxViewModel> outboxViewModelProvider,
            Provider<OfflineModeManager> offlineModeManagerProvider,
            Provider<CardsProvider> cardsProviderProvider,
            Provider<SecureStorage> secureStorageProvider,
            Provider<ClientScriptRunner> clientScriptRunnerProvider,
            Provider<Gson> gsonProvider,
            Provider<InputValueBridgeFactory> inputValueBridgeFactoryProvider,
            Provider<FormUiBridgeFactory> formUiBridgeFactoryProvider,
            Provider<ScriptLogBridgeFactory> scriptLogBridgeFactoryProvider,
            Provider<ScopeBridgeFactory> scopeBridgeFactoryProvider,
            Provider<ActionCounter> actionCounterProvider,
            Provider<ReferenceListAdapterProviders> referenceListAdapterProvidersProvider,
            Provider<ParameterNumberItemHelper> parameterNumberItemHelperProvider,
            Provider<PendingWbaRequests> pendingWbaRequestsProvider,
            Provider<StringInputEventUseCase> stringInputEventUseCaseProvider,
            Provider<RepositoryResetUseCase> repositoryResetUseCaseProvider,
            Provider<RefineMenuItemsUseCase> refineMenuItemsUseCaseProvider,
            Provider<ProcessActionUseCase> processActionUseCaseProvider,
            Provider<MenuItemClickedUseCase> menuItemClickedUseCaseProvider,
            Provider<ClearSelectionUseCase> clearSelectionUseCaseProvider,
            Provider<ResetStateUseCase> resetStateUseCaseProvider,
            Provider<RefineReducer> refineReducerProvider,
            Provider<FeedbackUseCase> feedbackUseCaseProvider,
            Provider<MultiLogger> multiLoggerProvider,
            Provider<DocumentRepository> documentRepositoryProvider,
            Provider<EnvironmentManager> environmentManagerProvider,
            Provider<UrlLinkHandler> urlLinkHandlerProvider,
            Provider<ClientRefreshManager> clientRefreshManagerProvider,
            Provider<ServerPropertiesStore> serverPropertiesStoreProvider,
            Provider<CacheManager> cacheManagerProvider,
            Provider<ServerCapabilities> serverCapabilitiesProvider,
            Provider<EventActionHandler> eventActionHandlerProvider,
            Provider<ParameterScreenStateCache> parameterScreenStateCacheProvider,
            Provider<InputActionAttachmentCache> inputActionAttachmentCacheProvider,
            Provider<VideoThumbnailStore> videoThumbnailStoreProvider,
            Provider<ServerPropertiesStore> serverPropertiesStore2Provider,
            Provider<FileStore> fileStoreProvider,
            Provider<File> fileProvider,
            Provider<AttachmentController> attachmentControllerProvider,
            Provider<SecureStorage> secureStorage2Provider,
            Provider<AttachmentUploader> attachmentUploaderProvider,
            Provider<OfflineModeManager> offlineModeManager2Provider,
            Provider<ActivityStreamModel> activityStreamModelProvider,
            Provider<EnvironmentManager> environmentManager2Provider,
            Provider<app.attachment.di.AttachmentRepository> attachmentUploader2Provider) {
        // Positional forwarding: if an argument is moved here but not in the constructor's
        // parameter list, it binds silently to the wrong field whenever the types match.
        return new ParameterFactory(applicationProvider, referenceListRepositoryProvider, documentRepository2Provider, parameterScreenRepositoryProvider, booleanProvider, parameterRequestFactoryProvider, calendarProvider, locationPermissionGateProvider, resourcesProvider, performanceTraceTrackerProvider, apiVersionProvider, appseeAnalyticsTrackerProvider, outboxViewModelProvider, offlineModeManagerProvider, cardsProviderProvider, secureStorageProvider, clientScriptRunnerProvider, gsonProvider, inputValueBridgeFactoryProvider, formUiBridgeFactoryProvider, scriptLogBridgeFactoryProvider, scopeBridgeFactoryProvider, actionCounterProvider, referenceListAdapterProvidersProvider, parameterNumberItemHelperProvider, pendingWbaRequestsProvider, stringInputEventUseCaseProvider, repositoryResetUseCaseProvider, refineMenuItemsUseCaseProvider, processActionUseCaseProvider, menuItemClickedUseCaseProvider, clearSelectionUseCaseProvider, resetStateUseCaseProvider, refineReducerProvider, feedbackUseCaseProvider, multiLoggerProvider, documentRepositoryProvider, environmentManagerProvider, urlLinkHandlerProvider, clientRefreshManagerProvider, serverPropertiesStoreProvider, cacheManagerProvider, serverCapabilitiesProvider, eventActionHandlerProvider, parameterScreenStateCacheProvider, inputActionAttachmentCacheProvider, videoThumbnailStoreProvider, serverPropertiesStore2Provider, fileStoreProvider, fileProvider, attachmentControllerProvider, secureStorage2Provider, attachmentUploaderProvider, offlineModeManager2Provider, activityStreamModelProvider, environmentManager2Provider, attachmentUploader2Provider);
    }

    /**
     * Builds the view model from ready values and covers only the constructor part. A view model
     * made here alone has none of the nine attachment members that get() injects afterwards. Its
     * eight javax.inject.Provider parameters accept the factory's dagger.internal.Provider fields
     * directly, as get() shows.
     */
    public static ParameterViewModel newInstance(Application application,
            ReferenceListRepository referenceListRepository,
            ParameterDocumentRepository documentRepository2,
            ParameterScreenRepository parameterScreenRepository,
            javax.inject.Provider<Boolean> supportsOutbox,
            ParameterRequestFactory parameterRequestFactory,
            javax.inject.Provider<Calendar> calendar,
            LocationPermissionGate locationPermissionGate, Resources resources,
            PerformanceTraceTracker performanceTraceTracker,
            javax.inject.Provider<ApiVersion> apiVersion,
            javax.inject.Provider<AppseeAnalyticsTracker> appseeAnalyticsTracker,
            javax.inject.Provider<OutboxViewModel> outboxViewModel,
            OfflineModeManager offlineModeManager, CardsProvider cardsProvider,
            SecureStorage secureStorage, ClientScriptRunner clientScriptRunner, Gson gson,
            InputValueBridgeFactory inputValueBridgeFactory,
            FormUiBridgeFactory formUiBridgeFactory,
            ScriptLogBridgeFactory scriptLogBridgeFactory,
            ScopeBridgeFactory scopeBridgeFactory, ActionCounter actionCounter,
            ReferenceListAdapterProviders referenceListAdapterProviders,
            javax.inject.Provider<ParameterNumberItemHelper> parameterNumberItemHelper,
            PendingWbaRequests pendingWbaRequests,
            StringInputEventUseCase stringInputEventUseCase,
            RepositoryResetUseCase repositoryResetUseCase,
            RefineMenuItemsUseCase refineMenuItemsUseCase,
            ProcessActionUseCase processActionUseCase,
            MenuItemClickedUseCase menuItemClickedUseCase,
            ClearSelectionUseCase clearSelectionUseCase,
            ResetStateUseCase resetStateUseCase, RefineReducer refineReducer,
            FeedbackUseCase feedbackUseCase, MultiLogger multiLogger,
            DocumentRepository documentRepository, EnvironmentManager environmentManager,
            UrlLinkHandler urlLinkHandler, ClientRefreshManager clientRefreshManager,
            javax.inject.Provider<ServerPropertiesStore> serverPropertiesStore, CacheManager cacheManager,
            ServerCapabilities serverCapabilities, EventActionHandler eventActionHandler,
            ParameterScreenStateCache parameterScreenStateCache,
            InputActionAttachmentCache inputActionAttachmentCache,
            VideoThumbnailStore videoThumbnailStore,
            javax.inject.Provider<ServerPropertiesStore> serverPropertiesStore2) {
        // Forwards the 48 values to ParameterViewModel's constructor in parameter order, adding
        // nothing of its own.
        return new ParameterViewModel(application, referenceListRepository, documentRepository2, parameterScreenRepository, supportsOutbox, parameterRequestFactory, calendar, locationPermissionGate, resources, performanceTraceTracker, apiVersion, appseeAnalyticsTracker, outboxViewModel, offlineModeManager, cardsProvider, secureStorage, clientScriptRunner, gson, inputValueBridgeFactory, formUiBridgeFactory, scriptLogBridgeFactory, scopeBridgeFactory, actionCounter, referenceListAdapterProviders, parameterNumberItemHelper, pendingWbaRequests, stringInputEventUseCase, repositoryResetUseCase, refineMenuItemsUseCase, processActionUseCase, menuItemClickedUseCase, clearSelectionUseCase, resetStateUseCase, refineReducer, feedbackUseCase, multiLogger, documentRepository, environmentManager, urlLinkHandler, clientRefreshManager, serverPropertiesStore, cacheManager, serverCapabilities, eventActionHandler, parameterScreenStateCache, inputActionAttachmentCache, videoThumbnailStore, serverPropertiesStore2);
    }

    /**
     * Creates a new view model on every call. It resolves the providers, constructs through
     * newInstance, then runs the nine setters, so the returned object is fully injected but its
     * constructor ran before the attachment members were set.
     */
    @Override
    public ParameterViewModel get() {
        // Most providers are resolved here with get(). booleanProvider, calendarProvider,
        // apiVersionProvider, appseeAnalyticsTrackerProvider, outboxViewModelProvider,
        // parameterNumberItemHelperProvider and both ServerPropertiesStore providers go in as
        // providers.
        ParameterViewModel instance = newInstance(applicationProvider.get(), referenceListRepositoryProvider.get(), documentRepository2Provider.get(), parameterScreenRepositoryProvider.get(), booleanProvider, parameterRequestFactoryProvider.get(), calendarProvider, locationPermissionGateProvider.get(), resourcesProvider.get(), performanceTraceTrackerProvider.get(), apiVersionProvider, appseeAnalyticsTrackerProvider, outboxViewModelProvider, offlineModeManagerProvider.get(), cardsProviderProvider.get(), secureStorageProvider.get(), clientScriptRunnerProvider.get(), gsonProvider.get(), inputValueBridgeFactoryProvider.get(), formUiBridgeFactoryProvider.get(), scriptLogBridgeFactoryProvider.get(), scopeBridgeFactoryProvider.get(), actionCounterProvider.get(), referenceListAdapterProvidersProvider.get(), parameterNumberItemHelperProvider, pendingWbaRequestsProvider.get(), stringInputEventUseCaseProvider.get(), repositoryResetUseCaseProvider.get(), refineMenuItemsUseCaseProvider.get(), processActionUseCaseProvider.get(), menuItemClickedUseCaseProvider.get(), clearSelectionUseCaseProvider.get(), resetStateUseCaseProvider.get(), refineReducerProvider.get(), feedbackUseCaseProvider.get(), multiLoggerProvider.get(), documentRepositoryProvider.get(), environmentManagerProvider.get(), urlLinkHandlerProvider.get(), clientRefreshManagerProvider.get(), serverPropertiesStoreProvider, cacheManagerProvider.get(), serverCapabilitiesProvider.get(), eventActionHandlerProvider.get(), parameterScreenStateCacheProvider.get(), inputActionAttachmentCacheProvider.get(), videoThumbnailStoreProvider.get(), serverPropertiesStore2Provider);
        // These nine setters run in declaration order, each resolving its provider only now. Code
        // inside ParameterViewModel's constructor cannot see any of the members set here.
        AttachmentUploadViewModelInjector.injectDownloader(instance, fileStoreProvider.get());
        AttachmentUploadViewModelInjector.injectAttachmentsFolder(instance, fileProvider.get());
        AttachmentUploadViewModelInjector.injectSessionStore(instance, attachmentControllerProvider.get());
        AttachmentUploadViewModelInjector.injectAttachmentStorage(instance, secureStorage2Provider.get());
        AttachmentUploadViewModelInjector.injectUploadController(instance, attachmentUploaderProvider.get());
        AttachmentUploadViewModelInjector.injectNetworkStatus(instance, offlineModeManager2Provider.get());
        // The ActivityStreamModel is what injectFileStore receives, while the FileStore went to
        // injectDownloader.
        AttachmentUploadViewModelInjector.injectFileStore(instance, activityStreamModelProvider.get());
        AttachmentUploadViewModelInjector.injectServiceClient(instance, environmentManager2Provider.get());
        AttachmentUploadViewModelInjector.injectAttachmentRepository(instance, attachmentUploader2Provider.get());
        // Returned only after all nine setters have run, so callers never receive a partly
        // injected view model from this method.
        return instance;
    }
}
