/*
 * Keeps the app's in-memory state for server documents and serves it to screens through LiveData.
 * Fetch methods go to the offline document service or the REST client depending on offline mode.
 * Results flow through cacheDocumentWithRefresh and storeDocument into documentCache, which stamps
 * refreshTimestamps and posts templates to the matching LiveData. Write-back actions run through
 * performWriteBackAction and then processWriteBackResponse, which re-caches the returned document,
 * applies refreshed items to cached documents and item-section screens, and publishes update
 * messages through the refresh LiveData. Performance traces are sent when network requests are
 * subscribed and when they finish.
 */
package com.zennetec.mobilesky.repository;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.DocumentKey;
import com.zennetec.mobilesky.utils.ParameterRequestFactory;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.RestClient;
import com.zennetec.sdk.analytics.AppScopeResolver;
import com.zennetec.sdk.offline.DocumentQueryRouter;
import com.zennetec.sdk.offline.OfflineCacheManager;
import com.zennetec.sdk.offline.OfflineDocumentRepository;
import com.zennetec.sdk.offline.OfflineRefreshController;
import com.zennetec.sdk.offline.RefreshedItemLoader;
import com.zennetec.sdk.rest.bodies.QueryParameters;
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate;
import com.zennetec.sdk.rest.models.application.report.documents.EmptyStateModel;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteContext;
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ServerFilters;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.CellsItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.RefreshedItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertRedirectionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertResponseModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.CalendarTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.NoPermissionListItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar2.Calendar2ListItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.FormScreenTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDocumentProperties;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;
import com.zennetec.sdk.rest.models.clp.AlpItemModel;
import com.zennetec.sdk.rest.models.clp.ItemFeed;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.models.sgv.ItemView;
import com.zennetec.sdk.rest.responces.AlertResponse;
import com.zennetec.sdk.rest.responces.GetItemSectionsItemsResponse;
import com.zennetec.sdk.rest.responces.PrefetchDocumentsResponse;
import com.zennetec.sdk.rest.responces.SGFilterResponse;
import com.zennetec.sdk.rules.UIRulesDocumentProcessor;
import com.zennetec.sdk.scripts.DocumentScriptService;
import com.zennetec.sdk.utils.JsonUtils;
import com.zennetec.sdk.utils.Timestamped;

import app.res.OfflineModeManager;
import app.res.ResourceIds2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;

import app.livedata.BoolObservable;
import livedata.LazySingle;
import app.livedata.RefreshSignal;
import app.livedata.SingleLiveEvent2;

import app.trace.FetchFavoriteScreenContentTrace;
import app.trace.FetchItemSectionsScreenContentTrace;
import app.trace.ScreenLoadTrace;
import app.trace.ScreenTypeMapper;
import app.trace.Trace2;
import app.trace.TraceMetadataBundle;
import app.trace.TraceMetadataFactory;

import app.injection.root.ItemSectionsMapper;
import app.injection.root.ItemSectionsScreenData;

import app.network2.PostWriteBackBuilder;

import app.debugdrawer.PerformanceTraceReporter;

import app.refresh.ClientRefreshManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import timber.log.Timber;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Several methods subscribe and drop the returned Disposable, firing work and forgetting it, so
 * the lint check that flags ignored Rx results is suppressed for the whole class.
 */
@SuppressLint("CheckResult")
public class DocumentRepository {
    /**
     * Checked exception carrying the localized document-request error text; mapDocumentError and
     * mapFormError replace any failure with it, so callers see one readable message whatever went
     * wrong.
     */
    public static class DocumentRequestException extends Exception {
        DocumentRequestException(String message) {
            super(message);
        }
    }

    @Inject
    Provider<AppScopeResolver> analytics;

    /**
     * Filled only by cacheDocumentMetadata with entries whose id is non-empty; a later entry with
     * the same id replaces the earlier one. Package-private so other classes in this package can
     * reach it.
     */
    final Map<String, DocumentMetadata> documentMetadataById = new HashMap<>();
    private final Map<String, ServerFilters> serverFilters = new HashMap<>();
    private final BoolObservable documentsLoaded = new BoolObservable();
    /**
     * Filled by cacheActionMetadata under non-empty ids and read by getActionMetadata, which logs
     * a miss and returns null.
     */
    private final Map<String, ActionMetadataModel> actionMetadataById = new HashMap<>();
    /**
     * Central document store, and the only concurrent map here, because Rx callbacks on io threads
     * write to it while the main thread reads it. Keys come from documentKeyFactory and combine
     * document id, view hierarchy, parameter data and request context, so one document id can sit
     * under several keys.
     */
    final Map<DocumentKey, FullDocumentNetworkModel> documentCache = new ConcurrentHashMap<>();
    /**
     * One LiveData per cache key, created lazily by getTemplateLiveData and shared by every caller
     * asking for that key; postCachedTemplate pushes new templates into it.
     */
    private final Map<DocumentKey, MutableLiveData<TemplateModel>> templateLiveData = new HashMap<>();
    private final Map<String, MutableLiveData<ServerFilters>> serverFiltersLiveData = new HashMap<>();
    /**
     * Pending user-visible message per metadata id, set by applyUpdateMessage. It is removed
     * whenever that document is re-cached or clearUpdateMessage runs, and it seeds the first value
     * of a new refresh LiveData.
     */
    private final Map<String, String> updateMessages = new HashMap<>();
    /**
     * Refresh results per metadata id. Entries are created by getRefreshLiveData and removed only
     * through removeRefreshLiveData, never by clearAll.
     */
    private final Map<String, MutableLiveData<DocumentRefreshResult>> refreshLiveData = new HashMap<>();
    /**
     * Keyed by record id, but notifyRefreshedItem posts every refreshed item to every subject,
     * whatever its key.
     */
    private final Map<String, SingleLiveEvent2<RefreshedItem>> refreshedItemSubjects = new HashMap<>();
    private final RefreshSignal favoriteFlow = new RefreshSignal();
    private final SingleLiveEvent2<FormScreenTemplateModel> formScreenTemplate = new SingleLiveEvent2<>();
    private final MediatorLiveData<Boolean> loading = new MediatorLiveData<>();
    private final Set<UrlModel> urls = new HashSet<>();
    /**
     * Time of the last storeDocument call per key; isFetchStale reads it so fetchDocument can
     * reuse a document stored within the last 500 ms.
     */
    private final Map<DocumentKey, Long> refreshTimestamps = new HashMap<>();
    /**
     * Time of the last item-sections request per metadata id, used by isRefreshAllowed to throttle
     * fetchCalendarRecords to one request every 10 seconds.
     */
    private final Map<String, Long> documentFetchTimes = new HashMap<>();
    /**
     * Set to true by refreshAll; otherwise changed only through setRefreshing, and clearAll leaves
     * it untouched.
     */
    private boolean refreshing;

    private final EnvironmentManager sdkClient;
    private final OfflineModeManager offlineChecker;
    private final Provider<OfflineCacheManager> offlineDatabaseProvider;
    private final Provider<AlpRepository> syncManagerProvider;
    private final Provider<OfflineRefreshController> offlineWriteBackProvider;
    private final Provider<EmptyStateRegistry> emptyStateProvider;
    private final PerformanceTraceReporter taskQueue;
    private final FavoritesRepository favoritesStore;
    private final Resources resources;
    private final Provider<UIRulesDocumentProcessor> rulesProvider;
    private final ParameterRequestFactory documentKeyFactory;
    private final ParameterDocumentRepository repositoryCache;
    private final ClientRefreshManager featureToggle;
    private final Provider<PostWriteBackBuilder> jsonProvider;
    private final Provider<OfflineDocumentRepository> documentServiceProvider;
    private final Provider<RefreshedItemLoader> documentSourceProvider;
    private final Provider<DocumentQueryRouter> elementProvider;
    private final OfflineModeChecker configStore;

    /**
     * Item-section screen data per document id, created on demand by getItemSectionLiveData.
     * Refreshed items and list models are merged into it in place before it is re-posted.
     */
    private final Map<String, MutableLiveData<ItemSectionsScreenData>> itemSectionLiveData = new HashMap<>();

    /**
     * Drops the cached template for the key when nothing observes it.
     */
    private void evictUnobservedTemplate(
            String documentId,
            List<? extends ParamValue<?>> viewHierarchy,
            ParameterData parameterData,
            String context
    ) {

        // Built with the same factory call as getTemplateLiveData, so it finds the LiveData handed
        // out for these exact arguments.
        DocumentKey key = documentKeyFactory.createRequest(documentId, viewHierarchy, parameterData, context);
        MutableLiveData<TemplateModel> liveData = templateLiveData.get(key);

        // A key with no LiveData, or one that still has observers, is kept, so a screen still
        // showing the document keeps its cached copy.
        if (liveData == null || liveData.hasObservers()) {
            return;
        }

        // All three maps are cleared for the key together, so the next fetchDocument finds no
        // document and no timestamp and goes to the network.
        templateLiveData.remove(key);
        documentCache.remove(key);
        refreshTimestamps.remove(key);
    }

    /**
     * Note the parameter named documentCache is stored in repositoryCache, the parameter-document
     * repository; it does not become the documentCache map field.
     */
    @Inject
    public DocumentRepository(
            EnvironmentManager sdkClient,
            OfflineModeManager offlineChecker,
            Provider<OfflineCacheManager> offlineDatabase,
            Provider<AlpRepository> syncManagerProvider,
            Provider<OfflineRefreshController> offlineWriteBackProvider,
            Provider<EmptyStateRegistry> emptyStateProvider,
            PerformanceTraceReporter traceCollector,
            FavoritesRepository favoriteStore,
            Resources resources,
            Provider<UIRulesDocumentProcessor> rulesFactory,
            ParameterRequestFactory documentKeyFactory,
            ParameterDocumentRepository documentCache,
            ClientRefreshManager featureToggle,
            Provider<PostWriteBackBuilder> jsonBuilder,
            Provider<OfflineDocumentRepository> documentService,
            Provider<RefreshedItemLoader> documentSource,
            Provider<DocumentQueryRouter> elementLookup,
            OfflineModeChecker configStore
    ) {
        this.sdkClient = sdkClient;
        this.offlineChecker = offlineChecker;
        this.offlineDatabaseProvider = offlineDatabase;
        this.syncManagerProvider = syncManagerProvider;
        this.offlineWriteBackProvider = offlineWriteBackProvider;
        this.emptyStateProvider = emptyStateProvider;
        this.taskQueue = traceCollector;
        this.favoritesStore = favoriteStore;
        this.resources = resources;
        this.rulesProvider = rulesFactory;
        this.documentKeyFactory = documentKeyFactory;
        this.repositoryCache = documentCache;
        this.featureToggle = featureToggle;
        this.jsonProvider = jsonBuilder;
        this.documentServiceProvider = documentService;
        this.documentSourceProvider = documentSource;
        this.elementProvider = elementLookup;
        this.configStore = configStore;
    }

    /**
     * Swaps the rules-processed document into the action response and returns the same response
     * object, so later steps see the processed model.
     */
    private static AlertResponse applyDocumentUpdate(AlertResponse response, FullDocumentNetworkModel document) throws Throwable {
        response.updateDocument(document);
        return response;
    }

    /**
     * Builds the screen data from the whole response with ItemSectionsMapper when none has been
     * posted yet, then adds one resolved document under the key (section id, document id).
     * postValue is used because this runs from an Rx callback that may be off the main thread.
     */
    private void updateItemSectionPage(String documentId, GetItemSectionsItemsResponse response, Pair<FullDocumentNetworkModel, ItemFeed> sectionData) throws Throwable {
        MutableLiveData<ItemSectionsScreenData> liveData = getItemSectionLiveData(documentId);
        ItemSectionsScreenData currentData = liveData.getValue();

        if (currentData == null) {
            currentData = new ItemSectionsMapper(this, this.repositoryCache).apply(response);
        }

        Pair<String, String> keyPair = new Pair<>(sectionData.second.getSectionId(), sectionData.first.getId());
        currentData.putDocumentItems(keyPair, sectionData.first);
        liveData.postValue(currentData);
    }

    /**
     * Linear scan that returns the first cached key whose document id matches. When several keys
     * share the id, which one is returned follows the map's iteration order. Returns null when
     * nothing matches.
     */
    private DocumentKey findKeyByDocumentId(String documentId) {
        if (documentCache.isEmpty()) {
            return null;
        }
        for (DocumentKey key : documentCache.keySet()) {
            if (key.getDocumentId().equals(documentId)) {
                return key;
            }
        }
        return null;
    }

    /**
     * Stores the filters under the document id and forwards them to any filters LiveData
     * registered for that id.
     */
    private void storeServerFilters(String documentId, SGFilterResponse filterData) throws Throwable {
        putServerFilters(documentId, filterData.getServerFilters());
    }

    /**
     * The emitter succeeds right away with the raw response. Feeds that carry a full document are
     * rules-processed on their own and merged into the item-section LiveData as each one
     * completes, so the returned Single does not wait for them. Per-feed errors are only logged.
     */
    private void emitItemSections(GetItemSectionsItemsResponse response, String documentId, SingleEmitter<GetItemSectionsItemsResponse> emitter) throws Throwable {
        if (response.getItemFeeds() != null) {
            var activity = this;

            Observable.fromIterable(response.getItemFeeds())
                    .filter(DocumentRepository::hasFullDocument)
                    .flatMapSingle(activity::fetchFeedModel)
                    .subscribe(sectionPair -> activity.updateItemSectionPage(documentId, response, sectionPair), Timber::e);
        }

        emitter.onSuccess(response);
    }

    /**
     * Runs when the filters request is subscribed and sends its trace metadata; the Disposable is
     * unused.
     */
    private void queueDocumentRefresh(String documentId, Disposable d) throws Throwable {
        taskQueue.sendTraceMetadata(TraceMetadataFactory.INSTANCE.bundleForDocumentFilter(documentId));
    }

    /**
     * Caching with null hierarchy, parameters and context stores the document under its bare key,
     * the same key processAlertResponse checks before scheduling this refresh.
     */
    private void updateDocumentCache(String documentId, FullDocumentNetworkModel document) throws Throwable {
        timber.log.Timber.d("Updating Document cache for %s", documentId);

        cacheDocument(document, null, null, null);
    }

    /**
     * Serves the cached document unless the entry is stale; otherwise requests it and caches the
     * result through cacheDocument.
     */
    private Single<FullDocumentNetworkModel> fetchDocument(String documentId, List<? extends ParamValue<?>> viewHierarchy, ParameterData parameterData, QueryParameters queryParameters, String requestContext) {
        DocumentMetadata metadata = getDocumentMetadata(documentId);
        // URL-template documents skip the open-applet trace in finishDocumentLoad; a null metadata
        // counts as non-URL.
        boolean showProgress = metadata != null && metadata.getTemplateType() == TemplateType.URL;

        RestClient client = this.sdkClient.getCurrentSync();

        // The client check comes before the cache lookup, so with no REST client even a cached
        // document is returned as an error.
        if (client == null) {
            return Single.error(new Throwable("Unable to get rest client"));
        }

        DocumentKey key = documentKeyFactory.createRequest(documentId, viewHierarchy, parameterData, requestContext);
        FullDocumentNetworkModel document = documentCache.get(key);
        // Example: a document stored 300 ms ago under this key is returned as-is, while one stored
        // 600 ms ago, or one never cached, is fetched again.
        boolean shouldFetch = isFetchStale(documentId, viewHierarchy, parameterData, requestContext) || document == null;

        if (!shouldFetch) {
            return Single.just(document);
        }

        var activity = this;

        // Trace metadata is sent on subscription and the finish trace runs in doFinally, so the
        // finish trace is sent on success, error and dispose alike.
        return client.getDocument(documentId, viewHierarchy, parameterData, queryParameters, requestContext)
                .doOnError(Timber::e)
                .doOnSuccess(networkModel -> activity.cacheFetchedDocument(viewHierarchy, parameterData, requestContext, networkModel))
                .doOnSubscribe(d -> activity.queueDocumentMetadata(metadata, documentId, d))
                .doFinally(() -> activity.finishDocumentLoad(showProgress));
    }

    /**
     * Closes the backend filter request trace after fetchDocumentResponse finishes online.
     */
    private void finishDocumentFetch() throws Throwable {
        taskQueue.sendPerformanceTrace(Trace2.BackendFilterRequestTrace.INSTANCE);
    }

    /**
     * Offline counterpart of fetchDocument with no freshness window: each call queries the offline
     * document service.
     */
    private Single<FullDocumentNetworkModel> fetchOfflineDocument(String documentId, List<? extends ParamValue<?>> viewHierarchy, ParameterData parameterData, QueryParameters queryParameters, String requestContext, String userName) {
        var activity = this;

        // An empty Maybe becomes a NoSuchElementException in toSingle, and onErrorResumeNext turns
        // that and any other failure into DocumentRequestException. The logging step sees only the
        // mapped error.
        return documentServiceProvider.get().fetchDocument(documentId, viewHierarchy, queryParameters, requestContext, userName)
                .toSingle()
                .onErrorResumeNext(activity::mapDocumentError)
                .doOnError(throwable -> logDocumentFetchError(documentId, throwable))
                .doOnSuccess(networkModel -> activity.cacheOfflineDocument(viewHierarchy, parameterData, requestContext, networkModel));
    }

    /**
     * Called lazily through fetchFormScreen. Offline, the script scope's filter response is
     * returned without storing filters. Online, filters are requested on an io thread, stored, and
     * delivered on the main thread.
     */
    private SingleSource<SGFilterResponse> fetchDocumentResponse(String id) throws Throwable {
        if (this.offlineChecker.isOffline()) {
            DocumentScriptService client = this.sdkClient.getScriptScope();

            if (client == null) {
                return Single.error(new Throwable("Unable to get MobileScriptClient"));
            }

            return client.getFilterResponse(id);
        }

        // Fetch from backend
        RestClient client = this.sdkClient.getCurrentSync();

        if (client == null) {
            return Single.error(new Throwable("Unable to get rest client"));
        }
        var activity = this;

        return client.getFilters(id)
                .doOnSuccess(filterData -> activity.storeServerFilters(id, filterData))
                .doOnError(Timber::e)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> activity.queueDocumentRefresh(id, d))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> activity.finishDocumentFetch());
    }

    /**
     * Adapter for doOnSuccess in fetchDocument; it caches under the key built from the request
     * arguments.
     */
    private void cacheFetchedDocument(List viewHierarchy, ParameterData parameterData, String requestContext, FullDocumentNetworkModel networkModel) throws Throwable {
        cacheDocument(networkModel, viewHierarchy, parameterData, requestContext);
    }

    /**
     * Missing metadata yields empty name and type strings. A type from metadata can still be null,
     * and then no screen trace is attempted.
     */
    private void queueDocumentMetadata(DocumentMetadata metadata, final String documentId, Disposable d) throws Throwable {
        String name = "";
        String type = "";

        if (metadata != null) {
            name = metadata.getName();
        }

        if (metadata != null) {
            type = metadata.getType();
        }

        taskQueue.sendTraceMetadata(TraceMetadataFactory.INSTANCE.bundleForNamedDocument(name, documentId, type));

        // Screen-load traces are recorded only for types that ScreenTypeMapper maps to a trace;
        // other types send only the named-document bundle above.
        if (type != null) {
            ScreenTypeMapper.Companion mapper = ScreenTypeMapper.Companion;
            ScreenLoadTrace screenLoadTrace = mapper.traceForScreenType(type);

            if (screenLoadTrace != null) {
                TraceMetadataBundle screenBundle = TraceMetadataFactory.INSTANCE.bundleForScreen(mapper.documentAttributes(metadata));
                TraceMetadataBundle traceBundle = TraceMetadataFactory.INSTANCE.bundleForCustomTrace(screenLoadTrace, new HashMap<>());
                taskQueue.recordTraceBundles(Arrays.asList(screenBundle, traceBundle));
            }
        }
    }

    /**
     * Items with an empty id are not broadcast. Every registered subject receives the item,
     * whatever record id it was registered under.
     */
    private void notifyRefreshedItem(RefreshedItem refreshedItem) {
        if (TextUtils.isEmpty(refreshedItem.getItemId())) {
            return;
        }

        for (SingleLiveEvent2<RefreshedItem> subject : refreshedItemSubjects.values()) {
            if (subject != null) {
                subject.postValue(refreshedItem);
            }
        }
    }

    /**
     * Parses the request context JSON and reads its RecordId. findBestMatchKey and
     * processWriteBackResponse use this to decide whether two contexts point at the same record.
     */
    private String getRecordId(String requestContext) {
        JsonObject contextJson = parseJsonObject(requestContext);

        return JsonUtils.getString(contextJson, "RecordId");
    }

    /**
     * The open-applet trace is skipped for URL-template documents, following the flag computed in
     * fetchDocument.
     */
    private void finishDocumentLoad(boolean showProgress) throws Throwable {
        if (!showProgress) {
            taskQueue.sendPerformanceTrace(Trace2.OpenAppletTrace.INSTANCE);
        }
    }

    /**
     * Adapter for the offline fetch; it caches under the key including parameterData, like the
     * online path.
     */
    private void cacheOfflineDocument(List viewHierarchy, ParameterData parameterData, String requestContext, FullDocumentNetworkModel networkModel) throws Throwable {
        cacheDocument(networkModel, viewHierarchy, parameterData, requestContext);
    }

    /**
     * Collects only redirections still to be fetched: embedded templates that have a redirection
     * but no inline template. Forms with a segmented control, a null form or no embedded templates
     * yield an empty list.
     */
    private List<Redirection> collectEmbeddedRedirections(FormScreenTemplateModel formModel) {
        List<Redirection> redirections = new ArrayList<>();

        if (formModel != null && formModel.getSegmentedControl() == null && formModel.getEmbeddedTemplates() != null) {
            for (EmbeddedTemplate embeddedTemplate : formModel.getEmbeddedTemplates()) {
                if (embeddedTemplate != null && embeddedTemplate.getRedirection() != null && embeddedTemplate.getTemplate() == null) {
                    redirections.add(embeddedTemplate.getRedirection());
                }
            }
        }

        return redirections;
    }

    /**
     * Only marks the favorite as used; the fetched screen itself is not cached.
     */
    private void storeFavoriteDocument(String favoriteId, FullDocumentNetworkModel networkModel) throws Throwable {
        favoritesStore.markFavoriteAsUsed(favoriteId);
    }

    /**
     * Sends favorite trace metadata when the favorite-screen request is subscribed.
     */
    private void queueFavoriteScreen(String favoriteId, Disposable d) throws Throwable {
        taskQueue.sendTraceMetadata(TraceMetadataFactory.INSTANCE.bundleForFavorite(favoriteId));
    }

    /**
     * Caches the full document (the second element of the pair) through the normal path, then
     * marks the favorite as used.
     */
    private void cacheFavoriteDocument(List viewHierarchy, ParameterData parameterData, String requestContext, String favoriteId, Pair<FullDocumentNetworkModel, FullDocumentNetworkModel> pair) throws Throwable {
        cacheDocument(pair.second, viewHierarchy, parameterData, requestContext);
        favoritesStore.markFavoriteAsUsed(favoriteId);
    }

    /**
     * Runs after cacheFavoriteDocument. It writes the favorite screen (the first element) under
     * the key built from documentId and returns it, so when the document's own id equals
     * documentId the entry stored just before is replaced by the favorite screen.
     */
    private FullDocumentNetworkModel storeFavoriteFullDocument(String documentId, List viewHierarchy, ParameterData parameterData, String requestContext, Pair<FullDocumentNetworkModel, FullDocumentNetworkModel> pair) throws Throwable {
        FullDocumentNetworkModel favoriteScreen = pair.first;
        DocumentKey key = documentKeyFactory.createRequest(documentId, viewHierarchy, parameterData, requestContext);
        documentCache.put(key, favoriteScreen);
        return favoriteScreen;
    }

    private void queueFavoriteDocumentFetch(String favoriteId, Disposable d) throws Throwable {
        taskQueue.sendTraceMetadata(TraceMetadataFactory.INSTANCE.bundleForFavorite(favoriteId));
    }

    /**
     * Passes metadataId as the document id, so the item-section LiveData filled later is keyed by
     * metadata id.
     */
    private SingleSource<GetItemSectionsItemsResponse> fetchItemSectionsStep(String metadataId, GetItemSectionsItemsResponse response) throws Throwable {
        return fetchItemSections(metadataId, response);
    }

    /**
     * Empty success consumer: fetchCalendarRecords delivers its results through the item-section
     * LiveData, not through this subscription.
     */
    private static void ignoreItemSection(ItemSectionsScreenData screenData) throws Throwable {
    }

    /**
     * Fetches a document through the offline document service and returns its template.
     */
    public Single<TemplateModel> fetchTemplateModel(String documentId, List<? extends ParamValue<?>> viewHierarchy, String requestContext, String userName) {
        // Always goes through the offline document service, whatever the current offline state.
        var activity = this;

        // The mapped value is the content's template, read through getContent rather than the
        // model's own template accessor.
        return fetchOfflineDocument(documentId, viewHierarchy, null, null, requestContext, userName)
                .doOnSuccess(networkModel -> activity.cacheFormDocument(viewHierarchy, requestContext, networkModel))
                .map(DocumentRepository::extractTemplate);
    }

    /**
     * Not cached here. Subscribed on an io thread and delivered on the main thread.
     */
    public Single<ScreenAlertResponseModel> sendScreenAlert(ScreenAlertRedirectionModel alertRedirection) {
        RestClient client = sdkClient.getCurrentSync();

        if (client == null) {
            return Single.error(new Throwable("Unable to get rest client"));
        }

        return client.getScreenAlert(alertRedirection).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Drops the original throwable and substitutes the localized request-error message.
     */
    private SingleSource<FullDocumentNetworkModel> mapDocumentError(Throwable throwable) throws Throwable {
        String error = resources.getString(ResourceIds2.DOCUMENT_REQUEST_ERROR);
        return Single.error(new DocumentRequestException(error));
    }

    /**
     * Urls are kept in a set, so adding an equal url twice keeps one entry; hasUrl and clearUrls
     * read and reset it.
     */
    public void addUrl(UrlModel urlModel) {
        urls.add(urlModel);
    }

    /**
     * Fetches a favorite screen over REST only. On success it marks the favorite as used, and the
     * favorite content trace closes in doFinally.
     */
    public Single<FullDocumentNetworkModel> fetchFavoriteScreen(String favoriteId, QueryParameters queryParameters) {
        timber.log.Timber.d("Favorites Flow: fetchFavoriteScreen was called.");

        RestClient client = this.sdkClient.getCurrentSync();

        if (client == null) {
            return Single.error(new Throwable("Unable to get rest client"));
        }

        var activity = this;

        return client.getFavoriteScreen(favoriteId, queryParameters)
                .doOnSuccess(filterData -> activity.storeFavoriteDocument(favoriteId, filterData))
                .doOnError(Timber::e)
                .doOnSubscribe(d -> activity.queueFavoriteScreen(favoriteId, d))
                .doFinally(() -> activity.finishFavoriteFetch());
    }

    /**
     * Logs the document id only; the throwable argument is not logged.
     */
    private static void logDocumentFetchError(String documentId, Throwable throwable) throws Throwable {
        timber.log.Timber.e("Unable to fetch document %s", documentId);
    }

    /**
     * Delegates to the rules processor, which applies the item views to the calendar groups.
     */
    public Single<List<SGVGroup<Calendar2ListItem>>> loadCalendar2Groups(List<ItemView> items, List<SGVGroup<Calendar2ListItem>> groups) {
        return rulesProvider.get().loadCalendar2Groups(items, groups);
    }

    /**
     * Both requests are built up front and zip subscribes to them together; if either fails, the
     * whole result fails. The emitted value is the favorite screen, while the full document goes
     * into the cache.
     */
    public Single<FullDocumentNetworkModel> fetchFavoriteScreenAndDocument(
            String favoriteId,
            String documentId,
            List<? extends ParamValue<?>> viewHierarchy,
            ParameterData parameterData,
            QueryParameters queryParameters,
            String requestContext) {

        timber.log.Timber.d("Favorites Flow: fetchFavoriteScreenAndItsFullDocument was called.");

        RestClient client = this.sdkClient.getCurrentSync();

        if (client == null) {
            return Single.error(new Throwable("Unable to get rest client"));
        }

        var activity = this;

        Single<FullDocumentNetworkModel> favSingle = client.getFavoriteScreen(favoriteId, queryParameters);
        Single<FullDocumentNetworkModel> docSingle = client.getDocument(documentId, viewHierarchy, parameterData, queryParameters, requestContext);

        return Single.zip(favSingle, docSingle, Pair::new)
                .doOnSuccess(pair -> activity.cacheFavoriteDocument(viewHierarchy, parameterData, requestContext, favoriteId, pair))
                .map(pair -> activity.storeFavoriteFullDocument(documentId, viewHierarchy, parameterData, requestContext, pair))
                .doOnError(Timber::e)
                .doOnSubscribe(d -> activity.queueFavoriteDocumentFetch(favoriteId, d))
                .doFinally(() -> activity.finishFavoriteDocumentFetch());
    }

    /**
     * Standard caching path; refresh=false means storeDocument treats form templates like any
     * other and never pushes them to formScreenTemplate.
     */
    public void cacheDocument(FullDocumentNetworkModel documentModel, List<? extends ParamValue<?>> params, ParameterData parameterData, String requestContext) {
        cacheDocumentWithRefresh(documentModel, params, parameterData, requestContext, /* refresh= */ false);
    }

    /**
     * Example: a first call for metadata "M" at t=0 starts a request and returns true; a second
     * call at t=4 s returns false; a call at t=12 s is allowed. True means the request was
     * started, not that it succeeded.
     */
    public boolean fetchCalendarRecords(String documentId, List<String> sysIds, String metadataId) {
        if (!isRefreshAllowed(metadataId)) {
            return false;
        }

        // A missing client also returns false, without recording a fetch time, so the next call
        // may try again at once.
        RestClient client = this.sdkClient.getCurrentSync();

        if (client == null) {
            return false;
        }

        var activity = this;

        client.getItemSections(documentId, sysIds)
                .flatMap(response -> activity.fetchItemSectionsStep(metadataId, response))
                .map(new ItemSectionsMapper(activity, this.repositoryCache))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> activity.recordRefreshTime(metadataId, sysIds, disposable))
                .doFinally(() -> activity.finishRefresh())
                .subscribe(DocumentRepository::ignoreItemSection, Timber::e);

        return true;
    }

    /**
     * Both null checks return without touching any cache, message or LiveData.
     */
    public void cacheDocumentWithRefresh(FullDocumentNetworkModel documentModel, List<? extends ParamValue<?>> params, ParameterData parameterData, String requestContext, boolean refresh) {
        if (documentModel == null) {
            return;
        }

        if (documentModel.getTemplate() == null) {
            return;
        }

        List<Redirection> prefetchDocumentRedirections = documentModel.getTemplate().getPrefetchDocumentRedirections();

        // Prefetching runs as a detached subscription. Its results go to repositoryCache and
        // errors are only logged.
        if (prefetchDocumentRedirections != null && prefetchDocumentRedirections.size() > 0) {
            var activity = this;

            prefetchRedirections(prefetchDocumentRedirections)
                    .subscribe(r -> activity.storePrefetchDocuments(r), Timber::e);
        }
        // getContent is dereferenced without a null check here and in the id fallback below, so
        // cached documents are expected to carry content.
        postEmptyStates(documentModel.getContent().getEmptyStates());
        cacheEmbeddedDocuments(documentModel);

        String documentId;

        // Offline, and only when the API version supports it, the redirected document id takes
        // precedence; otherwise the model's id is used, then the template id.
        if (offlineChecker.isOffline() && documentModel.getRedirectedDocumentId() != null && sdkClient.getApiVersion().isRedirectedDocumentSupported()) {
            documentId = documentModel.getRedirectedDocumentId();
        } else {
            if (documentModel.getId() != null) {
                documentId = documentModel.getId();
            } else {
                documentId = documentModel.getContent().getTemplate().getId();
            }
        }

        storeDocument(documentId, params, parameterData, requestContext, documentModel, refresh);

        // A freshly cached document clears any pending update message, and observers of the
        // refresh LiveData receive a result with no message, item or document.
        updateMessages.remove(documentId);
        postRefreshPayload(documentId, null);
    }

    /**
     * A list item with a non-empty redirection action yields just that redirection. Otherwise an
     * embedded form yields its unfetched embedded redirections, and plain embedded templates yield
     * every non-null redirection. A null item yields an empty list.
     */
    public List<Redirection> getItemRedirections(CellsItem item) {
        List<Redirection> redirections = new ArrayList<>();

        if (item == null) {
            return redirections;
        }

        if (item instanceof ListTemplateItem) {
            ActionModel actionModel = ((ListTemplateItem) item).getActionModel();

            if (actionModel instanceof RedirectionActionModel && !actionModel.isEmpty()) {
                redirections.add(((RedirectionActionModel) actionModel).getRedirection());

                return redirections;
            }
        }

        if (item.getEmbeddedForm() instanceof FormScreenTemplateModel) {
            return collectEmbeddedRedirections(((FormScreenTemplateModel) item.getEmbeddedForm()));
        } else if (item.getEmbeddedTemplates() != null) {
            for (EmbeddedTemplate embeddedTemplate : item.getEmbeddedTemplates()) {
                if (embeddedTemplate != null && embeddedTemplate.getRedirection() != null) {
                    redirections.add(embeddedTemplate.getRedirection());
                }
            }
        }

        return redirections;
    }

    /**
     * A REST client is required even offline; without one the result completes empty. Offline, the
     * item is read through the local loader using the item and sys ids; online, only the document
     * id is sent.
     */
    public Maybe<RefreshedItem> streamRefreshedItem(String documentId, String itemId, String sysId) {
        RestClient client = this.sdkClient.getCurrentSync();

        if (client == null) {
            return Maybe.empty();
        }

        Single<RefreshedItem> refreshedItemSource;

        if (this.offlineChecker.isOffline()) {
            refreshedItemSource = this.documentSourceProvider.get().loadRefreshedItem(documentId, itemId, sysId);
        } else {
            refreshedItemSource = client.getRefreshedItem(documentId);
        }

        // Captured at subscription and later applied as the items' timestamp in
        // applyRefreshedItemToDocuments.
        AtomicLong timestamp = new AtomicLong();
        var activity = this;

        // Errors are logged and still delivered to the caller; success also updates every cached
        // copy of the document.
        return refreshedItemSource
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> stampStartTime(timestamp, d))
                .doOnSuccess(refreshedItem -> activity.applyRefreshedItemAt(timestamp, refreshedItem))
                .doOnError(Timber::e)
                .toMaybe();
    }

    /**
     * Only TO_DOCUMENT redirections whose destination has known metadata are fetched. Each fetch
     * goes through fetchDocument, so it is cached and reuses entries younger than 500 ms.
     */
    public void prefetchRedirectionDocuments(List<Redirection> redirections) {
        if (redirections == null) {
            return;
        }

        for (Redirection redirection : redirections) {
            if (redirection != null && redirection.getType() == Redirection.RedirectionType.TO_DOCUMENT) {
                DocumentMetadata metadata = getDocumentMetadata(redirection.getDestinationDocumentId());

                if (metadata != null) {
                    var activity = this;

                    // Fetch errors are swallowed with an empty consumer. Each fetched form passes
                    // its own unfetched embedded redirections back into this method, so
                    // prefetching continues one level deeper per fetched form.
                    fetchDocument(metadata.getId(), redirection.getParams(metadata), null, null, redirection.getRequestContext())
                            .subscribeOn(Schedulers.io())
                            .subscribe(activity::prefetchContentRedirections, io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer());
                }
            }
        }
    }

    /**
     * Empty ids return null without logging; a non-empty id with no entry is logged as an error
     * and also returns null.
     */
    public ActionMetadataModel getActionMetadata(String actionId) {
        if (TextUtils.isEmpty(actionId)) {
            return null;
        }

        ActionMetadataModel actionMetadata = actionMetadataById.get(actionId);

        if (actionMetadata == null) {
            timber.log.Timber.e("Tried to fetch a action metadata that doesn't exist. ActionId %s", actionId);
        }

        return actionMetadata;
    }

    /**
     * Non-form templates have no embedded redirections to prefetch.
     */
    private void prefetchFormRedirections(TemplateModel templateModel) {
        if (templateModel instanceof FormScreenTemplateModel) {
            prefetchRedirectionDocuments(collectEmbeddedRedirections(((FormScreenTemplateModel) templateModel)));
        }
    }

    /**
     * Returns the cached key for this document whose context has the same RecordId. Failing that,
     * it returns the last matching key in iteration order. Example: keys for document "A" with
     * RecordIds "1" and "2"; asking with RecordId "2" returns the second, asking with "3" returns
     * whichever key came last.
     */
    public DocumentKey findBestMatchKey(String documentId, String requestContext) {
        DocumentKey bestKey = null;

        if (documentCache.isEmpty()) {
            return null;
        }

        String thisRecordId = getRecordId(requestContext);

        for (DocumentKey existingKey : documentCache.keySet()) {
            if (existingKey.getDocumentId().equals(documentId)) {
                // When the requested context has no RecordId, no key matches early and the last
                // key seen for the document wins.
                if (thisRecordId != null && thisRecordId.equals(getRecordId(existingKey.getRequestContext()))) {
                    return existingKey;
                }
                bestKey = existingKey;
            }
        }
        return bestKey;
    }

    private void finishFavoriteFetch() throws Throwable {
        taskQueue.sendPerformanceTrace(FetchFavoriteScreenContentTrace.INSTANCE);
    }

    /**
     * Dropping the holder means the next getRefreshLiveData call creates a new one seeded with the
     * pending message.
     */
    public void removeRefreshLiveData(String documentId) {
        refreshLiveData.remove(documentId);
    }

    /**
     * Returns the one LiveData shared by all callers for this key. It starts a fetch in no case.
     * With forceUpdate, a cached template is re-posted so a new observer receives it at once.
     */
    public LiveData<TemplateModel> getTemplateLiveData(String documentId, List<? extends ParamValue<?>> viewHierarchy, ParameterData parameterData, String requestContext, boolean forceUpdate) {
        DocumentKey key = documentKeyFactory.createRequest(documentId, viewHierarchy, parameterData, requestContext);
        var liveData = templateLiveData.computeIfAbsent(key, DocumentRepository::createTemplateLiveData);

        if (forceUpdate) {
            FullDocumentNetworkModel cacheEntry = documentCache.get(key);

            if (cacheEntry != null && cacheEntry.getTemplate() != null) {
                liveData.postValue(cacheEntry.getTemplate());
            }
        }

        return liveData;
    }

    /**
     * A null observer is ignored entirely, so no eviction check happens either.
     */
    public void removeTemplateObserver(
            String documentId,
            List<? extends ParamValue<?>> viewHierarchy,
            ParameterData parameterData,
            String requestContext,
            Observer<TemplateModel> observer
    ) {
        if (observer == null) {
            return;
        }

        DocumentKey key = documentKeyFactory.createRequest(documentId, viewHierarchy, parameterData, requestContext);

        LiveData<TemplateModel> liveData = templateLiveData.get(key);

        if (liveData != null) {
            liveData.removeObserver(observer);
        }

        // Eviction happens only when offline use is available; otherwise unobserved templates stay
        // cached until clearAll.
        if (configStore.canUseOffline()) {
            evictUnobservedTemplate(documentId, viewHierarchy, parameterData, requestContext);
        }
    }

    public BoolObservable getDocumentsLoaded() {
        return documentsLoaded;
    }

    /**
     * Removes only the observer; the LiveData stays registered for the document id.
     */
    public void removeRefreshObserver(String documentId, Observer<DocumentRefreshResult> observer) {
        if (observer == null) {
            return;
        }

        MutableLiveData<DocumentRefreshResult> liveData = refreshLiveData.get(documentId);

        if (liveData != null) {
            liveData.removeObserver(observer);
        }
    }

    /**
     * Same contract as getActionMetadata: empty id returns null quietly, unknown id is logged and
     * returns null.
     */
    public DocumentMetadata getDocumentMetadata(String documentId) {
        if (TextUtils.isEmpty(documentId)) {
            return null;
        }

        DocumentMetadata metadata = documentMetadataById.get(documentId);

        if (metadata == null) {
            timber.log.Timber.e("Tried to fetch a document metadata that doesn't exist. DocumentId %s", documentId);
        }

        return metadata;
    }

    /**
     * After the observer is removed, the whole subject for the record id is dropped, so any other
     * observer on it stops receiving items, and the next getRefreshedItemSubject call creates a
     * new subject.
     */
    public void removeRefreshedItemObserver(String metadataId, Observer<RefreshedItem> observer) {
        if (observer == null) {
            return;
        }

        SingleLiveEvent2<RefreshedItem> refreshedItemSubject = refreshedItemSubjects.get(metadataId);

        if (refreshedItemSubject != null) {
            refreshedItemSubject.removeObserver(observer);
            refreshedItemSubjects.remove(metadataId);
        }
    }

    /**
     * Offline, every call queries the offline service; online, fetchDocument may serve a cache
     * entry younger than 500 ms.
     */
    public Single<FullDocumentNetworkModel> fetchDocumentResult(String metadataId, List<? extends ParamValue<?>> viewHierarchy, ParameterData parameterData, QueryParameters queryParameters, String requestContext, String userName) {
        if (this.offlineChecker.isOffline()) {
            return fetchOfflineDocument(metadataId, viewHierarchy, parameterData, queryParameters, requestContext, userName);
        }

        return fetchDocument(metadataId, viewHierarchy, parameterData, queryParameters, requestContext);
    }

    private void finishFavoriteDocumentFetch() throws Throwable {
        taskQueue.sendPerformanceTrace(FetchFavoriteScreenContentTrace.INSTANCE);
    }

    /**
     * Loads one page of a list group and returns the rules-processed page; loadGroup merges it
     * into the cached group.
     */
    public Maybe<SGVGroup<ListTemplateItem>> loadGroupItems(
            SGVGroup group,
            String documentId,
            List<? extends ParamValue<?>> viewHierarchy,
            List<ServerParamValue<?>> params,
            ParameterData parameterData,
            String requestContext,
            List<? extends ParamValue<?>> groupPaginationContext,
            boolean render,
            List<ItemView> itemViews,
            DocumentKey key,
            FullDocumentNetworkModel networkModel,
            String userName,
            QueryParameters queryParameters
    ) {
        // If there is no group data to begin, return an empty source
        if (render && (group == null || group.isLoading())) {
            return Maybe.empty();
        } else if (!render && (group == null || group.isLoading() || !group.isLoadable())) {
            return Maybe.empty();
        }

        // Setup the request
        String groupId = group.getId();
        // Read before resetState, so a paging request continues from the group's current position;
        // a render request ignores it and asks for the first page.
        String contextString = group.getPaginationContextString();
        // A render clears the group's state and items before the request, so observers see an
        // empty group while the first page loads.
        if (render) {
            group.resetState();
            group.updateItems(new ArrayList<>());
        }
        // Without a property store the window size is 0.
        group.setPaginationWindowSize(sdkClient.getPropertyStore() != null ? sdkClient.getPropertyStore().getPaginationWindowSize() : 0);
        UIRulesDocumentProcessor rulesManager = rulesProvider.get();
        var activity = this;

        return fetchGroupPage(
                groupId,
                render ? null : contextString, // Reset pagination context for the initial request
                documentId,
                params,
                parameterData,
                requestContext,
                ((groupPaginationContext == null || groupPaginationContext.isEmpty()) ? null : groupPaginationContext),
                userName,
                queryParameters
        )
                // Mark the group as loading once subscribed
                .doOnSubscribe(d -> activity.startGroupLoading(group, documentId, viewHierarchy, parameterData, requestContext, d))
                .map(DocumentRepository::wrapGroupList)
                .flatMap(items -> applyRules(rulesManager, itemViews, items))
                .map(DocumentRepository::firstGroup)
                .subscribeOn(Schedulers.io())
                .doFinally(() -> activity.storeFetchedModel(key, networkModel, documentId, viewHierarchy, parameterData, requestContext))
                .doOnError(t -> activity.failGroupLoad(group, documentId, viewHierarchy, parameterData, requestContext, t))
                .toMaybe();
    }

    /**
     * Always a network call with no cache lookup and no caching of the result; errors are logged
     * and passed on.
     */
    public Single<FullDocumentNetworkModel> fetchRemoteDocument(
            String documentId,
            List<? extends ParamValue<?>> viewHierarchy,
            ParameterData parameterData,
            QueryParameters queryParameters,
            String requestContext
    ) {

        RestClient client = this.sdkClient.getCurrentSync();

        if (client == null) {
            return Single.error(new Throwable("Unable to get rest client"));
        }

        return client.getDocument(documentId, viewHierarchy, parameterData, queryParameters, requestContext).doOnError(Timber::e);
    }

    /**
     * Posting null tells form observers that no form template is current.
     */
    public void notifyFormScreenCleared() {
        formScreenTemplate.postValue(null);
    }

    /**
     * A favorite whose context has record info and a document context holding both RecordId and
     * ParentScreenId is resolved from the parent screen, fetched offline. Every other case falls
     * back to fetchDocumentResult with only the metadata id.
     */
    public Single<FullDocumentNetworkModel> fetchFavoriteDocument(String metadataId, String favoriteId) {
        FavoriteModel favorite = favoritesStore.findFavoriteById(favoriteId);
        if (favorite != null) {
            FavoriteContext favoriteContext = favorite.getFavoriteContext();

            if (favoriteContext != null && favoriteContext.getRecordInfo() != null) {
                JsonElement documentContext = favoriteContext.getDocumentContext();

                if (documentContext != null) {
                    JsonObject documentContextJson = parseJsonObject(documentContext.toString());

                    if (documentContextJson != null) {
                        String recordId = JsonUtils.getString(documentContextJson, "RecordId");
                        String parentScreenId = JsonUtils.getString(documentContextJson, "ParentScreenId");

                        if (recordId != null && parentScreenId != null) {
                            var activity = this;

                            // The parent screen is cast to a list template and searched for the
                            // record. A wrong template type, a missing item or an empty offline
                            // result all end in DocumentRequestException through
                            // onErrorResumeNext.
                            return this.documentServiceProvider.get()
                                    .fetchDocument(parentScreenId, null, null, null, null)
                                    .toSingle()
                                    .map(parentScreen -> findEmbeddedListDocument(recordId, parentScreen))
                                    .onErrorResumeNext(activity::mapFormError)
                                    .doOnError(throwable -> logFormFetchError(parentScreenId, throwable));
                        }
                    }
                }
            }
        }

        return fetchDocumentResult(metadataId, null, null, null, null, null);
    }

    /**
     * Stamps the fetch time for the throttle and sends the sections trace metadata with the
     * requested sys ids.
     */
    private void recordRefreshTime(String documentId, List sysIds, Disposable d) throws Throwable {
        documentFetchTimes.put(documentId, System.currentTimeMillis());
        taskQueue.sendTraceMetadata(TraceMetadataFactory.INSTANCE.bundleForSections(sysIds));
    }

    /**
     * Wraps emitItemSections so the response passes through immediately while embedded feed
     * documents are resolved in the background.
     */
    public Single<GetItemSectionsItemsResponse> fetchItemSections(String documentId, GetItemSectionsItemsResponse response) {
        var activity = this;

        return Single.create(emitter -> activity.emitItemSections(response, documentId, emitter));
    }

    /**
     * The supplier runs only when LazySingle asks for it, so no request is built until the form
     * screen source is used.
     */
    public LazySingle<SGFilterResponse> fetchFormScreenSource(final String metadataId) {
        var activity = this;

        return new LazySingle<>(() -> activity.fetchRemoteFormResponse(metadataId));
    }

    private void finishRefresh() throws Throwable {
        taskQueue.sendPerformanceTrace(FetchItemSectionsScreenContentTrace.INSTANCE);
    }

    /**
     * Null actions and actions with empty ids are skipped.
     */
    void cacheActionMetadata(ActionMetadataModel action) {
        if (action != null && !TextUtils.isEmpty(action.getId())) {
            actionMetadataById.put(action.getId(), action);
        }
    }

    public SingleLiveEvent2<FormScreenTemplateModel> getFormScreenTemplate() {
        return formScreenTemplate;
    }

    /**
     * A null list is ignored; null entries are skipped by cacheActionMetadata.
     */
    void cacheActionMetadataList(List<ActionMetadataModel> actions) {
        if (actions != null) {
            for (ActionMetadataModel action : actions) {
                cacheActionMetadata(action);
            }
        }
    }

    /**
     * Exact-key lookup with no best-match fallback; it returns null on a miss.
     */
    public FullDocumentNetworkModel getDocument(DocumentKey key) {
        return documentCache.get(key);
    }

    /**
     * Key argument unused; the signature only matches computeIfAbsent.
     */
    private static MutableLiveData<TemplateModel> createTemplateLiveData(DocumentKey key) {
        return new MutableLiveData<>();
    }

    /**
     * The two type checks are independent, so a template that is both a BaseTemplateModel and a
     * form contributes both metadata lists.
     */
    private void cacheEmbeddedMetadata(TemplateModel templateModel) {
        if (templateModel == null) {
            return;
        }

        if (templateModel instanceof BaseTemplateModel) {
            BaseTemplateModel baseTemplateModel = ((BaseTemplateModel) templateModel);
            cacheDocumentMetadata(baseTemplateModel.getEmbeddedTemplateDocumentMetadata());
        }

        if (templateModel instanceof FormScreenTemplateModel) {
            cacheDocumentMetadata(((FormScreenTemplateModel) templateModel).getEmbeddedTemplatesDocumentMetadata());
        }
    }

    /**
     * Single.defer postpones fetchGroupItems until subscription, so the offline check and client
     * lookup reflect that moment, and an exception thrown while building the request reaches the
     * subscriber as an error.
     */
    private Single<SGVGroup<ListTemplateItem>> fetchGroupPage(
            String id,
            String paginationContext,
            String documentId,
            List<ServerParamValue<?>> params,
            ParameterData parameterData,
            String requestContext,
            List<? extends ParamValue<?>> groupPaginationContext,
            String userName,
            QueryParameters queryParameters
    ) {

        var activity = this;

        return Single.defer(() -> activity.fetchGroupItems(
                documentId,
                id,
                paginationContext,
                requestContext,
                userName,
                queryParameters,
                groupPaginationContext,
                params,
                parameterData
        ));
    }

    /**
     * Throws when the parent screen is not a list template or has no item with the record id; the
     * caller's onErrorResumeNext turns that into DocumentRequestException.
     */
    private static FullDocumentNetworkModel findEmbeddedListDocument(String recordId, FullDocumentNetworkModel parentScreen) throws Throwable {
        ListTemplateModel t = ((ListTemplateModel) parentScreen.getTemplate());

        return t.findItem(recordId).getEmbeddedFullDocumentNetworkModel();
    }

    /**
     * Same mapping as mapDocumentError: the original throwable is replaced by the localized
     * request error.
     */
    private SingleSource<FullDocumentNetworkModel> mapFormError(Throwable throwable) throws Throwable {
        String error = resources.getString(ResourceIds2.DOCUMENT_REQUEST_ERROR);
        return Single.error(new DocumentRequestException(error));
    }

    /**
     * Empty states are skipped when the registry provider yields null or the document has none.
     */
    private void postEmptyStates(List<EmptyStateModel> emptyStates) {
        EmptyStateRegistry emptyStateRegistry = this.emptyStateProvider.get();

        if (emptyStateRegistry != null && emptyStates != null) {
            emptyStateRegistry.addEmptyStates(emptyStates);
        }
    }

    private static void logFormFetchError(String parentScreenId, Throwable throwable) throws Throwable {
        timber.log.Timber.e("Unable to fetch Form with parentId %s", parentScreenId);
    }

    /**
     * Delegates to fetchFormScreen, which chooses the offline script scope or the REST client at
     * subscription.
     */
    private Single<SGFilterResponse> fetchRemoteFormResponse(String metadataId) {
        return fetchFormScreen(metadataId);
    }

    /**
     * The timestamp goes to the embedded form when present, otherwise to the embedded full
     * document's template; it is set only when that model implements Timestamped.
     */
    private void applyItemTimestamp(SGVItem item, long timestamp) {
        if (item != null) {
            TemplateModel model = item.getEmbeddedForm();

            if (model == null) {
                model = item.getEmbeddedFullDocumentNetworkModel() != null ? item.getEmbeddedFullDocumentNetworkModel().getTemplate() : null;
            }

            if (model instanceof Timestamped) {
                ((Timestamped) model).setTimestamp(timestamp);
            }
        }
    }

    /**
     * A new holder starts with the pending update message, if any, and no item or document, so a
     * screen opened after a write-back still shows the message.
     */
    public LiveData<DocumentRefreshResult> getRefreshLiveData(String documentId) {
        var liveData = refreshLiveData.get(documentId);
        if (liveData == null) {
            // Start with any pending update message
            liveData = new MutableLiveData<>(new DocumentRefreshResult(updateMessages.get(documentId), null, null));
            refreshLiveData.put(documentId, liveData);
        }
        return liveData;
    }

    /**
     * The TypeToken subclass keeps the generic argument at runtime so Gson builds
     * SGVGroup<ListTemplateItem> rather than a raw group; the cast is unchecked.
     */
    private SGVGroup<ListTemplateItem> parseSgvGroup(JsonElement sgvGroupJson) throws Throwable {
        Type type = new SgvGroupTypeToken(DocumentRepository.this).getType();
        return (SGVGroup<ListTemplateItem>) sdkClient.getGson().fromJson(sgvGroupJson, type);
    }

    /**
     * Marks every item source dirty and raises the loading flag; the refreshing flag stays set
     * until setRefreshing(false).
     */
    public void refreshAll() {
        setRefreshing(true);
        syncManagerProvider.get().markAllDirty();
        setLoading(true);
    }

    /**
     * Used with List.replaceAll on section items: an item whose id equals the list item's id is
     * replaced by a new AlpItemModel built from it, and changed[0] is set so the caller knows to
     * re-post.
     */
    private static class ItemUpdater implements UnaryOperator<AlpItemModel> {
        private final ListTemplateItem listItem;
        /**
         * One-element array so the flag can be shared with the calling code; it is only ever set
         * to true here.
         */
        private final boolean[] changed;

        public ItemUpdater(ListTemplateItem listItem, boolean[] changed) {
            this.listItem = listItem;
            this.changed = changed;
        }

        @Override
        public AlpItemModel apply(AlpItemModel alpItemModel) {
            if (alpItemModel.getId().equals(listItem.getId())) {
                changed[0] = true;
                return new AlpItemModel(listItem);
            }
            return alpItemModel;
        }
    }

    /**
     * Runs after each offline write-back response so the item repository re-subscribes to the SDK
     * and picks up what the write-back changed.
     */
    private void onWriteBackResponse(AlertResponse alertResponse) throws Throwable {
        syncManagerProvider.get().subscribeToSdk();
    }

    /**
     * Offline write-back: the controller returns the response paired with dirty document ids,
     * processAlertResponse updates caches from that pair, and the item repository re-subscribes
     * afterwards.
     */
    private Single<AlertResponse> executeOfflineAction(String documentId, List<? extends ParamValue<?>> viewHierarchy, ActionMetadataModel actionMetadata, List<? extends ParamValue<?>> targetViewHierarchy, String requestContext, ParameterData parameterData, Redirection redirection, ParameterDocumentProperties docProperty, String documentCacheKey) {
        OfflineRefreshController manager = offlineWriteBackProvider.get();

        if (manager == null) {
            return Single.error(new Throwable("Unable to get offline write back action repo"));
        }

        var activity = this;

        return manager
                .refreshWithParams(documentId, viewHierarchy, requestContext, actionMetadata, targetViewHierarchy, parameterData, redirection, docProperty, documentCacheKey)
                .map(this::processAlertResponse)
                .doOnSuccess(t1 -> activity.onWriteBackResponse(t1));
    }

    /**
     * Offline pages come back as JSON and are parsed by parseSgvGroup; online pages arrive already
     * typed. The offline query uses userName and queryParameters, while the REST call uses params
     * and parameterData instead.
     */
    private SingleSource<SGVGroup<ListTemplateItem>> fetchGroupItems(
            String documentId,
            String id,
            String paginationContext,
            String requestContext,
            String userName,
            QueryParameters queryParameters,
            List<? extends ParamValue<?>> groupPaginationContext,
            List<ServerParamValue<?>> params,
            ParameterData parameterData
    ) throws Throwable {
        if (this.offlineChecker.isOffline()) {
            var activity = this;
            DocumentQueryRouter documentQueryRouter = elementProvider.get();

            return documentQueryRouter
                    .queryDocument(
                            documentId,
                            id,
                            paginationContext,
                            requestContext,
                            userName,
                            queryParameters,
                            groupPaginationContext
                    )
                    .map(activity::parseSgvGroup);
        } else {
            RestClient client = this.sdkClient.getCurrentSync();

            if (client == null) {
                return Single.error(new Throwable("Unable to get rest client"));
            }

            return client.getGroupItems(
                    id,
                    paginationContext,
                    documentId,
                    params,
                    parameterData,
                    requestContext,
                    groupPaginationContext
            );
        }
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /**
     * Online this always returns null; only the offline database supplies item sections
     * synchronously.
     */
    public GetItemSectionsItemsResponse getItemSectionsResponse(String documentId) {
        if (this.offlineChecker.isOffline()) {
            return this.offlineDatabaseProvider.get().getItemSections(documentId);
        }

        return null;
    }

    /**
     * Example: last request at 1000 ms; at 10999 ms the difference is 9999 and the refresh is
     * refused; at 11000 ms it is exactly 10000 and allowed. No recorded time always allows it.
     */
    private boolean isRefreshAllowed(String metadataId) {
        Long lastRefreshTime = documentFetchTimes.get(metadataId);

        return lastRefreshTime == null || System.currentTimeMillis() - lastRefreshTime >= 10000L;
    }

    public RefreshSignal getFavoriteFlow() {
        return favoriteFlow;
    }

    /**
     * Sends the API action trace metadata with the action id when the online action request is
     * subscribed.
     */
    private void queueActionRefresh(ActionMetadataModel actionMetadata, Disposable disposable) throws Throwable {
        taskQueue.sendTraceMetadata(TraceMetadataFactory.INSTANCE.bundleForApiAction(actionMetadata.getId()));
    }

    /**
     * Example: stored at 1000 ms; at 1500 ms the difference is 500, not greater than 500, so the
     * entry is still fresh; at 1501 ms it is stale. No timestamp always counts as stale.
     */
    public boolean isFetchStale(String documentId, List<? extends ParamValue<?>> viewHierarchy, ParameterData parameterData, String requestContext) {
        DocumentKey key = documentKeyFactory.createRequest(documentId, viewHierarchy, parameterData, requestContext);
        Long lastRefresh = refreshTimestamps.get(key);

        return lastRefresh == null || System.currentTimeMillis() - lastRefresh > 500L;
    }

    /**
     * The value received as userName is the action's re-auth token, as passed by
     * performWriteBackAction.
     */
    private Single<AlertResponse> executeOnlineAction(String documentId, List<? extends ParamValue<?>> viewHierarchy, ActionMetadataModel actionMetadata, List<? extends ParamValue<?>> targetViewHierarchy, List<? extends ParamValue<?>> groupDocumentViewElements, int contextScreenType, String requestContext, ParameterData parameterData, String userName) {

        RestClient client = this.sdkClient.getCurrentSync();

        if (client == null) {
            return Single.error(new Throwable("Unable to get rest client"));
        }

        var activity = this;

        Single<AlertResponse> alertResponseSingle = client.performAction(
                documentId,
                viewHierarchy,
                actionMetadata.getId(),
                targetViewHierarchy,
                groupDocumentViewElements,
                contextScreenType,
                requestContext,
                parameterData,
                userName
        );

        // A returned document is rules-processed before the response moves on; the action trace
        // closes in doFinally on every outcome.
        return alertResponseSingle
                .flatMap(r -> activity.fetchWriteBackDocument(r))
                .doOnSubscribe(d -> activity.queueActionRefresh(actionMetadata, d))
                .doFinally(() -> activity.finishActionRequest());
    }

    private void finishActionRequest() throws Throwable {
        taskQueue.sendPerformanceTrace(Trace2.WriteBackActionTrace.INSTANCE);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Fails fast when no REST client is available; otherwise one request covers all redirections.
     */
    private Single<PrefetchDocumentsResponse> prefetchRedirections(List<Redirection> alertRedirections) {
        RestClient client = this.sdkClient.getCurrentSync();

        if (client == null) {
            return Single.error(new Throwable("Unable to get rest client"));
        }

        return client.prefetchDocuments(alertRedirections);
    }

    /**
     * Cache-only lookup under the key with null parameter data; it returns null on a miss.
     */
    private FullDocumentNetworkModel fetchDocumentSync(String documentId, List viewHierarchy, String requestContext) throws Exception {
        DocumentKey key = documentKeyFactory.createRequest(documentId, viewHierarchy, null, requestContext);

        return documentCache.get(key);
    }

    /**
     * Caches the response's document under its bare key. Then, for each dirty id other than that
     * document that is already cached under its bare key, it refetches from the offline service
     * and re-caches. The response is returned unchanged.
     */
    AlertResponse processAlertResponse(Pair<AlertResponse, List<String>> argsPair) {
        AlertResponse alertResponse = argsPair.first;
        List<String> dirtyDocuments = argsPair.second;
        FullDocumentNetworkModel updatedDocument = alertResponse != null ? alertResponse.getDocument() : null;

        if (updatedDocument != null) {
            timber.log.Timber.d("Updating Document cache for %s from AlertResponse", updatedDocument.getId());
            cacheDocument(updatedDocument, null, null, null);
        }

        // No dirty documents or no document repository
        if (dirtyDocuments == null) {
            return alertResponse;
        }

        OfflineCacheManager documentService = this.offlineDatabaseProvider.get();

        if (documentService == null) {
            return alertResponse;
        }

        for (String dirtyDocumentId : dirtyDocuments) {
            // The document just cached is skipped so it is not refetched straight away.
            if (updatedDocument == null || !dirtyDocumentId.equals(updatedDocument.getId())) {
                DocumentKey requestKey = documentKeyFactory.createRequest(dirtyDocumentId, null, null, null);

                // Only bare-key entries count; a document cached with hierarchy, parameters or
                // context is treated as absent and skipped.
                if (this.documentCache.containsKey(requestKey)) {
                    var activity = this;

                    this.documentServiceProvider.get()
                            .fetchDocument(dirtyDocumentId, null, null, null, null)
                            .subscribeOn(Schedulers.io())
                            .subscribe(docResponse -> activity.updateDocumentCache(dirtyDocumentId, docResponse), timber.log.Timber::e);
                } else {
                    timber.log.Timber.d("Document %s not already in cache; skipping", dirtyDocumentId);
                }
            }
        }

        return alertResponse;
    }

    /**
     * Creates a subject on first request and returns the stored one, so repeated calls for one
     * record id share a subject.
     */
    public SingleLiveEvent2<RefreshedItem> getRefreshedItemSubject(String recordId) {
        SingleLiveEvent2<RefreshedItem> refreshedItemSubject = refreshedItemSubjects.get(recordId);

        if (refreshedItemSubject == null) {
            refreshedItemSubjects.put(recordId, new SingleLiveEvent2<>());
        }

        return refreshedItemSubjects.get(recordId);
    }

    /**
     * Uses the session store from the SDK environment rather than the injected write-back
     * provider.
     */
    public Single<AlertResponse> writeBackOffline(int actionIndex, List<ParamValue<?>> params, ParameterData parameterData) {
        OfflineRefreshController client = this.sdkClient.getSessionStore();

        if (client == null) {
            return Single.error(new Throwable("Unable to get offline write back action repo"));
        }

        return client.refreshRecords(actionIndex, params, parameterData);
    }

    /**
     * Online, this only reads the cache. A miss makes the callable return null, which RxJava
     * reports as an error rather than an empty result.
     */
    public Single<TemplateModel> getTemplate2(String documentId, List<ParamValue<?>> params, String requestContext, String userName) {
        if (this.offlineChecker.isOffline()) {
            return fetchTemplateModel(documentId, params, requestContext, userName);
        }

        var activity = this;

        Single<FullDocumentNetworkModel> documentSingle = Single.fromCallable(() -> {
            return activity.fetchDocumentSync(documentId, params, requestContext);
        });
        return documentSingle.map(FullDocumentNetworkModel::getTemplate);
    }

    /**
     * Example: message "Saved" with ids {"D1", "R7"} stores "Saved" for both and posts it, with
     * the response's item and document, to any refresh LiveData registered for them. An empty
     * message does nothing; empty ids are skipped.
     */
    public void applyUpdateMessage(AlertResponse alertResponse, HashSet<String> metadataIdsToUpdate) {
        String updateMessage = alertResponse.getUpdateMessage();

        if (TextUtils.isEmpty(updateMessage)) {
            return;
        }

        for (String metadataId : metadataIdsToUpdate) {
            if (!TextUtils.isEmpty(metadataId)) {
                updateMessages.put(metadataId, updateMessage);
                postRefreshPayload(metadataId, alertResponse);
            }
        }
    }

    /**
     * Applies a write-back response to every cache and screen it affects, then publishes the
     * update message to all the related metadata ids.
     */
    public void processWriteBackResponse(AlertResponse alertResponse, String documentId, List<? extends ParamValue<?>> viewHierarchy, String requestContext, String previousDocumentId, String previousRecordId, String reloadDocumentId, long replayToken, boolean updateCaches) {
        if (alertResponse == null) {
            // Nothing to do
            return;
        }

        // Collects every id whose refresh observers should get the update message: previous
        // document, current document, previous record and reload target, plus ids returned below.
        HashSet<String> metadataIdsToUpdate = new HashSet<>();

        if (previousDocumentId != null) {
            metadataIdsToUpdate.add(previousDocumentId);
        }

        if (documentId != null) {
            metadataIdsToUpdate.add(documentId);
        }

        if (previousRecordId != null) {
            metadataIdsToUpdate.add(previousRecordId);
        }

        if (reloadDocumentId != null) {
            metadataIdsToUpdate.add(reloadDocumentId);
        }

        FullDocumentNetworkModel documentResponse = alertResponse.getDocument();

        if (documentResponse != null) {
            TemplateModel template = documentResponse.getContent().getTemplate();

            // A list template's items are pushed straight into every item-section screen showing
            // that list.
            if (template instanceof ListTemplateModel) {
                applyListModelToLists(((ListTemplateModel) template));
            }

            // For calendars, refreshing the default records in place is enough: when at least one
            // matches, the message is published and caching and refreshed-item handling are
            // skipped.
            if (template instanceof CalendarTemplateModel) {
                List<String> defaultRecordIds = alertResponse.getDocument().getDefaultRecordIds();

                if (defaultRecordIds != null && !defaultRecordIds.isEmpty()) {
                    boolean success = refreshCalendarItems(((CalendarTemplateModel) template), defaultRecordIds, replayToken);

                    if (success) {
                        applyUpdateMessage(alertResponse, metadataIdsToUpdate);
                        return;
                    }
                }
            }

            // Form templates carry their own request context, which decides the cache key; other
            // templates use the caller's context.
            String documentRequestContext = template instanceof FormScreenTemplateModel
                    ? ((FormScreenTemplateModel) template).getRequestContext() : requestContext;

            boolean concurrentRulesEnabled = featureToggle.isConcurrentRulesEnabled();
            boolean hasRefreshMessage = !TextUtils.isEmpty(alertResponse.getRefreshMessage());

            // The document is cached with refresh=true, so a form is pushed to formScreenTemplate,
            // except when concurrent rules are enabled and the response carries a refresh message.
            if (!concurrentRulesEnabled || !hasRefreshMessage) {
                cacheDocumentWithRefresh(alertResponse.getDocument(), viewHierarchy, null, documentRequestContext, true);
            }
        }

        RefreshedItem refreshedItem = alertResponse.getRefreshedItem();

        // Response has a refreshedItem
        if (refreshedItem != null && updateCaches) {
            applyRefreshedItemToDocuments(refreshedItem, replayToken);
            applyRefreshedItemToLists(refreshedItem);

            // Metadata ids reported as touched by the item repository also receive the update
            // message.
            List<String> updatedMetadataIds = syncManagerProvider.get().updateFromRefreshedItem(refreshedItem);
            CellsItem item = refreshedItem.getItem();
            String itemId = item == null ? refreshedItem.getItemId() : item.getId();
            boolean sameItem = itemId != null && itemId.equals(getRecordId(requestContext));
            // True for any non-removed item that is not a list item, including a null item.
            boolean invalidateGroup = !(item instanceof ListTemplateItem) && !refreshedItem.isRemoved();

            metadataIdsToUpdate.addAll(updatedMetadataIds);

            // Refresh everything if the refreshed item is the current context item or is not a list item
            if (sameItem || invalidateGroup) {
                refreshAll();
            }
        }

        applyUpdateMessage(alertResponse, metadataIdsToUpdate);
    }

    public boolean hasUrl(UrlModel urlModel) {
        for (UrlModel testUrl : urls) {
            if (testUrl.equals(urlModel)) {
                return true;
            }
        }

        return false;
    }

    public void applyRefreshedItemToLists(RefreshedItem refreshedItem) {
        if (refreshedItem.getDocumentId() != null && refreshedItem.getItemId() != null) {
            itemSectionLiveData.values()
                    .forEach(liveData -> updateItemLiveData(refreshedItem, liveData));
        }
    }

    /**
     * True when any cached key, under any hierarchy or context, has this document id.
     */
    public boolean hasDocumentId(String id) {
        return documentCache.keySet()
                .stream()
                .map(DocumentKey::getDocumentId)
                .collect(Collectors.toSet())
                .contains(id);
    }

    private static void stampStartTime(AtomicLong timestamp, Disposable d) throws Throwable {
        timestamp.set(System.currentTimeMillis());
    }

    /**
     * Posts only to an existing holder. With a null response, item and document are null and the
     * current pending message, possibly none, is sent.
     */
    private void postRefreshPayload(String metadataId, AlertResponse alertResponse) {
        MutableLiveData<DocumentRefreshResult> liveData = refreshLiveData.get(metadataId);
        RefreshedItem item = alertResponse != null ? alertResponse.getRefreshedItem() : null;
        FullDocumentNetworkModel document = alertResponse != null ? alertResponse.getDocument() : null;

        if (liveData != null) {
            liveData.postValue(new DocumentRefreshResult(updateMessages.get(metadataId), item, document));
        }
    }

    /**
     * Compares ids by equals on the item's id, so item ids are expected to be non-null.
     */
    private static boolean matchesRemovedItem(RefreshedItem refreshedItem, AlpItemModel item) {
        return item.getId().equals(refreshedItem.getItemId());
    }

    private void applyRefreshedItemAt(AtomicLong timestamp, RefreshedItem refreshedItem) throws Throwable {
        applyRefreshedItemToDocuments(refreshedItem, timestamp.get());
    }

    /**
     * Stores the model under its key and notifies template observers when the template changed;
     * also stamps the freshness time.
     */
    public void storeDocument(String documentId, List<? extends ParamValue<?>> viewHierarchy, ParameterData parameterData, String requestContext, FullDocumentNetworkModel networkModel, boolean forceUpdate) {
        if (networkModel == null) {
            timber.log.Timber.e("Null network model");
            return;
        } else if (documentId == null) {
            timber.log.Timber.e("Null documentId");
            return;
        }

        TemplateModel template = networkModel.getTemplate();

        // Embedded metadata is cached and empty groups padded before the comparison, so the stored
        // template already carries placeholders.
        cacheEmbeddedMetadata(template);

        fillEmptyGroups(template);

        DocumentKey key = documentKeyFactory.createRequest(documentId, viewHierarchy, parameterData, requestContext);
        FullDocumentNetworkModel prevNetworkModel = documentCache.get(key);
        TemplateModel prevTemplate = prevNetworkModel == null ? null : prevNetworkModel.getTemplate();

        // A forced form update goes only to formScreenTemplate, and only when it has observers.
        // This branch never touches documentCache and returns before the timestamp is updated.
        if (forceUpdate && template instanceof FormScreenTemplateModel) {
            // update FormScreenTemplateModel
            if (!formScreenTemplate.hasObservers()) {
                return;
            }

            formScreenTemplate.postValue(((FormScreenTemplateModel) template));
        } else if (!Objects.equals(prevTemplate, template)) {
            // For write-backs, the response is written over the existing entry for the same record
            // when one exists, so the screen's key receives it instead of a new key.
            if (forceUpdate) {
                timber.log.Timber.i("update for a writeback, checking best match for key: " + key);

                DocumentKey bestMatchKey = findBestMatchKey(documentId, requestContext);
                if (bestMatchKey != null) {
                    timber.log.Timber.i("using best match key: " + bestMatchKey);
                    key = bestMatchKey;
                }
            }

            documentCache.put(key, networkModel);
            // Notification uses the key built from the arguments; postCachedTemplate falls back to
            // any LiveData for the same document id when that key has none.
            notifyDocumentUpdated(documentId, viewHierarchy, parameterData, requestContext);
        }

        // Stamped for unchanged templates too, so fetchDocument treats the document as fresh for
        // another 500 ms.
        refreshTimestamps.put(key, System.currentTimeMillis());
    }

    /**
     * Example: record ids ["a", "x"] against items with ids "a" and "b" refresh only item "a" and
     * return true; if no id matches, nothing is refreshed and false is returned.
     */
    public boolean refreshCalendarItems(CalendarTemplateModel templateModel, List<String> recordIds, long timestamp) {
        List<ListTemplateItem> items = templateModel.getItems();
        List<ListTemplateItem> refreshedItems = new ArrayList<>();

        recordIds.forEach(recordId -> findItemById(items, refreshedItems, recordId));
        refreshedItems.forEach(value -> refreshCalendarItem(templateModel, timestamp, value));

        return !refreshedItems.isEmpty();
    }

    /**
     * Applies the item to every cached copy of its document and re-runs rules on each copy.
     * Afterwards it prefetches the item's redirections and notifies refreshed-item subjects.
     */
    public void applyRefreshedItemToDocuments(RefreshedItem refreshedItem, long timestamp) {
        if (refreshedItem == null || TextUtils.isEmpty(refreshedItem.getDocumentId())) {
            return;
        }

        // Only SGV items get a timestamp and can opt out of refreshing; other or null items count
        // as refreshable.
        final SGVItem existingItem = refreshedItem.getItem() instanceof SGVItem ? (SGVItem) refreshedItem.getItem() : null;

        applyItemTimestamp(existingItem, timestamp);

        boolean refreshSgvItem = existingItem == null || existingItem.isRefreshedItemSupported();

        // Go through all the documents in the document repository
        final var entrySet = documentCache.entrySet();

        for (var entry : entrySet) {
            final DocumentKey documentKey = entry.getKey();

            // Check if its the document we are refreshing
            if (!TextUtils.equals(documentKey.getDocumentId(), refreshedItem.getDocumentId())) {
                continue;
            }

            final FullDocumentNetworkModel documentNetworkModel = entry.getValue();
            final TemplateModel documentContent = documentNetworkModel.getTemplate();

            // Apply the refreshed item
            if (documentContent instanceof SGVTemplateModel) {
                // CALENDAR2 documents are not updated in place. Because the flag is reassigned in
                // the loop, once such a document is met it stays false for the remaining entries.
                refreshSgvItem = refreshSgvItem && documentContent.getType() != TemplateType.CALENDAR2;

                if (refreshSgvItem) {
                    ((SGVTemplateModel) documentContent).updateItem(refreshedItem);

                    // A refreshed, non-removed list item is marked as the default selection.
                    if (refreshedItem.getItem() instanceof ListTemplateItem && !refreshedItem.isRemoved()) {
                        ((ListTemplateItem) refreshedItem.getItem()).setDefault(true);
                    }
                }
            }

            // Each matching copy, including non-SGV templates when the flag allows, is
            // re-processed by the rules engine and written back through storeRefreshedModel.
            if (refreshSgvItem) {
                rulesProvider.get()
                        .loadFromModel(documentNetworkModel)
                        .subscribe(model -> storeRefreshedModel(documentKey, model), timber.log.Timber::e);
            }
        }

        // Runs even when no cached document matched; a null item yields no redirections.
        prefetchRedirectionDocuments(getItemRedirections(existingItem));
        notifyRefreshedItem(refreshedItem);
    }

    /**
     * Runs the rules processor over the model; callers use the emitted, processed model.
     */
    public Single<FullDocumentNetworkModel> resolveDocumentModel(FullDocumentNetworkModel documentNetworkModel) {
        return rulesProvider.get().loadFromModel(documentNetworkModel);
    }

    /**
     * Pads list groups that are empty and not last with placeholder items so the list can show
     * them before their page loads.
     */
    public void fillEmptyGroups(TemplateModel template) {
        if (template == null) {
            return;
        }

        if (template instanceof ListTemplateModel) {
            List<SGVGroup<ListTemplateItem>> groups = ((ListTemplateModel) template).getGroups();

            for (SGVGroup<ListTemplateItem> group : groups) {
                if (group != null && !group.isLast() && group.isEmpty()) {
                    List<ListTemplateItem> items = new ArrayList<>();
                    // Example: a window size of 20 adds 20 placeholders to each such group; with
                    // no property store the size is 0 and nothing is added.
                    int pageSize = this.sdkClient.getPropertyStore() != null ? this.sdkClient.getPropertyStore().getPaginationWindowSize() : 0;

                    for (int i = 0; i < pageSize; i++) {
                        items.add(new NoPermissionListItem());
                    }

                    group.addItems(items);
                }
            }
        }
    }

    /**
     * Resets caches, metadata and LiveData maps and posts false to documentsLoaded. It leaves
     * update messages, refresh LiveData, refreshed-item subjects, the form template event and the
     * refreshing flag as they are.
     */
    public void clearAll() {
        refreshTimestamps.clear();
        documentFetchTimes.clear();
        itemSectionLiveData.clear();
        serverFiltersLiveData.clear();
        serverFilters.clear();
        urls.clear();
        documentCache.clear();
        templateLiveData.clear();
        documentMetadataById.clear();
        documentsLoaded.postValue(false);
        actionMetadataById.clear();
    }

    public void clearUrls() {
        urls.clear();
    }

    /**
     * Reads the template through the model's content; a document without content throws here.
     */
    private static TemplateModel extractTemplate(FullDocumentNetworkModel networkModel) throws Throwable {
        return networkModel.getContent().getTemplate();
    }

    private void cacheFormDocument(List viewHierarchy, String requestContext, FullDocumentNetworkModel networkModel) throws Throwable {
        cacheDocument(networkModel, viewHierarchy, null, requestContext);
    }

    /**
     * Offline, an empty page marks the group as last so paging stops. Items are replaced only for
     * a render request and only when the group accepts the pagination result.
     */
    private void mergeGroupPage(SGVGroup<ListTemplateItem> page, SGVGroup<ListTemplateItem> group, boolean render) {
        if (offlineChecker.isOffline() && page.getItems().isEmpty()) {
            page.setGroupIsLast(true);
        }
        timber.log.Timber.d("ClientRefresh: Updating Group Items in FullDocumentNetworkModel");
        if (group.updatePaginationResult(page) && render) {
            group.updateItems(page.getItems());
        }
    }

    /**
     * An item is the default only when both item id and view id match; TextUtils.equals treats two
     * nulls as equal.
     */
    private boolean isDefaultItem(SGVItem item, String itemId, String viewId) {
        return TextUtils.equals(item.getId(), itemId) && TextUtils.equals(item.getViewId(), viewId);
    }

    /**
     * Posts only when a filters LiveData exists for the document; the stored filters are kept
     * either way.
     */
    private void postServerFilters(String documentId) {
        MutableLiveData<ServerFilters> liveData = serverFiltersLiveData.get(documentId);
        if (liveData != null) {
            liveData.postValue(serverFilters.get(documentId));
        }
    }

    private void putServerFilters(String documentId, ServerFilters filters) {
        serverFilters.put(documentId, filters);
        postServerFilters(documentId);
    }

    /**
     * Hands the redirections and their documents to the parameter-document repository so later
     * requests can reuse them.
     */
    private void storePrefetchDocuments(PrefetchDocumentsResponse response) throws Throwable {
        repositoryCache.storePrefetchedDocuments(response.getPrefetchDocumentRedirections(), response.getPrefetchDocuments());
    }

    /**
     * Entry keys are (section id, document id) pairs, as written by updateItemSectionPage. A
     * removed item is deleted from matching sections; a list item replaces the entry with the same
     * id.
     */
    private static void updateSectionEntry(RefreshedItem refreshedItem, boolean[] changed, Map.Entry entry) {
        String documentId = (String) ((Pair) entry.getKey()).second;
        if (refreshedItem.getDocumentId().equals(documentId)) {
            List<AlpItemModel> items = (List<AlpItemModel>) entry.getValue();
            if (refreshedItem.isRemoved()) {
                changed[0] = items.removeIf(item -> matchesRemovedItem(refreshedItem, item));
            } else if (refreshedItem.getItem() instanceof ListTemplateItem) {
                ListTemplateItem listItem = (ListTemplateItem) refreshedItem.getItem();
                items.replaceAll(new ItemUpdater(listItem, changed));
            }
        }
    }

    /**
     * Ignores models without content; otherwise prefetches the embedded redirections of a form
     * template.
     */
    private void prefetchContentRedirections(FullDocumentNetworkModel networkModel) throws Throwable {
        if (networkModel != null && networkModel.getContent() != null) {
            prefetchFormRedirections(networkModel.getContent().getTemplate());
        }
    }

    /**
     * Section lists are edited in place on the current value, which is re-posted only when
     * something changed so observers are not triggered for nothing.
     */
    private static void updateItemLiveData(RefreshedItem refreshedItem, MutableLiveData<ItemSectionsScreenData> liveData) {
        ItemSectionsScreenData screenData = liveData.getValue();
        if (screenData != null) {
            boolean[] changed = {false};
            screenData.getSectionItems().entrySet().forEach(entry -> updateSectionEntry(refreshedItem, changed, entry));
            if (changed[0]) {
                liveData.postValue(screenData);
            }
        }
    }

    /**
     * Notifies only when setLoading reports a state change, so a group already loading does not
     * repost the template.
     */
    private void startGroupLoading(SGVGroup group, String documentId, List viewHierarchy, ParameterData parameterData, String requestContext, Disposable d) throws Throwable {
        if (group.setLoading()) {
            notifyDocumentUpdated(documentId, viewHierarchy, parameterData, requestContext);
        }
    }

    /**
     * Replaces every section belonging to this list document with fresh AlpItemModels built from
     * the list's items.
     */
    private static void replaceSectionItems(ListTemplateModel listModel, List<ListTemplateItem> items, boolean[] changed, Map.Entry entry) {
        String documentId = (String) ((Pair) entry.getKey()).second;
        if (listModel.getId().equals(documentId)) {
            entry.setValue(items.stream().map(AlpItemModel::new).collect(Collectors.toList()));
            changed[0] = true;
        }
    }

    /**
     * Wraps a single group so the list-rules processor, which takes a list of groups, can process
     * it.
     */
    private static List<SGVGroup<ListTemplateItem>> wrapGroupList(SGVGroup<ListTemplateItem> group) throws Throwable {
        return Arrays.asList(group);
    }

    /**
     * Pairs the rules-processed document with its feed so updateItemSectionPage can key it by
     * section.
     */
    private Single<Pair<FullDocumentNetworkModel, ItemFeed>> pairWithFeed(ItemFeed feed, FullDocumentNetworkModel networkModel) {
        return resolveDocumentModel(networkModel).map(resolved -> new Pair<>(resolved, feed));
    }

    private static void updateListLiveData(ListTemplateModel listModel, List<ListTemplateItem> items, MutableLiveData<ItemSectionsScreenData> liveData) {
        ItemSectionsScreenData screenData = liveData.getValue();
        if (screenData != null) {
            boolean[] changed = {false};
            screenData.getSectionItems().entrySet().forEach(entry -> replaceSectionItems(listModel, items, changed, entry));
            if (changed[0]) {
                liveData.postValue(screenData);
            }
        }
    }

    /**
     * Applies item views to the groups through the rules processor and passes its result on.
     */
    private static SingleSource<List<SGVGroup<ListTemplateItem>>> applyRules(UIRulesDocumentProcessor rulesManager, List<ItemView> itemViews, List<SGVGroup<ListTemplateItem>> groups) throws Throwable {
        return rulesManager.loadListGroups(itemViews, groups);
    }

    /**
     * A response without a document passes through untouched.
     */
    private Single<AlertResponse> fetchWriteBackDocument(AlertResponse response) {
        FullDocumentNetworkModel document = response.getDocument();
        if (document == null) {
            return Single.just(response);
        }
        return rulesProvider.get().loadFromModel(document).map(model -> applyDocumentUpdate(response, model));
    }

    /**
     * Adds at most the first item whose id equals the record id; no match adds nothing.
     */
    private static void findItemById(List<ListTemplateItem> items, List<ListTemplateItem> found, String recordId) {
        items.stream().filter(item -> recordId.equals(item.getId())).findFirst().ifPresent(found::add);
    }

    /**
     * Unwraps the one-element list built by wrapGroupList.
     */
    private static SGVGroup<ListTemplateItem> firstGroup(List<SGVGroup<ListTemplateItem>> groups) throws Throwable {
        return groups.get(0);
    }

    /**
     * Hands parameter documents to repositoryCache and repeats for each embedded document of a
     * form, recursively. It is skipped entirely when the API version disables the parameter
     * document cache.
     */
    private void cacheEmbeddedDocuments(FullDocumentNetworkModel networkModel) {
        if (sdkClient.getApiVersion().isParameterDocumentCacheDisabled()) {
            return;
        }
        if (networkModel == null) {
            return;
        }
        TemplateModel template = networkModel.getTemplate();
        if (template == null) {
            return;
        }
        Map<String, JsonElement> parameterDocuments = template.getParameterDocuments();
        repositoryCache.cacheParameterDocuments(parameterDocuments);
        if (template instanceof FormScreenTemplateModel) {
            List<EmbeddedTemplate> embeddedTemplates = ((FormScreenTemplateModel) template).getEmbeddedTemplates();
            if (embeddedTemplates != null) {
                for (EmbeddedTemplate embeddedTemplate : embeddedTemplates) {
                    cacheEmbeddedDocuments(embeddedTemplate.getDocument());
                }
            }
        }
    }

    /**
     * Runs from loadGroupItems' doFinally, so the cached model, already holding the group in its
     * new state, is re-stored and observers notified on every outcome.
     */
    private void storeFetchedModel(DocumentKey key, FullDocumentNetworkModel networkModel, String documentId, List viewHierarchy, ParameterData parameterData, String requestContext) throws Throwable {
        timber.log.Timber.d("ClientRefresh: Updating FullDocumentNetworkModelToMap");
        if (key != null && networkModel != null) {
            documentCache.put(key, networkModel);
            notifyDocumentUpdated(documentId, viewHierarchy, parameterData, requestContext);
        }
    }

    /**
     * Wraps the calendar item as a non-removed refreshed item for the calendar's own document, so
     * it goes through the same path as server refreshed items.
     */
    private void refreshCalendarItem(CalendarTemplateModel templateModel, long timestamp, ListTemplateItem item) {
        String id = templateModel.getId();
        applyRefreshedItemToDocuments(new RefreshedItem(item.getId(), "groupId", id, item, false), timestamp);
    }

    /**
     * Passing null as the pagination result clears the group's loading state; observers are
     * notified only when that changed something.
     */
    private void failGroupLoad(SGVGroup group, String documentId, List viewHierarchy, ParameterData parameterData, String requestContext, Throwable throwable) throws Throwable {
        if (group.updatePaginationResult(null)) {
            notifyDocumentUpdated(documentId, viewHierarchy, parameterData, requestContext);
        }
        Timber.e(throwable);
    }

    /**
     * Replaces the cached copy with the rules-processed model; only SGV templates are re-posted to
     * template observers.
     */
    private void storeRefreshedModel(DocumentKey key, FullDocumentNetworkModel networkModel) throws Throwable {
        documentCache.put(key, networkModel);
        if (networkModel.getTemplate() instanceof SGVTemplateModel) {
            postCachedTemplate(key);
        }
    }

    /**
     * Feeds without an embedded full document are filtered out before rules processing.
     */
    private static boolean hasFullDocument(ItemFeed feed) throws Throwable {
        return feed.getFullDocumentNetworkModel() != null;
    }

    /**
     * Resolves the feed's embedded document and keeps the feed alongside it.
     */
    private SingleSource<Pair<FullDocumentNetworkModel, ItemFeed>> fetchFeedModel(ItemFeed feed) throws Throwable {
        return pairWithFeed(feed, feed.getFullDocumentNetworkModel());
    }

    /**
     * Parsing is delegated to the write-back builder, which yields a JsonObject; getRecordId reads
     * RecordId from it.
     */
    private JsonObject parseJsonObject(String json) {
        return jsonProvider.get().parseRefreshContext(json);
    }

    /**
     * Finds a LiveData for the document and posts its cached template. It tries the exact key,
     * then the first cached key with the same document id, then any LiveData whose key has that
     * document id.
     */
    private void postCachedTemplate(DocumentKey key) {
        MutableLiveData<TemplateModel> liveData = templateLiveData.get(key);
        if (liveData == null) {
            // If no cached key matches, key becomes null and the steps below post nothing.
            key = findKeyByDocumentId(key.getDocumentId());
            liveData = templateLiveData.get(key);
        }
        if (key != null && liveData == null) {
            for (DocumentKey candidate : templateLiveData.keySet()) {
                if (TextUtils.equals(candidate.getDocumentId(), key.getDocumentId())) {
                    liveData = templateLiveData.get(candidate);
                    break;
                }
            }
        }
        if (liveData != null) {
            // The template is read from the cache under the key found in the first two steps, not
            // under a LiveData candidate from the loop.
            FullDocumentNetworkModel networkModel = documentCache.get(key);
            if (networkModel != null) {
                liveData.postValue(networkModel.getTemplate());
            }
        }
    }

    /**
     * Rebuilds the key from the request arguments and lets postCachedTemplate find the LiveData
     * and template.
     */
    private void notifyDocumentUpdated(String documentId, List<? extends ParamValue<?>> viewHierarchy, ParameterData parameterData, String requestContext) {
        postCachedTemplate(documentKeyFactory.createRequest(documentId, viewHierarchy, parameterData, requestContext));
    }

    /**
     * Deferred so the offline/online choice inside fetchDocumentResponse is made at subscription
     * time.
     */
    Single<SGFilterResponse> fetchFormScreen(String documentId) {
        var activity = this;
        return Single.defer(() -> activity.fetchDocumentResponse(documentId));
    }

    /**
     * Loads and merges one group page into a cached SGV document. Uncached documents and non-SGV
     * templates complete immediately without a request.
     */
    public Completable loadGroup(String groupId, String documentId, List<? extends ParamValue<?>> viewHierarchy, ParameterData parameterData,
            List<ServerParamValue<?>> params, String requestContext, List<? extends ParamValue<?>> groupPaginationContext, boolean render, String userName) {
        DocumentKey key = documentKeyFactory.createRequest(documentId, viewHierarchy, parameterData, requestContext);
        FullDocumentNetworkModel networkModel = documentCache.get(key);
        if (networkModel != null && networkModel.getContent().getTemplate() != null) {
            TemplateModel template = networkModel.getContent().getTemplate();
            if (!(template instanceof SGVTemplateModel)) {
                return Completable.complete();
            }
            SGVTemplateModel sgvTemplate = (SGVTemplateModel) template;
            List<ItemView> itemViews = sgvTemplate.getItemViews();
            SGVGroup group = sgvTemplate.findGroup(groupId);
            var activity = this;
            // The page is merged into the same group object held by the cached template, so the
            // cached document changes in place.
            return loadGroupItems(group, documentId, viewHierarchy, params, parameterData, requestContext, groupPaginationContext, render, itemViews, key, networkModel, userName, null)
                    .doOnSuccess(page -> activity.mergeGroupPage(page, group, render)).ignoreElement();
        }
        return Completable.complete();
    }

    /**
     * Online, the action targets the redirection destination when it names a document, otherwise
     * the current document; offline, the current document id is always used. The timestamp is
     * taken when the action is subscribed.
     */
    public Single<AlertResponse> performWriteBackAction(String documentId, List<? extends ParamValue<?>> viewHierarchy, String requestContext, int contextScreenType,
            ActionManager.WriteBackAction action, boolean updateCaches) {
        AtomicLong timestamp = new AtomicLong();
        String reAuthToken = action.getReAuthToken();
        Redirection.Destination destination = action.getRedirection().getDestination();
        String targetDocumentId;
        if (destination != null && destination.getDocumentId() != null) {
            targetDocumentId = destination.getDocumentId();
        } else {
            targetDocumentId = documentId;
        }
        Single<AlertResponse> actionSingle = offlineChecker.isOffline()
                ? executeOfflineAction(documentId, viewHierarchy, action.getActionMetadata(), action.getParams(), action.getRequestContext(),
                action.getParameterData(), action.getRedirection(), action.getParameterDocumentProperties(),
                action.getOfflineDataSourceDocumentCacheKey())
                : executeOnlineAction(targetDocumentId, viewHierarchy, action.getActionMetadata(), action.getParams(), action.getDestinationDocParams(),
                contextScreenType, action.getRequestContext(), action.getParameterData(), reAuthToken);
        var activity = this;
        return actionSingle.doOnSubscribe(d -> stampStartTime(timestamp, d))
                .map(response -> activity.handleWriteBackResponse(action, documentId, viewHierarchy, requestContext, targetDocumentId, timestamp, updateCaches, response));
    }

    /**
     * Favorite form screens only trigger the favorite flow and skip all cache updates. Other
     * actions are processed with the target document as the reload id and the subscription time as
     * the refresh timestamp.
     */
    private AlertResponse handleWriteBackResponse(ActionManager.WriteBackAction action, String documentId, List<? extends ParamValue<?>> viewHierarchy, String requestContext,
            String targetDocumentId, AtomicLong timestamp, boolean updateCaches, AlertResponse response) throws Throwable {
        if (action.isFavoriteFormScreen()) {
            favoriteFlow.trigger();
        } else {
            processWriteBackResponse(response, documentId, viewHierarchy, requestContext, action.getPreviousDocumentId(), action.getPreviousAlpId(), targetDocumentId, timestamp.get(), updateCaches);
        }
        return response;
    }

    /**
     * Returns the template class of the first cached model with this id and throws
     * NullPointerException when none is cached.
     */
    public Class<? extends TemplateModel> getTemplateClass(String documentId) {
        Optional<Class<? extends TemplateModel>> templateClass = documentCache.values().stream()
                .filter(networkModel -> networkModel.getId().equals(documentId))
                .findFirst()
                .map(networkModel -> networkModel.getTemplate().getClass());
        if (!templateClass.isPresent()) {
            throw new NullPointerException();
        }
        return templateClass.get();
    }

    /**
     * Drops the pending message and posts an empty refresh result to that document's observers.
     */
    void clearUpdateMessage(String documentId) {
        updateMessages.remove(documentId);
        postRefreshPayload(documentId, null);
    }

    /**
     * Marks the single item matching both ids as default and clears the flag on all others,
     * editing the cached template in place, then passes the same model through storeDocument.
     */
    public void selectDefaultItem(String documentId, List<? extends ParamValue<?>> viewHierarchy, ParameterData parameterData, String requestContext, String itemId, String viewId) {
        DocumentKey key = documentKeyFactory.createRequest(documentId, viewHierarchy, parameterData, requestContext);
        FullDocumentNetworkModel networkModel = documentCache.get(key);
        if (networkModel != null && networkModel.getTemplate() != null) {
            TemplateModel template = networkModel.getTemplate();
            if (template instanceof SGVTemplateModel) {
                for (SGVItem item : (List<SGVItem>) ((SGVTemplateModel) template).getItems()) {
                    item.setDefault(isDefaultItem(item, itemId, viewId));
                }
            }
            storeDocument(documentId, viewHierarchy, parameterData, requestContext, networkModel, false);
        }
    }

    /**
     * Posts true to documentsLoaded for any non-null list, even an empty one or one where every
     * entry is skipped.
     */
    void cacheDocumentMetadata(List<DocumentMetadata> metadataList) {
        if (metadataList != null) {
            for (DocumentMetadata metadata : metadataList) {
                if (metadata != null && !TextUtils.isEmpty(metadata.getId())) {
                    documentMetadataById.put(metadata.getId(), metadata);
                }
            }
            documentsLoaded.postValue(Boolean.TRUE);
        }
    }

    public MutableLiveData<ItemSectionsScreenData> getItemSectionLiveData(String documentId) {
        return getItemSectionLiveData(documentId, true);
    }

    /**
     * With create=false, a missing entry returns null instead of registering a new LiveData.
     */
    public MutableLiveData<ItemSectionsScreenData> getItemSectionLiveData(String documentId, boolean create) {
        MutableLiveData<ItemSectionsScreenData> liveData = itemSectionLiveData.get(documentId);
        if (create && liveData == null) {
            liveData = new MutableLiveData<>();
            itemSectionLiveData.put(documentId, liveData);
        }
        return liveData;
    }

    /**
     * postValue can be called from any thread; the value reaches observers on the main thread.
     */
    public void setLoading(Boolean isLoading) {
        loading.postValue(isLoading);
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    /**
     * Sends the list's current items to every item-section screen; only sections keyed by this
     * list's id are replaced.
     */
    public void applyListModelToLists(ListTemplateModel listModel) {
        List<ListTemplateItem> items = listModel.getItems();
        itemSectionLiveData.values().forEach(liveData -> updateListLiveData(listModel, items, liveData));
    }
}
