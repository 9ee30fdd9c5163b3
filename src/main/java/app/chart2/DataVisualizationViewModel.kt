/*
 * Backs a chart screen: it reads the screen's visualization id from template metadata, then
 * extends the parent document fetch so that a data-visualization template also loads its
 * visualization, while any other template ends in a no-data state. Chart state such as categories,
 * the selected entry, the title and the visualization live data sits in a per-id holder in the
 * visualization repository. Most getters therefore return null or empty until loadVisualizationId
 * has set the id, and onCleared drops that holder. Screen state flows through uiEventsFlow,
 * refresh requests flow through the events observable, and once observeChartData is called the
 * selected entry becomes list rows in listData.
 */
package app.chart2

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.github.mikephil.charting.data.Entry
import com.zennetec.mobilesky.repository.ChartReportRepository
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.repository.EmptyStateRegistry
import com.zennetec.mobilesky.repository.FavoritesRepository
import com.zennetec.mobilesky.repository.VisualizationRepository
import com.zennetec.mobilesky.utils.IntentFactory
import com.zennetec.mobilesky.utils.PendingWbaRequests
import com.zennetec.mobilesky.utils.UrlLinkHandler
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.properties.ChartAccessibilityRepo
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.data_visualization.DataVisualizationTemplateModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.models.visualization.TargetDisplayType
import com.zennetec.sdk.rest.models.visualization.Visualization
import com.zennetec.sdk.utils.NetworkMonitor
import app.offline.capabilities.ServerCapabilities
import app.res.OfflineModeManager
import app.network2.PostWriteBackBuilder
import app.debugdrawer.PerformanceTraceReporter
import app.refresh2.CacheManager
import app.event.EventActionHandler
import app.refresh.ClientRefreshManager
import app.ui.event.UiEvent as RefreshScreenEvent
import com.zennetec.nowchat.ui.controls.SingleLiveEvent
import callbacks.ActionCallback
import metadata.MetadataRepository
import viewmodel.FavoriteScreenViewModel
import com.github.mikephil.charting.highlight.Highlight
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.streams.asSequence

/**
 * Most constructor dependencies pass straight to FavoriteScreenViewModel; the ones kept as private
 * vals, plus clientRefreshManager inside refreshCallback, are used directly here.
 */
class DataVisualizationViewModel @Inject constructor(
    application: Application,
    documentRepository: DocumentRepository,
    serviceNow: EnvironmentManager,
    offlineModeTracker: OfflineModeManager,
    linkManager: UrlLinkHandler,
    appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>,
    serverPropertiesRepo: Provider<ServerPropertiesStore>,
    private val performanceTraceRepository: PerformanceTraceReporter,
    chartReportRepository: ChartReportRepository,
    favoritesRepository: FavoritesRepository,
    private val chartAccessibilityPreferences: Provider<ChartAccessibilityRepo>,
    documentRequestUtils: PostWriteBackBuilder,
    emptyStateRepositoryProvider: Provider<EmptyStateRegistry>,
    clientRefreshManager: ClientRefreshManager,
    refreshCurrentScreenOmissionAdmission: CacheManager,
    offlineTransitionFeatureConditionHelper: ServerCapabilities,
    private val connectivityHelper: NetworkMonitor,
    private val dataVisualizationRepository: VisualizationRepository,
    private val metadataRepository: MetadataRepository,
    eventsRepository: EventActionHandler,
    private val dataVisualizationStringProvider: ChartTextProvider,
    wbaCoordinator: PendingWbaRequests
) : FavoriteScreenViewModel(
    application,
    documentRepository,
    serviceNow,
    offlineModeTracker,
    linkManager,
    appseeAnalyticsTracker,
    serverPropertiesRepo,
    chartReportRepository,
    favoritesRepository,
    documentRequestUtils,
    emptyStateRepositoryProvider,
    clientRefreshManager,
    refreshCurrentScreenOmissionAdmission,
     offlineTransitionFeatureConditionHelper,
    eventsRepository,
    wbaCoordinator,
    connectivityHelper
) {
    // Receives the MAMBlockedException caught in performActionWithParams so the screen can react
    // to a blocked action.
    val errorEvents = SingleLiveEvent<Exception>()
    private val loadingState = MutableLiveData(false)
    // A PublishSubject does not replay, so a subscriber to events only sees refresh requests
    // emitted after it subscribes.
    private val eventsSubject: PublishSubject<RefreshEvent> = PublishSubject.create()
    // Passed to executeAction as the completion callback; it asks for a write-back refresh only
    // when no client refresh is already running, so two refreshes are not stacked.
    private var refreshCallback: ActionCallback = ActionCallback {
        if (!clientRefreshManager.isRefreshInProgress()) {
            emitWriteBackRefresh()
        }
    }

    enum class RefreshEvent {
        PTR,
        CLIENT_REFRESH,
        WRITE_BACK_REFRESH,
    }

    // Starts at Idle; as a StateFlow, emitting a value equal to the current one does not notify
    // collectors again.
    private val _uiEventsFlow = MutableStateFlow<DataState>(DataState.Idle)
    val uiEventsFlow: StateFlow<DataState>
        get() = _uiEventsFlow

    private suspend fun handleAction(action: DataVisualizationState) {
        when (action) {
            is DataVisualizationState.CheckForDataVisualizationErrors -> {
                // The error value is parsed to an Int and used as a string resource id; a null
                // error gives an empty string, so no state is emitted.
                val errorMessage = action.visualization.beErrorMessage?.let {
                    getApplication<Application>().resources.getString(it.toInt())
                } ?: ""
                if (errorMessage.isNotEmpty()) {
                    // The resolved text is compared with the provider's strings in this order; the
                    // first equal one wins, and text matching none emits nothing, leaving the
                    // previous state in place.
                    when (errorMessage) {
                        dataVisualizationStringProvider.label -> _uiEventsFlow.emit(DataState.UnavailableState.NetworkError)
                        dataVisualizationStringProvider.title -> _uiEventsFlow.emit(DataState.UnavailableState.Forbidden)
                        dataVisualizationStringProvider.footer -> _uiEventsFlow.emit(DataState.UnavailableState.NoData)
                        dataVisualizationStringProvider.subtitle -> _uiEventsFlow.emit(DataState.UnavailableState.Timeout)
                        dataVisualizationStringProvider.value -> _uiEventsFlow.emit(DataState.UnavailableState.Cancelled)
                    }
                }
            }

            is DataVisualizationState.DataReady -> {
                // A DataReady without chart data, or with an error attached, is dropped; error
                // cases only surface through CheckForDataVisualizationErrors.
                if (action.nowChartData == null) return
                if (action.visualization.beErrorMessage != null) return

                _uiEventsFlow.emit(
                    DataState.Ready(
                        action.visualization,
                        action.nowChartData
                    )
                )
            }
        }
    }
    override fun getParamValues(): List<ParamValue<*>>? = null

    // Only loadVisualizationId writes this; while it is null every holder-backed getter below
    // returns null or an empty list.
    var visualizationId: String? = null
        private set

    fun loadVisualizationId() {
        // Walks the Templates element for documentId down to a VisualizationId string; if any step
        // is missing, the current id is kept rather than cleared.
        metadataRepository.findElement("Templates", documentId)?.asJsonObject?.get("VisualizationId")?.asString
            ?.let {
                visualizationId = it
            }
    }

    fun onAction(action: DataVisualizationState) {
        // Runs in viewModelScope, so pending emissions are cancelled when the view model is
        // cleared.
        viewModelScope.launch { handleAction(action) }
    }

    private val dataSource: ChartSelectionViewModel?
        get() {
            val id = visualizationId ?: return null
            return dataVisualizationRepository.getHolder(id)
        }

    val categoriesLiveData: LiveData<List<ChartCategory>>?
        get() {
            val id = visualizationId ?: return null
            return dataVisualizationRepository.getHolder(id).categories
        }

    val chartTitle: String?
        get() {
            val id = visualizationId ?: return null
            return dataVisualizationRepository.getHolder(id).selectedLabel
        }

    val visualizationLiveData: MutableLiveData<Visualization>?
        get() {
            val id = visualizationId ?: return null
            return dataVisualizationRepository.getVisualizationLiveData(id)
        }

    // Matches on dataSetIndex, title and resultIndex together, flips every match (duplicates
    // included) in place, then hands the same list back to the holder so its observers are
    // notified.
    fun setCategoryChecked(newState: Boolean, category: ChartCategory) {
        val oldCategories = ArrayList<ChartCategory>()
        for (oldCategory in chartCategories) {
            if (oldCategory.dataSetIndex == category.dataSetIndex && oldCategory.title == category.title && oldCategory.resultIndex == category.resultIndex) {
                oldCategories.add(oldCategory)
            }
        }
        for (oldCategory in oldCategories) {
            oldCategory.checked = newState
        }
        // With no id there is no holder, and chartCategories is empty too, so the call changes
        // nothing.
        val dataSource = dataSource
        dataSource?.setCategories(chartCategories)
    }

    // Returns the checked flag of the first category matching on the same three fields, or null
    // when none matches.
    fun findCheckedCategory(category: ChartCategory): Boolean? {
        for (oldCategory in chartCategories) {
            if (oldCategory.dataSetIndex == category.dataSetIndex && oldCategory.title == category.title && oldCategory.resultIndex == category.resultIndex) {
                return oldCategory.checked
            }
        }
        return null
    }

    fun clearChartCategories() {
        dataSource?.setCategories(emptyList())
    }

    fun reloadChart() {
        val id = visualizationId
        if (id != null) {
            dataVisualizationRepository.getHolder(id).onNothingSelected()
        }
    }

    val accessibilityState: MutableLiveData<Boolean>?
        get() = chartAccessibilityPreferences.get()?.getChartAccessibilityLiveData()

    fun isShowingLatest(): Boolean {
        // False when the template is not a DataVisualizationTemplateModel or when showLatest is
        // null.
        return (template as? DataVisualizationTemplateModel)?.showLatest ?: false
    }

    val viewState: LiveData<UiChartHeaderModel>
        get() = dataVisualizationRepository.getChartHeader()

    private val listData = MediatorLiveData<List<EntryLabel>>()

    fun getListLiveData(): LiveData<List<EntryLabel>> = listData

    fun observeChartData() {
        // Must run after loadVisualizationId; without an id no source is added and listData never
        // updates from chart selections.
        val chartData = chartDataLiveData()
        if (chartData != null) {
            // MediatorLiveData rejects adding the same source again with a different observer, so
            // a second call on the same holder is refused.
            listData.addSource(chartData) { this.updateChartData(chartData, it) }
        }
    }

    // Exposes the parent's networkStatus2 under another name.
    val offlineTracker: OfflineModeManager
        get() = networkStatus2

    // Recomputed from the holder's current categories on every read.
    val checkedCategories: List<ChartCategory>
        get() = chartCategories.filter { it.checked }

    override fun performAction(actionModel: ActionModel) = performActionWithParams(actionModel, null)

    // Emit events
    private fun emitWriteBackRefresh() {
        eventsSubject.onNext(RefreshEvent.WRITE_BACK_REFRESH)
    }

    // Subscribe to events
    val events: Observable<RefreshEvent>
        get() = eventsSubject.hide()

    // Routes unhandled events through onRefreshScreenEvent, which calls the parent's
    // implementation directly, so the parent still handles the event and then a CLIENT_REFRESH is
    // emitted.
    override fun onUnhandledEvent(event: RefreshScreenEvent) {
        onRefreshScreenEvent(event)
    }

    fun onRefreshScreenEvent(refreshScreenEvent: RefreshScreenEvent) {
        super.onUnhandledEvent(refreshScreenEvent)
        eventsSubject.onNext(RefreshEvent.CLIENT_REFRESH)
    }

    /**
     * Whether the screen's pull-to-refresh is on; the screen turns it on once its refresh listener
     * is set.
     */
    private val swipeRefreshEnabled = MutableLiveData(false)

    fun swipeRefreshEnabled(): MutableLiveData<Boolean> = swipeRefreshEnabled

    /**
     * Empties the header value cards; the screen calls it before a reload so the old values are not
     * shown with the new response.
     */
    fun clearHeaderValues() {
        listData.value = emptyList()
    }

    /**
     * Starts loading the document set by reloadDocument (template observed, document fetched).
     */
    fun loadDocument() {
        loadDocument(false)
    }

    fun requestPullToRefresh() {
        eventsSubject.onNext(RefreshEvent.PTR)
    }

    // Refreshes when offline mode is active or the network is validated; otherwise it stops the
    // loading indicator and lets the caller show its connection alert.
    fun refreshOrAlert(showConnectionAlert: () -> Unit) {
        val itHasAVirtualizedConnection =
            connectivityHelper.hasValidatedNetwork()
        if (networkStatus2.isOffline() || itHasAVirtualizedConnection) {
            refreshDocument()
        } else {
            loading.setValue(false)
            showConnectionAlert()
        }
    }

    private fun createDocumentRequestSingle(fullDocumentNetworkModel: FullDocumentNetworkModel): Single<FullDocumentNetworkModel> {
        // A data-visualization template with a known id loads its visualization and maps the
        // result back to the same document, so the fetch chain still yields the document. A
        // missing id or any other template goes to handleInvalidTemplate.
        return when (val template = fullDocumentNetworkModel.content?.template) {
            is DataVisualizationTemplateModel -> {
                visualizationId?.let {
                    loadVisualization(it).map { fullDocumentNetworkModel }
                } ?: handleInvalidTemplate(fullDocumentNetworkModel)
            }

            else -> {
                handleInvalidTemplate(fullDocumentNetworkModel)
            }
        }
    }

    // The parent fetch is chained with the visualization load; on subscribe the state is reset to
    // Idle, so every fetch starts clean before a ready or unavailable state is emitted.
    override fun createFetcher(): Single<FullDocumentNetworkModel> {
        return super.createFetcher()
            .flatMap { fullDocumentNetworkModel -> createDocumentRequestSingle(fullDocumentNetworkModel) }
            .doOnSubscribe {
                viewModelScope.launch {
                    _uiEventsFlow.emit(DataState.Idle)
                }
            }
    }

    // Logs the problem, moves the screen to the NoData state and returns the document unchanged,
    // so the fetch still completes successfully.
    fun handleInvalidTemplate(fullDocumentNetworkModel: FullDocumentNetworkModel): Single<FullDocumentNetworkModel> {
        timber.log.Timber.e("DataVisualization received wrong template or null from server")
        viewModelScope.launch {
            _uiEventsFlow.emit(DataState.UnavailableState.NoData)
        }

        return Single.just(fullDocumentNetworkModel)
    }

    // The holder's selected entry and highlight pair, or null while no id is set.
    fun chartDataLiveData(): LiveData<Pair<Entry?, Highlight?>?>? {
        val id = visualizationId
        if (id != null) {
            return dataVisualizationRepository.getHolder(id).selectedEntry
        }
        return null
    }

    // Drops this screen's holder and visualization live data and resets the repository's shared
    // chart header, so the next chart screen does not inherit them.
    override fun onCleared() {
        super.onCleared()
        val id = visualizationId
        if (id != null) {
            dataVisualizationRepository.removeHolder(id)
            dataVisualizationRepository.removeLiveDataById(id)
            dataVisualizationRepository.setChartHeader(null)
            val chartData = chartDataLiveData()
            if (chartData != null) {
                listData.removeSource(chartData)
            }
        }
    }

    // Every action goes through executeAction with refreshCallback, so a completed action may
    // trigger a write-back refresh.
    override fun performActionWithParams(
        actionModel: ActionModel,
        prefilledParam: List<ParamValue<*>>?
    ) {
        try {
            executeAction(
                actionModel,
                null,
                getContextId(),
                getContextName(),
                refreshCallback,
                null,
                null,
                null,
                false,
                null,
                null
            )
        } catch (e: IntentFactory.MAMBlockedException) {
            // postValue can be called off the main thread; the value is delivered to observers on
            // the main thread.
            errorEvents.postValue(e)
        }
    }

    // Builds list rows from the selected entry's data, turned into rows by VisualizationHelper
    // against the current visualization. When the header hides x-axis labels, all rows are kept
    // and each prefix is replaced by its placeholder; otherwise rows are filtered by category
    // visibility. listData is set on every path, so no selection gives an empty list.
    private fun updateChartData(lifeData: LiveData<Pair<Entry?, Highlight?>?>, s: Pair<Entry?, Highlight?>?) {
        val data = ArrayList<EntryLabel>()
        // With no header model this is false, so category filtering applies.
        val shouldResetPrefix = viewState.value?.let { !it.showXAxisLabel } ?: false
        lifeData.value?.first?.let { chartValue ->
            (chartValue.data as? MutableList<EntryInfo>)?.let {
                val entries =
                    with(VisualizationHelper) { it.toRows(visualizationLiveData?.value) }
                if (entries.isNotEmpty()) {
                    val filteredEntries = entries.stream()
                        .let { stream ->
                            if (!shouldResetPrefix) {
                                stream.filter { entry -> isItemVisible(entry) }
                            } else {
                                stream
                            }
                        }
                        .map { entry -> resetItemIfHidden(shouldResetPrefix, entry) }

                    // The stream is lazy; its filtering and mapping run only here, as the rows are
                    // copied.
                    data.addAll(filteredEntries.asSequence())
                }
            }
        }
        listData.value = data
    }

    // A row is visible when there are no categories or none are checked; otherwise a checked
    // category must match it. Example: with categories A (checked) and B (unchecked), a row with
    // prefix B and the same column index is hidden.
    private fun isItemVisible(item: EntryLabel): Boolean {
        return chartCategories.isEmpty() || checkedCategories.isEmpty() || isItemChecked(item)
    }

    private fun isItemChecked(item: EntryLabel): Boolean {
        return chartCategories.any {
            // Matches a category title against the row's prefix and its dataSetIndex against the
            // row's columnIndex.
            it.checked && it.title == item.entryInfo.prefix && it.dataSetIndex == item.entryInfo.columnIndex
        }
    }

    private fun resetItemIfHidden(shouldResetPrefix: Boolean, item: EntryLabel): EntryLabel {
        return if (shouldResetPrefix) {
            // apply mutates the row's entryInfo in place and returns the same row.
            item.apply { entryInfo.prefix = entryInfo.placeholder }
        } else {
            item
        }
    }

    @SuppressLint("CheckResult")
    private fun loadVisualization(visualizationId: String): Single<List<Visualization>> {
        // Requests a single id for SCREEN display and takes the first returned visualization.
        return dataVisualizationRepository.loadVisualizations(mutableListOf(visualizationId), TargetDisplayType.SCREEN)
            .doOnSuccess { visualizations -> onVisualizationLoaded(visualizations[0]) }
            .doOnSubscribe { loading.postValue(false) }
    }

    private fun onVisualizationLoaded(visualization: Visualization) {
    }

    // Empty when there is no id or the holder's categories have no value yet.
    val chartCategories: List<ChartCategory>
        get() = dataSource?.categories?.value ?: emptyList()

    // For a header button that redirects to a document, looks up the destination's metadata, finds
    // its relative-URL field and sets the redirection param built from the visualization and
    // entry. The template's action model is mutated in place and returned; without a header button
    // the result is null.
    fun resolveHeaderAction(visualization: Visualization?, entryInfo: EntryInfo?): ActionModel? {
        val template = template as DataVisualizationTemplateModel
        val headerButton = template.chartHeaderButton
        val actionModel = headerButton?.actionModel

        if (actionModel is RedirectionActionModel) {
            val redirectionModel = actionModel.redirection

            if (redirectionModel.type == Redirection.RedirectionType.TO_DOCUMENT) {
                val destinationDocumentId = redirectionModel.destinationDocumentId
                val destinationDocumentMetadata: DocumentMetadata? = repository.getDocumentMetadata(destinationDocumentId)
                destinationDocumentMetadata?.let {
                    val relativeUrlFieldId = VisualizationHelper.getRelativeUrlFieldId(it.getParamFields())
                    // When metadata or the relative-URL field is missing, the redirection keeps
                    // whatever param it already had.
                    relativeUrlFieldId?.let {
                        redirectionModel.param = VisualizationHelper.buildListParam(relativeUrlFieldId, visualization, entryInfo)
                    }
                }
            }
        }

        return actionModel
    }
}
