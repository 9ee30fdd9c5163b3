/*
 * Adds drag-to-highlight to a pie chart on top of the library's pie and radar touch handling.
 * Every touch event is first fed to a GestureDetector driven by PieChartGestureListener and then
 * passed to the base listener, whose result onTouch returns. When rotation is disabled, a
 * one-finger move highlights the slice under the finger.
 */
package app.chart2

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.listener.PieRadarChartTouchListener

/**
 * Custom Touch Listener for Pie Chart.
 */
class PieChartTouchListener(chart: PieChart) : PieRadarChartTouchListener(chart) {
    private val gestureDetector: GestureDetector =
        GestureDetector(chart.getContext(), PieChartGestureListener(chart))

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A null event is neither handled nor passed to the base listener.
        event ?: return false
        gestureDetector.onTouchEvent(event)
        return super.onTouch(v, event)
    }

    /**
     * Custom Gesture Listener for Touch Event in pie chart.
     */
    class PieChartGestureListener(private val chart: PieChart) :
        GestureDetector.SimpleOnGestureListener() {
        /**
         * Returning true on down keeps GestureDetector tracking the gesture, so it reports the
         * later onScroll calls.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float,
        ): Boolean {
            // When rotation is enabled, the base listener uses dragging to rotate the chart, so
            // highlighting is skipped.
            if (!chart.isRotationEnabled()) {
                if (e2.pointerCount == 1 && e2.action == MotionEvent.ACTION_MOVE) {
                    val dSelectionIndex = chart.highlighter.getHighlight(e2.x, e2.y)
                    dSelectionIndex?.let {
                        // Only the first current highlight is compared with the slice under the
                        // finger.
                        val alreadyHighlighted = chart.highlighted?.getOrNull(0)
                            ?.let {
                                it.equalTo(dSelectionIndex)
                            }
                            ?: false
                        // The second argument is the callListener flag, so the selection listener
                        // fires only when the finger reaches a different slice; the same slice is
                        // highlighted again without notifying it.
                        chart.highlightValue(
                            dSelectionIndex,
                            !alreadyHighlighted,
                        )
                    }
                }
            }
            return true
        }
    }
}
