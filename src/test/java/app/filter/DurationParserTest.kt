/*
 * Checks how DurationParser reads a "days hours:minutes:seconds" string, with the seconds left out
 * of the millisecond total.
 */
package app.filter

import org.junit.Assert.assertEquals
import org.junit.Test

class DurationParserTest {
    @Test
    fun splitsDaysHoursMinutesAndIgnoresSeconds() {
        assertEquals("2", DurationParser.getDayPart("2 03:15:59"))
        assertEquals("03", DurationParser.getHourPart("2 03:15:59"))
        assertEquals("15", DurationParser.getMinutePart("2 03:15:59"))
        // 2 days, 3 hours and 15 minutes give 172,800,000 + 10,800,000 + 900,000 = 184,500,000 ms,
        // and the 59 seconds add nothing.
        assertEquals(184_500_000L, DurationParser.toMillis("2 03:15:59"))
    }

    @Test
    fun countsAMissingTimePartAsZero() {
        assertEquals(2 * 86_400_000L, DurationParser.toMillis("2"))
        assertEquals(2 * 86_400_000L + 3 * 3_600_000L, DurationParser.toMillis("2 03"))
    }
}
