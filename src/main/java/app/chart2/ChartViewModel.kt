/*
 * Turns a visualization held by the repository into chart data and hands it to the UI.
 * observeVisualization records the selected id and attaches a forever observer to that id's
 * LiveData. Each visualization it emits is rebuilt on the computation dispatcher with the current
 * category list and posted as a pair to visualizationLiveData. Category changes are written back
 * to the selected data source and trigger the same rebuild, while a failed build posts an error
 * copy of the visualization back to the repository. The observer stays attached until
 * removeVisualizationObserver runs, which onCleared also calls.
 */
package app.chart2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chart.ChartSelectedPoint
import app.debugdrawer.PerformanceTraceReporter
import app.offline.capabilities.ServerCapabilities
import app.res.AppDispatchers
import app.res.OfflineModeManager
import app.res.ResourceIds2
import timber.log.Timber
import chart.description.ChartDescriber
import com.zennetec.mobilesky.repository.VisualizationRepository
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.properties.ChartAccessibilityRepo
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.visualization.Visualization
import com.zennetec.sdk.rest.models.visualization.VisualizationType
import com.zennetec.sdk.utils.NetworkMonitor
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChartViewModel @Inject constructor(
    offlineModeTracker: OfflineModeManager,
    appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>,
    serverPropertiesRepo: Provider<ServerPropertiesStore>,
    performanceTraceRepository: PerformanceTraceReporter,
    private val dataVisualizationRepository: VisualizationRepository,
    offlineTransitionFeatureConditionHelper: ServerCapabilities,
    connectivityHelper: NetworkMonitor,
    private val coroutineDispatchers: AppDispatchers,
    private val chartAccessibilityPreferences: Provider<ChartAccessibilityRepo>,
    private val chartAccessibilityHelper: ChartDescriber,
) : ViewModel() {

    /**
     * Set only by observeVisualization; while it is null, category lookups, rebuilds on category
     * change and observer removal all do nothing.
     */
    private var selectedVisualizationId: String? = null

    /**
     * Written as a side effect of each successful buildChartData call, so it describes the last
     * visualization built, which need not be the one on screen.
     */
    var chartState:NowValueFormatter? = null
        private set

    /**
     * The threshold is read once, at construction, so later changes to the server property don't
     * reach this builder.
     */
    private val chartDataBuilder = ChartDataBuilder(serverPropertiesRepo.get()?.getDataVisualizationXAxisThreshold())
    /**
     * The pair holds the source visualization and the data built from it; the data is null when
     * building threw.
     */
    val visualizationLiveData = MutableLiveData<Pair<Visualization, NowChartData?>>()

    /**
     * Kept as a field so the same instance can be removed before it is re-added in
     * observeVisualization and detached in removeVisualizationObserver.
     */
    private val visualizationObserver = Observer<Visualization> {
        onVisualizationChanged(it)
    }

    /**
     * Cached after the first non-empty result and never reset here, so later data changes don't
     * refresh the description.
     */
    private var talkbackDescription: String = ""

    private fun onVisualizationChanged(visualization: Visualization) {
        viewModelScope.launch(coroutineDispatchers.computationDispatcher) {
            // Missing categories become an empty list here, whereas onCategoryStateChanged passes
            // a null list through to the builder.
            val data = buildChartData(visualization, currentCategoryList() ?: emptyList())
            // postValue is needed off the main thread; several posts made before the main thread
            // runs deliver only the latest pair.
            visualizationLiveData.postValue(Pair(visualization, data))
        }
    }

    /**
     * Returns [true] if the category matching the selected point is unchecked.
     */
    fun isSelectedCategoryUnchecked(selectedPoint: ChartSelectedPoint?): Boolean {

        // A category matches when its dataSetIndex and title equal the columnIndex and label of
        // the first EntryInfo in the point's entry data. For example, data
        // [EntryInfo(columnIndex=2, label="Sales")] picks the category with dataSetIndex 2 titled
        // "Sales". A null point, non-list data or an empty list matches nothing.
        val selectedCategory = currentCategoryList()?.firstOrNull { category ->
            val selectedSeries = (selectedPoint?.entry?.data as? List<*>)?.firstOrNull() as EntryInfo?

            selectedSeries?.let {
                it.columnIndex == category.dataSetIndex && it.label == category.title
            } ?: false
        }

        // When nothing matches, the result is false, so an unmatched point is treated as checked.
        return selectedCategory?.let {
            !it.checked
        } ?: false
    }

    /**
     * Applies the given category list to the selected data source
     * and rebuilds the chart data of the selected visualization
     *
     * @param categoryList the selected category list
     */
    fun onCategoryStateChanged(
        categoryList: List<ChartCategory>?,
    ) {
        // A null list leaves the stored categories untouched, but the rebuild below still runs,
        // with null categories.
        categoryList?.let {
            // Copied into a new ArrayList so later changes to the caller's list don't alter the
            // stored categories.
            selectedDataSource?.setCategories(ArrayList(categoryList))
        }
        selectedVisualizationId?.let { it ->
            findVisualizationLiveData(it).value?.let {
                viewModelScope.launch(coroutineDispatchers.computationDispatcher) {
                    val chartData = buildChartData(it, categoryList)
                    // setValue must run on the main thread, so the result is switched back there
                    // after building on the computation dispatcher.
                    withContext(Dispatchers.Main) {
                        visualizationLiveData.setValue(Pair(it, chartData))
                    }
                }
            }
        }
    }

    fun updateChartHeader(uiChartHeaderModel: UiChartHeaderModel) {
        dataVisualizationRepository.setChartHeader(uiChartHeaderModel)
    }

    override fun onCleared() {
        super.onCleared()
        removeVisualizationObserver()
    }

    /**
     * Delegated to chart data builder along with the categories list to fetch the chart data.
     */
    fun buildChartData(
        visualization: Visualization,
        categoriesList: List<ChartCategory>?,
    ): NowChartData? {

        // On failure, an error copy carrying ResourceIds2.chart_error is posted to the selected
        // id's LiveData (or to id "" if none is selected), chartState keeps its old value, and
        // null is returned. When visualizationObserver is attached to that LiveData, the posted
        // copy comes back through onVisualizationChanged.
        val data = try {
            chartDataBuilder.buildData(
                visualization,
                categoriesList,
            )
        } catch (ex: Exception) {
            (findVisualizationLiveData(selectedVisualizationId ?: ""))
                .postValue(
                    Visualization(
                        selectedVisualizationId ?: "",
                        metadata = visualization.metadata,
                        data = visualization.data,
                        visualizationColors = visualization.colors,
                        ResourceIds2.chart_error
                    )
                )
            Timber.d(ex)
            return null
        }
        chartState = chartDataBuilder.buildFormat(visualization)
        return data
    }

    /*
    * Remove the visualization observer from the selected visualization live data
     */
    fun removeVisualizationObserver() {
        // Only the currently selected id's LiveData is detached.
        selectedVisualizationId?.let { findVisualizationLiveData(it).removeObserver(visualizationObserver) }
    }

    /**
     * Returns if chart accessibility is enabled
     */
    val chartAccessibilityLiveData: MutableLiveData<Boolean>?
        get() {
            // Resolved through the provider on every access.
            return chartAccessibilityPreferences.get()?.getChartAccessibilityLiveData()
        }

    /**
     * Looked up in the repository on every access, so it follows the current
     * selectedVisualizationId.
     */
    val selectedDataSource
        get() = selectedVisualizationId?.let { dataVisualizationRepository.getHolder(it) }

    private fun currentCategoryList(): List<ChartCategory>? {
        return selectedDataSource?.categories?.value
    }

    /*
    * Retrieve the visualization live data from the repository
     */
    private fun findVisualizationLiveData(visualizationId: String): MutableLiveData<Visualization> {
        return dataVisualizationRepository.getVisualizationLiveData(visualizationId)
    }

    /**
     * Returns the chart data description for TalkBack
     */
    fun getTalkbackContentDescription(context: Context, visualization: Visualization): String {
        // The text comes from the data in visualizationLiveData; only the type is taken from the
        // argument. With null data, "" is returned and nothing is cached, and an UNKNOWN type
        // leaves the cache empty, so both cases are recomputed on the next call.
        if (talkbackDescription.isEmpty()) {
            val data = visualizationLiveData.value?.second
            when (visualization.type) {
                VisualizationType.VERTICAL_BAR -> {
                    talkbackDescription =
                        chartAccessibilityHelper.describeBar(context, data ?: return "")
                }
                VisualizationType.LINE,
                VisualizationType.STEP,
                VisualizationType.SPLINE,
                VisualizationType.SINGLE_SCORE,
                -> {
                    talkbackDescription =
                        chartAccessibilityHelper.describeEntries(context, data ?: return "")
                }
                VisualizationType.DONUT,
                VisualizationType.PIE,
                -> {
                    talkbackDescription =
                        chartAccessibilityHelper.describePie(context, data ?: return "")
                }
                VisualizationType.UNKNOWN -> {
                }
            }
            Timber.e("getTalkbackContentDescription: $talkbackDescription")

        }
        return talkbackDescription
    }

    val categoryTitles: List<String>
        get() = chartDataBuilder.getCategoryNames()

    /*
    * Observe the visualization of the selected visualization
     */
    fun observeVisualization(id: String) {
        // The id is stored first so that selectedDataSource and the error posts in buildChartData
        // refer to this visualization.
        this.selectedVisualizationId = id
        findVisualizationLiveData(id).run {
            // Removing first means repeated calls for the same id leave a single registration;
            // observeForever then delivers any value that is already set, starting a build at
            // once.
            removeObserver(visualizationObserver)
            observeForever(visualizationObserver)
        }
    }
}
