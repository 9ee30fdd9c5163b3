/*
 * Handles touch gestures on the bar chart. It keeps the bar chart viewer in step on translate,
 * scale and fling, fades the bar y-axis while a gesture is active, and reports scrolling to the
 * ChartListener. Two flags carry state between callbacks: onChartScale sets hasScaled and a single
 * tap sets suppressReset. Both are read in updateResetButton, which gesture end calls only after a
 * scale.
 */
package app.chart3

import android.view.MotionEvent
import android.view.View
import app.chart.ChartFormatter
import app.chart.ChartListener
import app.databinding.BaseChartsDashboardBinding
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener

class BarChartGestureListener(
    private val fragmentChartTemplateBinding: BaseChartsDashboardBinding,
    private val chartListener: ChartListener,
    private val defualtScaleX: Float
) : OnChartGestureListener {

    /**
     * Set by a single tap; it makes the next reset-button update skip once.
     */
    private var suppressReset = false
    /**
     * Set by any scale, and cleared only when the reset button is actually re-evaluated.
     */
    private var hasScaled = false
    private val barChartViewer = fragmentChartTemplateBinding.barChartViewer
    private val barChart = fragmentChartTemplateBinding.barChart

    override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        // Vertical scaling is re-enabled at the start of every gesture.
        barChart.isScaleYEnabled = true
        ChartFormatter.fadeBarYAxis(barChart, false)
        chartListener.onScroll(true)
    }

    override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        if (hasScaled) {
            updateResetButton()
        }
        ChartFormatter.fadeBarYAxis(barChart, true)
        chartListener.onScroll(false)
    }

    override fun onChartLongPressed(me: MotionEvent?) {
    }

    /**
     * A double tap always shows the reset button, without checking the resulting scale.
     */
    override fun onChartDoubleTapped(me: MotionEvent?) {
        fragmentChartTemplateBinding.resetZoomButton.visibility = View.VISIBLE
    }

    override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {
        barChartViewer.syncWithMainChart(barChart)
    }

    override fun onChartSingleTapped(me: MotionEvent?) {
        suppressReset = true
    }

    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
        barChartViewer.syncWithMainChart(barChart)
    }

    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
        barChartViewer.syncWithMainChart(barChart)
        hasScaled = true
    }

    // Shows the reset button only while the chart is zoomed away from its default scale.
    private fun updateResetButton() {
        // When a tap has set the flag, it is cleared and hasScaled stays true, so the next gesture
        // end re-evaluates the button.
        if (suppressReset) { suppressReset = false; return }
        hasScaled = false
        // Exact float comparison: with defualtScaleX 2f, a chart at scaleX 2f and scaleY 1f hides
        // the button, while scaleX 2.5f shows it.
        val isDefaultScale = barChart.scaleX == defualtScaleX && barChart.scaleY == 1f
        fragmentChartTemplateBinding.resetZoomButton.visibility = if (isDefaultScale) View.GONE else View.VISIBLE
    }
}
