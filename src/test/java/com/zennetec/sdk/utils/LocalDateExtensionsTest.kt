/*
 * Checks LocalDate and YearMonth extension helpers: the week range around a date for a given first
 * day of the week, and inclusive range checks whose bounds may come in either order.
 */
package com.zennetec.sdk.utils

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LocalDateExtensionsTest {
    @Test
    fun weekRangeStartsOnTheLocalesFirstDay() {
        val wednesday = LocalDate.of(2026, 12, 9)
        // 9 December 2026 is a Wednesday. With Monday as first day the range runs from Monday 7 to
        // Sunday 13, both ends inclusive.
        assertEquals(LocalDate.of(2026, 12, 7) to LocalDate.of(2026, 12, 13), wednesday.weekRange(DayOfWeek.MONDAY))
        val sunday = LocalDate.of(2026, 12, 13)
        // A date that is itself the first day of the week starts its own range and ends six days
        // later.
        assertEquals(sunday to LocalDate.of(2026, 12, 19), sunday.weekRange(DayOfWeek.SUNDAY))
    }

    @Test
    fun rangesAreInclusiveAndTakeEitherOrder() {
        val day = LocalDate.of(2026, 3, 31)
        // The start bound counts as inside, and a null bound makes the check false.
        assertTrue(day.isBetween(day, day.plusDays(1)))
        assertFalse(day.isBetween(null, day))
        // The bounds are given later month first and still work. March is inside the range from
        // March to May, and June is outside it.
        assertTrue(YearMonth.of(2026, 3).isMonthInRange(YearMonth.of(2026, 5), YearMonth.of(2026, 3)))
        assertFalse(YearMonth.of(2026, 6).isMonthInRange(YearMonth.of(2026, 5), YearMonth.of(2026, 3)))
    }
}
