/*
 * Line chart data whose value ranges ignore hidden data sets, so the axes fit only what is shown.
 * lineDataSets keeps the full list passed in. calcMinMax resets every bound to a sentinel and
 * folds the visible sets into the overall x and y ranges. It then builds separate left and right
 * axis ranges from the visible sets bound to each side.
 */
package app.chart3

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

class VisibleLineData(lineDataSets: List<LineDataSet>) : LineData(lineDataSets) {

    /**
     * Includes hidden sets as well as visible ones.
     */
    val lineDataSets = lineDataSets

    // Computes the value ranges from the visible data sets only.
    override fun calcMinMax() {
        // Without data sets, the previous bounds are left as they were.
        val allSets = mDataSets ?: return
        val visibleSets = allSets.filter { it.isVisible }
        // With no visible sets, the bounds stay inverted: each min at Float.MAX_VALUE and each max
        // at -Float.MAX_VALUE.
        mYMax = -Float.MAX_VALUE
        mYMin = Float.MAX_VALUE
        mXMax = -Float.MAX_VALUE
        mXMin = Float.MAX_VALUE
        for (ds in visibleSets) {
            // ChartData's per-set helper also widens the axis bounds, which is why those are reset
            // right after this loop.
            calcMinMax(ds)
        }
        mLeftAxisMax = -Float.MAX_VALUE
        mLeftAxisMin = Float.MAX_VALUE
        mRightAxisMax = -Float.MAX_VALUE
        mRightAxisMin = Float.MAX_VALUE
        // Searches only visible sets, so a hidden left set cannot seed the range. Visible left
        // sets spanning 2..5 and -1..3 give a left axis of -1..5.
        val leftSet = getFirstLeft(visibleSets)
        if (leftSet != null) {
            mLeftAxisMax = leftSet.getYMax()
            mLeftAxisMin = leftSet.getYMin()
            for (ds in visibleSets) {
                if (ds.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                    if (ds.getYMin() < mLeftAxisMin) mLeftAxisMin = ds.getYMin()
                    if (ds.getYMax() > mLeftAxisMax) mLeftAxisMax = ds.getYMax()
                }
            }
        }
        // Same seeding and widening as the left axis, for sets bound to the right axis.
        val rightSet = getFirstRight(visibleSets)
        if (rightSet != null) {
            mRightAxisMax = rightSet.getYMax()
            mRightAxisMin = rightSet.getYMin()
            for (ds in visibleSets) {
                if (ds.getAxisDependency() == YAxis.AxisDependency.RIGHT) {
                    if (ds.getYMin() < mRightAxisMin) mRightAxisMin = ds.getYMin()
                    if (ds.getYMax() > mRightAxisMax) mRightAxisMax = ds.getYMax()
                }
            }
        }
    }
}
