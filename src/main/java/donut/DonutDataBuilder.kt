package donut

import app.chart.ChartSeriesBuilder
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.interfaces.datasets.IDataSet
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.chart.time.DonutReportModel
import com.zennetec.sdk.utils.ColorUtils2
import kotlin.math.abs

/**
 * Builds the one ring of a donut chart: each series of the report is a slice, its value the sum
 * of the series' values over the rows, its colour the series colour ([defaultColor] when it has
 * none). Unchecked categories are left out. With [groupRemaining], slices past the seventh are
 * summed into one "More" slice in [moreColor], the bucket the legend shows without a count.
 */
class DonutDataBuilder(
    report: DonutReportModel,
    private val defaultColor: Int,
    highLightColor: Int,
    categoriesState: List<ChartCategory>,
    private val moreColor: Int,
    private val groupRemaining: Boolean = false,
) : ChartSeriesBuilder<DonutReportModel>(report, defaultColor, highLightColor, categoriesState) {

    companion object {
        private const val MAX_SLICES = 8
        private const val MORE_LABEL = "More"
    }

    private var total = 0f

    /** The sum of the absolute slice values of the last build. */
    fun getTotal(): Float = total

    override fun createDataSets(chartAccessibilityEnabled: Boolean): List<IDataSet<PieEntry>> {
        val entries = mutableListOf<PieEntry>()
        val colors = mutableListOf<Int>()
        val labelIndexMap = LinkedHashMap<String, Int>()
        report.seriesConfig.entries.forEachIndexed { seriesIndex, (key, config) ->
            val label = config.label
            labelIndexMap.getOrPut(label) { labelIndexMap.size + 1 }
            if (!isCategoryChecked(key)) return@forEachIndexed
            val value = report.seriesData.sumOf { row -> row[config.y]?.toDoubleOrNull() ?: 0.0 }.toFloat()
            val color = ColorUtils2.parseColor(config.color, defaultColor)
            val data = DataSeriesEntry(0, entries.size.toFloat().toString(), label, value.toString(), key, color)
            entries.add(PieEntry(value, label, data))
            colors.add(color)
        }
        if (groupRemaining && entries.size > MAX_SLICES) {
            val rest = entries.subList(MAX_SLICES - 1, entries.size)
            val moreValue = rest.sumOf { it.value.toDouble() }.toFloat()
            rest.clear()
            colors.subList(MAX_SLICES - 1, colors.size).clear()
            val data = DataSeriesEntry(0, entries.size.toFloat().toString(), MORE_LABEL, moreValue.toString(), MORE_LABEL, moreColor)
            entries.add(PieEntry(moreValue, MORE_LABEL, data))
            colors.add(moreColor)
        }
        total = entries.sumOf { abs(it.value).toDouble() }.toFloat()
        val dataSet = ChartDonutData(entries, "", labelIndexMap)
        dataSet.setColors(colors)
        return listOf(dataSet)
    }
}
