package app.barchart

import com.github.mikephil.charting.charts.BarChart
import com.zennetec.mobilesky.ui.documents.templates.chart.bar.BarChartViewerView

/**
 * sparklineHelper에 BarChart와 현재 scaleY를 넘긴 뒤 뷰를 다시 그린다.
 */
fun BarChartViewerView.attachSparkline(barChart: BarChart) {
    sparklineHelper.syncViewPort(barChart.viewPortHandler, scaleY)
    // Redraw right after attaching so the helper's state shows at once.
    invalidate()
}
