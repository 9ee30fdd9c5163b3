/*
 * Sends chart-screen analytics through an injected AppseeAnalyticsTracker provider, covering
 * function acceptance, drill-down and chart-open events. Drill-down attributes come from a
 * Visualization and chart-open attributes come from NowChartData metadata, but both produce the
 * same two keys: the serialized visualization type and a title. The tracker is fetched from the
 * Provider on every call rather than held. Each public method returns without tracking if that
 * fetch yields null.
 */
package app.chart2

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker.EventAttribute.DATA_VISUALIZATION_TITLE
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker.EventAttribute.DATA_VISUALIZATION_TYPE
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker.AnalyticsEvent.DATA_VISUALIZATION_CHART_SCREEN_DRILL_DOWN
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker.AnalyticsEvent.DATA_VISUALIZATION_CHART_SCREEN_OPEN
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker.DocumentCategory
import com.zennetec.sdk.rest.models.visualization.Visualization
import com.zennetec.sdk.rest.models.visualization.VisualizationType
import javax.inject.Inject
import javax.inject.Provider

class ChartAnalyticsTracker @Inject constructor(
    private val appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>,
) {
    /**
     * A missing visualization maps to VisualizationType.UNKNOWN, and the title follows the NA
     * fallback of getVisualizationTitle.
     */
    private fun buildVisualizationAttributes(visualization: Visualization?): Map<String, Any?> =
        buildMap {
            val visualizationType = visualization?.type ?: VisualizationType.UNKNOWN
            val visualizationTitle = getVisualizationTitle(visualization)

            this[DATA_VISUALIZATION_TYPE.value] = VisualizationType.getSerializedName(visualizationType)
            this[DATA_VISUALIZATION_TITLE.value] = visualizationTitle
        }

    /**
     * Mirrors buildVisualizationAttributes but reads chartTitle from the metadata. A null or empty
     * title becomes NA, so the title attribute is never blank.
     */
    private fun buildChartAttributes(nowChartData: NowChartData): Map<String, Any?> =
        buildMap {
            val metadata = nowChartData.nowMetadata
            val visualizationType = metadata?.visualizationType ?: VisualizationType.UNKNOWN
            val chartTitle = metadata?.chartTitle?.takeIf { it.isNotEmpty() } ?: "NA"

            this[DATA_VISUALIZATION_TYPE.value] = VisualizationType.getSerializedName(visualizationType)
            this[DATA_VISUALIZATION_TITLE.value] = chartTitle
        }

    /**
     * Walks metadata, properties and headerTitle null-safely, so any null link or an empty title
     * yields NA.
     */
    private fun getVisualizationTitle(visualization: Visualization?) = visualization?.metadata?.properties?.headerTitle?.takeIf { it.isNotEmpty() } ?: "NA"

    fun trackChartAcceptance(
        functionId: String?,
        functionName: String?,
        acceptance: String,
        isOfflineMode: Boolean
    ) {
        val tracker = appseeAnalyticsTracker.get() ?: return
        // Acceptance events are always filed under DocumentCategory.CHART_TEMPLATE.
        tracker.trackFunctionAcceptance(
            functionId,
            functionName,
            acceptance,
            isOfflineMode,
            DocumentCategory.CHART_TEMPLATE
        )
    }

    fun trackDrillDown(visualization: Visualization?) {
        val tracker = appseeAnalyticsTracker.get() ?: return
        val attributes = buildVisualizationAttributes(visualization)
        tracker.trackEvent(DATA_VISUALIZATION_CHART_SCREEN_DRILL_DOWN.keyString, attributes)
    }

    fun trackChartOpen(nowChartData: NowChartData) {
        val tracker = appseeAnalyticsTracker.get() ?: return
        val attributes = buildChartAttributes(nowChartData)
        tracker.trackEvent(DATA_VISUALIZATION_CHART_SCREEN_OPEN.keyString, attributes)
    }
}
