/*
 * Drives one report document screen. setDocument records which document, params and context to
 * show, creates a lazy fetcher for it and starts observing its template. refreshDocument2 runs
 * that fetch and feeds the result through onDocumentResult into the template, the title and the
 * loading flags. Several observers are attached with observeForever (on the inherited template
 * LiveData, on the repository template and on refresh results), so unobserveAll, which onCleared
 * calls, must remove them. Fetch inputs live in mutable fields that createFetcher reads when it
 * runs, so a setter called before a refresh changes what that refresh requests.
 */
package app.report.list;

import static request.RequestState.ERROR;
import static request.RequestState.LOADING;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.zennetec.mobilesky.repository.ChartReportRepository;
import com.zennetec.mobilesky.repository.DocumentRefreshResult;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.EmptyStateRegistry;
import com.zennetec.mobilesky.repository.FavoritesRepository;
import com.zennetec.mobilesky.ui.params.ParamValueFactory;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.mobilesky.utils.PendingWbaRequests;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.properties.UserRepo;
import com.zennetec.sdk.rest.models.general.UserModel;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.rest.bodies.QueryParameters;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.EmptyStateModel;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ServerFilters;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.responces.SGFilterResponse;
import com.zennetec.sdk.utils.NetworkMonitor;

import app.res.OfflineModeManager;
import com.zennetec.mobilesky.R;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.offline.capabilities.ServerCapabilities;

import app.livedata.BoolObservable;
import livedata.LazySingle;
import app.livedata.RefreshSignal;

import app.refresh.ClientRefreshManager;

import app.network2.RequestResult;

import request.RequestStatus;

import app.refresh2.CacheManager;

import viewmodel.BaseDocumentViewModel;

import app.event.EventActionHandler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Single;
import com.zennetec.mobilesky.utils.ActionManager;
import app.ui.event.UiEvent;
import kotlin.Unit;

public abstract class DocumentViewModel extends BaseDocumentViewModel {
    /**
     * True while a document or filter request is loading; setLoading consults it before passing
     * anything to the inherited loading state.
     */
    public final BoolObservable loading = new BoolObservable();
    /**
     * Whether the screen is offline; while offline mode is set, it also follows the network state
     * source added in updateNetworkSource.
     */
    protected final MediatorLiveData<Boolean> offline = new MediatorLiveData<>();
    /**
     * Latest refresh result from the repository, posted by dataObserver; it starts with an empty
     * DocumentRefreshResult, so its first value is not null.
     */
    protected final MutableLiveData<DocumentRefreshResult> model = new MutableLiveData<>(new DocumentRefreshResult());

    /**
     * True after setDocument and false after setDocumentSilently; onRefresh fetches only when it
     * is true.
     */
    protected boolean isDocumentSource;

    /**
     * Whether the document's parameter fields still require input; getDefaultTitle picks its
     * message from it.
     */
    private final BoolObservable paramFieldsState = new BoolObservable();
    /**
     * Attached to the repository template in observeTemplate and removed in fetchTemplate; it must
     * stay the same instance so the removal finds it.
     */
    private final Observer<TemplateModel> templateObserver = this::setTemplate;
    /**
     * Title shown when there is no content: the server's no-data label, a request error message or
     * the message from getDefaultTitle.
     */
    private final MutableLiveData<String> defaultTitle = new MutableLiveData<>();
    protected QueryParameters queryParameters;
    protected final RefreshSignal retryTrigger = new RefreshSignal();
    /** Fires once for each document request that ends in an error. */
    protected final RefreshSignal errorEvents = new RefreshSignal();
    /** Cache key of the offline data source this document is read from; null when online-only. */
    protected String offlineDataSourceCacheKey;
    /** The item last opened from this screen, and the view it was shown in. */
    protected String selectedItemId;
    protected String selectedViewId;
    protected ParameterData parameterData;

    /**
     * Document handed to the action manager by setupActionManager when documentId2 is empty.
     */
    protected String pendingDocumentId;
    protected List<? extends ParamValue<?>> pendingParams;
    protected String pendingDocumentContext;

    /**
     * Lazy fetcher for the current document; setDocument recreates it for each new document, and
     * it stays null until then, so refreshDocument2 does nothing before that.
     */
    protected LazySingle<FullDocumentNetworkModel> documentPaging;
    private LazySingle<SGFilterResponse> filterPaging;

    private final MutableLiveData<EmptyStateModel> emptyState = new MutableLiveData<>();
    private final MutableLiveData<String> title = new MutableLiveData<>();
    private final MutableLiveData<Boolean> showContent = new MutableLiveData<>(true);

    protected final javax.inject.Provider<AppseeAnalyticsTracker> analytics2;
    protected final javax.inject.Provider<ServerPropertiesStore> propertiesProvider;
    protected final ChartReportRepository chartReportRepository;
    protected final FavoritesRepository favoritesRepository;
    protected final javax.inject.Provider<EmptyStateRegistry> emptyStateProvider;
    private final BoolObservable showEmptyState = new BoolObservable();
    /**
     * When false, setDocument and setDocumentSilently skip observing the template; setAutoFetch
     * also attaches or detaches the observer.
     */
    private boolean autoFetch = true;

    protected String documentContext;
    /**
     * Consumed by the next refreshDocument2 that gets past its checks, which then shows loading at
     * once instead of after the 1500 ms delay.
     */
    private boolean skipDelay = false;
    /**
     * Makes the next refreshDocument2 that passes the network and paging checks return without
     * fetching; the flag then clears itself.
     */
    private boolean skipNext = false;
    private String searchQuery = "";

    protected String documentId2;
    protected List<? extends ParamValue<?>> params;
    private final NetworkMonitor networkMonitor;
    /**
     * Observer on the inherited templateLiveData that keeps title in step with the template title;
     * it is attached in the constructor.
     */
    private final Observer<TemplateModel> modelObserver;
    /**
     * Refresh-result observer; it is set only when setDocument registers one and is null
     * otherwise.
     */
    private Observer<DocumentRefreshResult> dataObserver;


    public DocumentViewModel(
            @NonNull Application application,
            @NonNull DocumentRepository repository,
            @NonNull EnvironmentManager environmentManager,
            @NonNull OfflineModeManager networkStatus,
            @NonNull UrlLinkHandler linkHandler,
            @NonNull javax.inject.Provider<AppseeAnalyticsTracker> analytics,
            @NonNull javax.inject.Provider<ServerPropertiesStore> propertiesProvider,
            @NonNull ChartReportRepository chartReportRepository,
            @Nullable FavoritesRepository favoritesRepository,
            @NonNull javax.inject.Provider<EmptyStateRegistry> emptyStateProvider,
            @NonNull ClientRefreshManager eventBus,
            @NonNull CacheManager cacheManager,
            @NonNull ServerCapabilities serverCapabilities,
            @NonNull EventActionHandler eventActionHandler,
            @NonNull PendingWbaRequests pendingWbaRequests,
            @NonNull NetworkMonitor networkMonitor) {
        super(
                application,
                repository,
                environmentManager,
                networkStatus,
                linkHandler,
                eventBus,
                propertiesProvider,
                cacheManager,
                serverCapabilities,
                eventActionHandler,
                pendingWbaRequests
        );
        this.analytics2 = analytics;
        this.propertiesProvider = propertiesProvider;
        this.chartReportRepository = chartReportRepository;
        this.favoritesRepository = favoritesRepository;
        this.emptyStateProvider = emptyStateProvider;
        this.networkMonitor = networkMonitor;
        // The title is computed before any template exists, so it starts as the server's no-data
        // label or the default message.
        updateTitle();
        modelObserver = this::onTemplateChanged2;
        // observeForever has no lifecycle, so this observer stays attached until
        // removeModelObserver, which onCleared reaches through unobserveAll.
        templateLiveData.observeForever(modelObserver);
    }

    /**
     * Result path used when skipDelay was set: loading is already showing, so it is cleared before
     * the result is applied.
     */
    private void onPagedResult(RequestResult<FullDocumentNetworkModel> result) {
        loading.setValue(false);
        onDocumentResult(result);
    }

    /**
     * Runs when the 1500 ms timer fires before the document result arrives, so loading shows only
     * for slow requests.
     */
    private void onDelayElapsed() throws Throwable {
        loading.setValue(true);
    }

    /**
     * Giving the timer an error consumer keeps its errors away from RxJava's global error handler;
     * here they are dropped.
     */
    private static void ignoreError(Throwable throwable) throws Throwable {
        // ignore
    }

    /**
     * Disposing the timer first stops it from setting loading to true after the result is already
     * in. For example, a result at 400 ms cancels the 1500 ms timer, so loading never appears.
     */
    private void onPagedResultDelayed(Disposable subscription, RequestResult<FullDocumentNetworkModel> result) {
        subscription.dispose();
        loading.setValue(false);
        onDocumentResult(result);
    }

    /**
     * Posts the template title only when it differs from the current title, so an unchanged
     * template does not re-notify observers; a null template leaves the title as it is.
     */
    private void onTemplateChanged2(TemplateModel model) {
        if (model != null) {
            if (Objects.equals(getModelTitle(), title.getValue())) {
                return;
            }

            title.postValue(getModelTitle());
        }
    }

    /**
     * The emitted value is treated as online state and inverted into offline; null emissions are
     * ignored.
     */
    private void onOfflineChanged(Boolean isOnline) {
        if (isOnline != null) {
            offline.setValue(!isOnline);
        }
    }

    /**
     * Attaches templateObserver to the repository template for the current document key; without a
     * document id nothing happens.
     */
    private void observeTemplate() {
        if (TextUtils.isEmpty(documentId2)) {
            return;
        }
        repository.getTemplateLiveData(
                        documentId2,
                        params,
                        parameterData,
                        documentContext,
                        shouldObserveTemplate()
                )
                .observeForever(templateObserver);
    }

    /**
     * Detaches templateObserver from the repository template, passing the same document id,
     * params, parameterData and context that observeTemplate used; without a document id nothing
     * happens.
     */
    private void fetchTemplate() {
        if (TextUtils.isEmpty(documentId2)) {
            return;
        }
        repository.removeTemplateObserver(documentId2, params, parameterData, documentContext,
                templateObserver);
    }

    /**
     * Prefers the server's no-data label and falls back to getDefaultTitle when the properties
     * store is missing or the label is empty. postValue lets this run off the main thread.
     */
    private void updateTitle() {
        if (propertiesProvider.get() != null) {
            String noDataTitle = propertiesProvider.get().getUiNoDataAvailableLabel();
            String emptyTitle = TextUtils.isEmpty(noDataTitle) ? getDefaultTitle() : noDataTitle;
            defaultTitle.postValue(emptyTitle);
        } else {
            defaultTitle.postValue(getDefaultTitle());
        }
    }

    public String getContextName() {
        return recordTable;
    }

    public String getContextId() {
        return recordSysId;
    }

    /**
     * The current document takes precedence over the pending one; with neither set, the action
     * manager gets no document context here.
     */
    @Override
    public void setupActionManager(Fragment fragment, String tag) {
        super.setupActionManager(fragment, tag);
        if (!TextUtils.isEmpty(documentId2)) {
            actionManager.setDocumentContext(documentId2, params, documentContext);
            return;
        }
        if (!TextUtils.isEmpty(pendingDocumentId)) {
            actionManager.setDocumentContext(pendingDocumentId, pendingParams, pendingDocumentContext);
        }
    }

    @Nullable
    public String getModelTitle() {
        TemplateModel template = getTemplate();
        return template != null ? template.getTitle() : null;
    }

    public MutableLiveData<String> getTitleLive() {
        return title;
    }

    public RefreshSignal getRetryTrigger() {
        return retryTrigger;
    }

    /**
     * Only documents set through setDocument are fetched; otherwise subclasses get
     * onDocumentEmpty.
     */
    @Override
    protected void onRefresh() {
        if (isDocumentSource) {
            refreshDocument2();
        } else {
            onDocumentEmpty();
        }
    }

    public void openRedirection(@NonNull final Redirection redirection) {
        actionManager.executeRedirection(
                redirection,
                getContextId(),
                getContextName()
        );
    }

    /**
     * Each call replaces the previous filter fetcher, and its results arrive in onFilterResult.
     */
    public void observeFilters(String table) {
        filterPaging = repository.fetchFormScreenSource(table);
        filterPaging.observe(this::onFilterResult);
    }

    /**
     * Points the view model at a document. recordSysId is set even for an empty id; a null sysId
     * falls back to the id, so sysId null with id "d1" gives "d1". With a non-empty id, the
     * context, network source, parameter-input state and title are refreshed every time. The
     * fetcher, the template observer and the refresh observer are rebuilt only when the id or
     * params differ from the current ones.
     */
    public void setDocument(String documentId, List<? extends ParamValue<?>> params, ParameterData parameterData,
                            String documentContext, String sysId, boolean offline) {
        recordSysId = (sysId == null) ? documentId : sysId;
        if (TextUtils.isEmpty(documentId)) {
            return;
        }

        this.documentContext = documentContext;

        isDocumentSource = true;
        updateNetworkSource(offline);

        DocumentMetadata metadata = repository.getDocumentMetadata(documentId);
        List<ParamFieldModel> fields = (metadata != null) ? metadata.getParamFields() : null;
        // Set before updateTitle, because getDefaultTitle reads this state to choose its message.
        paramFieldsState.setValue(ParamValueFactory.requiresInput(fields));
        updateTitle();
        // Avoid re-fetch for same documentId and params
        if (TextUtils.equals(documentId2, documentId) && Objects.equals(this.params, params)) {
            return;
        }

        this.documentId2 = documentId;
        this.params = params;
        this.parameterData = parameterData;
        // A fresh fetcher for the new document; createFetcher reads documentId2, params and
        // parameterData, which is why they are stored just above.
        documentPaging = new LazySingle<>(this::createFetcher);
        if (autoFetch) {
            observeTemplate();
        }
        // Refresh results are observed here only when the event bus is not registered; the
        // observer posts each result into model.
        if (!eventBus.isRegistered()) {
            dataObserver = model::postValue;
            repository.getRefreshLiveData(documentId).observeForever(dataObserver);
        }

        notifyActionManager();
    }

    /**
     * Receives the events a subclass does not handle itself; the subclasses reload or refresh
     * first and then hand the event here, where nothing more is done with it.
     */
    public Unit onUnhandledEvent(UiEvent event) {
        return Unit.INSTANCE;
    }

    /**
     * Stores a document that is handed to the action manager when no current document is set.
     */
    public void setPendingDocument(String documentId, List<? extends ParamValue<?>> params,
                                   String contextId) {
        this.pendingDocumentId = documentId;
        this.pendingParams = params;
        this.pendingDocumentContext = contextId;
    }

    @Override
    public void performAction(@NonNull ActionModel action) {
        executeAction(
                action,
                null,
                getContextId(),
                getContextName(),
                null,
                selectedItemId,
                null,
                null, false,
                null,
                offlineDataSourceCacheKey
        );
    }

    /**
     * Runs the action like performAction, under the given title, with the offline cache key of the
     * document it redirects to.
     */
    public void performActionWithMessage(@NonNull ActionModel action, String title, String cacheKey) {
        executeAction(action, title, getContextId(), getContextName(), null, null, null, null, false, null, cacheKey);
    }

    /**
     * Saves the write-back and runs it through the action manager, with or without progress shown.
     */
    public void writeBack(ActionManager.WriteBackAction action, boolean showProgress) {
        actionManager.saveAndExecute(action, showProgress);
    }

    /**
     * Sets the document without creating paging or observing refresh results.
     */
    public void setDocumentSilently(String documentId, List<? extends ParamValue<?>> params,
                                    String documentContext, String sysId) {
        documentId2 = documentId;
        this.params = params;
        parameterData = null;
        this.documentContext = documentContext;
        recordSysId = (sysId != null) ? sysId : documentId;

        // Marked as not a document source, so onRefresh calls onDocumentEmpty instead of fetching;
        // updateNetworkSource(false) also detaches the network state source.
        isDocumentSource = false;
        updateNetworkSource(false);
        if (autoFetch) {
            observeTemplate();
        }
    }

    /**
     * Updates the default value of a report field for the current document.
     */
    public void refreshParams(String reportField, String reportParamValue) {
        repository.selectDefaultItem(
                documentId2,
                this.params,
                parameterData,
                documentContext,
                reportField,
                reportParamValue
        );
    }

    /**
     * Fetches the current document, with checks run in this order. When the app is online but has
     * no validated network, retryTrigger fires instead. Without a fetcher nothing happens, and a
     * pending skipNext swallows this one call. Otherwise the result goes to onPagedResult or
     * onPagedResultDelayed.
     */
    public void refreshDocument2() {
        if (!networkStatus2.isOffline() && !networkMonitor.hasValidatedNetwork()) {
            retryTrigger.trigger();
            return;
        }

        if (documentPaging == null) {
            return;
        }

        if (skipNext) {
            skipNext = false;
            return;
        }

        // Make sure loading is not showing in either case
        setLoading(false);

        if (skipDelay) {
            // Allow to immediately start the loading chain if needed
            skipDelay = false;
            loading.setValue(true);
            documentPaging.observe(this::onPagedResult);
        } else {
            // Run the document request, but at the same time run timer to delay showing the loading screen
            final Disposable subscription = Completable.timer(1500L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onDelayElapsed, DocumentViewModel::ignoreError);
            documentPaging.observe(o -> onPagedResultDelayed(subscription, o));
        }
    }

    /**
     * Applies one fetch result, with loading following the LOADING state. An error fires
     * errorEvents and shows the server message, or the recomputed default title when there is
     * none. A result carrying a template applies it and then calls onDocumentLoaded. Each branch
     * past the null check ends by passing isTemplateEmpty to setLoading.
     */
    protected void onDocumentResult(RequestResult<FullDocumentNetworkModel> result) {
        if (result == null) {
            return;
        }

        final RequestStatus state = result.getStatus();
        loading.setValue(state.getState() == LOADING);

        if (result.isError()) {
            errorEvents.trigger();
            String message = state.getMessage();
            if (!TextUtils.isEmpty(message)) {
                defaultTitle.postValue(message);
            } else {
                updateTitle();
            }
            setLoading(isTemplateEmpty());
            return;
        }

        final FullDocumentNetworkModel data = result.getData();
        if (data != null) {
            final FullDocumentNetworkModel.Content content = data.getContent();
            if (content != null) {
                TemplateModel template = content.getTemplate();
                if (template != null) {
                    setTemplate(template);
                    setLoading(isTemplateEmpty());
                    onDocumentLoaded(data);
                    return;
                }
            }
        }
        setLoading(isTemplateEmpty());
    }

    /** Called once a loaded document's template has been applied; subclasses react to it. */
    public void onDocumentLoaded(FullDocumentNetworkModel document) {
    }

    protected void notifyActionManager() {
        if (actionManager != null) {
            actionManager.setDocumentContext(documentId2, params, documentContext);
        }
    }

    /**
     * For filter results, loading follows the LOADING state and setProgress gets whether the
     * request failed; server filters, when present, go to onServerFilters.
     */
    protected void onFilterResult(RequestResult<SGFilterResponse> result) {
        if (result == null) {
            return;
        }

        final RequestStatus state = result.getStatus();
        loading.setValue(state.getState() == LOADING);
        setProgress(state.getState() == ERROR);

        final SGFilterResponse data = result.getData();
        if (data != null) {
            final ServerFilters filters = data.getServerFilters();
            if (filters != null) {
                onServerFilters(filters);
            }
        }
    }

    protected void onServerFilters(ServerFilters serverFilters) {
    }

    protected void onDocumentEmpty() {
    }

    /**
     * Detaches the three forever-observers: the title observer, the repository template observer
     * and the refresh-result observer.
     */
    public void unobserveAll() {
        removeModelObserver();
        fetchTemplate();
        repository.removeRefreshObserver(documentId2, dataObserver);
    }

    /**
     * The inherited loading state is shown only while the loading observable is false. For
     * example, loading true with argument true passes false, and loading false with argument true
     * passes true.
     */
    @Override
    protected void setLoading(boolean loading) {
        super.setLoading(!this.loading.get() && loading);
    }

    /**
     * Stops observing template changes; may be called more than once.
     */
    public void removeModelObserver() {
        if (modelObserver != null) {
            templateLiveData.removeObserver(modelObserver);
        }
    }

    public void clearCache() {
        repository.setLoading(false);
    }

    /**
     * Hands the id to the chart repository only when its metadata marks it as a chart template.
     */
    public void openChartIfNeeded(String id) {
        final DocumentMetadata metadata = repository.getDocumentMetadata(id);
        if (metadata != null && metadata.getTemplateType() == TemplateType.CHART) {
            chartReportRepository.setDocumentId(id);
        }
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public void setDocumentContext(String documentContext) {
        this.documentContext = documentContext;
    }

    /** The signed-in user of the active instance; a LiveData without value while none is active. */
    public LiveData<UserModel> getUser() {
        final UserRepo userRepo = environmentManager.getPreferences();
        return userRepo != null ? userRepo.observeUser() : new MutableLiveData<>();
    }

    public RefreshSignal getErrorEvents() {
        return errorEvents;
    }

    public void setOfflineDataSourceCacheKey(String offlineDataSourceCacheKey) {
        this.offlineDataSourceCacheKey = offlineDataSourceCacheKey;
    }

    public void onItemSelected(String itemId, String viewId) {
        this.selectedItemId = itemId;
        this.selectedViewId = viewId;
    }

    public void setSelectedItemId(String selectedItemId) {
        this.selectedItemId = selectedItemId;
    }

    public String getDocumentId() {
        return documentId2;
    }

    public void setDocumentId2(String documentId2) {
        this.documentId2 = documentId2;
    }

    public void setShowContent(boolean show) {
        showContent.setValue(show);
    }

    public void setSkipDelay(boolean skipDelay) {
        this.skipDelay = skipDelay;
    }

    /**
     * Loads the current document: the template is observed and the document fetched; with
     * immediately set, the loading screen shows at once instead of after the usual delay.
     */
    protected void loadDocument(boolean immediately) {
        // skipDelay must be set before refreshDocument2 reads it, and setAutoFetch(true)
        // re-attaches the template observer before the fetch starts.
        setSkipDelay(immediately);
        setAutoFetch(true);
        refreshDocument2();
    }

    /**
     * Switching on attaches the repository template observer; switching off detaches it.
     */
    protected void setAutoFetch(boolean autoFetch) {
        this.autoFetch = autoFetch;
        if (autoFetch) {
            observeTemplate();
        } else {
            fetchTemplate();
        }
    }

    public void setSkipNext(boolean skipNext) {
        this.skipNext = skipNext;
    }

    public void setContextName(String tableName) {
        this.recordTable = tableName;
    }

    /**
     * Reads documentId2, params, parameterData, queryParameters, documentContext and sourceId at
     * the moment it is called, so later changes to them affect the next fetch.
     */
    public Single<FullDocumentNetworkModel> createFetcher() {
        return repository.fetchDocumentResult(
                documentId2,
                params,
                parameterData,
                queryParameters,
                documentContext,
                sourceId
        );
    }

    /**
     * The value is set first, and the network source is always removed before it may be added
     * again. MediatorLiveData.addSource rejects a source already added with a different observer,
     * and each this::onOfflineChanged can be a new observer object, so the removal prevents that
     * rejection on repeated calls.
     */
    protected void updateNetworkSource(boolean offline) {
        this.offline.setValue(offline);
        this.offline.removeSource(networkStatus2.getOfflineState());
        if (offline) {
            this.offline.addSource(networkStatus2.getOfflineState(), this::onOfflineChanged);
        }
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    protected boolean shouldObserveTemplate() {
        return true;
    }

    /**
     * When required parameters still need input, the missing-parameter message is used; otherwise
     * the no-template message is used.
     */
    protected String getDefaultTitle() {
        return paramFieldsState.get()
                ? getApplication().getString(R.string.sdk_missing_required_param_message)
                : getApplication().getString(R.string.sdk_no_template_available);
    }

    /**
     * Nothing changes for an empty name or a missing registry. A changed empty state is posted and
     * shown only when it is non-null and not empty. When it equals the current one, only the show
     * flag is reposted, based on whether it is non-null.
     */
    protected void updateEmptyState(String emptyStateName) {
        final EmptyStateRegistry provider = emptyStateProvider.get();
        if (!TextUtils.isEmpty(emptyStateName) && provider != null) {
            final EmptyStateModel newEmptyState = provider.getEmptyStateForLocation(emptyStateName);
            if (!Objects.equals(newEmptyState, emptyState.getValue())) {
                emptyState.postValue(newEmptyState);
                showEmptyState.postValue(newEmptyState != null && !newEmptyState.isEmpty());
            } else {
                showEmptyState.postValue(newEmptyState != null);
            }
        }
    }

    public DocumentMetadata getMetadata() {
        return repository.getDocumentMetadata(documentId2);
    }

    @Override
    protected void onCleared() {
        unobserveAll();
        super.onCleared();
    }

    public String getDocumentName() {
        final DocumentMetadata metadata = getMetadata();
        return metadata != null ? metadata.getName() : null;
    }

    public List<? extends ParamValue<?>> getParams() {
        return params;
    }

    /**
     * Null until setDocument creates a fetcher; each call builds a new LiveData mapped to the
     * request status.
     */
    @Nullable
    public LiveData<RequestStatus> getResultLive() {
        return documentPaging != null ? Transformations.map(
                documentPaging.getLiveData(),
                RequestResult::getStatus
        ) : null;
    }

    public MutableLiveData<EmptyStateModel> getEmptyState() {
        return emptyState;
    }

    public LiveData<String> getDefaultTitleLive() {
        return defaultTitle;
    }

    public BoolObservable getLoadingState() {
        return loadingState;
    }

    public BoolObservable getShowEmptyState() {
        return showEmptyState;
    }

    public MutableLiveData<Boolean> getShowContentLive() {
        return showContent;
    }

    public MediatorLiveData<Boolean> getOfflineLive() {
        return offline;
    }

    @NonNull
    public LiveData<Boolean> getConnectionState() {
        return repository.getLoading();
    }

    public LiveData<DocumentRefreshResult> getModelLive() {
        return model;
    }

}
