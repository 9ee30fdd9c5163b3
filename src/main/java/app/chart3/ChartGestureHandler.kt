/*
 * Listens to gestures on the main line chart and keeps the sparkline viewer and the reset-zoom
 * button in step with them. Pans, zooms and flings each re-sync the sparkline to the main chart.
 * The left y-axis is faded while a gesture runs and restored when it ends. A scale event sets a
 * flag that the next gesture end consumes, so the zoom state is checked once per zooming gesture
 * rather than on every scale step.
 */
package app.chart3

import android.view.MotionEvent
import android.view.View
import app.chart.ChartFormatter
import app.databinding.BaseChartsDashboardBinding
import com.github.mikephil.charting.charts.LineChart
import com.zennetec.mobilesky.ui.documents.templates.chart.line.LineChartViewerView
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener

/**
 * synchronizes the sparkline view and manages the zoom-reset indicator in response to chart interactions.
 */
class ChartGestureHandler(fragmentChartTemplateBinding: BaseChartsDashboardBinding) : OnChartGestureListener {
    private val lineChartViewer: LineChartViewerView
    private val lineChart: LineChart
    private val binding: BaseChartsDashboardBinding
    /**
     * Set by onChartScale and cleared in updateZoomIndicator, so onChartGestureEnd skips the zoom
     * check for gestures that did not scale.
     */
    private var hasScaled = false

    init {
        binding = fragmentChartTemplateBinding
        lineChartViewer = fragmentChartTemplateBinding.lineChartViewer
        lineChart = binding.lineChart
    }

    override fun onChartSingleTapped(me: MotionEvent) {}
    override fun onChartLongPressed(me: MotionEvent) {
    }
    override fun onChartDoubleTapped(me: MotionEvent) {
        // Shown without checking the current scale.
        binding.resetZoomButton.setVisibility(View.VISIBLE)
    }

    override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture) {
        ChartFormatter.fadeLineYAxis(lineChart, false)
    }

    override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture) {
        if (hasScaled) updateZoomIndicator()
        ChartFormatter.fadeLineYAxis(lineChart, true)
    }

    override fun onChartTranslate(me: MotionEvent, dX: Float, dY: Float) {
        lineChartViewer.syncWithMainChart(lineChart)
    }

    override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) {
        lineChartViewer.syncWithMainChart(lineChart)
        hasScaled = true
    }

    override fun onChartFling(me1: MotionEvent?, me2: MotionEvent, velocityX: Float, velocityY: Float) {
        lineChartViewer.syncWithMainChart(lineChart)
    }

    private fun updateZoomIndicator() {
        hasScaled = false
        // Either axis scaled above 1 counts as zoomed. For example, scaleX 1.5 with scaleY 1 shows
        // the button, while 1 and 1 hide it with INVISIBLE, which keeps its layout space.
        val isZoomed = lineChart.getScaleX() > 1f || lineChart.getScaleY() > 1f
        binding.resetZoomButton.setVisibility(if (isZoomed) View.VISIBLE else View.INVISIBLE)
    }
}
