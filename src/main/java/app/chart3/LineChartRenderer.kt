/*
 * Turns a time-series report into chart data and styling for a LineChart. buildDataSets picks a
 * multi-line or single-line builder from the model's isMultiLine flag. configureChart calls it,
 * sets the result as the chart's data, then styles the axes and grid, enables gestures and sets
 * the value marker. The model given at construction chooses the builder and the marker, while
 * buildDataSets reads its series from the report it is passed.
 */
package app.chart3

import android.content.Context
import android.graphics.Color
import app.chart.ChartFormatter
import app.chart.getSeriesColors
import app.model.ThemeColors
import app.res.ResourceIds
import app.res.ResourceIdsMain
import app.util.DimensionUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.zennetec.mobilesky.ui.documents.templates.chart.CustomMarkerView
import com.zennetec.mobilesky.ui.documents.templates.chart.MultiLineCustomMarkerView
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import com.zennetec.sdk.utils.ViewUtils
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

/**
 * Configures a [LineChart] for a [TimeSeriesReportModel] with single- or multi-line data sets.
 */
class LineChartRenderer(
    lineModel: TimeSeriesReportModel,
    val context: Context,
    var isChartAccessibilityEnabled: Boolean = false,
    private val themeColors: ThemeColors?,
) {
    val model: TimeSeriesReportModel = lineModel
@Suppress("DEPRECATION")
    fun configureChart(
        chart: LineChart,
        lineWidth: Float,
        gridColor: Int,
        textColor: Int,
        secondaryTextColor: Int,
        lineColor: Int,
        doAnimation: Boolean = false,
        chartAccessibilityEnabled: Boolean = false,
        toReduceEntries: Boolean = false,
    ) {
        // The builders' results are cast to LineDataSet, so they must return LineDataSet
        // instances.
        val dataSets = buildDataSets(model,
            lineWidth,
            lineColor,
            gridColor,
            chartAccessibilityEnabled,
            toReduceEntries, themeColors) as List<LineDataSet>
        // A plain LineData is used when toReduceEntries is set, and VisibleLineData otherwise.
        val data = if (toReduceEntries) LineData(dataSets) else VisibleLineData(dataSets)
        // Multi-line models, or a first series with at least two points, enable tap and drag
        // highlighting, zoom on both axes and pinch zoom. A first series with one point leaves all
        // of these off. first() throws if the builder returns no data sets.
        val isMultiDataSet = model.isMultiLine || dataSets.first().values.size > 1

        chart.setData(data)

        if (DimensionUtils.isSmallScreen(context)) {
            // On small screens the y-axis gets exactly four labels, forced rather than
            // approximate.
            chart.axisLeft.setLabelCount(4, true)
        }
        chart.setNoDataText("")
        // Animates the y values over 1500 ms, but only when doAnimation is set.
        if (doAnimation) chart.animateY(1500, Easing.EaseInOutQuad)
        chart.setBackgroundColor(Color.TRANSPARENT)
        chart.apply {
            setHighlightPerDragEnabled(isMultiDataSet)
            setHighlightPerTapEnabled(isMultiDataSet)
            setScaleYEnabled(isMultiDataSet)
            setScaleXEnabled(isMultiDataSet)
            xAxis.setYOffset(this@LineChartRenderer.context.resources.getDimension(ResourceIds.xAxisDimension))
            getAxisRight().setEnabled(false)
            getAxisLeft().setDrawAxisLine(false)
            // Dashed grid lines: a 2dp dash, a 10dp gap and phase 0.
            getAxisLeft().enableGridDashedLine(
                ViewUtils.dpToPx(2),
                ViewUtils.dpToPx(10),
                0f
            )
            getAxisLeft().setGridLineWidth(this@LineChartRenderer.context.resources.getFloat(ResourceIds.gridLineWidth))
            getAxisLeft().setGridColor(gridColor)
            getAxisLeft().setXOffset(ViewUtils.dpToPx(-10))
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
            xAxis.setDrawGridLines(false)
            xAxis.setGranularityEnabled(true)
            axisLeft.setGranularityEnabled(true)
            xAxis.setDrawAxisLine(false)
            xAxis.setTextColor(textColor)
            getLegend().setEnabled(false)
            setDrawBorders(false)
            description.setText("")
            setPinchZoom(isMultiDataSet)
        }

        chart.getAxisLeft().setTextColor(secondaryTextColor)
        chart.getXAxis().setTextColor(secondaryTextColor)
        // Y labels go through ChartFormatter with the value format derived from the model.
        chart.getAxisLeft().setValueFormatter(object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                return ChartFormatter.formatAxisValue(value,
                    context,
                    ChartFormatter.getValueFormat(model))
            }
        })

        // Multi-line models get a marker that also takes the chart; single-line models get a
        // CustomMarkerView. Both use series colours that follow the accessibility flag and the
        // theme colours.
        val marker = if (model.isMultiLine) MultiLineCustomMarkerView(context,
            ResourceIdsMain.chartMarkerView,
            model.getSeriesColors(context, chartAccessibilityEnabled, themeColors),
            chart) else CustomMarkerView(context,
            ResourceIdsMain.chartMarkerView,
            model.getSeriesColors(context, chartAccessibilityEnabled, themeColors))
        chart.setMarker(marker)
    }

    /**
     * Builds the data sets for the given [report] with the single- or multi-line data builder.
     */
    fun buildDataSets(
        report: TimeSeriesReportModel,
        lineWidth: Float,
        lineColor: Int,
        highLightColor: Int,
        chartAccessibilityEnabled: Boolean = false,
        toReduceEntries: Boolean = false,
        themeColors: ThemeColors?,
    ): List<ILineDataSet> {
        // The builder is chosen by the constructor's model, not by report. Only the single-line
        // builder gets the theme colours, and only the multi-line builder gets toReduceEntries.
        val dataBuilder = if (model.isMultiLine) MultiLineDataBuilder(context,
            chartAccessibilityEnabled,
            toReduceEntries) else SingleLineDataBuilder(
            context,
            chartAccessibilityEnabled, themeColors)
        return dataBuilder.createSeries(report, lineWidth, lineColor, highLightColor)
    }
}
