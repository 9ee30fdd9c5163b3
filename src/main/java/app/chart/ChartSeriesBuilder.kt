package app.chart

import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.chart.time.DataSeriesConfig
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.IDataSet

/**
 * Helper class that handles mapping the data series in a chart report
 * to indices and styling the data sets built from them.
 */
abstract class ChartSeriesBuilder<T : TimeSeriesReportModel>(
    val report: T,
    val defaultBarColor: Int,
    private val highLightColor: Int,
    val categoriesState: List<ChartCategory>
) {
    companion object

    val indices = mutableListOf<Int>()

    var colorMode = SeriesSortKey.SeriesName
        private set

    val seriesIndexMap = mutableMapOf<String, Int>()

    /**
     * The list of distinct series keys associated with the data in [report].
     */
    private val seriesKeys = report.seriesConfig.keys.toList()

    // Verify whether the series keys should be mapped to their corresponding index in [seriesKeys]
    // or if the distinct set of colors used as their indices. This is used to adjust which
    // string value is set as the label for the corresponding key in [seriesIndexMap].
    init {
        chooseCategoryMode()
    }

    private fun chooseCategoryMode() {
        // Only a single series whose color map has at least two distinct colors is indexed by
        // color; duplicate colors count once, so a map where every key has the same color falls
        // back to series indexing.
        if (seriesKeys.size == 1) {
            if (
                (report.seriesConfig[seriesKeys.first()]?.colorMap?.size ?: 0) > 1) {
                val distinctColorCount =
                    report.seriesConfig[seriesKeys.first()]?.colorMap?.values?.distinct()?.size ?: 0
                if (distinctColorCount > 1) assignColorIndices()
                else assignSeriesIndices()
            } else assignSeriesIndices()
        } else assignSeriesIndices()
    }

    fun getVisibleSeries(report: TimeSeriesReportModel): Map<String, DataSeriesConfig> {
        val seriesConfigMap = report.seriesConfig
        // LinkedHashMap keeps the report's series order in the filtered result.
        return LinkedHashMap<String, DataSeriesConfig>().also { newMap ->
            seriesConfigMap.entries.forEach {
                if (isCategoryChecked(it.key)) {
                    newMap[it.key] = it.value
                }
            }
        }
    }

    /**
     * Maps each series key in [report] to its position, starting at 1.
     */
    private fun assignSeriesIndices() {
        colorMode = SeriesSortKey.SeriesName
        var seriesIndex = 1
        // Indices start at 1, e.g. keys [a, b, c] map to a=1, b=2, c=3.
        report.seriesConfig.keys.indices.map { index ->
            seriesIndexMap[seriesKeys[index]] = seriesIndex
            seriesIndex++
        }
    }

    /**
     * Numbers the colors of the single series of a multicolored report,
     * keyed by their position starting at 0.
     */
    private fun assignColorIndices() {
        colorMode = SeriesSortKey.Index
        var seriesIndex = 1
        // Keys are the string positions "0", "1"... and values are one higher, e.g. three colors
        // give "0"=1, "1"=2, "2"=3.
        report.seriesConfig[seriesKeys.first()]?.colorMap?.keys?.indices?.map {
            seriesIndexMap[(seriesIndex - 1).toString()] = seriesIndex
            seriesIndex++
        }
    }

    /** The data sets of [report], styled for the chart. */
    abstract fun createDataSets(chartAccessibilityEnabled: Boolean): List<IDataSet<*>>

    fun build(chartAccessibilityEnabled: Boolean): List<IDataSet<*>> = createDataSets(chartAccessibilityEnabled)

    open fun isCategoryChecked(dataSetKey: String): Boolean {
        // Series with no entry in the category state count as checked, so they are visible by
        // default.
        return categoriesState.find {
            it.dataSetKey == dataSetKey
        }?.checked ?: true
    }

    /**
     * Applies the appropriate data-formatting logic to the bar data set based on the [colors] list passed in.
     */
    open fun styleBarDataSet(dataSet: BarDataSet, colors: List<Int>) {
        dataSet.setHighLightColor(highLightColor)
        dataSet.setColors(colors)
        dataSet.setHighLightColor(highLightColor)
        dataSet.setDrawValues(false)
    }

    /**
     * Applies the appropriate data-formatting logic to the line data set based on the [colors] list passed in.
     */
    open fun styleLineDataSet(dataSet: LineDataSet, colors: List<Int>) {
        dataSet.setColors(colors)
        dataSet.setDrawValues(false)
    }
}
