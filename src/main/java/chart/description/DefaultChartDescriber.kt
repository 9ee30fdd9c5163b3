/*
 * Builds one readable summary string for a chart from its data sets and metadata, using string
 * resources for every phrase. describeBar checks all data sets for stacking and hands off to one
 * of two private builders, while describePie and describeEntries build their text directly. Each
 * builder reads the first data set, or every data set for line charts, and gets its extreme
 * entries from VisualizationHelper or findMinMaxEntries. Phrases are added in a fixed order:
 * title, chart type, axis labels, counts, then per-series extremes. When metadata is null, the
 * bar, stacked and pie paths return an empty string.
 */
package chart.description

import android.content.Context
import app.chart2.BaseChart
import app.chart2.NowChartData
import app.chart2.NowLineMetadata
import app.chart2.NowMetadata
import app.chart2.VisualizationHelper
import app.chart2.VisualizationHelper.buildBarExtremes
import app.chart2.VisualizationHelper.buildPieExtremes
import app.chart2.VisualizationHelper.findBarExtremes
import com.zennetec.mobilesky.R
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.IDataSet
import java.util.StringJoiner

class DefaultChartDescriber : ChartDescriber {
    /**
     * Precondition: dataSetList must be non-empty and its first element must be a BarDataSet, or
     * the index or the cast throws. Phrases are joined with ", ", and the text ends with the
     * lowest-point phrase, so it has no trailing separator.
     */
    private fun buildBarDescription(context: Context, nowChartData: NowChartData): String {
        val rs = context.resources
        val barDataSet = nowChartData.dataSetList[0] as BarDataSet

        val extremes = barDataSet.findBarExtremes()

        // A null nowMetadata returns an empty string rather than a partial description.
        val metadata: NowMetadata = nowChartData.nowMetadata ?: return ""
        var description = ""
        val chartTitle = metadata.chartTitle
        val yAxisTitle = metadata.yAxisTitle
        val xAxisTitle = metadata.xAxisTitle

        if (chartTitle.isNotEmpty()) {
            description += "${(String.format(rs.getString(R.string.visual_scan_title), metadata.chartTitle))}, "
        }

        description += String.format(rs.getString(R.string.visual_phrase_bar_chart))
        description += ", "

        // Axis labels are optional: a null or empty title drops both the phrase and its separator.
        if (xAxisTitle != null && xAxisTitle.isNotEmpty()) {
            description += String.format(rs.getString(R.string.visual_scan_x_axis_label), xAxisTitle)
            description += ", "
        }

        if (yAxisTitle != null && yAxisTitle.isNotEmpty()) {
            description += String.format(rs.getString(R.string.visual_scan_y_axis_label), yAxisTitle)
            description += ", "
        }

        // If xValues is null, the safe calls pass null as the format argument instead of a count.
        description += String.format(rs.getString(R.string.visual_scan_series_count), metadata.xValues?.size?.toString())
        description += ", "

        // The first element of the extremes pair is used as the highest entry and the second as
        // the lowest. Both may be null, and each label is followed by that entry's entryInfo
        // prefix as the next format argument.
        val highest = extremes.first
        val lowest = extremes.second
        description += String.format(
            rs.getString(R.string.visual_scan_highest_point),
            highest?.formatLabel(context),
            highest?.entryInfo?.prefix
        )
        description += ", "

        description += String.format(
            rs.getString(R.string.visual_scan_lowest_point), lowest?.formatLabel(context),
            lowest?.entryInfo?.prefix
        )
        return description
    }

    /**
     * Same layout and preconditions as the plain bar builder, but with the stacked phrase, a
     * category and x-value count, and one highest/lowest phrase per entry of the buildBarExtremes
     * map. Every per-series phrase is followed by ", ", so the text ends with a trailing
     * separator.
     */
    private fun buildStackedDescription(context: Context, nowChartData: NowChartData): String {
        val rs = context.resources
        val barDataSet = nowChartData.dataSetList[0] as BarDataSet
        val result = barDataSet.buildBarExtremes()

        val meta: NowMetadata = nowChartData.nowMetadata ?: return ""
        var description = ""
        val chartTitle = meta.chartTitle
        val yAxisTitle = meta.yAxisTitle
        val xAxisTitle = meta.xAxisTitle

        if (chartTitle.isNotEmpty()) {
            description += "${(String.format(rs.getString(R.string.visual_scan_title), chartTitle))}, "
        }

        description += String.format(rs.getString(R.string.visual_phrase_stacked_chart))
        description += ", "

        if (xAxisTitle != null && xAxisTitle.isNotEmpty()) {
            description += String.format(rs.getString(R.string.visual_scan_x_axis_label), xAxisTitle)
            description += ", "
        }

        if (yAxisTitle != null && yAxisTitle.isNotEmpty()) {
            description += String.format(rs.getString(R.string.visual_scan_y_axis_label), yAxisTitle)
            description += ", "
        }

        // The category count comes first and the x-value count second, matching the argument order
        // passed to visual_scan_stacked_series_count.
        description += String.format(
            rs.getString(R.string.visual_scan_stacked_series_count),
            meta.categories.size.toString(),
            meta.xValues?.size?.toString()
        )
        description += ", "

        // Write the stacked series information
        result.entries.forEachIndexed { index, it ->
            val maxType = it.value.yMax.entryInfo
            val minType = it.value.yMin.entryInfo
            // Series are numbered from 1 in map iteration order. The key's second component is
            // passed next, then the max label with its prefix and the min label with its prefix.
            description += String.format(
                rs.getString(R.string.visual_scan_highest_point_stacked),
                "${index + 1}",
                it.key.second,
                it.value.yMax.formatLabel(context),
                maxType.prefix,
                it.value.yMin.formatLabel(context),
                minType.prefix
            )
            description += ", "
        }

        return description
    }

    /**
     * Only BaseChart.LineSeries is inspected; any other data set, or a line series with no
     * entries, returns (null, null). The pair is ordered (min, max). Strict comparisons keep the
     * first entry on ties: for y values 3, 1, 5, 1 the min is the entry at index 1 and the max the
     * one at index 2.
     */
    private fun findMinMaxEntries(series: IDataSet<*>): Pair<Entry?, Entry?> {
        val lineSeries = series as? BaseChart.LineSeries
        lineSeries?.let {
            val entries = it.entries
            if (entries.size < 1) return Pair(null, null)
            var maxVal = entries.first()
            var minVal = entries.first()
            for (value in entries) {
                if (value.y < minVal.y) minVal = value

                if (value.y > maxVal.y) maxVal = value
            }
            return Pair(minVal, maxVal)
        }
        return Pair(null, null)
    }

    /**
     * Unlike the bar builders, the title phrase is written even when chartTitle is empty, and the
     * first data set must be a PieDataSet. Sentences end with ". " and per-series phrases are
     * separated by one space.
     */
    override fun describePie(context: Context, nowChartData: NowChartData): String {
        val metadata: NowMetadata = nowChartData.nowMetadata ?: return ""
        var description = ""
        description += "${(String.format(context.getString(R.string.visual_scan_title), metadata.chartTitle))}. "
        description += "${(String.format(context.getString(R.string.visual_phrase_pie_chart)))}. "

        val dataSet = nowChartData.dataSetList[0] as PieDataSet

        // The total adds up each series' formatted yMax label after toInt; labels 30 and 70 give
        // 100.
        var totalValue = 0
        val result = dataSet.buildPieExtremes()
        result.entries.forEachIndexed { _, chartInfo ->
            totalValue += chartInfo.value.yMax.formatLabel(context).toInt()
        }
        description += String.format(context.getString(R.string.visual_scan_chart_summary), totalValue.toString())
        description += ". "

        description += String.format(
            context.getString(R.string.visual_scan_series_count_pie),
            metadata.categories.size.toString()
        )
        description += " "

        // The index is unused; each series contributes its key's second component and its maximum
        // label.
        result.entries.forEachIndexed { index, chartInfo ->
            description += String.format(
                context.getString(R.string.visual_scan_series_maximum),
                chartInfo.key.second,
                chartInfo.value.yMax.formatLabel(context)
            )
            description += ' '
        }

        return description
    }

    /**
     * One stacked IBarDataSet anywhere in the list switches the whole description to the stacked
     * builder. Non-bar data sets are skipped by this check, but both builders still cast the first
     * data set to BarDataSet.
     */
    override fun describeBar(context: Context, nowChartData: NowChartData): String {
        var isStacked = false
        nowChartData.dataSetList.forEach {
            if (it is IBarDataSet) {
                if (it.isStacked) isStacked = true
            }
        }
        return if (isStacked) buildStackedDescription(context, nowChartData)
        else buildBarDescription(context, nowChartData)
    }

    override fun describeEntries(context: Context, nowChartData: NowChartData): String {
        // StringJoiner puts ". " only between parts, so the result has no trailing separator.
        val stringJoiner = StringJoiner(". ")
        val rs = context.resources

        // Metadata may be null here; then the title argument is null and both axis labels fall
        // back to the not-available phrase.
        val charts = nowChartData.dataSetList
        val metadata = nowChartData.nowMetadata
        val chartTitle = metadata?.chartTitle
        val yAxisTitle = metadata?.yAxisTitle
        val xAxisTitle = metadata?.xAxisTitle

        // Add chart title
        stringJoiner.add(rs.getString(R.string.visual_scan_title, chartTitle))

        // Add chart type
        val chartType = if (charts.size > 1) rs.getString(R.string.visual_phrase_multi_line)
        else rs.getString(R.string.visual_phrase_line)
        // More than one data set selects the multi-line phrase; one data set or none selects the
        // plain line phrase.
        stringJoiner.add(chartType)

        // Add x and y axis titles
        stringJoiner
            .add(rs.getString(R.string.visual_scan_x_axis_label, xAxisTitle?.takeIf { it.isNotEmpty() } ?: rs.getString(R.string.visual_phrase_na)))
        stringJoiner
            .add(rs.getString(R.string.visual_scan_y_axis_label, yAxisTitle?.takeIf { it.isNotEmpty() } ?: rs.getString(R.string.visual_phrase_na)))

        // getQuantityString chooses the plural form from charts.size and also uses it as the
        // format argument, so zero data sets still produce a count sentence.
        stringJoiner.add(rs.getQuantityString(R.plurals.chart_count, charts.size, charts.size))

        charts.forEachIndexed { index, it ->
            val pair: Pair<Entry?, Entry?> = findMinMaxEntries(it)
            val minEntry: Entry? = pair.first
            val maxEntry: Entry? = pair.second

            // Entry x values are mapped to time labels only when the metadata is NowLineMetadata.
            // A missing key falls back to the raw x, and other or null metadata gives null.
            val minSeriesValues = (nowChartData.nowMetadata as? NowLineMetadata)?.xValueMapToTime?.getOrDefault(
                minEntry?.x,
                minEntry?.x
            )
            val maxSeriesValues = (nowChartData.nowMetadata as? NowLineMetadata)?.xValueMapToTime?.getOrDefault(
                maxEntry?.x,
                maxEntry?.x
            )

            // Arguments go in this order: 1-based series number, data set label, min x label and
            // y, then max x label and y. A null entry shows its y as "null" through Kotlin's
            // nullable toString.
            stringJoiner.add(
                rs.getString(
                    R.string.visual_series_description,
                    (index + 1),
                    it.label,
                    minSeriesValues,
                    minEntry?.y.toString(),
                    maxSeriesValues,
                    maxEntry?.y.toString()
                )
            )
        }

        return stringJoiner.toString()
    }
}
