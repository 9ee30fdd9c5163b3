/*
 * Builds the single filled line data set for a one-series time-series chart from series index 0 of
 * the report. Line color and the gradient fill drawable both come from report helpers given the
 * context, accessibility flag and optional theme colors. The result is always a one-element list.
 */
package app.chart3

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import android.content.Context
import com.github.mikephil.charting.data.LineDataSet
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesType
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import app.chart.createTimeSeriesGradient
import app.chart.toTimeSeriesEntries
import app.chart.getTimeSeriesColor
import app.model.ThemeColors

/**
 * Creates line data sets for single-series charts.
 */
internal class SingleLineDataBuilder(
    private var context: Context,
    private val chartAccessibilityEnabled: Boolean,
    private val themeColors: ThemeColors?
) : LineSeriesFactory {

    override fun createSeries(
        report: TimeSeriesReportModel,
        lineWidth: Float,
        lineColor: Int,
        highLightColor: Int
    ): List<ILineDataSet> {
        val entries = report.toTimeSeriesEntries()
        val label = report.getDataSeriesLabel(0)
        val dataSet = LineDataSet(entries, label)

        val themeColor =
            report.getTimeSeriesColor(context, chartAccessibilityEnabled, themeColors)

        // Apply Gradient for Time-series chart
        val gradientDrawable = report.createTimeSeriesGradient(
            context,
            chartAccessibilityEnabled,
            themeColors
        )
        dataSet.setFillDrawable(gradientDrawable)

        dataSet.setHighLightColor(highLightColor)
        dataSet.setDrawHorizontalHighlightIndicator(false)
        dataSet.setColor(themeColor)
        dataSet.setLineWidth(lineWidth)
        dataSet.setDrawValues(false)
        dataSet.setDrawCircles(false)
        // Unlike the multi-series builder, filling is on here, and the gradient set as fill
        // drawable above shows only because of it.
        dataSet.setDrawFilled(true)

        // Spline and step-line series switch to curved or stepped rendering; other types keep the
        // default mode.
        when (report.getDataSeriesType(0)) {
            DataSeriesType.Spline -> {
                dataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            }
            DataSeriesType.StepLine -> {
                dataSet.mode = LineDataSet.Mode.STEPPED
            }
            else -> {}
        }

        return listOf(dataSet)
    }
}
