/*
 * Each load path builds one RxJava chain: fetch a user client model (from the offline cache when
 * offline, otherwise from the session's REST client), pass it through buildLoad, and, when it
 * differs from the last applied model, pass it to applyUserClient. Entry points are
 * loadUserClient, switchToAlp, onEnvironmentLoaded (cached model first, then network) and
 * connectivity changes from the offline tracker. Shared state ties these together: inFlight lets
 * only one network load run at a time, currentUserClient holds the last applied model that later
 * loads compare against, and pendingEventResults holds event results until a screen takes them.
 */
package com.zennetec.mobilesky.repository;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import di.session.ThemeRepository;

import com.google.gson.JsonElement;
import com.zennetec.mobilesky.database.app.AppDatabase;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.ServiceNowSession;
import com.zennetec.sdk.VirtualAgentListener;
import com.zennetec.sdk.auth.InstanceSwitchReason;
import com.zennetec.sdk.mam.ui.views.WebView;
import com.zennetec.sdk.offline.OfflineCacheManager;
import com.zennetec.sdk.properties.CustomPropertiesRepo;
import com.zennetec.sdk.properties.ServerProperties;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.rest.models.clp.AlpModel;
import com.zennetec.sdk.rest.models.dynamic_menu.AlpTabModel;
import com.zennetec.sdk.rest.models.dynamic_menu.TabBarModel;
import com.zennetec.sdk.rest.models.dynamic_menu.StaticTabModel;
import com.zennetec.sdk.rest.models.dynamic_menu.TabModel;
import com.zennetec.sdk.rest.models.dynamic_menu.TabType;
import com.zennetec.sdk.rest.models.dynamic_menu.UserClientModel;
import com.zennetec.sdk.rest.models.events.Event;
import com.zennetec.sdk.scripts.ScriptSyncManager;
import com.zennetec.storage.SecureStorage;
import com.zennetec.storage.StorageNamespace;

import metadata.MetadataRepository;
import obrelia.ObreLiaConsumer;

import app.res.OfflineModeTracker;
import app.res.ResourceIds2;
import app.refresh.ConfigListener;
import app.refresh3.RefreshPolicy;
import app.refresh3.RefreshTrigger;
import app.session.RefreshController;
import app.trace.Trace2;
import app.trace.TraceMetadataFactory;
import app.logging.Logs;
import app.environment.MultiInstanceSwitchManager;
import app.environments.EnvironmentModelList;
import app.debugdrawer.PerformanceTraceReporter;
import impersonation.ImpersonationViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.livedata.BoolObservable;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import logging.Logger;

import io.reactivex.rxjava3.subjects.SingleSubject;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import app.state2.State2;
import app.state2.StateFactory;
import app.state2.StateKind;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Loads the authenticated user's client model, applies its settings across the app
 * (favorites, tabs, properties, scripts, metadata), tracks offline mode, and reacts to
 * session changes, including clearing user data and WebView data on logout.
 */
public class SessionRepository implements VirtualAgentListener {
    private final Context context;
    private final AppDatabase appDatabase;
    private final DocumentRepository documentRepository;
    private final ApplicationRepository offlineStore;
    private final AlpRepository navigator;
    private final ChartReportRepository cacheManager;
    private final VisualizationRepository userCache;
    private final EnvironmentRepository propertiesStore;
    private final FavoritesRepository tabStore;
    private final PushNotificationRepository tabRegistry;
    /**
     * Source of connectivity state; it decides between the offline cache and the network, and its
     * online LiveData drives onLoginStateChanged.
     */
    private final OfflineModeTracker networkState;
    private final Provider<OfflineCacheManager> offlineProvider;
    private final ThemeRepository metadataRepo;
    private final PerformanceTraceReporter eventLog;
    private final Provider<ScriptSyncManager> scriptsLibraryProvider;
    private final ConfigListener mobileConfig;
    private final ObreLiaConsumer mobileSettings;
    private final MetadataRepository metadataStore;
    private final MultiInstanceSwitchManager restrictionPolicy;
    private final UserClientRepository cacheStore;
    private final RefreshController refreshController;
    /**
     * Read only by resetOffline, which clears the ALP cache for the instance this provider returns
     * at that moment.
     */
    private final Provider<String> instanceIdProvider;
    private final Provider<ImpersonationViewModel> userProvider;
    private final Provider<CustomPropertiesRepo> serverPropertiesProvider;
    /**
     * Posted by postLoading at the start of every load and on fetch errors.
     */
    private final BoolObservable loadingSubject = new BoolObservable();
    /**
     * Receives the default tab bar, each changed tab bar from applyUserClient, and null from
     * clearAllData.
     */
    private final MutableLiveData<TabBarModel> tabBarData = new MutableLiveData<>();
    // Whether the screens should tell the user that the theme could not be applied.
    private final MutableLiveData<Boolean> showThemeErrorAlert = new MutableLiveData<>(false);
    private final EnvironmentManager sessionManager;
    /**
     * Last connectivity value seen; onLoginStateChanged compares against it so that a repeated
     * value does not start another offline sync.
     */
    private Boolean lastOnlineState;
    /**
     * Holds the switchToAlp and offline-sync subscriptions; clearAllData clears it, which disposes
     * those subscriptions but leaves the container usable.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * True from the moment loadUserClient accepts a request until its chain finishes, errors or is
     * disposed.
     */
    private final AtomicBoolean inFlight = new AtomicBoolean(false);
    /**
     * Sum of active and inactive environments, recomputed from the environment list; as a
     * MediatorLiveData it only pulls from that source while it has active observers.
     */
    private final MediatorLiveData<Integer> badgeCount = new MediatorLiveData<>();
    /**
     * Filled by storeEventResults and emptied by takePendingEventResults, so each batch of results
     * is handed out once.
     */
    private final AtomicReference<JsonElement> pendingEventResults = new AtomicReference<>();
    /**
     * A SingleSubject keeps only its first success, so applyUserClient signals here on the first
     * applied model and later calls have no effect.
     */
    private final SingleSubject<Object> successSubject = SingleSubject.create();
    /**
     * Last model that went through applyUserClient; null before the first load and after
     * clearAllData, which makes the next load behave as a first load.
     */
    private UserClientModel currentUserClient;


    /**
     * Wires up all collaborators, starts observing connectivity, registers as a session
     * listener and keeps the badge count in sync with the environment list.
     */
    @Inject
    SessionRepository(
            Context context,
            EnvironmentManager sessionManager,
            AppDatabase appDatabase,
            DocumentRepository documentRepository,
            ApplicationRepository offlineStore,
            AlpRepository navigator,
            ChartReportRepository cacheManager,
            VisualizationRepository userCache,
            EnvironmentRepository propertiesStore,
            Provider<ImpersonationViewModel> userProvider,
            FavoritesRepository tabStore,
            PushNotificationRepository tabRegistry,
            OfflineModeTracker networkState,
            Provider<OfflineCacheManager> offlineProvider,
            ThemeRepository metadataRepo,
            PerformanceTraceReporter eventLog,
            Provider<ScriptSyncManager> scriptsLibraryProvider,
            ConfigListener mobileConfig,
            ObreLiaConsumer mobileSettings,
            MetadataRepository metadataStore,
            MultiInstanceSwitchManager restrictionPolicy,
            UserClientRepository cacheStore,
                      RefreshController refreshController,
                      Provider<String> instanceIdProvider,
            Provider<CustomPropertiesRepo> serverPropertiesProvider
    ) {
        this.context = context;
        this.sessionManager = sessionManager;
        this.appDatabase = appDatabase;
        this.documentRepository = documentRepository;
        this.offlineStore = offlineStore;
        this.navigator = navigator;
        this.cacheManager = cacheManager;
        this.userCache = userCache;
        this.propertiesStore = propertiesStore;
        this.userProvider = userProvider;
        this.tabStore = tabStore;
        this.tabRegistry = tabRegistry;
        this.networkState = networkState;
        this.offlineProvider = offlineProvider;
        this.metadataRepo = metadataRepo;
        this.eventLog = eventLog;
        this.scriptsLibraryProvider = scriptsLibraryProvider;
        this.mobileConfig = mobileConfig;
        this.mobileSettings = mobileSettings;
        this.metadataStore = metadataStore;
        this.restrictionPolicy = restrictionPolicy;
        this.cacheStore = cacheStore;
        this.refreshController = refreshController;
        this.instanceIdProvider = instanceIdProvider;
        this.serverPropertiesProvider = serverPropertiesProvider;
        // The current online value is stored before registering, so the value LiveData delivers on
        // registration matches lastOnlineState and is ignored.
        observeLoginState();
        sessionManager.addListener(this);

        // Each new environment list from the store recomputes the badge count through
        // onBadgeCountChanged.
        badgeCount.addSource(propertiesStore.getEnvironmentsLiveData(), this::onBadgeCountChanged);

    }

    private void refreshNotifications() {
        // The notifications refresh is skipped while offline; the offline tracker is asked again
        // at each call.
        Logger.debug("Refresh Notifications: isOffline=%b", networkState.isOffline());

        if (!networkState.isOffline()) {
            tabRegistry.refreshNotificationsDefault();
        }
    }

    /**
     * When alpId matches an ALP tab, only that ALP is stored and its feeds refreshed, and the
     * method returns. Otherwise every ALP in the tab bar is collected and loaded or refreshed
     * together. Example: tabs [ALP "a", NOTIFICATIONS] with alpId "b" collects ["a"], sends no
     * launch traces because the first tab is an ALP, and calls loadOrRefresh(["a"], isUpgrade).
     */
    private void selectAlpTab(UserClientModel model, boolean isUpgrade, String alpId) {
        if (model.getTabBarModel() == null) {
            return;
        }
        var tabs = model.getTabBarModel().getTabs();
        List<AlpModel> alpModels = new ArrayList<>();
        for (var tab : tabs) {
            if (tab != null && tab.getType() == TabType.ALP) {
                var alp = ((AlpTabModel) tab).getAlp();
                // A non-null alpId that matches no tab does not stop the loop, so all ALPs are
                // reloaded instead.
                if (alpId != null && alp.getId().equals(alpId)) {
                    navigator.storeModel(alp);
                    navigator.refreshFeeds(alpId);
                    return;
                } else {
                    alpModels.add(alp);
                }
            }
        }
        // With no ALP tabs at all, the launch traces are sent here and the environment is reported
        // loaded directly.
        if (alpModels.isEmpty()) {
            logTabEvents();
            //there isn't always an ALP page to load, but we can mark as loaded
            sessionManager.onEnvironmentLoaded(sessionManager.getEnvironment());
        } else {
            // Launch traces are sent here only when the first tab is not an ALP.
            if (tabs.isEmpty() || tabs.get(0).getType() != TabType.ALP) {
                logTabEvents();
            }
            navigator.loadOrRefresh(alpModels, isUpgrade);
        }
    }

    private void pushServerProperties(ServerProperties properties) {
        // Critical notifications are synced only when the session has a property store.
        if (sessionManager.getPropertyStore() != null) {
            sessionManager.getPropertyStore().syncCriticalNotifications(properties);
        }
    }

    private void saveInstanceId(ServerProperties properties) {
        // Stores the instance id reported by the server against the id of the currently selected
        // environment.
        propertiesStore.updateInstanceId(sessionManager.getEnvironmentId(), properties.getInstanceProperties().getId());
    }

    @SuppressLint("CheckResult")
    private void syncServerProperties(ServerProperties properties, boolean checkUpgrade) {
        ServerPropertiesStore store = sessionManager.getPropertyStore();
        if (store == null) return;

        // The stored properties are captured before syncProperties overwrites them, so
        // applyInstance can later save the values that were in place before this sync.
        RefreshPolicy.PropertiesChange.Properties previous =
                RefreshPolicy.fromRepository(store, sessionManager.getApiVersion());

        sessionManager.getPropertyStore()
                .syncProperties(properties)
                .andThen(Completable.fromAction(() -> applyInstance(checkUpgrade, store, previous)))
                .subscribeOn(Schedulers.io())
                .subscribe(
                        io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION,
                        timber.log.Timber::e
                );
    }

    private Completable createLoadCompletable(UserClientModel model, boolean checkUpgrade, RefreshTrigger trigger) {
        // Deferring moves buildLoad to subscription time, so it reads currentUserClient as it is
        // when the chain runs, after any earlier load has finished.
        return Completable.defer(() -> buildLoad(trigger, model, checkUpgrade));
    }

    private void storeEventResults(UserClientModel model) {
        JsonElement results = model.getEventResults();
        // Only a non-empty JSON array replaces the pending results; null, a non-array or [] leaves
        // any earlier pending value in place.
        if (results != null && results.isJsonArray() && !results.getAsJsonArray().isEmpty()) {
            pendingEventResults.set(results);
        }
    }

    private void observeLoginState() {
        // Stores the current value first; if getValue returns null here, the first non-null value
        // later counts as a change.
        lastOnlineState = networkState.getOnlineState().getValue();
        networkState.getOnlineState().observeForever(this::onLoginStateChanged);
    }

    /**
     * Compares the properties in the store with the ones just downloaded from the user client API
     * and passes the refresh decision made by RefreshPolicy on to the refresh controller.
     */
    private void reportInstanceChange(
            ServerProperties incoming,
            RefreshTrigger trigger
    ) {
        ServerPropertiesStore store = sessionManager.getPropertyStore();
        if (store == null) {
            return;
        }
        RefreshPolicy.PropertiesChange.Properties oldProps =
                RefreshPolicy.fromRepository(store, sessionManager.getApiVersion());

        RefreshPolicy.PropertiesChange.Properties newProps =
                RefreshPolicy.buildProperties(
                        incoming,
                        RefreshPolicy.PropertiesChange.Properties.PropertiesSource.USER_CLIENT_API,
                        sessionManager.getApiVersion()
                );
        RefreshPolicy.RefreshAction decision = RefreshPolicy.resolveRefresh(new RefreshPolicy.PropertiesChange.UserClientDownloadChange(newProps, oldProps, trigger));

        refreshController.handleDecision(decision);
    }

    private void logTabEvents() {
        eventLog.sendPerformanceTrace(Trace2.AppLaunchToShimmerGoneTrace.INSTANCE);
        eventLog.sendPerformanceTrace(Trace2.UserLoginToShimmerGoneTrace.INSTANCE);
    }

    private void postLoading(State2 resource) {
        // True when no client has been applied yet, or when the applied client has no tab bar and
        // the state is LOADING. Example: during a refresh while a client with a tab bar is
        // showing, this posts false.
        loadingSubject.postValue(
                currentUserClient == null
                        || (currentUserClient.getTabBarModel() == null && resource.getKind() == StateKind.LOADING)
        );
    }

    /**
     * Fallback tab bar used by buildLoad when nothing has been loaded and the incoming model has
     * no tabs.
     */
    private TabBarModel createDefaultTabBar() {
        TabBarModel tabBarModel = new TabBarModel();
        tabBarModel.setTabs(createDefaultTabs());
        return tabBarModel;
    }

    private List<TabModel> createDefaultTabs() {
        // Tabs are added in this order: an optional applications tab, then notifications, then
        // settings.
        List<TabModel> tabs = new ArrayList<>();
        TabModel notificationsTab = new StaticTabModel();
        TabModel settingsTab = new StaticTabModel();

        if (hasApplications()) {
            TabModel applicationsTab = new AlpTabModel();
            applicationsTab.setType(TabType.APPLICATIONS);
            applicationsTab.setTitle(context.getString(ResourceIds2.empty_header_common_applications));
            tabs.add(applicationsTab);
        }

        notificationsTab.setType(TabType.NOTIFICATIONS);
        notificationsTab.setTitle(context.getString(ResourceIds2.empty_header_common_notifications));
        settingsTab.setType(TabType.SETTINGS);
        settingsTab.setTitle(context.getString(ResourceIds2.empty_header_common_settings));
        tabs.add(notificationsTab);
        tabs.add(settingsTab);
        return tabs;
    }

    private Single<UserClientModel> fetchUserClient(RefreshTrigger trigger) {
        // Deferring checks connectivity and the REST client at subscription time; system
        // properties are applied as soon as a model arrives, before buildLoad.
        return Single.defer(() -> getUserClient(trigger)).doOnSuccess(this::applySystemProperties);
    }

    private Completable loadCachedUserClient(RefreshTrigger trigger) {
        // Runs the cached model through the same path as a fresh one, but with checkUpgrade set to
        // true.
        return cacheStore.getUserClient()
                .flatMapCompletable(model -> onUserClientRefreshed(trigger, model));
    }

    private boolean hasApplications() {
        return false;
    }

    private void clearAllData(
            boolean shouldTrack,
            ServiceNowSession pool
    ) throws Throwable {
        // Clears the database, the caches and stored preferences, then resets the in-memory state.
        // Resetting inFlight lets the next login start a load even though a disposed chain never
        // reached doFinally.
        appDatabase.clearAllTables();
        offlineStore.clearCache();
        documentRepository.clearAll();
        navigator.clearCache(shouldTrack, pool.getInstanceId());
        cacheManager.clearCaches();
        userCache.clearCaches();
        CustomPropertiesRepo prefs = serverPropertiesProvider.get();
        if (prefs != null) {
            prefs.clearAuthenticationBrowser();
            prefs.clearExternalBrowser();
        }
        metadataStore.clear();
        currentUserClient = null;
        tabBarData.postValue(null);
        disposables.clear();
        inFlight.set(false);

        SecureStorage storage = sessionManager.getSecureStorage();
        // Each secure storage namespace is deleted only if it exists.
        if (storage.exists(StorageNamespace.CustomMap.toString())) {
            storage.delete(StorageNamespace.CustomMap.toString());
        }
        if (storage.exists(StorageNamespace.AlriRex.toString())) {
            storage.delete(StorageNamespace.AlriRex.toString());
        }
        if (storage.exists((StorageNamespace.Glide.toString()))) {
            storage.delete(StorageNamespace.Glide.toString());
        }
    }

    /**
     * Runs on the main thread through clearWebData, because Android requires a WebView to be
     * created on the UI thread.
     */
    private static void clearWebCache(Context context, InstanceSwitchReason reason) throws Throwable {
        new WebView(context).clearCache(true);
        android.webkit.WebView.clearClientCertPreferences(null);
        WebStorage.getInstance().deleteAllData();
        // For impersonation switches the cookies are kept; every other switch reason removes all
        // of them.
        if (!(reason instanceof InstanceSwitchReason.Impersonation)) {
            CookieManager.getInstance().removeAllCookies(null);
        }
    }

    private static void onWebCacheCleared() throws Throwable {

    }

    private static void onClearCacheError(Throwable throwable) throws Throwable {
        Logs.log("error clearing the webview cache: " + throwable.getMessage());
    }

    private UserClientModel fetchRemoteUserClient() throws Exception {
        // Reads the current user model from the offline cache manager; getUserClient uses this
        // when the device is offline.
        return offlineProvider.get().getCurrentUserModel();
    }

    /**
     * Offline, the model comes from the offline cache. Online without a REST client, an error is
     * returned, which loadUserClient routes to onFetchError. Only an UpgradeRefresh trigger asks
     * the server for OnLogin events; every other trigger passes null.
     */
    private SingleSource<UserClientModel> getUserClient(RefreshTrigger trigger) throws Throwable {
        if (networkState.isOffline()) {
            return Single.fromCallable(this::fetchRemoteUserClient);
        } else {
            if (sessionManager.getCurrentSync() == null) {
                return Single.error(new Throwable("Null rest client"));
            }
            Event.EventType eventType = (trigger instanceof RefreshTrigger.UpgradeRefresh)
                    ? Event.EventType.OnLogin : null;
            return sessionManager.getCurrentSync().fetchUserClient(eventType);
        }
    }

    private void applySystemProperties(UserClientModel model) throws Throwable {
        ServerProperties systemProperties = model.getSystemProperties();
        // Models without system properties leave the current configuration unchanged.
        if (systemProperties != null) {
            mobileConfig.onConfigChanged(systemProperties.getObreLia());
            mobileSettings.applyProperties(systemProperties.getObreLia());
        }
    }

    /**
     * Posts the error state, then runs buildLoad with a null model. Before the first load this
     * shows the default tab bar and marks the environment loaded; afterwards it completes without
     * changing anything.
     */
    private CompletableSource onFetchError(RefreshTrigger trigger, Throwable error) throws Throwable {
        postLoading(StateFactory.error(error));
        return createLoadCompletable(null, false, trigger);
    }

    private void resetInFlight() throws Throwable {
        inFlight.set(false);
    }

    private void applyObreLia(
            RefreshTrigger trigger,
            UserClientModel model
    ) throws Throwable {
        ServerProperties props = model.getSystemProperties();

        // The instance-change check runs only when the trigger requests it and the model carries
        // system properties.
        if (trigger.getCheckInstanceUpgrade() && props != null) {
            reportInstanceChange(props, trigger);
        }
    }

    private void onLoadStarted(Disposable disposable) throws Throwable {
        postLoading(StateFactory.loading());
    }

    private CompletableSource onUserClientLoaded(RefreshTrigger trigger, UserClientModel model) throws Throwable {
        // Used for freshly fetched models, so checkUpgrade is false and their event results are
        // kept.
        return createLoadCompletable(model, false, trigger);
    }

    private static Optional<TabModel> findFirstTab(List<TabModel> tabs) {
        return tabs.stream().findFirst();
    }

    private CompletableSource onUserClientRefreshed(RefreshTrigger trigger, UserClientModel model) throws Throwable {
        // Used for cached models, so checkUpgrade is true and their event results are not stored.
        return createLoadCompletable(model, true, trigger);
    }

    private void onBadgeCountChanged(EnvironmentModelList environments) {
        // Example: 2 active and 1 inactive environment post a badge count of 3.
        int active = environments.getActiveEnvironments().size();
        int inactive = environments.getInactiveEnvironments().size();
        badgeCount.postValue(active + inactive);
    }

    private static void onRefreshComplete() throws Throwable {

    }

    private void onAlpSelected(Disposable disposable) throws Throwable {
        // Sends the flow-end metadata when the switchToAlp chain is subscribed; switchToAlp sends
        // the flow-start metadata first.
        eventLog.sendTraceMetadata(TraceMetadataFactory.INSTANCE.bundleForFlowEnd());
    }

    private void onTabRefresh() throws Throwable {
        // Sent when a switchToAlp load completes.
        eventLog.sendPerformanceTrace(Trace2.PullToRefreshTrace.INSTANCE);
    }

    private static void applyInstance(
            boolean shouldCheckUpgrade,
            ServerPropertiesStore store,
            RefreshPolicy.PropertiesChange.Properties previous
    ) throws Throwable {
        // The snapshot taken before the sync is saved only when checkUpgrade is set.
        if (shouldCheckUpgrade) {
            store.saveServerInfo(previous);
        }
    }

    /**
     * Applies a model that buildLoad has accepted as new. It updates metadata, the saved user,
     * server properties, document metadata, favorites and notifications, theme and ALP tabs, then
     * caches the model. After that it posts the tab bar if needed and records the model as
     * current.
     */
    private void applyUserClient(
            UserClientModel model,
            boolean checkUpgrade,
            String alpId,
            RefreshTrigger trigger
    ) throws Throwable {
        if (model.getMetadataModel() != null) {
            metadataStore.loadMetadata(model.getMetadataModel());
        }
        if (sessionManager.getPreferences() != null) {
            sessionManager.getPreferences().saveUser(model.getUser());
        }
        syncServerProperties(model.getSystemProperties(), checkUpgrade);
        pushServerProperties(model.getSystemProperties());
        saveInstanceId(model.getSystemProperties());
        documentRepository.cacheActionMetadataList(model.getActionsMetadata());
        documentRepository.cacheDocumentMetadata(model.getDocumentsMetadata());
        // The favorites flag is reset to false for each model and set to true again only when a
        // FAVORITES tab is found below.
        boolean containsFavoritesTab = false;
        tabStore.setFavoritesFlag(containsFavoritesTab);
        userProvider.get().saveUser(model.getUser());
        for (TabModel tab : model.getTabBarModel().getTabs()) {
            // Only NOTIFICATIONS and FAVORITES tabs cause side effects here; every other tab type
            // is passed over.
            switch (tab.getType()) {
                case NOTIFICATIONS:
                    refreshNotifications();
                    break;
                case FAVORITES:
                    tabStore.setFavoritesFlag(true);
                    if (!networkState.isOffline()) {
                        tabStore.fetchFavoritesSilently();
                    }
                    break;
            }
        }
        metadataRepo.updateFromUserClient(model);
        selectAlpTab(model, checkUpgrade, alpId);
        // Event results are removed before caching, so a model read back later from the cache
        // carries none.
        model.setEventResults(null);
        cacheUserClient(model);

        // The tab bar is posted for the first client, when the tab bar differs from the current
        // one, or on an offline sync. Example: an online refresh that returns identical tabs posts
        // nothing.
        boolean tabsDiffer = this.currentUserClient != null
                && !Objects.equals(this.currentUserClient.getTabBarModel(), model.getTabBarModel());
        boolean tabsNotEmpty = tabsDiffer;
        boolean forceEmit = trigger instanceof RefreshTrigger.OfflineSync;

        if (currentUserClient == null || tabsNotEmpty || forceEmit) {
            tabBarData.postValue(model.getTabBarModel());
        }

        // The current client is replaced only after the comparison above, which needs the previous
        // value.
        this.currentUserClient = model;
        successSubject.onSuccess(new Object());
    }

    /**
     * Chooses among four outcomes: with nothing loaded and no tabs, show the default tab bar; for
     * a model equal to the current one, only re-select the ALP; for a null model after a load, do
     * nothing; otherwise save scripts and apply the model.
     */
    private CompletableSource buildLoad(RefreshTrigger trigger, UserClientModel model, boolean checkUpgrade) throws Throwable {
        // Only an AlpRefresh trigger targets a specific ALP; every other trigger leaves alpId
        // null.
        String alpId = trigger instanceof RefreshTrigger.AlpRefresh
                ? ((RefreshTrigger.AlpRefresh) trigger).getAlpId() : null;
        boolean tabsAvailable = model != null
                && model.getTabBarModel() != null
                && !model.getTabBarModel().getTabs().isEmpty();
        if (currentUserClient == null && !tabsAvailable) {
            tabBarData.postValue(createDefaultTabBar());
            sessionManager.onEnvironmentLoaded(sessionManager.getEnvironment());
            return Completable.complete();
        }

        // The comparison uses UserClientModel.equals, so an unchanged model skips the whole apply
        // step but can still switch or refresh the ALP.
        if (currentUserClient != null && currentUserClient.equals(model)) {
            selectAlpTab(model, checkUpgrade, alpId);
            return Completable.complete();
        }

        if (currentUserClient != null && model == null) {
            return Completable.complete();
        }

        // Event results are kept only from fresh fetches, where checkUpgrade is false.
        if (!checkUpgrade) {
            storeEventResults(model);
        }

        // Errors from saving the scripts library are swallowed, so the model is still applied.
        return scriptsLibraryProvider.get()
                .saveScriptsLibrary(model.getScriptsLibrary())
                .onErrorComplete()
                .andThen(Completable.fromAction(() -> applyUserClient(model, checkUpgrade, alpId, trigger)));
    }

    private void resetOffline() throws Throwable {
        // Clears the documents and the ALP cache for the current instance before the offline sync
        // reloads the user client.
        documentRepository.clearAll();
        navigator.clearCache(true, instanceIdProvider.get());
    }

    private static void logTabBarRestored() throws Throwable {
        Logger.debug("Offline Tab bar restored");
    }

    private void onLoginStateChanged(Boolean isOnline) {
        // Null values and repeats of the last state are ignored.
        if (isOnline == null || Objects.equals(lastOnlineState, isOnline)) {
            return;
        }
        // Going from online to offline without a valid session only records the offline state; no
        // reload starts.
        if (lastOnlineState && !sessionManager.hasValidSession()) {
            lastOnlineState = false;
            return;
        }
        lastOnlineState = isOnline;
        // Clears the offline-sensitive caches, then reloads with an OfflineSync trigger, which
        // always re-posts the tab bar. The chain runs on the io scheduler.
        Disposable disposable = Completable.fromAction(this::resetOffline)
                .andThen(loadUserClient(new RefreshTrigger.OfflineSync(isOnline)))
                .subscribeOn(Schedulers.io())
                .subscribe(
                        () -> logTabBarRestored(),
                        Logger::error
                );
        disposables.add(disposable);
        // Offline mode is the inverse of the new online value; this call runs on the calling
        // thread, not inside the chain above.
        offlineProvider.get().setOfflineMode(!isOnline);
    }

    private void cacheUserClient(UserClientModel model) {
        // A null model is not cached.
        if (model != null) {
            cacheStore.saveUserClient(model);
        }
    }

    /**
     * Reloads the user client and switches to the ALP with the given id.
     */
    public void switchToAlp(String alpId) {
        eventLog.sendTraceMetadata(TraceMetadataFactory.INSTANCE.bundleForFlowStart());
        // The subscription is kept in disposables, so clearAllData cancels a switch that is still
        // running.
        Disposable disposable = loadUserClient(new RefreshTrigger.AlpRefresh(alpId))
                .doOnSubscribe(this::onAlpSelected)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        this::onTabRefresh,
                        Logger::error
                );
        disposables.add(disposable);
    }

    public Completable clearSessionAsync(
            ServiceNowSession session,
            boolean shouldTrack
    ) {
        // Nothing is cleared until the returned Completable is subscribed; clearing then runs on
        // the io scheduler.
        return Completable.fromAction(() -> clearAllData(shouldTrack, session))
                .subscribeOn(Schedulers.io());
    }

    @SuppressLint({"PlaintextFileIssue", "CheckResult"})
    public void clearWebData(Context context, InstanceSwitchReason reason) {
        // Subscribed on the main thread because clearWebCache creates a WebView; failures are only
        // logged.
        Completable.fromAction(() -> clearWebCache(context, reason)).subscribeOn(AndroidSchedulers.mainThread()).subscribe(
                SessionRepository::onWebCacheCleared,
                SessionRepository::onClearCacheError
        );
    }

    public Completable loadUserClient(RefreshTrigger trigger) {
        // only one load at a time; a concurrent request completes immediately
        if (inFlight.getAndSet(true)) {
            return Completable.complete();
        }
        // Order: fetch the model, apply system properties, run the instance-change check, then
        // load through buildLoad. An error at any step, including inside applyUserClient, goes to
        // onFetchError.
        return fetchUserClient(trigger)
                .doOnSuccess(model -> applyObreLia(trigger, model))
                .doOnSubscribe(disposable -> onLoadStarted(disposable))
                .flatMapCompletable(model -> onUserClientLoaded(trigger, model))
                .onErrorResumeNext(e -> onFetchError(trigger, e))
                .doFinally(this::resetInFlight);
    }

    public LiveData<Integer> getBadgeCount() {
        return badgeCount;
    }

    public JsonElement takePendingEventResults() {
        // Hands out the pending results and clears them in one atomic step, so a second call
        // returns null.
        return pendingEventResults.getAndSet(null);
    }

    public String getCurrentScreenId() {
        // Returns the screen id of the first tab, or "" when there is no client, no tab bar, no
        // tabs or no screen id.
        return Optional.ofNullable(this.currentUserClient)
                .map(UserClientModel::getTabBarModel)
                .map(TabBarModel::getTabs)
                .flatMap(tabs -> findFirstTab(tabs))
                .map(TabModel::getScreenId)
                .orElse("");
    }

    public Observable<Boolean> observeRefreshing() {
        // Passes the theme change stream from the theme repository straight through.
        return metadataRepo.getThemeChanges();
    }

    public LiveData<Boolean> getShowThemeErrorAlert() {
        return showThemeErrorAlert;
    }

    public LiveData<TabBarModel> getTabBar() {
        return tabBarData;
    }

    public boolean isRestricted() {
        // Delegates to the multi-instance switch manager.
        return restrictionPolicy.syncMultiInstanceEnabled();
    }

    @Override
    public void onEnvironmentSelected(ServiceNowSession pool) {
    }

    @Override
    public void onEnvironmentLogout(ServiceNowSession pool, InstanceSwitchReason reason) {
        // On logout only the WebView data is cleared here; the switch reason decides whether
        // cookies are removed.
        Logs.log("onLoggedOut on thread: " + Thread.currentThread().getName());
        clearWebData(context, reason);
    }

    public void onSoftLoggedOut() {
    }

    @Override
    @SuppressLint("CheckResult")
    public void onEnvironmentLoaded(ServiceNowSession session) {
        // Only loads for the active environment are started. The cached model is applied first,
        // with its errors ignored, and then a network load follows.
        if (sessionManager.isActiveEnvironment(session.getUrl())) {
            RefreshTrigger trigger = RefreshTrigger.StartupRefresh.INSTANCE;
            loadCachedUserClient(trigger)
                    .onErrorComplete()
                    .andThen(loadUserClient(trigger))
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            SessionRepository::onRefreshComplete,
                            Logger::error
                    );
        }
    }

    public boolean hasEventResults() {
        // Checks without consuming the results; takePendingEventResults clears them.
        return pendingEventResults.get() != null;
    }
}
