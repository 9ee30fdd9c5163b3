/*
 * Checks the cache-size label that ReadableSizeFormatter builds from a byte count, using
 * 1024-based units.
 */
package app.inject3

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReadableSizeFormatterTest {
    private val formatter = ReadableSizeFormatter(RuntimeEnvironment.getApplication())

    @Test
    fun labelsTheSizeInTheLargestUnitBelowIt() {
        // 1,500,000 / 1024 / 1024 is about 1.43, which is shown with one decimal as 1.4 MB.
        assertEquals("Cache size 1.4 MB", formatter.format(1_500_000))
        assertEquals("Cache size 512 B", formatter.format(512))
        assertEquals("Cache size 2 GB", formatter.format(2L * 1024 * 1024 * 1024))
    }

    @Test
    fun emptyOrNegativeSizesReadAsZeroMegabytesAndHugeOnesAsBytes() {
        assertEquals("Cache size 0 MB", formatter.format(0))
        assertEquals("Cache size 0 MB", formatter.format(-1))
        // Long.MAX_VALUE stays in bytes, with grouping separators, instead of being scaled to a
        // larger unit.
        assertEquals("Cache size 9,223,372,036,854,775,807 B", formatter.format(Long.MAX_VALUE))
    }
}
