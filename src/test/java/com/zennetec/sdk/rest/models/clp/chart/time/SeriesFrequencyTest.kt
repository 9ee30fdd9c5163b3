/*
 * Checks SeriesFrequency's period labels and period lengths. Default locale and zone are pinned
 * before each test because format turns epoch millis into a label using them, and restored after
 * each test so other tests keep their own. All dates are built as UTC midnights, so with the zone
 * pinned to UTC each instant falls on the intended day.
 */
package com.zennetec.sdk.rest.models.clp.chart.time

import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class SeriesFrequencyTest {
    private val savedLocale = Locale.getDefault()
    private val savedZone = TimeZone.getDefault()

    @Before fun pin() {
        Locale.setDefault(Locale.US)
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
    }

    @After fun restore() {
        Locale.setDefault(savedLocale)
        TimeZone.setDefault(savedZone)
    }

    /**
     * Midnight UTC of the given day as epoch millis, e.g. 20 May 2024 becomes the instant the
     * labels below describe.
     */
    private fun millis(y: Int, m: Int, d: Int) = LocalDate.of(y, m, d).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()

    @Test
    fun labelsEachPeriodOfTheSeries() {
        val may = millis(2024, 5, 20)
        assertEquals("20 May 2024", SeriesFrequency.DAILY.format(may))
        assertEquals("May 2024", SeriesFrequency.MONTHLY.format(may))
        // May is in the second quarter, and 31 December falls in the fourth. FISCAL_QUARTERLY also
        // gives quarter 2 for May, but prefixed "FQ".
        assertEquals("Q2 2024", SeriesFrequency.QUARTERLY.format(may))
        assertEquals("FQ2 2024", SeriesFrequency.FISCAL_QUARTERLY.format(may))
        assertEquals("Q4 2024", SeriesFrequency.QUARTERLY.format(millis(2024, 12, 31)))
        assertEquals("FY2024", SeriesFrequency.FISCAL_YEARLY.format(may))
        // Half-year labels name the months covered: a January date gives "Jan - Jun".
        assertEquals("Jan - Jun 2024", SeriesFrequency.HALF_YEARLY.format(millis(2024, 1, 15)))
        // The two-month span starting in November ends in January. The label carries the end
        // month's year, 2025, not the start's 2024.
        assertEquals("Nov - Jan 2025", SeriesFrequency.BI_MONTHLY.format(millis(2024, 11, 1)))
        // ISO weeks: 1 January 2021 is in week 53 of 2020
        assertEquals("W53 2020", SeriesFrequency.WEEKLY.format(millis(2021, 1, 1)))
    }

    @Test
    fun periodLengthsDeriveFromDayAndYear() {
        // Each length is in milliseconds as a Float. For MINUTELY the test expects 86_400_000, one
        // day.
        assertEquals(86_400_000f, SeriesFrequency.MINUTELY.milliseconds())
        // Two weeks: 14 × 86_400_000 = 1_209_600_000.
        assertEquals(1_209_600_000f, SeriesFrequency.BI_WEEKLY.milliseconds())
        // A 365-day year is 31_536_000_000; MONTHLY is a twelfth of that, 2_628_000_000.
        assertEquals(2_628_000_000f, SeriesFrequency.MONTHLY.milliseconds())
        // FISCAL_QUARTERLY is a quarter of the 365-day year, 7_884_000_000, and HALF_YEARLY below
        // is half of it.
        assertEquals(7_884_000_000f, SeriesFrequency.FISCAL_QUARTERLY.milliseconds())
        assertEquals(15_768_000_000f, SeriesFrequency.HALF_YEARLY.milliseconds())
        assertEquals(31_536_000_000f, SeriesFrequency.FISCAL_YEARLY.milliseconds())
    }
}
