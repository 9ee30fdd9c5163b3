/*
 * Chart helpers configure MPAndroidChart legends, axes, zoom and renderers, and turn report models
 * into chart entries, colors and gradients. Legend setters call configureLegend first and then
 * replace the entries with a custom list, so the shared style is reset before entries are built.
 * Renderer factories all take text size and color from getAxisLabelTextSize and getThemeTextColor,
 * so axis text matches across chart types. Line-chart helpers reach data sets through
 * getLineDataSets and match entries through findEntryAt, which compares both coordinates exactly.
 * Entries built by toTimeSeriesEntries carry their DataSeriesEntry as data, which is what the
 * lookup and visibility helpers test for.
 */
package app.chart

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import androidx.core.graphics.ColorUtils
import app.model.ThemeColors
import app.chart3.TextAxisRenderer
import app.barchart.BarChartAxisRenderer
import app.barchart.BarLabelXAxisRenderer
import app.barchart.BarStaggeredXAxisRenderer
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel
import com.zennetec.sdk.rest.models.clp.chart.time.Data
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import com.zennetec.sdk.utils.ColorUtils2
import com.zennetec.sdk.utils.ViewUtils
import donut.PieLegendEntry
import app.res.DrawableIds
import app.res.ResourceIds

/**
 * Caps the label count at maxLabelsCount and forces exact labels only below two; maxY 1 with a cap
 * of 5 gives 1 forced label, while maxY 10 gives 5 unforced ones.
 */
fun setYAxisLabelCount(axisLeft: YAxis, maxY: Int, maxLabelsCount: Int) {
    val count = minOf(maxY, maxLabelsCount)
    axisLeft.setLabelCount(count, count < 2)
}

/**
 * Shared legend style: circles stacked vertically at the right, outside the plot, with spacing and
 * offset from dimension resources; resetCustom drops any earlier custom entry list.
 */
fun Chart<*>.configureLegend() {
    legend.setForm(Legend.LegendForm.CIRCLE)
    legend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER)
    legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT)
    legend.setOrientation(Legend.LegendOrientation.VERTICAL)
    legend.setDrawInside(false)
    legend.setXEntrySpace(context.resources.getDimension(ResourceIds.legendEntrySpaceX))
    legend.setYEntrySpace(context.resources.getDimension(ResourceIds.legendEntrySpaceY))
    legend.setYOffset(context.resources.getDimension(ResourceIds.legendTextSize))
    legend.setDrawInside(false)
    legend.resetCustom()
    legend.setWordWrapEnabled(true)
}

/**
 * Builds at most 30 circle entries of size 5 with no dash effect, each colored from its category
 * and falling back to defaultColor when parsing fails.
 */
fun Chart<*>.setBarLegendCategories(categories: List<ChartCategory>, defaultColor: Int) {
    configureLegend()
    val legendEntries = categories.take(30)
        .map { category ->
            LegendEntry(
                category.title,
                Legend.LegendForm.CIRCLE,
                5f,
                legend.formLineWidth,
                null,
                ColorUtils2.parseColor(category.color, defaultColor)
            )
        }
    legend.setCustom(legendEntries)
}

/**
 * Pairs categories with line data sets by index so each legend form copies that line's width and
 * dash pattern; a category with no data set at its index yields null.
 */
fun LineChart.setLineLegendCategories(categories: List<ChartCategory>, defaultColor: Int) {
    configureLegend()
    val dataSets = getLineDataSets()
    val legendEntries = categories.take(30).indices.map { index ->
        val category = categories[index]
        val dataSet = dataSets.getOrNull(index)
        if (dataSet != null) {
            LegendEntry(category.title, Legend.LegendForm.CIRCLE, 5f, dataSet.formLineWidth, dataSet.formLineDashEffect, ColorUtils2.parseColor(category.color, defaultColor))
        } else {
            null
        }
    }
    legend.setCustom(legendEntries)
}

/**
 * Rebuilds the legend from its current entries, keeping at most eight (indices 0 to 7) and none
 * past the pie data set size. A value suffix is added unless the label is "More" or showCount is
 * false; with formatted value F and unitFormat "{0} items" the suffix is "(F items)", and a null
 * or empty format gives "(F)".
 */
fun PieChart.setPieLegendEntries(unitFormat: String?, showCount: Boolean) {
    configureLegend()
    val dataSet = getPieDataSet()
    val filteredEntries = mutableListOf<LegendEntry>()
    legend.entries.indices.map { index ->
        if (index <= 7 && index < (dataSet?.values?.size ?: 0)) {
            val legendEntry = legend.entries[index]
            val pieEntry = dataSet?.getEntryForIndex(index)
            pieEntry?.let {
                val sumValue = if (legendEntry.label != "More" && showCount) {
                    val formattedValue = ChartFormatter.formatAbbreviatedValue(it.value.toDouble(), context)
                    // the unit format carries a "{0}" placeholder for the value
                    "(${unitFormat?.takeIf { format -> format.isNotEmpty() }?.replace("{0}", formattedValue) ?: formattedValue})"
                } else {
                    ""
                }
                filteredEntries.add(
                    PieLegendEntry(
                        legendEntry.label,
                        Legend.LegendForm.CIRCLE,
                        legendEntry.formSize,
                        legendEntry.formLineWidth,
                        legendEntry.formColor,
                        sumValue
                    )
                )
            }
        }
    }
    legend.setCustom(filteredEntries)
}

/**
 * With two or fewer points, half a unit of padding on each side keeps them off the plot edges;
 * with more, zoom cannot narrow the view below 2 x units.
 */
fun LineChart.configureXAxisRange(dataSet: LineDataSet) {
    if (dataSet.values.size <= 2) {
        xAxis.setSpaceMin(.5f)
        xAxis.setSpaceMax(.5f)
    } else {
        setVisibleXRangeMinimum(2f)
    }
}

/**
 * Same inputs as createXAxisRenderer but builds an XAxisLabelRenderer instead of a
 * TextAxisRenderer.
 */
fun createLineXAxisRenderer(
    context: Context,
    themeColors: ThemeColors,
    viewPortHandler: ViewPortHandler,
    transformer: Transformer,
    xAxis: XAxis
): XAxisRenderer {
    return XAxisLabelRenderer(
        context,
        viewPortHandler,
        xAxis,
        transformer,
        getAxisLabelTextSize(context),
        getThemeTextColor(themeColors)
    )
}

fun createXAxisRenderer(
    context: Context,
    themeColors: ThemeColors,
    viewPortHandler: ViewPortHandler,
    transformer: Transformer,
    xAxis: XAxis
): XAxisRenderer {
    return TextAxisRenderer(
        context,
        viewPortHandler,
        xAxis,
        transformer,
        getAxisLabelTextSize(context),
        getThemeTextColor(themeColors)
    )
}

/**
 * Mutates the given paint to the same size and color the renderer factories use, centered on each
 * label position; the receiver is not read.
 */
fun XAxisRenderer.applyAxisLabelStyle(context: Context, themeColors: ThemeColors, axisLabelPaint: Paint) {
    axisLabelPaint.textSize = getAxisLabelTextSize(context)
    axisLabelPaint.color = getThemeTextColor(themeColors)
    axisLabelPaint.textAlign = Paint.Align.CENTER
}

fun createBarLabelXAxisRenderer(
    chart: BarChart,
    context: Context,
    themeColors: ThemeColors,
    viewPortHandler: ViewPortHandler,
    transformer: Transformer,
    xAxis: XAxis,
    labels: List<String>,
    minLabelLength: Int? = null
): XAxisRenderer {
    return BarLabelXAxisRenderer(
        chart,
        context,
        themeColors,
        viewPortHandler,
        xAxis,
        transformer,
        labels,
        minLabelLength
    )
}

/**
 * More than five labels select the staggered renderer, so 6 labels stagger and 5 use
 * BarChartAxisRenderer.
 */
fun createBarXAxisRendererForLabels(
    chart: BarChart,
    context: Context,
    themeColors: ThemeColors,
    viewPortHandler: ViewPortHandler,
    transformer: Transformer,
    xAxis: XAxis,
    labels: List<String>
): XAxisRenderer {
    return if (labels.size > 5) {
        BarStaggeredXAxisRenderer(
            chart,
            context,
            themeColors,
            viewPortHandler,
            xAxis,
            transformer,
            labels
        )
    } else {
        BarChartAxisRenderer(
            chart,
            context,
            themeColors,
            viewPortHandler,
            xAxis,
            transformer,
            labels
        )
    }
}

/**
 * Unlike createYAxisTitleRenderer, the caller picks the title background, which defaults to -1.
 */
fun createBarYAxisTitleRenderer(
    context: Context,
    themeColors: ThemeColors,
    yTitle: String,
    viewPortHandler: ViewPortHandler,
    transformer: Transformer,
    axisLeft: YAxis,
    backgroundColor: Int = -1,
    titleMargin: Float = 0F
): YAxisTitleRenderer {
    return YAxisTitleRenderer(
        viewPortHandler,
        axisLeft,
        transformer,
        context.resources.getDimension(ResourceIds.yAxisTitleTextSize),
        getAxisLabelTextSize(context),
        yTitle,
        getThemeTextColor(themeColors),
        context.resources.getDimension(ResourceIds.yAxisTitleSpacing),
        backgroundColor,
        titleMargin
    )
}

/**
 * Paints the title background with the theme's dialog background color.
 */
fun createYAxisTitleRenderer(
    context: Context,
    themeColors: ThemeColors,
    yTitle: String,
    viewPortHandler: ViewPortHandler,
    transformer: Transformer,
    axisLeft: YAxis,
    titleMargin: Float = 0F
): YAxisTitleRenderer {
    return YAxisTitleRenderer(
        viewPortHandler,
        axisLeft,
        transformer,
        context.resources.getDimension(ResourceIds.yAxisTitleTextSize),
        getAxisLabelTextSize(context),
        yTitle,
        getThemeTextColor(themeColors),
        context.resources.getDimension(ResourceIds.yAxisTitleSpacing),
        themeColors.dialogBackgroundColor,
        titleMargin
    )
}

/**
 * lineIndex must be a valid data set index, or the lookup throws. When the highlighted entry
 * belongs to the line being hidden, markers are switched off. The data, then the chart, are
 * notified before invalidate so bounds are recalculated before redrawing.
 */
fun LineChart.toggleLineVisibility(
    entry: Entry?,
    lineIndex: Int
) {
    val dataSet: LineDataSet = getLineDataSets()[lineIndex] as LineDataSet

    dataSet.isVisible = !dataSet.isVisible

    if (entry != null && entry.data is DataSeriesEntry) {
        val chartDataSeries = entry.data as DataSeriesEntry
        if (chartDataSeries.dataSetIndex == lineIndex && !dataSet.isVisible) {
            setDrawMarkers(false)
        }
    }

    (data as LineData).notifyDataChanged()
    notifyDataSetChanged()
    invalidate()
}

/**
 * Zooms only horizontally (y scale stays 1); refresh runs only when setZoom returns a matrix.
 */
fun LineChart.setLineScaleX(scaleX: Float) {
    viewPortHandler.setZoom(scaleX, 1f)?.let {
        viewPortHandler.refresh(it, this, true)
    }
}

/**
 * Scans visible lines in data set order and returns the match from the last one whose entry at
 * that exact point carries a non-empty DataSeriesEntry.
 */
fun LineChart.findPreviousEntry(prevPoint: Entry): Entry? {
    return getLineDataSets().mapNotNull { dataSet ->
        val lineDataSet = dataSet as LineDataSet
        lineDataSet.isVisible.takeIf { it }?.let {
            val entry = lineDataSet.findEntryAt(prevPoint.x, prevPoint.y)
            if ((entry?.data as? DataSeriesEntry)?.isNotEmpty() == true) {
                entry
            } else {
                null
            }
        }
    }.lastOrNull()
}

/**
 * Walks the lines from last to first and stops at the first visible match, so it picks the same
 * line as findPreviousEntry.
 */
fun LineChart.findNearestEntry(selectedPoint: Entry): Entry? {
    val entry = getLineDataSets().reversed().filter { it.isVisible }.firstNotNullOfOrNull {
        val entry = (it as LineDataSet).findEntryAt(selectedPoint.x, selectedPoint.y)
        if ((entry?.data as? DataSeriesEntry)?.isNotEmpty() == true) {
            entry
        } else {
            null
        }
    }
    return entry
}

/**
 * Reports the line's visibility only when the entry's data is a DataSeriesEntry for lineIndex; any
 * other entry, including null, counts as visible. lineIndex must still be a valid index.
 */
fun LineChart.isLineVisibleForEntry(
    entry: Entry?,
    lineIndex: Int
): Boolean {
    val dataSet = getLineDataSets()[lineIndex] as LineDataSet
    entry?.data?.let {
        if (it is DataSeriesEntry && it.dataSetIndex == lineIndex) {
            return dataSet.isVisible
        }
    }
    return true
}

/**
 * point.dataSetIndex must be a valid index into the line data sets.
 */
fun LineChart.isPointVisible(point: DataSeriesEntry): Boolean {
    return getLineDataSets()[point.dataSetIndex].isVisible
}

/**
 * True when every line has exactly one value, and also when there are no lines at all.
 */
fun LineChart.allLinesSingleValue() = getLineDataSets().all {
    (it as LineDataSet).values.size == 1
}

/**
 * Caps labels at 4; maxY 10 gives 4 unforced labels, maxY 3 gives 3 unforced, and maxY 1 gives 1
 * forced.
 */
fun setYAxisLabelCountCapped(axisLeft: YAxis, maxY: Int) {
    val count = minOf(maxY, 4)

    if (maxY > count) {
        axisLeft.setLabelCount(count, false)
    } else {
        axisLeft.setLabelCount(maxY, maxY < 2)
    }
}

/**
 * With all values at zero or below, the axis still gets a maximum of 1.
 */
fun BarLineChartBase<*>.setYAxisMaxFromData() {
    // axisMax set to highest value in chart, at least 1
    axisLeft.setAxisMaximum(yMax.coerceAtLeast(1F))
}

/**
 * Horizontal-only zoom for bar charts, applied only when setZoom returns a matrix.
 */
fun BarChart.setBarScaleX(scaleX: Float) {
    val matrix = viewPortHandler.setZoom(scaleX, 1F)
    if (matrix != null) {
        viewPortHandler.refresh(matrix, this, true)
    }
}

/**
 * Null when the chart has no data or its data set is not a PieDataSet.
 */
fun PieChart.getPieDataSet(): PieDataSet? {
    return if (data != null && data.dataSet != null && data.dataSet is PieDataSet) {
        data.dataSet as PieDataSet
    } else {
        null
    }
}

/**
 * Matches on exact float equality of both x and y and returns the last match; null values or an
 * empty list give null.
 */
fun LineDataSet.findEntryAt(x: Float, y: Float): Entry? {
    if (values != null && values.any()) {
        return values.lastOrNull { it.x == x && it.y == y }
    }
    return null
}

/**
 * Empty list when the chart has no data yet.
 */
fun LineChart.getLineDataSets() = data?.dataSets ?: listOf()

fun getThemeTextColor(themeColors: ThemeColors): Int = themeColors.primaryTextColor

fun getAxisLabelTextSize(context: Context): Float =
    context.resources.getDimension(ResourceIds.axisLabelTextSize)

/**
 * Parses the color string and falls back to the default chart color when parsing fails.
 */
fun getChartColor(context: Context, color: String): Int =
    ColorUtils2.parseColor(color, ViewUtils.getColor(context, DrawableIds.chartDefaultColor))

/**
 * With several categories sharing a dataSetIndex this returns the last one, whereas
 * findCategoryByDataSet returns the first.
 */
fun List<ChartCategory>.getCategoryForDataSet(dataSetId: Int): ChartCategory? =
    lastOrNull { it.dataSetIndex == dataSetId }

/**
 * Uses the first color of the first style configuration, or the default chart color when there is
 * none.
 */
fun LatestScoreModel.getLatestScoreColor(context: Context) =
    ColorUtils2.parseColor(
        firstStyleConfiguration?.colors?.firstOrNull(),
        ViewUtils.getColor(context, DrawableIds.chartDefaultColor)
    )

/**
 * Fill from alpha 80 at the top fading to alpha 10 at the bottom, out of 255.
 */
fun LatestScoreModel.createLatestScoreGradient(context: Context): GradientDrawable {
    val color = getLatestScoreColor(context)
    return GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM,
        intArrayOf(
            ColorUtils.setAlphaComponent(color, 80),
            ColorUtils.setAlphaComponent(color, 10)
        )
    )
}

/**
 * Prefers the y-axis title, then the chart title, and gives an empty string when both are empty or
 * no style configuration exists.
 */
fun LatestScoreModel.getChartTitleText(): String {
    return firstStyleConfiguration?.let { config ->
        if (config.yAxisTitle.isNotEmpty()) {
            config.yAxisTitle
        } else if (config.chartTitle.isNotEmpty()) {
            config.chartTitle
        } else {
            ""
        }
    } ?: ""
}

/**
 * Targets come from the first data set only. When they exist, data must be non-empty, because
 * last() throws on an empty list.
 */
fun LatestScoreModel.toTargetEntries(): List<Entry> {
    val xValues: List<Data> = data

    val targetEntries = datasets.firstOrNull()?.targets?.data?.map {
        Entry(it.x.toFloat(), it.y.toFloat())
    }?.toMutableList() ?: mutableListOf()

    if (targetEntries.isNotEmpty()) {
        val lastTimestamp = xValues.last().x.toFloat()
        // Targets ending at x 100 with y 5 and a last sample at x 300 gain the point (300, 5), so
        // the target line runs to the end.
        if (targetEntries.last().x < lastTimestamp) {
            // extend the target line up to the most recent sample
            targetEntries.add(
                Entry(lastTimestamp, targetEntries.last().y)
            )
        }
    }
    return targetEntries
}

/**
 * A single point is placed at x 0, otherwise each point keeps its own x; the raw x stays attached
 * as entry data either way.
 */
fun LatestScoreModel.toLatestScoreEntries(): List<Entry> {
    return data.map { point ->
        if (data.size == 1) {
            Entry(0f, point.y.toFloat(), point.x)
        } else {
            Entry(point.x.toFloat(), point.y.toFloat(), point.x)
        }
    }
}

/**
 * The x value is truncated to Int and then integer-divided by 10, so an xValue of 1234 becomes x
 * 123. Each entry keeps its DataSeriesEntry as data, and a null series gives an empty list.
 */
fun TimeSeriesReportModel.toTimeSeriesEntries(
    dataSetId: Int = 0,
    toFilterZeroValues: Boolean = false
): List<Entry> {
    var seriesByDataSourceIndex = getSeriesByDataSourceIndex(dataSetId)
    if (toFilterZeroValues) {
        seriesByDataSourceIndex = filterNonZeroSeries(seriesByDataSourceIndex ?: listOf())
    }
    return seriesByDataSourceIndex?.map { entry ->
        Entry((entry.xValue.toInt() / 10).toFloat(), entry.yValue.toFloat(), entry)
    } ?: listOf()
}

/**
 * With accessibility on, the theme's accessibility color is used, or a resource color when it is
 * unavailable; otherwise the first series config color, falling back to the default chart color.
 */
fun TimeSeriesReportModel.getTimeSeriesColor(
    context: Context,
    chartAccessibilityEnabled: Boolean,
    themeColors: ThemeColors?
) =
    if (chartAccessibilityEnabled) {
        themeColors?.accessibilityChartColor ?: ViewUtils.getColor(
            context,
            DrawableIds.drawableIcon
        )
    } else {
        ColorUtils2.parseColor(
            seriesConfig.values.firstOrNull()?.color,
            ViewUtils.getColor(context, DrawableIds.chartDefaultColor)
        )
    }

/**
 * One color per entry in colors; with accessibility on, every series gets the same accessibility
 * color.
 */
fun TimeSeriesReportModel.getSeriesColors(
    context: Context,
    isAccessibilityEnable: Boolean,
    themeColors: ThemeColors?
) =
    colors.map { color: String ->
        if (isAccessibilityEnable) {
            themeColors?.accessibilityChartColor ?: ViewUtils.getColor(
                context,
                DrawableIds.drawableIcon
            )
        } else {
            ColorUtils2.parseColor(color, ViewUtils.getColor(context, DrawableIds.chartDefaultColor))
        }
    }

/**
 * Same 80-to-10 alpha fade as the latest-score gradient, built from the series color.
 */
fun TimeSeriesReportModel.createTimeSeriesGradient(
    context: Context,
    isAccessibilityEnable: Boolean,
    themeColors: ThemeColors?
): GradientDrawable {
    val color = getTimeSeriesColor(context, isAccessibilityEnable, themeColors)
    return GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM,
        intArrayOf(
            ColorUtils.setAlphaComponent(color, 80),
            ColorUtils.setAlphaComponent(color, 10)
        )
    )
}

/**
 * Eight dash patterns built from dimension resources; the first has a zero gap.
 */
fun createShadowOffsets(context: Context): List<DashLineItem> {
    return mutableListOf(
        DashLineItem(context.resources.getDimension(ResourceIds.dashLengthShort), 0f),

        DashLineItem(
            context.resources.getDimension(ResourceIds.dashLengthLong),
            context.resources.getDimension(ResourceIds.dashGapLong)
        ),
        DashLineItem(
            context.resources.getDimension(ResourceIds.dashLengthLong),
            context.resources.getDimension(ResourceIds.dashGapShort)
        ),
        DashLineItem(
            context.resources.getDimension(ResourceIds.dashLengthShort),
            context.resources.getDimension(ResourceIds.dashGapLong)
        ),
        DashLineItem(
            context.resources.getDimension(ResourceIds.dashLengthMedium),
            context.resources.getDimension(ResourceIds.dashGapMedium)
        ),
        DashLineItem(
            context.resources.getDimension(ResourceIds.dashLengthLong),
            context.resources.getDimension(ResourceIds.dashGapMedium)
        ),
        DashLineItem(
            context.resources.getDimension(ResourceIds.dashLengthMedium),
            context.resources.getDimension(ResourceIds.dashGapShort)
        ),
        DashLineItem(
            context.resources.getDimension(ResourceIds.dashLengthShort),
            context.resources.getDimension(ResourceIds.dashGapMedium)
        )
    )
}

/**
 * Only series longer than 100 samples are filtered. Of 150 samples with 40 non-zero, the 40
 * non-zero samples are returned; if all 150 are zero the result is empty, and 100 or fewer samples
 * pass through unchanged.
 */
fun filterNonZeroSeries(series: List<DataSeriesEntry>): List<DataSeriesEntry> {
    // threshold where we only want to show samples with non-zero values
    return if (series.size > 100) {
        if (series.any { it.yValue.toFloat() != 0F }) {
            // if we have non zero values, keep only the non zero valued samples
            val nonZeroSeries = series.filter { it.yValue.toFloat() != 0F }
            val zeroValuedSeries = series.filter { it.yValue.toFloat() == 0F }
            nonZeroSeries.toMutableList().addAll(zeroValuedSeries.takeLast(10))
            nonZeroSeries
        } else {
            // series is all 0s
            listOf()
        }
    } else {
        series
    }
}

/**
 * The category drawn from the data set at [dataSetIndex], or null when none is.
 */
fun List<ChartCategory>.findCategoryByDataSet(dataSetIndex: Int): ChartCategory? =
    find { it.dataSetIndex == dataSetIndex }
