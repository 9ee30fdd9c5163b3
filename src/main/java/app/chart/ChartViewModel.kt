/*
 * Drives a chart screen on top of FavoriteScreenViewModel. When the base class fetches a document
 * through createFetcher, a ChartTemplateModel with a report id makes the fetch wait for
 * chartReportRepository to load the report. setChart then stores the report in currentChart, posts
 * it to chartLiveData (whose observer derives chartState) and recomputes the data and legend
 * flags. Touch, selection and category state is kept here for the renderer and cleared by
 * resetChartState before each user-driven refresh. Observers attached with observeForever in init
 * are detached in onCleared.
 */
package app.chart

import callbacks.ActionCallback
import android.app.Application
import android.content.res.Configuration
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import app.debugdrawer.PerformanceTraceReporter
import app.event.EventActionHandler
import app.network2.PostWriteBackBuilder
import app.refresh2.CacheManager
import app.res.OfflineModeManager
import app.refresh.ClientRefreshManager
import com.zennetec.mobilesky.repository.ChartReportRepository
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.repository.EmptyStateRegistry
import com.zennetec.mobilesky.repository.FavoritesRepository
import com.zennetec.mobilesky.utils.IntentFactory
import com.zennetec.mobilesky.utils.PendingWbaRequests
import com.zennetec.mobilesky.utils.UrlLinkHandler
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.properties.ChartAccessibilityRepo
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.chart.ChartTemplateModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.ReportType
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel
import com.zennetec.sdk.rest.models.clp.chart.time.DonutReportModel
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.utils.NetworkMonitor
import app.offline.capabilities.ServerCapabilities
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Provider
import com.zennetec.nowchat.ui.controls.SingleLiveEvent
import app.ui.event.UiEvent as RefreshScreenEvent
import viewmodel.FavoriteScreenViewModel

/**
 * Parameters without val are only forwarded to the base class; chartReportRepository goes in as
 * appItemNavHandler.
 */
class ChartViewModel @Inject constructor(
    application: Application,
    documentRepository: DocumentRepository,
    serviceNow: EnvironmentManager,
    offlineModeTracker: OfflineModeManager,
    linkManager: UrlLinkHandler,
    appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>,
    serverPropertiesRepo: Provider<ServerPropertiesStore>,
    val performanceTraceRepository: PerformanceTraceReporter,
    chartReportRepository: ChartReportRepository,
    favoritesRepository: FavoritesRepository,
    private val chartAccessibilityPreferences: Provider<ChartAccessibilityRepo>,
    documentRequestUtils: PostWriteBackBuilder,
    emptyStateRepositoryProvider: Provider<EmptyStateRegistry>,
    clientRefreshManager: ClientRefreshManager,
    refreshCurrentScreenOmissionAdmission: CacheManager,
    offlineTransitionFeatureConditionHelper: ServerCapabilities,
    private val connectivityHelper: NetworkMonitor,
    eventsRepository: EventActionHandler,
    wbaCoordinator: PendingWbaRequests
) : FavoriteScreenViewModel(
    application,
    documentRepository,
    serviceNow,
    offlineModeTracker,
    linkManager,
    appseeAnalyticsTracker,
    serverPropertiesRepo,
    appItemNavHandler = chartReportRepository,
    appItemActionHandler = favoritesRepository,
    postWriteBackUtils = documentRequestUtils,
    emptyStateActionsRepository = emptyStateRepositoryProvider,
    clientRefreshManager = clientRefreshManager,
    refreshCurrentDocumentDelayHelper = refreshCurrentScreenOmissionAdmission,
    documentErrorHelper = offlineTransitionFeatureConditionHelper,
    eventsRepository = eventsRepository,
    pendingWbaRequests = wbaCoordinator,
    connectivityHelper
) {

    // =========================================
    //  Core logic area
    // =========================================

    /**
     * The chart report from the most recent load.
     */
    var currentChart: ChartReportModel? = null
        private set

    // Set by updateLastLoadTime, which refreshDocument2 calls. It starts at 0, so the first
    // elapsed-time check always exceeds MIN_VISIBLE_LOAD_TIME_MS.
    private var lastLoadTime: Long = 0
    // Created in init and set to null in onCleared. Actions executed after clearing therefore
    // receive no refresh callback.
    private var refreshAction: ActionCallback? = null

    // =========================================
    //  Live Data Area
    // =========================================

    private val _errorEvents = SingleLiveEvent<Exception>()
    // Carries IntentFactory.MAMBlockedException from performActionWithParams to the UI as a
    // one-shot event.
    val errorEvents: SingleLiveEvent<Exception> get() = _errorEvents

    // Drives the full blocking loading indicator. It is written only through setLoading4, and
    // swipeRefreshEnabled is its inverse.
    val loadingState3 = MutableLiveData(false)
    // Posted only by updateChartVisibility; true when hasChartData holds for the loaded chart.
    val chartDataPresent = MutableLiveData(false)
    // Updated only by chartObserver from each report posted to chartLiveData.
    val chartState = MutableLiveData<ChartType>(ChartType.Unknown)
    // True only when data is present and the chart is a pie or multi-line time series.
    val legendVisible = MutableLiveData(false)

    /** Pull-to-refresh is off while the full loading indicator shows. */
    val swipeRefreshEnabled: LiveData<Boolean> = loadingState3.map { !it }
    // Turned on by idObserver and read back through isRefreshPending; setRefreshPending can set it
    // either way.
    private val _refreshPending = MutableLiveData(false)

    /** Emits each loaded chart report. */
    private val chartLiveData = MutableLiveData<ChartReportModel>()

    // Registered forever in init, so chartState follows every report posted by setChart even when
    // no UI observes chartLiveData.
    private val chartObserver = Observer<ChartReportModel> { chart ->
        chartState.postValue(ChartType.fromReport(chart))
    }

    // Every event the base class leaves unhandled ends in a document refresh.
    override fun onUnhandledEvent(event: RefreshScreenEvent?) {
        handleRefreshEvent(event)
    }

    // Lets the base class handle the event first, then refreshes through the override below, which
    // also stamps lastLoadTime.
    open fun handleRefreshEvent(event: RefreshScreenEvent?) {
        super.onUnhandledEvent(event)
        refreshDocument2()
    }

    // Marks a refresh as pending only when the repository's documentId equals the current
    // template's id; ids for other documents are ignored.
    private val idObserver = Observer<String> { id ->
        if (id == template?.id) {
            _refreshPending.postValue(true)
        }
    }

    // =========================================
    //  Lifecycle
    // =========================================
    init {
        // The callback is built before the observers are attached, so it exists before any action
        // can run.
        refreshAction = ActionCallback { refreshChart() }
        chartLiveData.observeForever(chartObserver)
        chartReportRepository.documentId.observeForever(idObserver)
    }

    // Both observers were attached with observeForever and must be removed here. Otherwise the
    // LiveData sources keep this view model referenced after it is cleared.
    override fun onCleared() {
        refreshAction = null
        chartLiveData.removeObserver(chartObserver)
        chartReportRepository?.documentId?.removeObserver(idObserver)
        super.onCleared()
    }

    // =========================================
    //  Document Fetching
    // =========================================

    override fun createFetcher(): Single<FullDocumentNetworkModel> =
        super.createFetcher()
            .flatMap(::buildDocumentChart)
            .doOnSubscribe {
                // Shows the blocking loader only if at least 1500 ms have passed since
                // lastLoadTime. For example, 1000 ms gives false, while 2000 ms gives true.
                setLoading4(System.currentTimeMillis() - lastLoadTime >= MIN_VISIBLE_LOAD_TIME_MS)
                // With no chart loaded yet, the chart and legend are hidden. An already loaded
                // chart stays visible while it reloads.
                if (currentChart == null) {
                    updateChartVisibility(false)
                }
            }
            .doFinally {
                // doFinally runs on success, error and disposal, so the blocking loader is always
                // cleared.
                setLoading4(false)
            }

    /**
     * Builds the full document by fetching underlying chart data if necessary.
     */
    private fun buildDocumentChart(document: FullDocumentNetworkModel): Single<FullDocumentNetworkModel> =
        document.content?.template?.let { template ->
            if (template is ChartTemplateModel) {
                // A missing report id, a null result from loadChart, or a non-chart template all
                // fall through to Single.just(document). Otherwise the same document is emitted
                // only after the chart loads, and a failed report load fails the whole fetch.
                template.getRelevantIdPerApiType()?.let { reportId ->
                    loadChart(reportId, template.showLatest)
                }?.map { document }
            } else null
        } ?: Single.just(document)

    /**
     * Loads the chart report and updates state.
     */
    private fun loadChart(reportId: String, showLatest: Boolean): Single<ChartReportModel>? =
        chartReportRepository?.loadReport(reportId)
            ?.doOnSuccess { chart -> setChart(chart, showLatest) }
            ?.doOnSubscribe {
                // Blocks only for a first load that is at least 1500 ms after the last one. With
                // no cached chart and 2000 ms elapsed, the blocking loader shows and the inherited
                // loading flag is false. With a cached chart, the inherited loading flag is true
                // and the blocking loader is off.
                val hadCachedChart = currentChart != null
                val timeSinceLast = System.currentTimeMillis() - lastLoadTime
                val showBlocking = !hadCachedChart && timeSinceLast >= MIN_VISIBLE_LOAD_TIME_MS

                loading.postValue(!showBlocking)
                setLoading4(showBlocking)
            }


    private fun setChart(chartReportModel: ChartReportModel, showLatest: Boolean) {
        // currentChart is assigned before updateChartVisibility because hasChartData and
        // isPieOrMultiLine read it. apply sets showLatest on the same report object that is then
        // posted.
        currentChart = chartReportModel.apply {
            (this as? TimeSeriesReportModel)?.showLatest = showLatest
        }
        trackChartOpened(chartReportModel)
        chartLiveData.postValue(chartReportModel)
        updateChartVisibility(true)
    }

    /**
     * Refresh callback handed to executed actions.
     */
    private fun refreshChart() {
        // Does nothing unless the current template is a chart. Otherwise it clears the interaction
        // state and then refetches.
        if (template !is ChartTemplateModel) return
        resetChartState()
        refreshDocument2()
    }

    // =========================================
    //  Core functionality
    // =========================================

    fun setRefreshPending(value: Boolean) {
        _refreshPending.postValue(value)
        // The cache is cleared whether the flag is set to true or false.
        clearCache()
    }

    fun isRefreshPending(): Boolean = _refreshPending.value ?: false

    fun presentChart(
        presentation: ChartRenderer,
        showConnectionAlert: () -> Unit
    ) {
        // Refreshes when offline mode is on or a validated network exists. Otherwise it stops the
        // loading flag and lets the caller show its alert.
        val hasInternet = connectivityHelper.hasValidatedNetwork()
        val isOffline = networkStatus2.isOffline()
        if (isOffline || hasInternet) {
            resetChartState()
            presentation.setDoAnimation(true)
            refreshDocument2()
        } else {
            loading.value = false
            showConnectionAlert()
        }
    }

    // Returns false for no chart, landscape orientation, a chart error, or a donut chart. Time
    // series and bar charts need at least 2 x labels, so 1 label gives false. A latest-score chart
    // needs more than one data entry, and any other report type returns true.
    fun hasMultiplePoints(orientation: Int): Boolean {
        val model = currentChart
        return when {
            model == null -> false
            orientation == Configuration.ORIENTATION_LANDSCAPE -> false
            hasChartError() -> false
            model is DonutReportModel -> false
            model is TimeSeriesReportModel -> model.getXLabels().size > 1
            model is BarReportModel -> model.getXLabels().size > 1
            model is LatestScoreModel -> model.data.size > 1
            else -> true
        }
    }

    fun hasRedirectAction(): Boolean {
        val chartTemplate = template ?: return false
        // Returns false without a template. Otherwise it is true only when the header button's
        // action is a RedirectionActionModel.
        return (chartTemplate as ChartTemplateModel).chartHeaderButton?.actionModel is RedirectionActionModel
    }

    fun getChartHeaderAction(data: DataSeriesEntry?): ActionButtonModel? {
        // For a TO_DOCUMENT redirection, this finds the destination document's URL parameter
        // through ChartFormatter and builds a click value from the current report and the tapped
        // entry. It writes that value into the action's redirection in place. A null value leaves
        // the existing param unchanged.
        val headerAction = (template as ChartTemplateModel).chartHeaderButton
        (headerAction?.actionModel as? RedirectionActionModel)?.let { action ->
            if (action.redirection.type == Redirection.RedirectionType.TO_DOCUMENT) {
                repository.getDocumentMetadata(action.redirection.destinationDocumentId)
                    ?.let { ChartFormatter.findRelativeUrlParamId(it.getParamFields()) }
                    ?.let { paramName ->
                        val value =
                            ChartFormatter.buildClickParam(paramName, chartLiveData.value, data)
                        if (value != null) action.redirection.param = value
                    }
            }
        }
        return headerAction
    }

    override fun performAction(actionModel: ActionModel) {
        // Routes through performActionWithParams, which hands refreshAction to executeAction so a
        // finished action can trigger refreshChart.
        performActionWithParams(actionModel, null)
    }

    override fun performActionWithParams(
        actionModel: ActionModel,
        prefilledParam: List<ParamValue<*>>?
    ) {
        try {
            executeAction(
                actionModel, null,
                contextId,
                contextName,
                refreshAction,
                null,
                null,
                null,
                false,
                null,
                null
            )
        } catch (e: IntentFactory.MAMBlockedException) {
            // A MAM-blocked intent is reported through errorEvents instead of propagating to the
            // caller.
            errorEvents.postValue(e)
        }
    }

    /**
     * Whether the chart has an error.
     */
    fun hasChartError(): Boolean {
        // Returns false for a missing chart or a null or empty message.
        val message = currentChart?.chartErrorMessage
        return message?.isNotEmpty() == true
    }

    // Requires no error message, a report type for which isChartDetailsType is true, and a chart
    // whose isEmpty is false. A null chart yields false.
    fun hasChartData(): Boolean {
        val charMessage = currentChart?.chartErrorMessage
        return if (charMessage.isNullOrEmpty()) {
            val type = currentChart?.reportType
            type?.isChartDetailsType() == true && currentChart?.isEmpty == false
        } else {
            false
        }
    }

    // The load time is stamped before the base refresh starts. The loading decisions in
    // createFetcher and loadChart measure elapsed time from this point.
    override fun refreshDocument2() {
        updateLastLoadTime()
        super.refreshDocument2()
    }

    // touchX, touchY and sparklineX are set together by setSparklineCoordinates and cleared by
    // resetChartState.
    var touchX: Float? = null
        private set

    private var touchY: Float? = null

    var sparklineX: Float? = null
        private set

    /**
     * Whether the loaded chart is a pie chart or a multi-line time series.
     */
    private fun isPieOrMultiLine(): Boolean {
        // Returns false for an error or no chart. Otherwise it returns true for a Pie report type
        // or a time series flagged multi-line.
        if (currentChart == null || hasChartError()) return false
        return currentChart?.reportType == ReportType.Pie ||
                (currentChart as? TimeSeriesReportModel)?.isMultiLine == true
    }

    fun setSparklineCoordinates(touchX: Float?, touchY: Float?, sparklineX: Float?) {
        this.touchX = touchX
        this.touchY = touchY
        this.sparklineX = sparklineX
    }

    fun updateLastLoadTime() {
        lastLoadTime = System.currentTimeMillis()
    }

    var chartSelection: ChartSelectedPoint? = null

    var chartCategories: List<ChartCategory>? = null
        private set

    // Rebuilds the categories only for a report that differs from currentChart (by equality) or
    // when none exist yet. Non-time-series reports leave the existing list as it is.
    fun updateCategories(report: ChartReportModel) {
        if (currentChart != report || chartCategories == null) {
            if (report is TimeSeriesReportModel) {
                chartCategories = report.getCategories()
            }
        }
    }

    fun setCategoryVisible(line: ChartCategory, isVisible: Boolean) {
        // Matches the category by dataSetIndex. This is a no-op when no categories exist or none
        // match.
        chartCategories?.findCategoryByDataSet(line.dataSetIndex)?.checked = isVisible
    }

    fun showAllCategories() {
        chartCategories?.forEach { it.checked = true }
    }

    // Clears every touch and selection value and re-checks every category. This returns the
    // renderer to its unselected state before a refresh.
    fun resetChartState() {
        touchX = null
        touchY = null
        sparklineX = null
        chartSelection = null
        showAllCategories()
    }

    // A false argument, or a missing chart, hides both the data and the legend.
    private fun updateChartVisibility(hasData: Boolean) {
        if (!hasData) {
            chartDataPresent.postValue(false)
            legendVisible.postValue(false)
            return
        }

        if (currentChart == null) {
            legendVisible.postValue(false)
            chartDataPresent.postValue(false)
            return
        }

        val present = hasChartData()
        chartDataPresent.postValue(present)

        when {
            present && isPieOrMultiLine() -> legendVisible.postValue(true)
            else -> legendVisible.postValue(false)
        }
    }

    // Uses postValue so it can be called from Rx callbacks off the main thread.
    private fun setLoading4(state: Boolean) {
        loadingState3.postValue(state)
    }

    // Uses the time series charTitle (or blank when it is null) and the report name for other
    // types. The attributes are sent with the OPEN_CHART_APPLET event after the scope info and
    // metadata are recorded.
    private fun trackChartOpened(chartReport: ChartReportModel) {
        val attributes: MutableMap<String, Any> = HashMap()
        attributes[AppseeAnalyticsTracker.ScopeKey.OFFLINE_MODE.key] = networkStatus2.isOffline()
        attributes[AppseeAnalyticsTracker.ScopeKey.CHART_TITLE.key] =
            if (chartReport is TimeSeriesReportModel) chartReport.charTitle ?: "" else chartReport.name
        attributes[AppseeAnalyticsTracker.ScopeKey.CHART_TYPE.key] =
            chartReport.chartTypeDisplayName
        attributes[AppseeAnalyticsTracker.ScopeKey.APPLET_NAME.key] = documentName ?: ""
        val analyticsTracker = analytics2.get()
        metadata?.appScopeInfo?.let { scopeInfo ->
            analyticsTracker?.addScopeInfo(
                scopeInfo,
                attributes
            )
        }
        analyticsTracker?.loadAppScopeInfo(documentId2, repository.getDocumentMetadata(documentId2))
        analyticsTracker?.trackMetadata(metadata)
        analyticsTracker?.trackEvent(
            AppseeAnalyticsTracker.EventName.OPEN_CHART_APPLET.value,
            attributes
        )
    }

    /////////// Getter and Setter///////////

    val offlineModeTracker: OfflineModeManager get() = networkStatus2

    // Resolves the provider on every access instead of caching the LiveData.
    val accessibilityLiveData
        get() = chartAccessibilityPreferences.get()?.getChartAccessibilityLiveData()

    // This screen supplies no parameter values.
    override fun getParamValues(): List<ParamValue<*>>? = null

    // Gives callers a read-only view of the reports posted by setChart.
    fun getChartLiveData(): LiveData<ChartReportModel> = chartLiveData

    companion object {
        /**
         * Minimum gap in milliseconds since the last load before a blocking loader may appear.
         */
        private const val MIN_VISIBLE_LOAD_TIME_MS = 1500L
    }
}
