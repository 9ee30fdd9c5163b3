/*
 * Wraps a possibly null feed response, exposes its lists as never-null views, and keeps a per-id
 * map of UI-ready visualization items built from raw visualization data. updateVisualizations
 * builds a new map outside the lock and swaps it in under the lock. getVisualizationItems copies
 * the map under the same lock, so a reader never sees a partly built map. applyRefreshedItem
 * offers a refreshed item to the item feeds and reports whether one accepted it.
 */
package app.chart2

import com.zennetec.sdk.rest.models.application.report.documents.templates.RefreshedItem
import com.zennetec.sdk.rest.models.clp.AlpCardModel
import com.zennetec.sdk.rest.models.clp.IconFeed
import com.zennetec.sdk.rest.models.clp.ItemFeed
import com.zennetec.sdk.rest.models.clp.chart.ChartItem
import com.zennetec.sdk.rest.models.clp.chart.VisualizationItem
import com.zennetec.sdk.rest.models.visualization.VisualizationType
import com.zennetec.sdk.rest.responces.AlpFeeds
import com.zennetec.sdk.rest.responces.BadgeCountFeed
import javax.inject.Provider
import app.model.ThemeColors
import app.res.ResourceIds2

/**
 * As a data class, only alpFeeds takes part in equals, hashCode and toString; chartItems and the
 * visualization map are ignored.
 */
data class AlpData(val alpFeeds: AlpFeeds?) {
    var chartItems: Map<String, ChartItem>? = null
    /**
     * Guards every read and write of visualizationItems.
     */
    private val lock = Any()
    /**
     * Null until the first updateVisualizations call, then replaced as a whole each time, never
     * edited in place.
     */
    private var visualizationItems: Map<String, AlpVisualizationUiItem>? = null

    fun getVisualizationItems(): LinkedHashMap<String, AlpVisualizationUiItem> {
        synchronized(lock) {
            // Returns a fresh copy in build order, so callers may change it without touching the
            // stored map; it is empty before any update.
            return LinkedHashMap(visualizationItems.orEmpty())
        }
    }

    /**
     * Each of these getters falls back to an empty list when alpFeeds or its field is null.
     */
    val iconFeeds: List<IconFeed>
        get() = alpFeeds?.iconFeeds ?: emptyList()
    val itemFeeds: List<ItemFeed>
        get() = alpFeeds?.itemFeeds ?: emptyList()
    val badgeCountFeeds: List<BadgeCountFeed>
        get() = alpFeeds?.badgeCountFeeds ?: emptyList()
    val cards: List<AlpCardModel>
        get() = alpFeeds?.cards ?: emptyList()
    val hiddenNavigationIds : List<String>
        get() = alpFeeds?.hiddenNavigationIds ?: emptyList()

    /**
     * Only the feeds are cloned; the new instance starts with null chartItems and no visualization
     * items.
     */
    fun copy(): AlpData = AlpData(alpFeeds?.clone())

    /**
     * SINGLE_SCORE entries go through VisualizationMapper and get a singleScore with null chart
     * data; every other type goes through ChartDataBuilder and gets chart data with a null score.
     * The result keeps the iteration order of visualizationsMap.
     */
    fun updateVisualizations(
        visualizationsMap: Map<String, VisualizationItem>,
        themeColors: Provider<ThemeColors>,
        xAxisThreshold: Int?
    ) {
        val map = LinkedHashMap<String, AlpVisualizationUiItem>()
        for ((id, visualizationItem) in visualizationsMap) {
            val resolveFieldType = VisualizationHelper.resolveFieldType(visualizationItem.visualization)
            // Created inside the loop, so each entry reads its formatter and categories from its
            // own builder.
            val chartDataBuilder = ChartDataBuilder(xAxisThreshold)
            val (chartData, singleScore) = try {
                if (visualizationItem.visualization.type == VisualizationType.SINGLE_SCORE) {
                    null to VisualizationMapper(themeColors).map(visualizationItem.visualization)
                } else {
                    chartDataBuilder.buildData(visualizationItem.visualization, null) to null
                }
            } catch (exception: Exception) {
                // Building the chart failed: keep an item that only carries the error message
                map[id] = AlpVisualizationUiItem(
                    chartMetadata = visualizationItem.chartMetadata,
                    visualizationType = visualizationItem.visualization.type,
                    nowChartData = null,
                    xValues = emptyList(),
                    beError = ResourceIds2.chartLoadError,
                    headerTitle = visualizationItem.headerTitle,
                    metricLabel = visualizationItem.metricLabel,
                    metadata = visualizationItem.visualization.metadata,
                    nowValueFormatter = chartDataBuilder.buildFormat(visualizationItem.visualization),
                    unitFormat = visualizationItem.visualization.data?.resultList?.firstOrNull()?.response?.metadata?.format?.unitFormat
                        ?: "{0}",
                    singleScore = null,
                    categories = chartDataBuilder.getCategories(),
                    fieldType = resolveFieldType
                )
                // A failure is only logged at debug level; it is not rethrown, so one bad
                // visualization doesn't stop the others.
                timber.log.Timber.d(exception)
                // Skips the normal item below, which would otherwise overwrite the error item
                // under the same id.
                continue
            }
            // Here beError comes from the visualization itself, so an item can still carry a
            // backend error when building succeeded; unitFormat falls back to "{0}" when any link
            // in the chain is null.
            map[id] = AlpVisualizationUiItem(
                chartMetadata = visualizationItem.chartMetadata,
                visualizationType = visualizationItem.visualization.type,
                nowChartData = chartData,
                xValues = chartDataBuilder.getCategoryNames(),
                beError = visualizationItem.visualization.beErrorMessage,
                headerTitle = visualizationItem.headerTitle,
                metricLabel = visualizationItem.metricLabel,
                metadata = visualizationItem.visualization.metadata,
                nowValueFormatter = chartDataBuilder.buildFormat(visualizationItem.visualization),
                unitFormat = visualizationItem.visualization.data?.resultList?.firstOrNull()?.response?.metadata?.format?.unitFormat
                    ?: "{0}",
                singleScore = singleScore,
                categories = chartDataBuilder.getCategories(),
                fieldType = resolveFieldType
            )
        }
        // The whole map is published in one assignment.
        synchronized(lock) { visualizationItems = map }
    }

    /**
     * Returns false for a null item or when the feeds or itemFeeds are null. The any call stops at
     * the first feed whose updateRefreshItem returns true, so later feeds are not offered the
     * item.
     */
    fun applyRefreshedItem(refreshedItem: RefreshedItem?) :Boolean  {
        if(refreshedItem == null ) return false
        return alpFeeds?.itemFeeds?.any { item ->
            item.updateRefreshItem(refreshedItem)
        }?:false
    }
}
