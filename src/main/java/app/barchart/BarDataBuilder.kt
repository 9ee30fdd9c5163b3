/*
 * Turns a bar report's rows into a single bar data set. Each row becomes one x position, and each
 * configured series whose y column is present in that row adds one bar entry at that x. For every
 * entry it records a colour parsed from the series config in the inherited indices list. When
 * seriesIndexMap has a key for the bar, it also records a colour index that becomes the pattern
 * list of PatternedBarDataSet. createDataSets builds the entries first and then styles the set
 * with the collected colours.
 */
package app.barchart

import com.github.mikephil.charting.data.BarEntry
import com.zennetec.sdk.rest.models.clp.chart.BarDataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.utils.ColorUtils2
import app.chart.ChartSeriesBuilder
import app.chart.SeriesSortKey
import com.github.mikephil.charting.interfaces.datasets.IDataSet

internal class BarDataBuilder(
    report: BarReportModel,
    defaultBarColor: Int,
    highLightColor: Int,
    categoriesState: List<ChartCategory>,
) : ChartSeriesBuilder<BarReportModel>(report, defaultBarColor, highLightColor, categoriesState) {

    private val barColorIndexes = mutableListOf<Int>()

    private fun buildEntries(report: BarReportModel): List<BarEntry> {
        val entries = mutableListOf<BarEntry>()
        val seriesConfig = report.seriesConfig
        val seriesData = report.seriesData

        // indices is refilled on every build with one colour per added entry, in entry order, so
        // it lines up with the entries passed to styleBarDataSet.
        indices.clear()

        // 막대의 x 위치 (데이터 행마다 1씩 증가)
        var xPosition = 0f
        seriesData.indices.map { i ->
            val dataSeriesEntry = report.seriesData[i]
            val xLabel = dataSeriesEntry.getValue("x")
            report.seriesConfig.map { (category, config) ->
                val yColumn = config.y
                if (dataSeriesEntry.containsKey(yColumn)) {
                    // In SeriesName mode, bars of the same series share a colour index; in the
                    // other modes, bars of the same row share one, keyed by the row number as a
                    // string. A missing key adds nothing, so barColorIndexes can be shorter than
                    // the entry list.
                    val seriesKey = if (colorMode == SeriesSortKey.SeriesName) category else i.toString()
                    seriesIndexMap[seriesKey]?.let { colorIndex -> barColorIndexes.add(colorIndex) }
                    val value = dataSeriesEntry.getValue(yColumn)
                    // The per-x colorMap is consulted only when the series has no fixed colour and
                    // the map is non-empty, looking up this row's x label. Otherwise the fixed
                    // colour is parsed, with defaultBarColor passed as the fallback.
                    val customColor: Int = ColorUtils2.parseColor(
                        if (config.color.isEmpty() && !config.colorMap.isNullOrEmpty()) config.colorMap?.get(xLabel) else config.color,
                        defaultBarColor,
                    )

                    customColor.also { indices.add(it) }

                    // Unchecked categories still get an entry at y 0, which keeps the entry count
                    // per row constant and keeps the colour lists aligned. The real value is still
                    // kept in the entry's data.
                    if (this.isCategoryChecked(category)) {
                        val yValue: Float = value.toFloat()
                        // categoryIndex is the category's position in the seriesConfig key order.
                        val categoryIndex = seriesConfig.keys.indexOf(category)
                        entries.add(BarEntry(xPosition,
                            yValue,
                            BarDataSeriesEntry(i, categoryIndex, "$xPosition", xLabel, value, category, customColor)))
                    } else {
                        val categoryIndex = seriesConfig.keys.indexOf(category)
                        entries.add(BarEntry(xPosition,
                            0f,
                            BarDataSeriesEntry(i, categoryIndex, "$xPosition", xLabel, value, category, customColor)))
                    }
                }
            }
            // Every row advances x by one even when no series matched, so rows 0, 1 and 2 sit at x
            // 0, 1 and 2.
            xPosition += 1f
        }
        return entries
    }

    override fun createDataSets(chartAccessibilityEnabled: Boolean): List<IDataSet<BarEntry>> {
        val dataSets = mutableListOf<IDataSet<BarEntry>>()

        // All bars go into one data set with an empty label.
        PatternedBarDataSet(buildEntries(report), "", this@BarDataBuilder.barColorIndexes)
            .apply {
                styleBarDataSet(this, indices)
                dataSets.add(this)
            }
        return dataSets
    }
}
