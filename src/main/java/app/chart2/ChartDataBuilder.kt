package app.chart2

import com.github.mikephil.charting.data.Entry
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.visualization.Format
import com.zennetec.sdk.rest.models.visualization.Visualization
import com.zennetec.sdk.rest.models.visualization.VisualizationType
import com.github.mikephil.charting.interfaces.datasets.IDataSet

/**
 * Transforms a [Visualization] into the rendering models consumed by the view layer.
 *
 * @constructor Creates a chart data builder that maps Visualization responses to the appropriate chart handler.
 * @param xAxisThreshold Threshold passed to the line and single score handlers; null uses 50.
 */
class ChartDataBuilder(private val xAxisThreshold: Int?) {

    /**
     * Replaced on every buildData call, so categories, labels and format always reflect the last
     * visualization built.
     */
    private var chartHandler: ChartSeriesBuilder<out IDataSet<out Entry>, Visualization>? = null

    /**
     * Labels reported by the chart handler during the last build.
     */
    private var categoryNames: List<String>? = null

    /**
     * Resolves the chart handler for the supplied [VisualizationType].
     *
     * @param visualizationType The type of visualization to create a handler for (e.g., PIE, VERTICAL_BAR).
     * @return A ChartSeriesBuilder instance tailored for the given chart type, or null if unsupported.
     */
    private fun createChartHandler(visualizationType: VisualizationType): ChartSeriesBuilder<out IDataSet<out Entry>, Visualization>? {
        // Line-type and single score handlers receive the threshold, defaulting to 50. Bar and pie
        // handlers take no threshold.
        return when (visualizationType) {
            VisualizationType.STEP,
            VisualizationType.SPLINE,
            VisualizationType.LINE -> BaseChart(
                xAxisThreshold ?: 50,
            )
            VisualizationType.SINGLE_SCORE -> {
                TargetChartBuilder(xAxisThreshold ?: 50)
            }
            VisualizationType.VERTICAL_BAR -> {
                VisualizationChartMapper()
            }
            VisualizationType.PIE,
            VisualizationType.DONUT -> {
                PieVisualizationMapper()
            }
            else -> {
                // Unsupported chart type; handler remains null
                null
            }
        }.also {
            // Stored even when null, so an unsupported type clears the previous handler and later
            // getters return empty results.
            chartHandler = it
        }
    }

    /**
     * Returns the categories of the chart handler.
     *
     * @return A list of ChartCategory objects, or an empty list if no handler or categories available.
     */
    fun getCategories(): List<ChartCategory> {
        return chartHandler?.categories ?: emptyList()
    }

    /**
     * Builds chart data from a visualization response.
     *
     * Delegates to the appropriate chart handler based on [Visualization.type].
     * When [categories] is given, it replaces the handler's categories before mapping.
     *
     * @param visualization The visualization response from the API, including type, data, and format info.
     * @param categories Optional categories to set on the handler before mapping.
     * @return NowChartData containing parsed data sets and metadata, or null if mapping fails or chart type unsupported.
     */
    fun buildData(
        visualization: Visualization,
        categories: List<ChartCategory>?,
    ): NowChartData? {
        createChartHandler(visualization.type)

        // Applied after the handler is created and before mapping, so the supplied categories
        // shape the mapped data.
        if (categories != null) {
            chartHandler?.categories = categories.toMutableList()
        }

        val dataSetList = chartHandler?.mapResponse(visualization)
        // Labels are read after mapResponse because the handler produces them during mapping.
        categoryNames = chartHandler?.labels
        val chartInfo = chartHandler?.createChartInfo(visualization)
        // A null data set list means no NowChartData, even if the metadata was built.
        return dataSetList?.let {
            NowChartData(
                dataSetList = it,
                nowMetadata = chartInfo,
            )
        }
    }

    /**
     * Creates a formatter capturing the axis and label formatting metadata from the visualization payload.
     *
     * @param visualization The visualization response containing format information.
     * @return NowValueFormatter instance for formatting chart values, or default formatter if no format available.
     */
    fun buildFormat(visualization: Visualization): NowValueFormatter {
        // Without a handler, or when it returns no format, a Format(0) default is used instead.
        val format = chartHandler?.createFormat(visualization) ?: Format(0)
        return NowValueFormatter(format)
    }

    /**
     * Empty until buildData has run with a handler that reported labels.
     */
    fun getCategoryNames(): List<String> {
        return categoryNames ?: emptyList()
    }

    companion object ChartDataBuilderCompanion
}
