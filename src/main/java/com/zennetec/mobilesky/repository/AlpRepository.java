/*
 * Keeps the in-memory state of ALP pages per ALP id: the page model, the page data built from its
 * feeds with chart and visualization items, and a load state, each mirrored into LiveData that
 * callers observe. Models enter through loadOrRefresh, storeModel or loadRemote; loads and
 * refreshes fetch feeds from the current REST client, or from the offline cache when offline, on
 * the io scheduler and write them to the feed cache, whose registered listener turns feeds into
 * page state. Chart reports and visualizations arrive through observers attached per model with
 * observeForever and are merged into that page state. Init, refresh and feed requests for the same
 * id are throttled by per-type timestamps, and every Rx subscription is added to one
 * CompositeDisposable that is cleared on environment logout.
 */
package com.zennetec.mobilesky.repository;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.google.gson.JsonElement;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.RestClient;
import com.zennetec.sdk.ServiceNowSession;
import com.zennetec.sdk.VirtualAgentListener;
import com.zennetec.sdk.analytics.AppseeAnalyticsManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.auth.InstanceSwitchReason;
import com.zennetec.sdk.offline.OfflineCacheManager;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.rest.models.GlobalSearchConfigModel;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.RefreshedItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.clp.AlpBodyModel;
import com.zennetec.sdk.rest.models.clp.AlpHeaderModel;
import com.zennetec.sdk.rest.models.clp.AlpModel;
import com.zennetec.sdk.rest.models.clp.ItemFeed;
import com.zennetec.sdk.rest.models.clp.chart.ChartItem;
import com.zennetec.sdk.rest.models.clp.chart.ChartMetadata;
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel;
import com.zennetec.sdk.rest.models.clp.chart.VisualizationItem;
import com.zennetec.sdk.rest.models.clp.sections.AlpChartSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionType;
import com.zennetec.sdk.rest.models.clp.sections.AlpVisualizationSectionModel;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.visualization.TargetDisplayType;
import com.zennetec.sdk.rest.models.visualization.Visualization;
import com.zennetec.sdk.rest.responces.AlpFeeds;

import app.chart2.AlpData;
import app.debugdrawer.PerformanceTraceReporter;
import errors.ErrorHandler;
import app.homepage.AlpFeedsCache;
import app.homepage.ChartReportCache;
import app.homepage.FeedType;
import app.homepage.ChartItemsStore;
import app.livedata.SingleLiveEvent2;
import app.res.OfflineModeManager;
import app.state2.State2;
import request.ErrorStatus;
import request.RequestState;
import request.RequestStatus;
import request.RequestStatuses;
import app.state2.StateFactory;
import app.trace.ScreenLoadTrace;
import app.trace.Trace2;
import app.trace.TraceAttribute2;
import app.trace.TraceMetadataBundle;
import app.trace.TraceMetadataFactory;

import timber.log.Timber;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;

import javax.inject.Inject;
import javax.inject.Provider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * The lint check for ignored Rx results is suppressed because each subscription in this class is
 * tracked through doOnSubscribe(disposables::add) rather than through the Disposable that
 * subscribe returns.
 */
@SuppressLint("CheckResult")
public class AlpRepository {

    /**
     * Message of the IllegalStateException that the fetch and load methods emit when the SDK has
     * no current REST client.
     */
    private static final String REST_CLIENT_ERROR_MSG = "REST client is not available";
    // Minimum time between two requests of the same type for the same ALP
    private static final long REQUEST_THRESHOLD_MILLIS = 1000L;

    private final EnvironmentManager sdk;
    private final Executor executor;
    private final OfflineModeManager connectivity;
    private final Provider<OfflineCacheManager> offlineFeedsProvider;
    private final DocumentRepository documentRepository;
    private final ChartReportRepository chartStore;
    private final VisualizationRepository visualizationStore;
    private final AlpFeedsCache feedStore;
    private final ChartReportCache chartCache;
    private final ChartItemsStore visualizationCache;
    private final PerformanceTraceReporter analytics;
    private final ParameterDocumentRepository parameterDocumentCache;
    /**
     * Latest model per ALP id. clearCache swaps in a new map, so methods read the field each time
     * instead of holding on to the map.
     */
    private Map<String, AlpModel> alpModels = new HashMap<>();
    /**
     * One LiveData per ALP id, created lazily and kept through clearCache so existing observers
     * stay attached; clearCache posts null into each one instead of removing it.
     */
    private final Map<String, MutableLiveData<AlpModel>> modelLiveData = new HashMap<>();
    /**
     * Current page data per ALP id; written only through putPageState, which also publishes it to
     * pageStateLiveData.
     */
    private Map<String, AlpData> pageStates = new HashMap<>();
    private final Map<String, MutableLiveData<AlpData>> pageStateLiveData = new HashMap<>();
    /**
     * Last load state per ALP id, compared against by setLoadState so that an unchanged state is
     * not posted again.
     */
    private Map<String, State2> loadStates = new HashMap<>();
    private final Map<String, SingleLiveEvent2<State2>> loadStateLiveData = new HashMap<>();
    /**
     * Cache of mapped LiveData per id so getRequestStatusLiveData hands out the same instance for
     * the same id.
     */
    private final Map<String, LiveData<RequestStatus>> requestStatusLiveData = new HashMap<>();
    /**
     * Observer attached with observeForever to each ALP's chart reports, kept by ALP id so
     * rebindChartObserver can detach it when the model is replaced; a new observer overwrites the
     * previous entry.
     */
    private final Map<String, Observer<List<ChartReportModel>>> chartObservers = new HashMap<>();
    private final Map<String, Observer<List<Visualization>>> visualizationObservers = new HashMap<>();
    /**
     * Time in epoch milliseconds of the last request per pair of ALP id and request type, read by
     * isRequestThresholdPassed2 and emptied by clearCache.
     */
    private final Map<Pair<String, RequestType>, Long> requestTimestamps = new HashMap<>();
    /**
     * ALP ids whose chart reports, or in the next set visualizations, must be reloaded on the next
     * clearDirty call for that id.
     */
    private final HashSet<String> dirtyCharts = new HashSet<>();
    private final HashSet<String> dirtyVisualizations = new HashSet<>();
    /**
     * Holds every subscription started here; clearing it on logout disposes them all, and a
     * cleared CompositeDisposable still accepts new ones.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Provider<AppseeAnalyticsTracker> analyticsProvider;
    private final Provider<ServerPropertiesStore> propertiesProvider;
    @Inject
    AlpRepository(EnvironmentManager sdk, Executor executor,
                  OfflineModeManager connectivity,
                  Provider<OfflineCacheManager> offlineFeedsProvider,
                  DocumentRepository documentRepository,
                  ChartReportRepository chartStore,
                  VisualizationRepository visualizationStore, AlpFeedsCache feedStore,
                  ChartReportCache chartCache,
                  ChartItemsStore visualizationCache,
                  PerformanceTraceReporter analytics,
                  ParameterDocumentRepository parameterDocumentCache,
                  Provider<AppseeAnalyticsTracker> analyticsProvider,
                  Provider<ServerPropertiesStore> propertiesProvider) {
        this.sdk = sdk;
        this.executor = executor;
        this.connectivity = connectivity;
        this.offlineFeedsProvider = offlineFeedsProvider;
        this.documentRepository = documentRepository;
        this.chartStore = chartStore;
        this.visualizationStore = visualizationStore;
        this.feedStore = feedStore;
        this.chartCache = chartCache;
        this.visualizationCache = visualizationCache;
        this.analytics = analytics;
        this.parameterDocumentCache = parameterDocumentCache;
        this.analyticsProvider = analyticsProvider;
        this.propertiesProvider = propertiesProvider;
        // The feed listener is registered before the constructor returns, so feeds written to the
        // feed cache through this repository reach buildPageState.
        this.registerFeedsCallback();
        // On logout every in-flight load, refresh and observer-driven build is disposed; cached
        // maps and LiveData are left as they are.
        this.sdk.addListener(new VirtualAgentListener() {
            @Override
            public void onEnvironmentLogout(ServiceNowSession session, InstanceSwitchReason reason) {
                AlpRepository.this.disposables.clear();
            }
        });
    }

    /**
     * Called with the model from getAlpModel. storeModel runs before the containsKey check, so
     * when the model's id equals the requested id the map already holds it and a feed refresh
     * follows; the full async load is reached only when the model is null or carries a different
     * id and the requested id is still unknown.
     */
    private void onModelLoaded(String id, AlpModel alpModel) throws Throwable {
        updateAnalytics(alpModel);
        AppseeAnalyticsTracker analyticsTracker = analyticsProvider.get();
        if (analyticsTracker != null) {
            analyticsTracker.trackAlpLoaded(alpModel, this.connectivity.isOffline());
        }
        storeModel(alpModel);
        if (alpModels.containsKey(id)) {
            refreshFeeds(id);
        } else {
            loadModelAsync(id, false);
        }
    }

    /**
     * Publishes the model request failure as the error load state of this ALP.
     */
    private void onModelLoadError(String id, Throwable throwable) throws Throwable {
        setLoadState(id, StateFactory.error(throwable));
    }

    private void markLoaded(String id) throws Throwable {
        setLoadState(id, StateFactory.success());
    }

    private void onLoadError(String id, Throwable throwable) throws Throwable {
        setLoadState(id, StateFactory.error(throwable));
    }

    /**
     * Without a tracker nothing happens. With a null model only the session properties are
     * re-sent; with a model the screen type, name, title, id and scope info are set first, so the
     * session update carries them.
     */
    private void updateAnalytics(AlpModel alpModel) {
        AppseeAnalyticsTracker analyticsTracker = analyticsProvider.get();
        if (analyticsTracker != null) {
            if (alpModel != null) {
                AppseeAnalyticsTracker.ScreenType screenType = AppseeAnalyticsTracker.ScreenType.ALP;
                analyticsTracker.setScreenType(screenType.getValue());
                analyticsTracker.setScreenName(alpModel.getTitle());
                analyticsTracker.setScreenTitle(alpModel.getTitle());
                analyticsTracker.setScreenId(alpModel.getId());
                analyticsTracker.setAppScopeInfo(alpModel.getAppScopeInfo(), screenType, 0);
            }
            analyticsTracker.updateSessionProperties(analyticsTracker.getSessionProperties());
        }
    }

    /**
     * Fire-and-forget load: the chain is deferred, runs on the io scheduler, and errors are only
     * logged, so callers learn the outcome through the load state LiveData.
     */
    private void loadModelAsync(String key, boolean allowStaleCache) {
        loadAlpAsync(key, allowStaleCache)
                .doOnSubscribe(disposables::add)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Functions.EMPTY_ACTION,

                        ErrorHandler::logError);
    }

    private void onChartsLoaded(String id, List<ChartReportModel> reports) {
        buildChartItems(id, reports);
    }

    /**
     * Callbacks for the visualization reload in clearVisualizations; the loaded list and any error
     * are not used here.
     */
    private static void onChartsReady(List<Visualization> ignored) throws Throwable { }

    private static void onChartsError(Throwable ignored) throws Throwable { }

    /**
     * Chart reports are merged synchronously, but visualizations are built on the io scheduler and
     * published back on the main thread.
     */
    private void onVisualizationsLoaded(String id, List<Visualization> visualizations) {
        buildVisualizationsAsync(id, visualizations);
    }

    /**
     * With allowStaleCache false the SDK is told the environment finished loading; a load served
     * from stale cache skips that notice.
     */
    private void notifyLoadFinished(boolean allowStaleCache) throws Throwable {
        if (!allowStaleCache) {
            sdk.onEnvironmentLoaded(sdk.getEnvironment());
        }
    }

    private static void logModelsSaved() throws Throwable {
        Timber.d("Successfully setAlpModels");
    }

    /**
     * Runs when the model request is subscribed: the ALP goes to the loading state and its pending
     * update message is cleared; the disposable argument is not used.
     */
    private void markFeedsLoaded(String id, Disposable disposable) throws Throwable {
        setLoadState(id, StateFactory.loading());
        documentRepository.clearUpdateMessage(id);
    }

    /**
     * Fetches the ALP model and hands it to onModelLoaded. The request is wrapped by
     * wrapOfflineCheck, so offline it completes without a request and markLoaded still records
     * success. Failure sets the error state both inside and outside the offline wrapper.
     */
    private Completable loadAlpRemote(String id) {
        if (sdk.getCurrentSync() != null) {
            return wrapOfflineCheck(sdk.getCurrentSync()
                    .getAlpModel(
                            id
                    )
                    .doOnSubscribe(disposable -> markFeedsLoaded(id, disposable))
                    .doOnSuccess(alpModel -> {
                        onModelLoaded(id, alpModel);
                    })
                    .doOnError(alpError -> {
                        onModelLoadError(id, alpError);
                    })
                    .ignoreElement())
                    .doOnComplete(() -> markLoaded(id))
                    .doOnError(throwable -> onLoadError(id, throwable)
                    );
        } else {
            // Without a REST client the returned Completable fails at once, and none of the load
            // state callbacks run.
            return Completable.error(new IllegalStateException(REST_CLIENT_ERROR_MSG));
        }
    }

    private void trackRefreshed() throws Throwable {
        analytics.sendPerformanceTrace(
                Trace2.OpenALPTrace.INSTANCE
        );
    }

    /**
     * Ignores null or empty ids. Sends a selection metadata bundle keyed by the id, then loads the
     * model remotely.
     */
    public void loadRemote(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }

        analytics.sendTraceMetadata(
                TraceMetadataFactory.INSTANCE.bundleForAlpSelection(id, "")
        );

        loadAlpRemote(id)
                .doOnSubscribe(disposables::add)
                .subscribeOn(Schedulers.io())
                .doFinally(() -> trackRefreshed())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Functions.EMPTY_ACTION,

                        ErrorHandler::logError);
    }

    private void trackFeedsCompleted() throws Throwable {
        analytics.sendPerformanceTrace(
                Trace2.OpenALPTrace.INSTANCE
        );
    }

    /**
     * Records the FEEDS timestamp at subscription, which is what throttles repeated trackOpened
     * calls, then sends a selection bundle built from the id text and the header title received as
     * alpTitle and itemTitle.
     */
    private void trackFeedsShown(String id, String alpTitle, String itemTitle, Disposable disposable) throws Throwable {
        recordRequestTime(id, RequestType.FEEDS);
        analytics.sendTraceMetadata(
                TraceMetadataFactory.INSTANCE.bundleForAlpSelection(
                        alpTitle,
                        itemTitle
                )
        );
    }

    /**
     * Overwrites any earlier time for the same id and type, so the throttle always measures from
     * the latest request.
     */
    private void recordRequestTime(String id, RequestType type) {
        Pair<String, RequestType> requestTypePair = Pair.create(id, type);
        requestTimestamps.put(requestTypePair, System.currentTimeMillis());
    }

    /**
     * Throttled per id through the FEEDS timestamp: a second call within a second of the first
     * returns before any analytics or fetch.
     */
    public void trackOpened(String id) {
        if (!isRequestThresholdPassed2(id, RequestType.FEEDS)) {
            return;
        }

        AlpModel alpModel = alpModels.get(id);
        String title = null;
        if (alpModel != null) {
            if (alpModel.getAlpHeaderModel() != null) {
                title = alpModel.getAlpHeaderModel().getTitle();
            }
            AppseeAnalyticsTracker analyticsManager = analyticsProvider.get();
            if (analyticsManager != null && title != null) {
                analyticsManager.setScreenName(title);
            }
        }
        // The literal text "null" stands in for a missing title, so the metadata bundle never
        // receives a null string.
        if (title == null) {
            title = "null";
        }

        String publicId = id != null ? id : "null";

        updateAnalytics(alpModel);

        String screenTitle = title;
        // Fetches the item feeds and stores them as UNPINNED; the subscribeOn on the io scheduler
        // applies to the whole upstream even though it is written after observeOn.
        fetchFeeds(id)
                .doOnSubscribe(disposables::add)
                .doOnSubscribe(disposable1 -> trackFeedsShown(id, publicId, screenTitle, disposable1))
                .doFinally(() -> trackFeedsCompleted())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(Functions.EMPTY_ACTION,

                        ErrorHandler::logError);
    }

    /**
     * Runs refreshAlp without waiting for it; the refresh trace is sent in doFinally on any
     * outcome, including when the throttle makes the refresh complete at once.
     */
    void refreshFeeds(String id) {
        refreshAlp(id)
                .doOnSubscribe(disposables::add)
                .doFinally(() -> trackRefreshFinished())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Functions.EMPTY_ACTION,

                        ErrorHandler::logError);
    }

    private void trackRefreshFinished() throws Throwable {
        analytics.sendPerformanceTrace(
                Trace2.RefreshALPTrace.INSTANCE
        );
    }

    /**
     * Returns without recording when offline, without a reporter or for a null id. Otherwise
     * records two bundles: the screen with its id and the ALP screen type, and a launcher screen
     * with no attributes.
     */
    public void onScreenViewed(String id) {
        if (connectivity.isOffline() || analytics == null || id == null) {
            return;
        }

        HashMap<TraceAttribute2, String> screen1AttributeValueMap = new HashMap<>();
        screen1AttributeValueMap.put(TraceAttribute2.ScreenId, id);
        screen1AttributeValueMap.put(
                TraceAttribute2.ScreenType,
                AppseeAnalyticsTracker.ScreenType.ALP.getValue()
        );

        // Arrays.asList gives a fixed-size list, which is enough because the bundles are only
        // passed on.
        List<TraceMetadataBundle> traceMetadataBundles = Arrays.asList(
                TraceMetadataFactory.INSTANCE.bundleForScreen(
                        screen1AttributeValueMap
                ),
                TraceMetadataFactory.INSTANCE.bundleForLauncherScreen(
                        new HashMap<>()
                )
        );

        analytics.recordTraceBundles(
                traceMetadataBundles
        );
    }

    /**
     * Deferred so the INIT throttle check and the stale-cache lookup in loadAlpInitial happen at
     * subscription, not when the chain is built.
     */
    private Completable loadAlpAsync(String id, boolean allowStaleCache) {
        return Completable.defer(
                () -> loadAlpInitial(id, allowStaleCache)
        );
    }

    /**
     * Returns the ids of ALPs whose page data changed, in the iteration order of alpModels, which
     * a HashMap leaves unspecified. Null items or items without an id yield an empty list.
     */
    List<String> updateFromRefreshedItem(RefreshedItem item) {
        List<String> updated = new ArrayList<>();
        if (item == null || TextUtils.isEmpty(item.getItemId())) {
            return updated;
        }
        // Only list-template items or removals are handled; any other item type that is not
        // removed returns the empty list before any ALP is touched.
        if (!(item.getItem() instanceof ListTemplateItem) && !item.isRemoved() ) {
            return updated;
        }

        // ALPs without an id or without current page data are skipped, so only pages already built
        // can be updated.
        for (AlpModel model : alpModels.values()) {
            String id = model.getId();
            if (id == null) {
                continue;
            }

            AlpData current = pageStates.get(id);
            if (current == null) {
                continue;
            }

            AlpData updatedData;
            boolean changed;
            // Offline, the page is rebuilt from the offline cache's feeds and counts as changed
            // regardless of the item; online, a copy is patched and counts only if
            // applyRefreshedItem reports a change, leaving the current AlpData untouched
            // otherwise.
            if (connectivity.isOffline()) {
                updatedData = new AlpData(offlineFeedsProvider.get().getAlpFeedByKey(id));
                changed = true;
            } else {
                updatedData = current.copy();
                changed = updatedData.applyRefreshedItem(item);
            }

            if (changed) {
                updated.add(id);
                AlpFeeds feeds =
                        updatedData.getAlpFeeds() != null
                                ? updatedData.getAlpFeeds()
                                : new AlpFeeds();

                // Changed feeds are written as FEATURED; page data without feeds is stored as an
                // empty AlpFeeds instead of null.
                feedStore.putFeeds(id, feeds, FeedType.FEATURED
                );
                putPageState(id, updatedData);
            }
        }
        return updated;
    }

    /**
     * With clearModels false the models survive but page data, load states, throttle timestamps,
     * chart report cache and visualization item cache are all reset; the feed cache decides from
     * clearModels and key what to drop.
     */
    void clearCache(boolean clearModels, String key) {
        if (clearModels) {
            alpModels = new HashMap<>();
            for (String modelId : modelLiveData.keySet()) {
                MutableLiveData<AlpModel> liveData = modelLiveData.get(modelId);
                if (liveData != null) {
                    // postValue(null) keeps the LiveData and its observers; observers must treat
                    // null as the cleared state.
                    liveData.postValue(null);
                }
            }
        }
        pageStates = new HashMap<>();
        for (String pageId : pageStateLiveData.keySet()) {
            MutableLiveData<AlpData> liveData = pageStateLiveData.get(pageId);
            if (liveData != null) {
                liveData.postValue(null);
            }
        }
        this.loadStates = new HashMap<>();
        for (String stateId : loadStateLiveData.keySet()) {
            SingleLiveEvent2<State2> liveData = loadStateLiveData.get(stateId);
            if (liveData != null) {
                liveData.postValue(null);
            }
        }
        // Clearing the timestamps lets the next init, refresh or feed request for any id run
        // without waiting for the one-second threshold.
        requestTimestamps.clear();
        feedStore.clearFeeds(clearModels, key);
        chartCache.clearChartReports();
        visualizationCache.clear();
    }

    @Nullable
    public AlpModel getModel(String id) {
        return alpModels.get(id);
    }

    /**
     * The first call for an id creates the LiveData and seeds it with any stored model; later
     * calls return the same instance without posting again, since storeModel keeps it current.
     */
    public LiveData<AlpModel> getModelLiveData(String id) {
        MutableLiveData<AlpModel> liveData = modelLiveData.get(id);
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            modelLiveData.put(id, liveData);
            AlpModel alpModel = alpModels.get(id);
            if (alpModel != null) {
                liveData.postValue(alpModel);
            }
        }
        return liveData;
    }

    /**
     * Unlike getModelLiveData, each call posts a value: the stored page data, or, when none is
     * stored, a new AlpData built from the feed cache's feeds for the id.
     */
    public LiveData<AlpData> getPageStateLiveData(String id) {
        MutableLiveData<AlpData> liveData = pageStateLiveData.get(id);
        AlpData alpData = pageStates.get(id) != null ? pageStates.get(id) : new AlpData(feedStore.getFeeds(id));
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            pageStateLiveData.put(id, liveData);
        }
        liveData.postValue(alpData);
        return liveData;
    }

    /**
     * Looks through all stored models' headers for a global search config whose id equals the
     * given one; returns null when no header has it. If several match, which one wins depends on
     * HashMap order.
     */
    public GlobalSearchConfigModel getGlobalSearchConfig(String id) {
        for (AlpModel alpModel : alpModels.values()) {
            AlpHeaderModel headerModel = alpModel.getAlpHeaderModel();
            if (headerModel == null) {
                continue;
            }
            GlobalSearchConfigModel searchConfig = headerModel.getGlobalSearchConfigModel();
            if (searchConfig == null || !Objects.equals(searchConfig.getId(), id)) {
                continue;
            }
            return searchConfig;
        }
        return null;
    }

    /**
     * Created lazily and shared with setLoadState and postLoadState, so observers added before the
     * first load still receive its states.
     */
    public SingleLiveEvent2<State2> getLoadStateLiveData(String id) {
        SingleLiveEvent2<State2> result = loadStateLiveData.get(id);
        if (result == null) {
            result = new SingleLiveEvent2<>();
            loadStateLiveData.put(id, result);
        }
        return result;
    }

    /**
     * The load state of the ALP as a request status. The same LiveData comes back for the same id,
     * so an observer added through it can be removed through it.
     */
    public LiveData<RequestStatus> getRequestStatusLiveData(String id) {
        LiveData<RequestStatus> result = requestStatusLiveData.get(id);
        if (result == null) {
            // Transformations.map only computes values while the mapped LiveData has active
            // observers, and it maps every state posted to the load state event.
            result = Transformations.map(getLoadStateLiveData(id), AlpRepository::toRequestStatus);
            requestStatusLiveData.put(id, result);
        }
        return result;
    }

    // A cancelled load, or no state, counts as idle.
    private static RequestStatus toRequestStatus(State2 state) {
        if (state == null || state.getKind() == null) {
            return RequestStatuses.idle();
        }
        switch (state.getKind()) {
            case LOADING:
                return new RequestStatus(RequestState.LOADING);
            case SUCCESS:
                return RequestStatuses.success();
            case ERROR:
                return new ErrorStatus(null);
            default:
                return RequestStatuses.idle();
        }
    }

    /**
     * Uses the stored page data, or page data built from cached feeds when none is stored, to
     * pre-cache documents targeted by see-all redirections.
     */
    public void redirectSeeAllFor(String id) {
        AlpData alpData = pageStates.get(id) != null ? pageStates.get(id) : new AlpData(feedStore.getFeeds(id));
        redirectSeeAll(alpData, getModel(id));
    }

    private void registerFeedsCallback() {
        feedStore.addListener((alpId, alpFeeds) -> buildPageState(alpId, alpFeeds));
    }

    /**
     * Any exception from the feed cache is logged and treated as no cached feeds, so the caller
     * falls through to a network fetch.
     */
    @Nullable
    private AlpFeeds getCachedFeeds(String id) {
        try {
            AlpFeeds feeds = feedStore.getFeeds(id);
            if (feeds != null) {
                return feeds;
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return null;
    }

    /**
     * Item feeds fetched by fetchFeeds are stored as UNPINNED, while the whole-page feeds from
     * getAlpFeeds are stored as FEATURED.
     */
    private void applyFeeds(String id, AlpFeeds alpFeeds) throws Throwable {
        storeFeeds(id, alpFeeds, FeedType.UNPINNED);
    }

    private void applyFeedsFromNetwork(String id, AlpFeeds alpFeeds) throws Throwable {
        storeFeeds(id, alpFeeds, FeedType.FEATURED);
    }

    /**
     * Writes the feeds to the cache, then sends the launcher screen-load and telemetry screen-load
     * traces for every write, including writes from the offline stream.
     */
    private void storeFeeds(String id, AlpFeeds alpFeeds, FeedType source) {
        feedStore.putFeeds(id, alpFeeds, source);
        analytics.sendPerformanceTrace(
                ScreenLoadTrace.LauncherScreenLoadTrace.INSTANCE
        );
        analytics.sendPerformanceTrace(
                Trace2.TelemScreenLoadTrace.INSTANCE
        );
    }

    /**
     * Runs on the injected executor from storeModel; the old model is needed so observers on its
     * chart ids can be detached before new ones are attached.
     */
    private void rebindObservers(AlpModel model, AlpModel oldModel) {
        rebindChartObserver(model, oldModel);
        rebindVisualizationObserver(model, oldModel);
    }

    /**
     * Maps each metadata entry to the id its API type uses for lookup, keeping order and
     * duplicates; these ids key the report and visualization maps in the build methods.
     */
    private List<String> chartIds(List<ChartMetadata> metadata) {
        List<String> ids = new ArrayList<>();
        for (ChartMetadata chart : metadata) {
            ids.add(chart.getRelevantIdPerApiType());
        }
        return ids;
    }

    private void rebindChartObserver(AlpModel model, AlpModel oldModel) {
        String id = model.getId();
        // Detaches the observer stored under this ALP id from the reports LiveData obtained for
        // the old model's chart ids; without this, observeForever would keep it alive and it would
        // keep rebuilding chart items.
        if (oldModel != null) {
            List<String> ids =
                    chartIds(getChartMetadata(oldModel));
            LiveData<List<ChartReportModel>> liveData =
                    chartStore.getReportsLiveData(ids);
            Observer<List<ChartReportModel>> observer = chartObservers.get(id);
            if (observer != null) {
                liveData.removeObserver(observer);
            }
        }

        List<String> ids =
                chartIds(getChartMetadata(model));
        LiveData<List<ChartReportModel>> chartsLiveData =
                chartStore.getReportsLiveData(ids);
        // The observer is attached even when the model has no chart metadata, in which case the
        // ids list is empty.
        Observer<List<ChartReportModel>> chartObserver = charts -> onChartsLoaded(id, charts);
        chartObservers.put(id, chartObserver);
        chartsLiveData.observeForever(chartObserver);
    }

    private void rebindVisualizationObserver(AlpModel model, AlpModel oldModel) {
        String id = model.getId();
        if (oldModel != null) {
            List<String> ids =
                    chartIds(getVisualizationMetadata(oldModel));
            // No removal is attempted when the old model had no visualization ids, matching the
            // early return below that never attaches an observer in that case.
            if (!ids.isEmpty()) {
                LiveData<List<Visualization>> liveData =
                        visualizationStore.getVisualizationsLiveData(ids);
                Observer<List<Visualization>> observer = visualizationObservers.get(id);
                if (observer != null) {
                    liveData.removeObserver(observer);
                }
            }
        }

        List<String> ids =
                chartIds(getVisualizationMetadata(model));
        // ALPs without data-visualization sections get no visualization observer, so
        // buildVisualizationsAsync never runs for them.
        if (ids.isEmpty()) {
            return;
        }
        LiveData<List<Visualization>> liveData =
                visualizationStore.getVisualizationsLiveData(ids);
        Observer<List<Visualization>> observer = visualizations -> onVisualizationsLoaded(id, visualizations);
        visualizationObservers.put(id, observer);
        liveData.observeForever(observer);
    }

    /**
     * Merges chart reports into the page data. Without a stored model nothing is built; without
     * stored page data, one is created from the feed cache.
     */
    private void buildChartItems(String id, List<ChartReportModel> charts) {
        AlpModel model = alpModels.get(id);
        AlpData alpData = pageStates.get(id) != null ? pageStates.get(id) : new AlpData(feedStore.getFeeds(id));
        if (model == null || alpData == null) {
            return;
        }

        Map<String, ChartItem> items = new LinkedHashMap<>();
        List<ChartMetadata> chartMetadata = getChartMetadata(model);
        Map<String, ChartReportModel> chartMap = new HashMap<>();
        // If two reports share a chart report id, the later one replaces the earlier in chartMap.
        for (ChartReportModel chart : charts) {
            chartMap.put(chart.getChartReportId(), chart);
        }

        // Items follow the metadata order and are keyed by metadata id. Example: metadata a→r1 and
        // b→r2 with only report r2 loaded gives {b: ChartItem(b, r2)}; a is dropped until its
        // report arrives.
        for (ChartMetadata metadata : chartMetadata) {
            ChartReportModel report = chartMap.get(metadata.getRelevantIdPerApiType());
            if (report != null) {
                ChartItem item = new ChartItem(metadata, report);
                items.put(metadata.getId(), item);
            }
        }

        // The items go to the chart cache as well, so buildPageState can restore them when fresh
        // feeds replace the page data.
        chartCache.putChartItems(id, items);
        alpData.setChartItems(items);
        putPageState(id, alpData);
    }

    /**
     * The visualization items are built on the io scheduler; the resulting page data is published
     * on the main thread, and build errors are only logged.
     */
    private void buildVisualizationsAsync(String id, List<Visualization> visualizations) {
        Single.fromCallable(() -> buildVisualizationItems(id, visualizations)).doOnSubscribe(disposables::add).subscribeOn(
                        Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        alpData -> {
                            putPageStateFromAsync(id, alpData);
                        },
                        Timber::e
                );
    }

    private void putPageStateFromAsync(String id, AlpData alpData) throws Throwable {
        putPageState(id, alpData);
    }

    /**
     * Same matching as buildChartItems, keyed by visualization id. Returns the page data unchanged
     * when the model is missing, so the caller still republishes it.
     */
    private AlpData buildVisualizationItems(String id, List<Visualization> visualizations) throws Exception {
        AlpModel model = alpModels.get(id);
        AlpData alpData = pageStates.get(id) != null ? pageStates.get(id) : new AlpData(feedStore.getFeeds(id));
        if (model == null || alpData == null) {
            return alpData;
        }

        Map<String, VisualizationItem> items = new LinkedHashMap<>();
        List<ChartMetadata> visualizationMetadata = getVisualizationMetadata(model);
        Map<String, Visualization> visualizationMap = new HashMap<>();
        for (Visualization visualization : visualizations) {
            visualizationMap.put(visualization.getVisualizationId(), visualization);
        }

        for (ChartMetadata metadata : visualizationMetadata) {
            Visualization visualization = visualizationMap.get(metadata.getRelevantIdPerApiType());
            if (visualization != null) {
                VisualizationItem item = new VisualizationItem(metadata, visualization);
                items.put(metadata.getId(), item);
            }
        }

        visualizationCache.putVisualizationItems(id, items);
        ServerPropertiesStore store = propertiesProvider.get();
        // The x-axis threshold is null when no server properties store is provided, and is passed
        // to AlpData as is.
        Integer threshold = store != null ? store.getDataVisualizationXAxisThreshold() : null;
        alpData.updateVisualizations(items, visualizationStore.getThemeColors(), threshold);
        return alpData;
    }

    /**
     * Every page data change goes through here, so the map, the LiveData and the parameter
     * document cache stay in step; the LiveData is created if no caller asked for it yet.
     */
    private void putPageState(String id, AlpData pageState) {
        pageStates.put(id, pageState);
        MutableLiveData<AlpData> liveData = pageStateLiveData.get(id);
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            pageStateLiveData.put(id, liveData);
        }

        liveData.postValue(pageState);
        cacheParameterDocuments(pageState);
    }

    /**
     * Skipped entirely when the API supports unlinked ALPs; otherwise each item feed's template
     * contributes its parameter documents, and feeds, documents or templates that are missing are
     * passed over.
     */
    private void cacheParameterDocuments(AlpData pageState) {
        if (sdk.getApiVersion().isUnlinkedAlpSupported()) {
            return;
        }
        AlpFeeds feeds;
        if (pageState == null || (feeds = pageState.getAlpFeeds()) == null) {
            return;
        }
        List<ItemFeed> items;
        if ((items = feeds.getItemFeeds()) == null) {
            return;
        }
        for (ItemFeed item : items) {
            FullDocumentNetworkModel fullDocument = item.getFullDocumentNetworkModel();
            if (fullDocument == null) {
                continue;
            }
            TemplateModel template = fullDocument.getTemplate();
            if (template == null) {
                continue;
            }
            Map<String, JsonElement> docs = template.getParameterDocuments();
            if (docs == null) {
                continue;
            }
            parameterDocumentCache.putParameterDocuments(docs);
        }
    }

    private void setLoadingState(String id) throws Throwable {
        setLoadState(id, StateFactory.success());
    }

    private void setRefreshingState(String id) throws Throwable {
        setLoadState(id, StateFactory.success());
    }

    private void applyRefreshedFeeds(String id, AlpFeeds alpFeeds) throws Throwable {
        storeFeeds(id, alpFeeds, FeedType.FEATURED);
    }

    private void markInitRequested(String id, Disposable disposable) throws Throwable {
        recordRequestTime(id, RequestType.INIT);
    }

    private void markRefreshRequested(String id, Disposable disposable) throws Throwable {
        recordRequestTime(id, RequestType.REFRESH);
    }

    private void markFeedsLoadedOnStart(String id, Disposable disposable) throws Throwable {
        setLoadState(id, StateFactory.loading());
        documentRepository.clearUpdateMessage(id);
    }

    private void markFeedsLoadedOnRefresh(String id, Disposable disposable) throws Throwable {
        setLoadState(id, StateFactory.loading());
        documentRepository.clearUpdateMessage(id);
    }

    private void postLoadingState(String id) throws Throwable {
        postLoadState(StateFactory.success(), id);
    }

    private void clearStaleData(String id) throws Throwable {
        clearModelCaches(id);
    }

    private void resetStaleData(String id) throws Throwable {
        clearModelCaches(id);
    }

    private void setErrorState(String id, Throwable e) throws Throwable {
        setLoadState(id, StateFactory.error(e));
    }

    private void setRefreshError(String id, Throwable e) throws Throwable {
        setLoadState(id, StateFactory.error(e));
    }

    private void redirectSeeAll(AlpData alpData, AlpModel alpModel) {
        if (alpData == null) {
            return;
        }
        AlpFeeds alpFeeds = alpData.getAlpFeeds();
        if (alpFeeds == null || alpFeeds.getItemFeeds() == null) {
            return;
        }
        for (ItemFeed itemFeed : alpFeeds.getItemFeeds()) {
            AlpSectionModel parentSection =
                    (alpModel == null || alpModel.getAlpBodyModel() == null) ? null :
                            alpModel.getAlpBodyModel().getSection(itemFeed.getSectionId());
            // An item feed's own see-all redirection wins; only when it has none and its section
            // is an item section is the section's redirection used. Feeds with neither are
            // skipped.
            Redirection redirection = parentSection instanceof AlpItemSectionModel && itemFeed.getSeeAllRedirection() == null ?
                    ((AlpItemSectionModel) parentSection).getSeeAllRedirection() :
                    itemFeed.getSeeAllRedirection();
            if (redirection == null) {
                continue;
            }
            DocumentMetadata docMeta = documentRepository.getDocumentMetadata(redirection.getDestinationDocumentId());
            FullDocumentNetworkModel fullDoc = itemFeed.getFullDocumentNetworkModel();
            List params = redirection.getParams(docMeta);
            String requestContext = redirection.getRequestContext();
            // The full document is cached only when the redirection points at that same document
            // id, together with the parameters resolved from the destination's metadata.
            if (fullDoc != null && redirection.getDestinationDocumentId().equals(fullDoc.getId())) {
                documentRepository.cacheDocument(fullDoc, params, null, requestContext);
            }
        }
    }

    /**
     * Ignores null models. Stores the model, publishes it, rebinds its chart and visualization
     * observers on the executor, and caches its parameter documents when the API supports them.
     */
    void storeModel(AlpModel alpModel) {
        if (alpModel == null) {
            return;
        }

        String id = alpModel.getId();

        // The previous model under this id is kept for the rebind, so observers tied to its chart
        // ids can be detached.
        AlpModel oldModel = this.alpModels.put(id, alpModel);
        MutableLiveData<AlpModel> liveData = modelLiveData.get(id);
        if (liveData == null) {
            // A new LiveData gets the model both as its initial value and through the postValue
            // below; an existing one gets it only by postValue.
            liveData = new MutableLiveData<>(alpModel);
            modelLiveData.put(id, liveData);
        }

        liveData.postValue(alpModel);
        executor.execute(() -> rebindObservers(alpModel, oldModel));
        if (sdk.getApiVersion().isParameterDocumentsSupported()) {
            parameterDocumentCache.putParameterDocuments(alpModel.getParameterDocuments());
        }
    }

    /**
     * Posts only when the new state differs from the stored one by equals. Example: loading then
     * loading posts once; loading then success posts twice. The first state for an id is compared
     * with null and so is posted.
     */
    private void setLoadState(String id, State2 state) {
        State2 oldState = loadStates.put(id, state);
        SingleLiveEvent2<State2> liveData = loadStateLiveData.get(id);
        if (liveData == null) {
            liveData = new SingleLiveEvent2<>();
            loadStateLiveData.put(id, liveData);
        }

        if (!state.equals(oldState)) {
            liveData.postValue(state);
        }
    }

    /**
     * Returns an already completed Completable when an INIT for this id ran within the last
     * second. With allowStaleCache and cached feeds, those feeds are stored as FEATURED and no
     * network request is made.
     */
    private CompletableSource loadAlpInitial(String id, boolean allowStaleCache) throws Throwable {
        if (!isRequestThresholdPassed2(id, RequestType.INIT)) {
            return Completable.complete();
        }

        AlpFeeds cachedFeeds = allowStaleCache ? getCachedFeeds(id) : null;
        if (cachedFeeds != null) {
            storeFeeds(id, cachedFeeds, FeedType.FEATURED);
            return Completable.complete();
        }

        // Fetches the whole-page feeds, then the item feeds, posts success, waits 100 ms and
        // reloads charts and visualizations. The INIT timestamp is recorded only when the second
        // stage is subscribed, after the first fetch completed, so a failed first fetch leaves no
        // throttle timestamp; the delay moves the final step onto RxJava's computation scheduler.
        Completable feedsCompletable =
                fetchFeedsRemote(id)
                        .andThen(
                                fetchFeeds(
                                        id
                                )
                                        .andThen(
                                                Completable.fromAction(
                                                        () -> postLoadingState(id)
                                                )
                                        )
                                        .delay(100L, TimeUnit.MILLISECONDS)
                                        .andThen(
                                                Completable.fromAction(() -> clearStaleData(id))
                                        )
                                        .doOnSubscribe(disposable -> markInitRequested(id, disposable))
                        );

        return feedsCompletable;
    }

    /**
     * Writes the state and posts it without the equality check of setLoadState, so observers get
     * it even if it matches the current state.
     */
    private void postLoadState(State2 state, String id) {
        loadStates.put(id, state);
        getLoadStateLiveData(id).postValue(state);
    }

    /**
     * Deferred so connectivity is checked at subscription; offline the wrapped request is never
     * subscribed and the result completes at once.
     */
    private Completable wrapOfflineCheck(Completable completable) {
        return Completable.defer(
                () -> skipIfOffline(completable));
    }

    /**
     * Returns a completed Completable when a refresh for this id ran within the last second.
     * Otherwise fetches the refreshed feeds, then item feeds, then reloads charts and
     * visualizations; the REFRESH timestamp is recorded at subscription.
     */
    private Completable refreshAlp(String id) {
        if (!isRequestThresholdPassed2(id, RequestType.REFRESH)) {
            return Completable.complete();
        }

        return fetchFeedsForRefresh(id)
                .andThen(fetchFeeds(id))
                .andThen(Completable.fromAction(() -> resetStaleData(
                        id
                )))
                .doOnSubscribe(disposable -> markRefreshRequested(id, disposable));
    }

    /**
     * Marks every ALP that has page data; the reloads happen later, per id, in clearDirty.
     */
    public void markAllDirty() {
        dirtyCharts.addAll(pageStates.keySet());
        dirtyVisualizations.addAll(pageStates.keySet());
    }

    /**
     * Reloads only what was marked for this id, charts and visualizations separately.
     */
    public void clearDirty(String id) {
        if (dirtyCharts.contains(id)) {
            clearCharts(id);
        }
        if (dirtyVisualizations.contains(id)) {
            clearVisualizations(id);
        }
    }

    /**
     * Asks the chart store to reload reports for the model's chart metadata; new reports reach
     * buildChartItems through the observer attached in rebindChartObserver. A missing model gives
     * an empty metadata list.
     */
    private void clearCharts(String id) {
        List<ChartMetadata> chartMetadata = getChartMetadata(alpModels.get(id));
        chartStore.loadReportsForMetadata(chartMetadata);
        dirtyCharts.remove(id);
    }

    /**
     * Returns early when the model has no visualization metadata; otherwise reloads visualizations
     * for ALP display and removes the dirty mark.
     */
    private void clearVisualizations(String id) {
        List<ChartMetadata> visualizations = getVisualizationMetadata(alpModels.get(id));
        if (visualizations.isEmpty()) {
            return;
        }
        List<String> ids = chartIds(visualizations);
        visualizationStore.loadVisualizations(ids, TargetDisplayType.ALP)
                .doOnSubscribe(disposables::add).subscribe(
                        AlpRepository::onChartsReady,
                        AlpRepository::onChartsError
                );
        dirtyVisualizations.remove(id);
    }

    private void clearModelCaches(String id) {
        clearCharts(id);
        clearVisualizations(id);
    }

    /**
     * The first model decides the path for the whole list: if its id is already stored, all models
     * are refreshed, otherwise all are loaded. An empty list does nothing.
     */
    void loadOrRefresh(List<AlpModel> models, boolean allowStaleCache) {
        if (models.isEmpty()) {
            return;
        }

        if (alpModels.containsKey(models.get(0).getId())) {
            refreshModels(models, allowStaleCache);
        } else {
            loadNewModels(models, allowStaleCache);
        }
    }

    /**
     * Subscribes to the offline cache's stream of (ALP id, feeds) pairs on the io scheduler and
     * stores each as UNPINNED; the completion log runs only if that stream completes.
     */
    void subscribeToSdk() {
        offlineFeedsProvider.get().getAlpFeeds()
                .flatMapCompletable(this::storeFeedsFromPair)
                .doOnSubscribe(disposables::add)
                .subscribeOn(Schedulers.io())
                .subscribe(AlpRepository::logOfflineUpdated
                        ,

                        ErrorHandler::logError);
    }

    private CompletableSource storeFeedsFromPair(Pair<String, AlpFeeds> feeds) throws Throwable {
        storeFeeds(feeds.first, feeds.second, FeedType.UNPINNED);
        return Completable.complete();
    }

    private static void logOfflineUpdated() throws Throwable {
        Timber.d("Updated offline ALP alpDataMap");
    }

    private AlpFeeds fetchOfflineFeeds(String id) throws Exception {
        return offlineFeedsProvider.get().getAlpFeedByKey(id);
    }

    /**
     * Deferred so online or offline is decided at subscription. Successful feeds are stored as
     * UNPINNED, and the result only signals completion or error.
     */
    private Completable fetchFeeds(String id) {
        return Single.defer(
                () -> fetchFeeds2(id)
        ).doOnSuccess(
                feeds -> applyFeeds(id, feeds)
        ).ignoreElement().subscribeOn(Schedulers.io());
    }

    private SingleSource<AlpFeeds> fetchFeeds2(String id) throws Throwable {
        if (connectivity.isOffline()) {
            // Maybe.fromCallable completes empty when the callable returns null, so an ALP missing
            // from the offline cache yields an empty AlpFeeds instead of an error.
            return Maybe.fromCallable(
                            () -> fetchOfflineFeeds(id)
                    )
                    .defaultIfEmpty(
                            new AlpFeeds()
                    );
        }

        // Online without a REST client the Single fails with the REST client error.
        RestClient client = sdk.getCurrentSync();
        if (client != null) {
            return client.getAlpFeedItems(id);
        }

        return Single.error(
                new IllegalStateException(
                        REST_CLIENT_ERROR_MSG
                )
        );
    }

    /**
     * Online this fetches the whole-page feeds, marks the ALP loading at subscription, stores the
     * feeds as FEATURED and records success on completion. Offline the request is skipped but the
     * success state is still recorded.
     */
    private Completable fetchFeedsRemote(String id) {
        RestClient client = sdk.getCurrentSync();
        if (client != null) {
            return wrapOfflineCheck(client.getAlpFeeds(
                            id
                    )
                    .doOnSubscribe(disposable -> markFeedsLoadedOnStart(id, disposable))
                    .doOnSuccess(alpFeeds -> applyFeedsFromNetwork(id, alpFeeds))
                    .ignoreElement()).doOnComplete(() -> setLoadingState(id))
                    .doOnError(throwable -> setErrorState(id, throwable)
                    );
        }

        return Completable.error(new IllegalStateException(REST_CLIENT_ERROR_MSG));
    }

    /**
     * Same sequence as fetchFeedsRemote, with getRefreshedAlpFeeds as the request.
     */
    private Completable fetchFeedsForRefresh(String id) {
        RestClient client = sdk.getCurrentSync();
        if (client != null) {
            return wrapOfflineCheck(client.getRefreshedAlpFeeds(
                            id
                    )
                    .doOnSubscribe(disposable -> markFeedsLoadedOnRefresh(id,
                            disposable
                    ))
                    .doOnSuccess(alpFeeds -> applyRefreshedFeeds(id, alpFeeds))
                    .ignoreElement()).doOnComplete(() -> setRefreshingState(id))
                    .doOnError(throwable -> setRefreshError(id,
                            throwable
                    ));
        }

        return Completable.error(new IllegalStateException(REST_CLIENT_ERROR_MSG));
    }

    /**
     * Each model is stored, then its refresh is started without waiting, so the refreshes run
     * concurrently and each is throttled on its own.
     */
    private void refreshAll(List<AlpModel> models) throws Throwable {
        for (AlpModel alpModel : models) {
            String id = alpModel.getId();
            storeModel(alpModel);
            refreshFeeds(id);
        }
    }

    /**
     * Each model is stored and its load started without waiting for earlier ones.
     */
    private void loadAllModels(List<AlpModel> models, boolean allowStaleCache) throws Throwable {
        for (AlpModel alpModel : models) {
            String id = alpModel.getId();
            storeModel(alpModel);
            loadModelAsync(id, allowStaleCache);
        }
    }

    private Completable refreshAllChain(List<AlpModel> models) {
        return Completable.fromAction(
                () -> refreshAll(models)
        );
    }

    /**
     * Stores the first model and removes it from the list, loads it, then stores and starts
     * loading the rest. The list is changed in place, so callers must pass a list that supports
     * remove. The environment notice in doFinally runs after completion, error or disposal.
     */
    private void loadNewModels(final List<AlpModel> models, final boolean allowStaleCache) {
        AlpModel primary = models.get(0);
        Completable.fromAction(
                () -> replaceModelInList(
                        primary, models
                )
        ).doOnSubscribe(
                disposables::add
        ).andThen(
                loadAlpAsync(primary.getId(), allowStaleCache)
        ).andThen(
                loadModelsChain(
                        models,
                        allowStaleCache
                )
        ).subscribeOn(Schedulers.io()).doFinally(
                () -> notifyLoadFinished(
                        allowStaleCache
                )
        ).subscribe(
                AlpRepository::logModelsSaved,
                ErrorHandler::logError
        );
    }

    private void replaceModelInList(AlpModel primary, List<AlpModel> models) throws Throwable {
        storeModel(primary);
        // remove uses equals, so any other element equal to the first model is left in the list
        // and loaded again later.
        models.remove(primary);
    }

    private Completable loadModelsChain(final List<AlpModel> models, boolean allowStaleCache) {
        return Completable.fromAction(
                () -> loadAllModels(models, allowStaleCache)
        );
    }

    /**
     * Same shape as loadNewModels but refreshes. refreshAlp is called while the chain is built, so
     * its throttle check runs at once rather than at subscription.
     */
    private void refreshModels(final List<AlpModel> models, final boolean allowStaleCache) {
        AlpModel primary = models.get(0);
        Completable.fromAction(
                () -> replaceModelInRefresh(
                        primary, models
                )
        ).doOnSubscribe(
                disposables::add
        ).andThen(
                refreshAlp(primary.getId())
        ).andThen(
                refreshAllChain(models)
        ).subscribeOn(Schedulers.io()).doFinally(
                () -> notifyRefreshFinished(
                        allowStaleCache
                )
        ).subscribe(
                AlpRepository::logSetModels,
                ErrorHandler::logError
        );
    }

    private void replaceModelInRefresh(AlpModel primary, List<AlpModel> models) throws Throwable {
        storeModel(primary);
        models.remove(primary);
    }

    /**
     * No stored timestamp counts as zero, so the first request for an id and type passes.
     */
    private boolean isRequestThresholdPassed2(String id, RequestType type) {
        Pair<String, RequestType> pair = Pair.create(id, type);
        Long timestamp = requestTimestamps.get(pair);
        long timeStamp = 0;
        if (timestamp != null) {
            timeStamp = timestamp;
        }
        long currentTimeStamp = System.currentTimeMillis();
        Timber.d(

                "isRequestThresholdPassed() timestamp=%d currentTimestamp=%d", timeStamp, currentTimeStamp);
        // The bound is inclusive. Example: last request at 10,000 ms; a call at 10,999 fails, a
        // call at 11,000 passes.
        return currentTimeStamp >= timeStamp + REQUEST_THRESHOLD_MILLIS;
    }

    /**
     * Chooses at subscription time between the wrapped request and an empty completion.
     */
    private CompletableSource skipIfOffline(Completable completable) throws Throwable {
        return connectivity.isOffline()
                ? Completable.complete() :
                completable;
    }

    /**
     * Same notice as notifyLoadFinished, sent at the end of the refresh path.
     */
    private void notifyRefreshFinished(boolean allowStaleCache) throws Throwable {
        if (!allowStaleCache) {
            sdk.onEnvironmentLoaded(sdk.getEnvironment());
        }
    }

    private static void logSetModels() throws Throwable {
        Timber.d("Successfully setAlpModels");
    }

    /**
     * Collects the chart ids named by CHART sections, then keeps the body's chart metadata entries
     * with those ids, in the body's order. A null model or body gives an empty list.
     */
    private List<ChartMetadata> getChartMetadata(AlpModel alpModel) {
        if (alpModel == null || alpModel.getAlpBodyModel() == null) {
            return new ArrayList<>();
        }
        AlpBodyModel bodyModel =
                alpModel.getAlpBodyModel();
        Set<String> chartSectionIds = new HashSet<>();
        List<ChartMetadata> metadata = new ArrayList<>();

        for (AlpSectionModel section : bodyModel.getSections()) {
            if (section.getType() == AlpSectionType.CHART) {
                AlpChartSectionModel alpChartSectionModel =
                        (AlpChartSectionModel) section;
                chartSectionIds.addAll(alpChartSectionModel.getChartIds());
            }
        }

        for (ChartMetadata chartMetadata : bodyModel.getChartMetadata()) {
            // Metadata entries not referenced by any chart section are left out, so a section's
            // list of chart ids alone decides which charts are loaded.
            if (chartSectionIds.contains(chartMetadata.getId())) {
                metadata.add(chartMetadata);
            }
        }

        return metadata;
    }

    /**
     * Same filter as getChartMetadata for DATA_VISUALIZATION sections; visualizations are
     * described by the same ChartMetadata type and drawn from the same chartMetadata list.
     */
    private List<ChartMetadata> getVisualizationMetadata(AlpModel alpModel) {
        List<ChartMetadata> metadata = new ArrayList<>();
        if (alpModel == null || alpModel.getAlpBodyModel() == null) {
            return metadata;
        }
        AlpBodyModel bodyModel =
                alpModel.getAlpBodyModel();
        Set<String> sectionIds = new HashSet<>();

        for (AlpSectionModel section : bodyModel.getSections()) {
            if (section.getType() == AlpSectionType.DATA_VISUALIZATION) {
                AlpVisualizationSectionModel vizSection =
                        (AlpVisualizationSectionModel) section;
                sectionIds.addAll(vizSection.getVisualizationIds());
            }
        }

        for (ChartMetadata visualizationMetadata : bodyModel.getChartMetadata()) {
            if (sectionIds.contains(visualizationMetadata.getId())) {
                metadata.add(visualizationMetadata);
            }
        }

        return metadata;
    }

    /**
     * Keys the throttle timestamps: INIT for initial loads, REFRESH for refreshes, FEEDS for
     * trackOpened.
     */
    private enum RequestType {INIT, REFRESH, FEEDS}

    /**
     * Called from the feed cache listener. The fresh AlpData receives chart items cached earlier
     * and the cached visualization items before it is published, so charts do not vanish when
     * feeds are replaced.
     */
    private void buildPageState(String id, AlpFeeds alpFeeds) {
        AlpData alpData = new AlpData(alpFeeds);
        restoreChartItems(id, alpData);
        applyItemConfig(id, alpData);
        putPageState(id, alpData);
    }

    /**
     * Cached chart items are used only when the new page data has none of its own.
     */
    private void restoreChartItems(String id, AlpData alpData) {
        if (alpData.getChartItems() == null) {
            Map<String, ChartItem> cached = chartCache.getChartItems(id);
            if (cached != null) {
                alpData.setChartItems(cached);
            }
        }
    }

    private void applyItemConfig(String id, AlpData alpData) {
        // A missing cache entry becomes an empty map, so updateVisualizations is still called with
        // the current theme colors and threshold.
        Map<String, VisualizationItem> cached = Optional.ofNullable(visualizationCache.getVisualizationItems(id)).orElse(new HashMap<>());
        ServerPropertiesStore store = propertiesProvider.get();
        Integer threshold = store != null ? store.getDataVisualizationXAxisThreshold() : null;
        alpData.updateVisualizations(
                cached,
                visualizationStore.getThemeColors(),
                threshold
        );
    }
}
