package app.chart

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CompactDurationFormatterTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun secondsShowTheTwoLargestUnits() {
        val formatter = CompactDurationFormatter()

        // One day, one hour, one minute, one second: only days and hours are shown.
        assertEquals("1D 1H", formatter.formatValue(90_061L, context))
        // Below a day the hour branch keeps its trailing space.
        assertEquals("2H 0M ", formatter.formatValue(7_200L, context))
        assertEquals("1M 5S", formatter.formatValue(65L, context))
        assertEquals("0S", formatter.formatValue(0L, context))
    }
}
