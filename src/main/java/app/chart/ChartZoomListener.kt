/*
 * Declares callbacks for horizontal scale and translation changes. It also declares a factory that
 * builds a chart gesture listener for a report.
 */
package app.chart

import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.github.mikephil.charting.listener.OnChartGestureListener

interface ChartZoomListener {
    fun onScaleChanged(scaleX: Float)

    fun onTranslationChanged(translationX: Float)

    fun createChartRenderer(report: ChartReportModel): OnChartGestureListener
}
