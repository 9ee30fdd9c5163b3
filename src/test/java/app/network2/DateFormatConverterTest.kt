/*
 * Checks how DateFormatConverter rewrites date pattern strings between the 12 and 24 hour clocks,
 * and how it removes the seconds.
 */
package app.network2

import org.junit.Assert.assertEquals
import org.junit.Test

class DateFormatConverterTest {
    @Test
    fun switchesBetweenTwelveAndTwentyFourHourPatterns() {
        assertEquals("yyyy-MM-dd h:mm a", DateFormatConverter.toTwelveHourFormat("yyyy-MM-dd HH:mm", false))
        // A pattern that is already on the 12 hour clock comes back unchanged.
        assertEquals("yyyy-MM-dd h:mm a", DateFormatConverter.toTwelveHourFormat("yyyy-MM-dd h:mm a", false))
        // With the flag set to true, the seconds field survives the conversion as h:mm:ss.
        assertEquals("dd/MM/yyyy h:mm:ss a", DateFormatConverter.toTwelveHourFormat("dd/MM/yyyy HH:mm:ss", true))
        assertEquals("MM/dd/yyyy HH:mm", DateFormatConverter.to24HourFormat("MM/dd/yyyy hh:mm a"))
        assertEquals("MM/dd/yyyy HH:mm", DateFormatConverter.to24HourFormat("MM/dd/yyyy h:mm a"))
    }

    @Test
    fun stripsSecondsWithTheirSeparator() {
        assertEquals("HH:mm", DateFormatConverter.stripSeconds("HH:mm:ss"))
        assertEquals("dd.MM.yyyy HH:mm", DateFormatConverter.stripSeconds("dd.MM.yyyy HH:mm:ss"))
    }
}
