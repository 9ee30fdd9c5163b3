/*
 * Turns a BarReportModel into a single MPAndroidChart bar data set in which each row of seriesData
 * becomes one stacked BarEntry. Each stack holds one segment per visible series that has a value
 * in that row. buildBarEntries fills the inherited indices list with segment colors and, when
 * accessibility is on, barColors with series indices. createDataSets runs it first, then hands the
 * entries and barColors to PatternedBarDataSet and styles the set with indices.
 */
package app.barchart

import com.github.mikephil.charting.data.BarEntry
import com.zennetec.sdk.rest.models.clp.chart.StackedBarDataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import app.chart.ChartSeriesBuilder
import com.zennetec.sdk.utils.ColorUtils2
import com.github.mikephil.charting.interfaces.datasets.IDataSet

class BarChartDataBuilder(
    report: BarReportModel,
    defaultBarColor: Int,
    highLightColor: Int,
    categoriesState: List<ChartCategory>,
    private val isSparkLine: Boolean
) : ChartSeriesBuilder<BarReportModel>(report, defaultBarColor, highLightColor, categoriesState) {

    // Builds one stacked bar per row of series data, keyed by its x value.
    private fun buildBarEntries(
        report: BarReportModel,
        chartAccessibilityEnabled: Boolean
    ): Map<String, BarEntry> {
        // Keyed by x value in insertion order; a later row with the same x replaces the earlier
        // entry but keeps the earlier key's position.
        val barEntries = mutableMapOf<String, BarEntry>()
        val seriesConfig = report.seriesConfig
        val seriesData = report.seriesData
        // Cleared so that repeated builds do not append colors twice.
        indices.clear()
        val visibleSeries = getVisibleSeries(report)
        // Bars are placed at 0, 1, 2 and so on by row order, independent of the x value.
        var currentIndex = 0f
        seriesData.indices.forEach { i ->
            val currentPosition = i
            val entryMap = report.seriesData[currentPosition]
            // Map.getValue throws NoSuchElementException if a row has no "x" key.
            val xValue = entryMap.getValue("x")
            val yVal = mutableListOf<Float>()
            val stackEntries = mutableListOf<StackedBarDataSeriesEntry>()
            val colorList = ArrayList<Int>()
            val indexList = ArrayList<Int>()
            // The bar's position as text, for example "2.0" for the third row.
            val displayY = currentIndex.toString()
            var currentStackIndex = 0
            visibleSeries.forEach { (key, configEntry) ->
                val seriesName = key
                val seriesCode = configEntry.y
                // Series missing from a row are skipped, so stack indices count only added
                // segments: with visible A, B and C and a row holding A and C, those get 0 and 1.
                if (entryMap.containsKey(seriesCode)) {
                    val dataVal = entryMap.getValue(seriesCode)
                    val color =
                        ColorUtils2.parseColor(configEntry.color, defaultBarColor)
                    // Position among all configured series, hidden ones included: with A, B and C
                    // configured and B hidden, C gets 2.
                    val source = seriesConfig.keys.indexOf(seriesName)
                    stackEntries += StackedBarDataSeriesEntry(
                        currentPosition, source, currentStackIndex,
                        displayY, xValue, dataVal, seriesName, color
                    )
                    currentStackIndex += 1
                    yVal.add(dataVal.toFloat())
                    colorList.add(color)
                    // Series missing from seriesIndexMap add a color but no index, so indexList
                    // can be shorter than colorList.
                    seriesIndexMap[seriesName]?.also {
                        indexList.add(it)
                    }
                }
            }

            if (!chartAccessibilityEnabled) {
                indices.addAll(colorList)
            } else {
                indices.addAll(colorList)
                barColors.addAll(indexList)
            }
            // The stacked entries become the BarEntry data; BarChartHolder reads them back as a
            // list when a segment is tapped.
            barEntries.put(xValue, BarEntry(currentIndex, yVal.toFloatArray(), stackEntries))
            currentIndex += 1f
        }

        return barEntries
    }

    private val barColors = ArrayList<Int>()

    override fun createDataSets(chartAccessibilityEnabled: Boolean): List<IDataSet<BarEntry>> {
        // Must run before the data set is built, since it fills indices and barColors.
        val entries = buildBarEntries(report, chartAccessibilityEnabled)
        val dataSets = mutableListOf<IDataSet<BarEntry>>()
        val barDataSet =
            PatternedBarDataSet(entries.values.toList(), "", barColors)
        styleBarDataSet(barDataSet, indices)
        dataSets.add(barDataSet)
        return dataSets
    }
}
