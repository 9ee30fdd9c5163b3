/*
 * Checks DateTimeUtils' duration, date and time formatting and its day boundaries against values
 * computed with java.time in the system default zone, so the expectations hold wherever the tests
 * run.
 */
package com.zennetec.mobilesky.utils

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DateTimeUtilsTest {
    private val resources get() = RuntimeEnvironment.getApplication().resources

    @Test
    fun formatsDurationsJoiningOnlyTheNonEmptyUnits() {
        // 3,725,000 ms is 3,600 + 120 + 5 seconds: 1 hour, 2 minutes, 5 seconds.
        assertEquals("1 Hours, 2 Minutes, 5 Seconds", DateTimeUtils.formatDuration(3_725_000L, resources, false, "none"))
        // 3,605,999 ms has no whole minutes, so that unit is left out, and the 999 ms are dropped,
        // not rounded.
        assertEquals("1 Hours, 5 Seconds", DateTimeUtils.formatDuration(3_605_999L, resources, false, "none"))
        // With the third argument true, 30 seconds gives the fallback text.
        assertEquals("none", DateTimeUtils.formatDuration(30_000L, resources, true, "none"))
        assertEquals("none", DateTimeUtils.formatDuration(0L, resources, false, "none"))
    }

    @Test
    fun formatsDatesAndFallsBackToIsoForPatternsADateCannotFill() {
        val millis = LocalDateTime.of(2024, 3, 5, 9, 5, 7).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        assertEquals("05/03/2024", DateTimeUtils.formatDate(millis, "dd/MM/yyyy"))
        assertEquals("2024-03-05", DateTimeUtils.formatDate(millis, null))
        assertEquals("2024-03-05", DateTimeUtils.formatDate(millis, "HH:mm"))
        // The extra 999 ms do not round 09:05:07 up.
        assertEquals("09:05:07", DateTimeUtils.formatTime(millis + 999, ""))
    }

    @Test
    fun dayBoundariesAreStartOfDayAndLastMinute() {
        val date = LocalDate.of(2024, 12, 31)
        val zone = ZoneId.systemDefault()
        assertEquals(date.atStartOfDay(zone).toInstant().toEpochMilli(),
            DateTimeUtils.dayBoundaryMillis(date, DateTimeUtils.DateMode.DAY_START))
        // The day's end is 23:59:00, not the last second of the day.
        assertEquals(date.atTime(23, 59).atZone(zone).toInstant().toEpochMilli(),
            DateTimeUtils.dayBoundaryMillis(date, DateTimeUtils.DateMode.DAY_END))
        assertEquals(date, DateTimeUtils.toLocalDate(DateTimeUtils.dayBoundaryMillis(date, DateTimeUtils.DateMode.SYSTEM_DEFAULT)))
    }
}
