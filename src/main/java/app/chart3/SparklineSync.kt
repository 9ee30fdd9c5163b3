package app.chart3

import com.github.mikephil.charting.charts.LineChart
import com.zennetec.mobilesky.ui.documents.templates.chart.line.LineChartViewerView

/**
 * Syncs the sparkline with [lineChart] at this view's vertical scale and redraws the view.
 */
fun LineChartViewerView.syncSparkline(lineChart: LineChart) {
    // Uses this view's own vertical scale. invalidate() makes the view redraw with the synced
    // state.
    sparklineHelper.syncViewPort(lineChart.viewPortHandler, scaleY)
    invalidate()
}
