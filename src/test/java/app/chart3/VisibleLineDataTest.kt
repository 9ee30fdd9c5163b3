/*
 * Checks that VisibleLineData takes its bounds only from visible data sets, both overall and per y
 * axis, using a hidden set that holds the extreme values.
 */
package app.chart3

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VisibleLineDataTest {

    @Test
    fun hiddenSetsDoNotWidenTheRanges() {
        val shown = LineDataSet(mutableListOf(Entry(0f, 2f), Entry(1f, 8f)), "shown")
        val hidden = LineDataSet(mutableListOf(Entry(5f, -50f), Entry(9f, 100f)), "hidden").apply {
            isVisible = false
        }
        val right = LineDataSet(mutableListOf(Entry(0f, 30f), Entry(2f, 40f)), "right").apply {
            axisDependency = YAxis.AxisDependency.RIGHT
        }

        val data = VisibleLineData(listOf(shown, hidden, right))

        // The overall y min of 2 comes from shown and the max of 40 from right; counting the
        // hidden set would give -50 and 100 instead.
        assertEquals(2f, data.getYMin(), 0f)
        assertEquals(40f, data.getYMax(), 0f)
        // The x max of 2 is the last x of right, because the hidden set's 9 is skipped.
        assertEquals(2f, data.getXMax(), 0f)
        // Each axis only takes the visible sets that depend on it.
        assertEquals(8f, data.getYMax(YAxis.AxisDependency.LEFT), 0f)
        assertEquals(30f, data.getYMin(YAxis.AxisDependency.RIGHT), 0f)
    }
}
