/*
 * A view model for a form screen that takes form templates from several routes (a resolved network
 * model, the refreshed-item subject, the repository's form-screen LiveData and the favorite flow)
 * and passes each one through setTemplate. setTemplate drops unchanged templates, and older
 * timestamped ones while online, before it rebuilds the segmented-control state and hands the
 * template to the superclass. Segment state covers pixel metrics, selected colors, views keyed by
 * id, and the ordered segment items with a leading sticky item split off. Alerts move through
 * AlertState and reach the UI through alertModel, alertButton, alertSubject and the derived
 * alertVisible. Online, alerts are fetched with sendScreenAlert; offline, they are read from the
 * template when its alert qualifies as a redirect. Observers added with observeForever in
 * bindDocumentParams and applyTemplate, and the two stored disposables, are released in onCleared.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import app.network2.PostWriteBackBuilder;
import app.offline.capabilities.ServerCapabilities;
import app.refresh2.CacheManager;
import app.event.EventActionHandler;
import app.res.OfflineModeManager;

import app.refresh.ClientRefreshManager;

import app.livedata.BoolObservable;
import livedata.LazySingle;


import app.ui.event.UiEvent;

import logging.Logger;

import com.zennetec.mobilesky.repository.ChartReportRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.EmptyStateRegistry;
import com.zennetec.mobilesky.repository.FavoritesRepository;
import com.zennetec.mobilesky.repository.FullDocumentFetcher;
import com.zennetec.mobilesky.utils.PendingWbaRequests;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.RefreshedItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertRedirectionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertResponseModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.FormScreenTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.FormSegmentItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.RecordInfo;
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.SegmentItemView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.SegmentedControl;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.IconModel;
import com.zennetec.sdk.rest.models.sgv.ItemView;
import com.zennetec.sdk.rules.UIRulesDocumentProcessor;
import com.zennetec.sdk.utils.NetworkMonitor;
import com.zennetec.sdk.utils.ParamState;
import com.zennetec.sdk.utils.Timestamped;

import io.reactivex.rxjava3.core.Single;

import viewmodel.FavoriteScreenViewModel;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lint's CheckResult warning is silenced because several subscribe calls, such as those in
 * onItemRefreshed, do not keep the returned Disposable.
 */
@SuppressLint("CheckResult")
public class FormDocumentViewModel extends FavoriteScreenViewModel {
    /**
     * setTemplate compares two Timestamped templates with this; a negative result means the
     * incoming template is older, and it is then ignored.
     */
    private final ParamState templateComparator;
    private final UIRulesDocumentProcessor ruleEngine;
    private final FullDocumentFetcher alertSource;
    /**
     * Held in a field so that the same instance added with observeForever in bindDocumentParams
     * can be removed in onCleared.
     */
    private final Observer<FormScreenTemplateModel> formObserver;
    /**
     * Starts false, so isSegmentedVisible reports false until a template with a segmented control
     * is applied.
     */
    private final MutableLiveData<Boolean> segmentedVisible = new MutableLiveData<>(false);
    private final BoolObservable alertSubject;
    /**
     * Keyed by SegmentItemView id and rebuilt for each template that has a segmented control; a
     * later view with a duplicate id replaces the earlier one.
     */
    private final HashMap<String, SegmentItemView> segmentViews = new HashMap<>();
    /**
     * Holds one item per embedded template, in order, after a leading sticky item has been moved
     * into stickySegment.
     */
    private final List<FormSegmentItem> segmentItems = new ArrayList<>();
    /**
     * Registered against the refreshed-item subject for documentId2 in applyTemplate, and removed
     * for the same id in onCleared.
     */
    private final Observer<RefreshedItem> itemObserver;
    private final ServerCapabilities networkState;
    /**
     * Any emission from the favorite flow triggers refreshDocument; the emitted value is ignored.
     */
    private final Observer refreshObserver;
    private final MutableLiveData<ActionButtonModel> alertButton;
    private final MutableLiveData<ScreenAlertModel> alertModel;
    /**
     * NO_ALERT becomes NOT_VISITED in showAlert, and NOT_VISITED returns to NO_ALERT in hideAlert;
     * VISITED is set only by markAlertVisited and no method here moves it back.
     */
    private final MutableLiveData<AlertState> alertState;
    /**
     * Derived from alertState through isNotVisited, so it is true only while an alert is shown and
     * not yet visited.
     */
    private final LiveData<Boolean> alertVisible;
    io.reactivex.rxjava3.disposables.Disposable documentDisposable;
    /**
     * observeScreenAlert and observeAlertButton both overwrite this, so only the most recent alert
     * request can be disposed by cancelRedirect or onCleared.
     */
    io.reactivex.rxjava3.disposables.Disposable redirectDisposable;
    private ColumnWidthCalculator layoutHelper;
    private String contextId;
    private FormSegmentItem stickySegment;
    /**
     * Both stay -1 until applySegmentMetrics copies the control's dp values, and the dp values are
     * converted to pixels on demand by layoutHelper.
     */
    private int segmentMinWidth;
    private int segmentHeight;
    private String selectedBackgroundColor;
    private String selectedTextColor;
    /**
     * Always mirrors whether stickySegment is non-null, because loadStickySegment sets both
     * together.
     */
    private boolean hasStickySegment;
    /**
     * Only ever turned on, by suppressAlert; once it is set, hasVisibleAlert stays false.
     */
    private boolean alertSuppressed;
    private int selectedSegment;
    /**
     * Set when an action runs while offline, and consumed by refreshIfPending.
     */
    private boolean pendingRefresh;
    private IconModel alertIcon;
    /**
     * True when bindDocumentParams received a non-null rowId; performActionWithParams then sends
     * actions straight to actionManager.
     */
    private boolean hasRedirect;
    private String itemId;
    /**
     * Passed as the item key to streamRefreshedItem in startRefreshStream; applyTemplate assigns
     * it.
     */
    String itemKey;

    @javax.inject.Inject
    FormDocumentViewModel(Application application, DocumentRepository repository,
                          EnvironmentManager environmentManager, OfflineModeManager offlineModeManager,
                          UrlLinkHandler urlLinkHandler,
                          javax.inject.Provider<AppseeAnalyticsTracker> tracker, javax.inject.Provider<ServerPropertiesStore> serverProperties,
                          ChartReportRepository chartRepository, FavoritesRepository favoritesRepository, PostWriteBackBuilder writeBackHandler,
                          javax.inject.Provider<EmptyStateRegistry> emptyStateProvider,
                          UIRulesDocumentProcessor ruleEngine,
                          ClientRefreshManager clientRefreshManager,
                          CacheManager cacheRepository,
                          ServerCapabilities networkState,
                          EventActionHandler actionHandler,
                          FullDocumentFetcher alertSource,
                          ColumnWidthCalculator layoutCalculator,
                          PendingWbaRequests pendingWbaRequests,
                          NetworkMonitor networkMonitor) {
        // Most dependencies are passed to the superclass; only the rule engine, capabilities,
        // alert fetcher and layout calculator are kept here.
        super(application, repository, environmentManager, offlineModeManager, urlLinkHandler, tracker, serverProperties, chartRepository, favoritesRepository, writeBackHandler, emptyStateProvider, clientRefreshManager, cacheRepository, networkState, actionHandler, pendingWbaRequests, networkMonitor);

        templateComparator = new ParamState();

        // The observers are built once as lambdas, so removeObserver in onCleared receives the
        // same instances that observeForever registered.
        this.itemObserver = value -> onItemRefreshed(value);
        this.refreshObserver = unused -> onRefreshSignal(unused);
        this.formObserver = model -> onFormModelUpdated(model);
        alertState = new MutableLiveData<>(AlertState.NO_ALERT);
        alertVisible = Transformations.map(alertState, FormDocumentViewModel::isNotVisited);
        alertModel = new MutableLiveData<>();
        alertButton = new MutableLiveData<>();
        alertSubject = new BoolObservable();
        stickySegment = null;
        segmentMinWidth = -1;
        segmentHeight = -1;
        alertSuppressed = false;
        this.ruleEngine = ruleEngine;
        this.networkState = networkState;
        this.alertSource = alertSource;
        this.layoutHelper = layoutCalculator;
    }

    /**
     * The cache is cleared only when a control exists, so a template without one leaves the
     * previous entries in place.
     */
    private void cacheSegmentViews(FormScreenTemplateModel model) {
        SegmentedControl control = model.getSegmentedControl();
        if (control == null) return;
        segmentViews.clear();
        for (SegmentItemView v : control.getSegmentItemViews()) {
            segmentViews.put(v.getId(), v);
        }
    }

    /**
     * When there is no segmented control, visibility is posted as false and the earlier metrics,
     * views and segment items are left as they were. postValue delivers visibility asynchronously
     * on the main thread.
     */
    private void updateSegmentedControl(TemplateModel template) {
        if (!(template instanceof FormScreenTemplateModel)) return;

        FormScreenTemplateModel form = (FormScreenTemplateModel) template;
        boolean hasSegments = form.getSegmentedControl() != null;
        segmentedVisible.postValue(hasSegments);
        if (!hasSegments) return;

        applySegmentMetrics(form.getSegmentedControl());
        cacheSegmentViews(form);
        loadStickySegment(form.getEmbeddedTemplates());
    }

    /**
     * True for NO_ALERT, NOT_VISITED or an unset value; only VISITED counts as no longer pending.
     */
    private boolean isAlertPending() {
        return alertState.getValue() != AlertState.VISITED;
    }

    /**
     * This does nothing until actionManager exists and segments are visible; visibility is read
     * from the current LiveData value, which can trail a pending postValue.
     */
    private void refreshSegmentSelection() {
        if (actionManager == null || !isSegmentedVisible()) return;
        actionManager.selectSegmentAction(getSelectedSegment());
    }

    /**
     * An empty or null token, a token starting with "#", or a null palette returns the token
     * unchanged. With the palette {primary -> "#123456"}, "primary" resolves to "#123456", while a
     * token missing from the palette, such as "accent", gives "".
     */
    private String resolveColor(Map<String, String> palette, String token) {
        if (TextUtils.isEmpty(token)) return token;
        if (token.startsWith("#")) return token;
        if (palette == null) return token;
        String resolved = palette.get(token);
        return resolved == null ? "" : resolved;
    }

    /**
     * Selected colors come only from the first segment view. When the view list is empty, the dp
     * metrics are still updated but the colors keep their previous values.
     */
    private void applySegmentMetrics(SegmentedControl control) {
        if (control == null) return;
        segmentMinWidth = control.getSegmentMinimumWidthInDP();
        segmentHeight = control.getSegmentHeightInDP();
        List<SegmentItemView> views = control.getSegmentItemViews();
        if (views.isEmpty()) return;
        SegmentItemView active = views.get(0);
        selectedBackgroundColor = active.getSelectedBackgroundColorHexCode();
        selectedTextColor = active.getSelectedTextColorHexCode();
    }

    /**
     * An alert whose primary button is hidden is handled as no alert, so hideAlert runs.
     */
    private void handleAlertResponse(ScreenAlertResponseModel response) throws Throwable {
        ScreenAlertModel alert = response.getAlert();
        if (alert == null || alert.getPrimaryButton().isHidden()) {
            hideAlert();
        } else {
            showAlert(alert);
        }
    }

    private static void logAlertError(Throwable error) throws Throwable {
        Logger.logError(error, "Error fetching alerts");
    }

    /**
     * Returned untyped because it only feeds the LazySingle that setupAlertSource installs as
     * documentPaging.
     */
    private Single createAlertRequest(String sysId, String contextParams) {
        return alertSource.fetchFullDocument(sysId, contextParams);
    }

    /**
     * Unwraps the resolved model's content template and forwards it, with all the context
     * arguments, to applyTemplate.
     */
    private void loadDocumentTemplate(String sys_id, List params, String segmentKey, String contextName, String itemId, String contextId, String rowId, String item, FullDocumentNetworkModel networkModel) throws Throwable {
        applyTemplate(networkModel.getContent().getTemplate(), sys_id, params, segmentKey, contextName, itemId, contextId, rowId, item);
    }

    /**
     * A null state maps to false, so alertVisible is false until an alert is shown.
     */
    private static Boolean isNotVisited(AlertState state) {
        return state == AlertState.NOT_VISITED;
    }

    private void showEmbeddedTemplate(FullDocumentNetworkModel doc) throws Throwable {
        setTemplate(doc.getTemplate());
    }

    /**
     * Loading is cleared first, so it ends even when the refreshed item is ignored. An item passes
     * only if its itemId matches and its embedded document or form id equals documentId2. template
     * is set to null before setTemplate so that neither the equality check nor the timestamp check
     * there can reject the update.
     */
    private void onItemRefreshed(RefreshedItem item) {
        loading.setValue(false);
        if (item == null || item.getItem() == null) return;

        if (!TextUtils.equals(itemId, item.getItemId())) return;
        // Only SGV items carry an embedded document.
        FullDocumentNetworkModel model = item.getItem() instanceof com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
                ? ((com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem) item.getItem()).getEmbeddedFullDocumentNetworkModel() : null;
        if (model != null) {
            // A refreshed item for another document is dropped.
            if (documentId2 == null || !documentId2.equals(model.getId())) return;
            template = null;
            // The embedded SGV document is resolved asynchronously before it is shown.
            repository.resolveDocumentModel(model).subscribe(this::showEmbeddedTemplate, Logger::logException);
            return;
        }

        // When no embedded full document is found, an embedded form template is used instead, with
        // the same id check.
        TemplateModel embedded = item.getItem().getEmbeddedForm();
        if (embedded != null) {
            if (documentId2 == null || !documentId2.equals(embedded.getId())) return;
            template = null;
            setTemplate(embedded);
        }
    }

    private void onRefreshSignal(Object unused) {
        refreshDocument();
    }

    /**
     * Only a fresh template with the same id as the current one is applied. The repository's form
     * screen is cleared first, and template is reset so that setTemplate accepts the fresh
     * template even if it compares equal.
     */
    private void onFormModelUpdated(FormScreenTemplateModel freshTemplate) {
        if (freshTemplate == null || template == null) return;
        if (!freshTemplate.getId().equals(template.getId())) return;
        repository.notifyFormScreenCleared();
        template = null;
        setTemplate(freshTemplate);
    }

    private static void logRedirectError(Throwable error) throws Throwable {
        Logger.logError(error, "Error fetching alerts");
    }

    /**
     * Posts only the primary button and leaves alertModel and alertState unchanged, unlike
     * handleAlertResponse.
     */
    private void showAlertButton(ScreenAlertResponseModel response) throws Throwable {
        ScreenAlertModel alert = response.getAlert();
        if (alert == null || alert.getPrimaryButton().isHidden()) return;
        alertButton.postValue(alert.getPrimaryButton());
    }

    /**
     * Used in doFinally, so loading is reset after success, error or disposal of the refresh
     * stream.
     */
    private void clearLoading() throws Throwable {
        loading.setValue(false);
    }

    private static void logRefreshSuccess(RefreshedItem result) throws Throwable {
        Logger.logInfo("Successfully refreshed items");
    }

    /**
     * Values are posted asynchronously, and isAlertPending reads the current state, so an alert
     * that was already VISITED stays VISITED when it is shown again.
     */
    private void showAlert(ScreenAlertModel alert) {
        alertModel.postValue(alert);
        alertIcon = alert.getIcon();
        alertSubject.postValue(true);
        if (isAlertPending()) {
            alertState.postValue(AlertState.NOT_VISITED);
        }
    }

    /**
     * VISITED is kept as it is; only NOT_VISITED falls back to NO_ALERT.
     */
    private void hideAlert() {
        alertModel.postValue(null);
        alertIcon = null;
        alertSubject.postValue(false);
        if (alertState.getValue() == AlertState.NOT_VISITED) {
            alertState.postValue(AlertState.NO_ALERT);
        }
    }

    /**
     * A null list leaves the previous segment state untouched. For embedded [A sticky, B, C],
     * stickySegment is A, segmentItems is [B, C] and getSegmentCount returns 3; a sticky item in
     * any position other than the first is not split off.
     */
    private void loadStickySegment(List<EmbeddedTemplate> embedded) {
        if (embedded == null) return;
        segmentItems.clear();
        for (EmbeddedTemplate item : embedded) {
            segmentItems.add(item.getFormSegment());
        }
        if (segmentItems.size() > 0 && segmentItems.get(0).getIsSticky()) {
            stickySegment = segmentItems.remove(0);
            hasStickySegment = true;
            return;
        }
        stickySegment = null;
        hasStickySegment = false;
    }

    /**
     * Stores the position and re-sends the selection to actionManager when segments are visible.
     */
    void setSelectedSegment(int position) {
        this.selectedSegment = position;
        refreshSegmentSelection();
    }

    public LiveData<Boolean> getAlertVisible() {
        return alertVisible;
    }

    FormSegmentItem getStickySegment() {
        return stickySegment;
    }

    /**
     * False after suppressAlert, or while no alert model is currently set.
     */
    boolean hasVisibleAlert() {
        return !alertSuppressed && alertModel.getValue() != null;
    }

    /**
     * Returns null when the current template is missing or is not a form screen.
     */
    public FormScreenTemplateModel getFormModel() {
        TemplateModel model = getTemplate();
        if (model instanceof FormScreenTemplateModel) return (FormScreenTemplateModel) model;
        return null;
    }

    /**
     * Reflects the repository's refreshing flag, which clearDocumentState sets back to false.
     */
    public boolean isDocumentDirty() {
        return repository.isRefreshing();
    }

    public BoolObservable getAlertSubject() {
        return alertSubject;
    }

    @Override
    public List<? extends ParamValue<?>> getParamValues() {
        return null;
    }

    /**
     * A null LiveData value counts as not visible.
     */
    boolean isSegmentedVisible() {
        return segmentedVisible.getValue() != null ? segmentedVisible.getValue() : false;
    }

    /**
     * Returns early when no tracer is available. Template fields are forwarded only when a
     * template is set, and the screen type is updated only when metadata is found for screenId.
     */
    public void trackScreenView(String screenId) {
        AppseeAnalyticsManager tracker = environmentManager.getPerformanceTracer();
        if (tracker == null) return;

        FormScreenTemplateModel model = (FormScreenTemplateModel) getTemplate();
        if (model != null) {
            tracker.setUserIdentifier(model.getTitle());
            tracker.setAnalyticsVersion(model.getTitle());
            tracker.setUserToken(model.getId());
        }

        DocumentMetadata metadata = repository.getDocumentMetadata(screenId);
        tracker.loadAppScopeInfo(screenId, metadata);
        if (metadata != null) {
            tracker.updateCurrentScreen(metadata.getAnalyticsScreenType());
        }
    }

    LiveData<Boolean> getSegmentedVisible() {
        return segmentedVisible;
    }

    public LiveData<Boolean> getOfflineAvailable() {
        return networkStatus2.getOfflineState();
    }

    public IconModel getAlertIcon() {
        return alertIcon;
    }

    /**
     * pendingRefresh is recorded while offline so that refreshIfPending can restart the refresh
     * stream later; the action runs with the current context id, context name and itemId.
     */
    @Override
    public void performAction(ActionModel action) {
        if (networkStatus2.isOffline()) pendingRefresh = true;
        executeAction(action, null, getContextId(), getContextName(), null, itemId, null, null, false, null, null);
    }

    @Override
    protected RecordInfo getRecordInfo2() {
        // Record info exists only on form-screen templates; any other template gives null.
        if (!(template instanceof FormScreenTemplateModel)) return null;
        FormScreenTemplateModel form = (FormScreenTemplateModel) template;
        return form.getRecordInfo();
    }

    public LiveData<ActionButtonModel> getAlertButton() {
        return alertButton;
    }

    /**
     * An empty request context becomes null, which makes startRefreshStream stop loading and
     * return without subscribing.
     */
    @Override
    protected String getScreenSource() {
        FormScreenTemplateModel model = (FormScreenTemplateModel) getTemplate();
        if (model == null) return null;
        String source = model.getRequestContext();
        return TextUtils.isEmpty(source) ? null : source;
    }

    public LiveData<ScreenAlertModel> getAlertModel() {
        return alertModel;
    }

    /**
     * Any in-flight alert request is cancelled first. Screens bound with a rowId skip the document
     * context and the superclass, and hand the action straight to actionManager.
     */
    @Override
    public void performActionWithParams(ActionModel action, List<? extends ParamValue<?>> params) {
        cancelRedirect();
        if (hasRedirect) {
            actionManager.executeModel(action, params);
            return;
        }

        // The pending document context is passed to actionManager before the superclass runs the
        // action.
        if (pendingDocumentContext != null) {
            actionManager.setDocumentContext(recordSysId, pendingParams, pendingDocumentContext);
        }
        if (networkStatus2.isOffline()) pendingRefresh = true;
        super.performActionWithParams(action, params);
    }

    List<FormSegmentItem> getSegmentItems() {
        return segmentItems;
    }

    /**
     * The sticky segment is not in segmentItems, so one is added for it; two items plus a sticky
     * segment give 3.
     */
    public int getSegmentCount() {
        int count = segmentItems.size();
        if (stickySegment != null) {
            return count + 1;
        }
        return count;
    }

    /**
     * Before applySegmentMetrics runs, the value passed for conversion is -1.
     */
    int getSegmentHeight(Context context) {
        return layoutHelper.toPixels(context, segmentHeight);
    }

    ItemView getSegmentView(String key) {
        return segmentViews.get(key);
    }

    /**
     * Returns a new list, so callers can change it without touching the cache; its order follows
     * the HashMap, not the control.
     */
    List<SegmentItemView> getSegmentViews() {
        return new ArrayList<>(segmentViews.values());
    }

    /**
     * The calculator receives the minimum width in dp together with the total segment count,
     * sticky included.
     */
    int getSegmentWidth(Context context) {
        return layoutHelper.toPixelsClamped(context, segmentMinWidth, getSegmentCount());
    }

    String getSelectedBackgroundColor(Map<String, String> colorMap) {
        return resolveColor(colorMap, selectedBackgroundColor);
    }

    String getSelectedTextColor(Map<String, String> colorMap) {
        return resolveColor(colorMap, selectedTextColor);
    }

    int getSelectedSegment() {
        return selectedSegment;
    }

    /**
     * After the superclass clears the document, a refresh is started at once.
     */
    @Override
    protected void clearDocument() {
        super.clearDocument();
        refreshDocument();
    }

    public ActionButtonModel getTopNavBarAction2() {
        if (getFormModel() != null) {
            return getFormModel().getTopNavBarAction();
        }
        return null;
    }

    public IconModel getTopNavBarIcon() {
        // Returns null when there is no form model or no top-bar action.
        if (getFormModel() != null && getFormModel().getTopNavBarAction() != null) {
            return getFormModel().getTopNavBarAction().getIconModel();
        } else {
            return null;
        }
    }

    /**
     * With no screen source, loading is switched off and nothing is subscribed. Results are
     * observed on the main thread because clearLoading uses LiveData setValue. The subscription
     * joins disposables, so it ends with the view model.
     */
    @Override
    protected void startRefreshStream() {
        String source = getScreenSource();
        if (source == null) {
            loading.setValue(false);
            return;
        }

        loading.setValue(true);
        disposables.add(repository.streamRefreshedItem(source, itemKey, sourceId).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).doFinally(this::clearLoading).subscribe(FormDocumentViewModel::logRefreshSuccess, Logger::logException));
    }


    /**
     * Offline, an alert embedded in the template is shown without a request only if it qualifies
     * as a redirect alert. Otherwise the alert is requested with sendScreenAlert when a
     * redirection model exists.
     */
    public void observeScreenAlert(TemplateModel template) {
        if (!(template instanceof FormScreenTemplateModel)) return;

        if (networkStatus2.isOffline()) {
            ScreenAlertModel alertModel = ((FormScreenTemplateModel) template).getScreenAlertModel();
            if (isRedirectAlert(alertModel)) {
                showAlert(alertModel);
                return;
            }
        }

        ScreenAlertRedirectionModel redirectionModel = ((FormScreenTemplateModel) template).getScreenAlertRedirectionModel();
        if (redirectionModel != null) {
            redirectDisposable = repository.sendScreenAlert(redirectionModel).subscribe(this::handleAlertResponse, FormDocumentViewModel::logAlertError);
        }
    }

    /**
     * Runs the top-bar action through performAction, so offline use also marks pendingRefresh.
     */
    public void performTopNavAction() {
        if (getFormModel() == null) return;
        ActionButtonModel topNavAction = getFormModel().getTopNavBarAction();
        if (topNavAction != null && topNavAction.getActionModel() != null) {
            performAction(topNavAction.getActionModel());
        }
    }

    /**
     * A refresh or stream restart is started before the event is passed to the superclass.
     */
    @Override
    public Unit onUnhandledEvent(UiEvent event) {
        refreshOrReload();
        return super.onUnhandledEvent(event);
    }

    /**
     * Auto-fetch is turned off before reloadDocument runs. The favorite-flow and form-screen
     * observers registered here stay active until onCleared removes them.
     */
    void bindDocumentParams(String sysId, List<? extends ParamValue<?>> params, ParameterData pData, String segmentKey, String contextName, String itemId, String contextId, String rowId) {
        setAutoFetch(false);
        super.reloadDocument(sysId, params, pData, segmentKey, contextName, true, rowId);
        hasRedirect = rowId != null;
        repository.getFavoriteFlow().observeForever(refreshObserver);
        repository.getFormScreenTemplate().observeForever(formObserver);
        setContextName(contextId);
        this.itemId = itemId;
    }

    /**
     * LazySingle defers the alert-source request until documentPaging is subscribed, which
     * refreshDocument then triggers.
     */
    void setupAlertSource(String sysId, String contextParams) {
        documentPaging = new LazySingle<>(() -> createAlertRequest(sysId, contextParams));
        refreshDocument();
    }

    /**
     * The resolved model's template is applied with the given context; errors are only logged.
     */
    void loadDocumentModel(FullDocumentNetworkModel networkModel, String sysId, List<ParamValue<?>> params, String segmentKey, String contextName, String itemId, String contextId, String rowId, String item) {
        documentDisposable = repository.resolveDocumentModel(networkModel).subscribe(resolved -> loadDocumentTemplate(sysId, params, segmentKey, contextName, itemId, contextId, rowId, item, resolved), Logger::logException);
    }

    /**
     * The document is set silently, then the template and pending document, and the item and
     * context fields are stored. itemObserver is registered last, keyed by documentId2 as it
     * stands after those calls.
     */
    void applyTemplate(TemplateModel model, String sysId, List<ParamValue<?>> params, String segmentKey, String contextName, String itemId, String contextId, String rowId, String item) {
        String queryParams = model instanceof FormScreenTemplateModel ? ((FormScreenTemplateModel) model).getRequestContext() : null;
        super.setDocumentSilently(model.getId(), null, queryParams, contextName);
        setTemplate(model);
        setPendingDocument(sysId, params, segmentKey);
        setContextName(rowId);
        this.itemId = itemId;
        this.contextId = contextId;
        this.itemKey = item;
        repository.getRefreshedItemSubject(documentId2).observeForever(itemObserver);
    }

    /**
     * A null template, or one equal to the current template while no refresh is in progress, only
     * updates loading. Online, a timestamped template older than the current one is dropped;
     * offline, the age check is skipped. Any other template rebuilds segment state before the
     * superclass stores it.
     */
    @Override
    public void setTemplate(TemplateModel template) {
        if (template == null || (!eventBus.isRefreshInProgress() && template.equals(this.template))) {
            setLoading(isTemplateEmpty());
        } else if (!networkStatus2.isOffline() && (template instanceof Timestamped && this.template instanceof Timestamped && templateComparator.compare((Timestamped) template, (Timestamped) this.template) < 0)) {
            // a template older than the current one is ignored
        } else {
            updateSegmentedControl(template);
            super.setTemplate(template);
        }
    }

    /**
     * True only when the primary button has an action that is available offline, that action is a
     * redirection with a non-null redirected document id, and the button is not hidden; a null
     * model or button gives false.
     */
    public boolean isRedirectAlert(ScreenAlertModel alertModel) {
        boolean isOffline = false;
        boolean isAlert = false;
        boolean isRedirect = false;

        if (alertModel != null && alertModel.getPrimaryButton() != null && alertModel.getPrimaryButton().getActionModel() != null) {
            isOffline = alertModel.getPrimaryButton().getActionModel().isAvailableOffline();
            RedirectionActionModel actionModel = (RedirectionActionModel) alertModel.getPrimaryButton().getActionModel();
            isAlert = actionModel.getRedirection().getRedirectedDocumentId() != null;

            if (isOffline && isAlert && !alertModel.getPrimaryButton().isHidden()) {
                isRedirect = true;
            }
        }
        return isRedirect;
    }

    boolean hasStickyPresent() {
        return hasStickySegment;
    }

    /**
     * Offline with a favorite, the favorite document is fetched by documentId2; online with a
     * favorite, the favorite screen is fetched with queryParameters; without a favorite, the
     * superclass fetcher is used.
     */
    @Override
    public Single<FullDocumentNetworkModel> createFetcher() {
        if (networkStatus2.isOffline() && getFavoriteId() != null) {
            return repository.fetchFavoriteDocument(documentId2, getFavoriteId());
        } else if (getFavoriteId() != null) {
            return repository.fetchFavoriteScreen(favoriteId, queryParameters);
        } else {
            return super.createFetcher();
        }
    }

    @Override
    protected void setLoadingState(boolean loading) {
        loadingState.setValue(true);
    }

    /**
     * Observers added with observeForever are not tied to a lifecycle, so they are removed here,
     * along with disposing the two stored subscriptions, before the superclass clears.
     */
    @Override
    protected void onCleared() {
        Logger.logInfo("#onCleared");
        repository.removeRefreshedItemObserver(documentId2, itemObserver);
        repository.getFavoriteFlow().removeObserver(refreshObserver);
        repository.getFormScreenTemplate().removeObserver(formObserver);
        if (documentDisposable != null && !documentDisposable.isDisposed())
            documentDisposable.dispose();
        if (redirectDisposable != null && !redirectDisposable.isDisposed())
            redirectDisposable.dispose();
        super.onCleared();
    }

    /**
     * alertVisible turns false once this is posted; the button is cleared only while an alert
     * model is set.
     */
    public void markAlertVisited() {
        alertState.postValue(AlertState.VISITED);
        if (alertModel.getValue() != null) {
            alertButton.postValue(null);
        }
    }

    /**
     * Document-backed screens refresh the document; all others restart the refreshed-item stream.
     */
    void refreshOrReload() {
        if (isDocumentSource) {
            refreshDocument();
        } else {
            startRefreshStream();
        }
    }

    /**
     * Follows the same offline and online branches as observeScreenAlert, but posts only the
     * primary button.
     */
    public void observeAlertButton(TemplateModel template) {
        if (!(template instanceof FormScreenTemplateModel)) return;

        if (networkStatus2.isOffline()) {
            ScreenAlertModel alertModel = ((FormScreenTemplateModel) template).getScreenAlertModel();
            if (isRedirectAlert(alertModel)) {
                alertButton.postValue(alertModel.getPrimaryButton());
                return;
            }
        }

        ScreenAlertRedirectionModel redirectionModel = ((FormScreenTemplateModel) template).getScreenAlertRedirectionModel();
        if (redirectionModel != null) {
            redirectDisposable = repository.sendScreenAlert(redirectionModel).subscribe(this::showAlertButton, FormDocumentViewModel::logRedirectError);
        }
    }

    void suppressAlert() {
        alertSuppressed = true;
    }

    /**
     * Runs only when offline, a refresh is pending and the V2 document feature is not supported;
     * the flag is cleared before the stream restarts.
     */
    public void refreshIfPending() {
        if (!networkStatus2.isOffline() || !pendingRefresh || networkState.isV2DocumentSupported())
            return;
        pendingRefresh = false;
        startRefreshStream();
    }

    /**
     * Only the latest alert request is held, so only that one can be cancelled here.
     */
    public void cancelRedirect() {
        if (redirectDisposable != null && !redirectDisposable.isDisposed()) redirectDisposable.dispose();
    }

    /**
     * Resets the repository flag that isDocumentDirty reads.
     */
    public void clearDocumentState() {
        repository.setRefreshing(false);
    }
}
