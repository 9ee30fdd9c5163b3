/*
 * Contract for building the line data sets of a time-series report, drawn with a given line width,
 * line color and highlight color.
 */
package app.chart3

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel

interface LineSeriesFactory {
    fun createSeries(
        report: TimeSeriesReportModel,
        lineWidth: Float,
        lineColor: Int,
        highLightColor: Int
    ): List<ILineDataSet>
}
