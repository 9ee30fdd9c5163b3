/*
 * Turns an epoch time and a series frequency into a chart label, and gives each frequency an
 * approximate period length in milliseconds. format creates its own SimpleDateFormat and
 * GregorianCalendar on each call and uses the JVM default time zone and locale. The range
 * frequencies format the start, add a fixed number of weeks or months with the calendar, then
 * format the end with the year. milliseconds builds every length from a fixed 24-hour day, and a
 * month is a twelfth of a 365-day year.
 */
package com.zennetec.sdk.rest.models.clp.chart.time

import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatterBuilder
import java.time.format.SignStyle
import java.time.temporal.IsoFields
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/** enumerates all supported series frequencies */
enum class SeriesFrequency {
    /** minutely series */
    MINUTELY,
    /** daily series */
    DAILY,
    /** weekly series */
    WEEKLY,
    /** bi-weekly series */
    BI_WEEKLY,
    /** four-weekly series */
    FOUR_WEEKLY,
    /** monthly series */
    MONTHLY,
    /** bi-monthly series */
    BI_MONTHLY,
    /** quarterly series */
    QUARTERLY,
    /** fiscal quarterly series */
    FISCAL_QUARTERLY,
    /** half-yearly series */
    HALF_YEARLY,
    /** yearly series */
    YEARLY,
    /** fiscal yearly series */
    FISCAL_YEARLY;

    /**
     * Calendar.MONTH is zero-based and is read in the default time zone, so a May instant maps to
     * quarter 2; the else branch only guards month values outside January to December.
     */
    private fun getQuarter(millis: Long): Int {
        val cal = GregorianCalendar()
        cal.setTimeInMillis(millis);
        return when(cal.get(Calendar.MONTH)) {
            Calendar.JANUARY, Calendar.FEBRUARY, Calendar.MARCH -> return 1
            Calendar.APRIL, Calendar.MAY, Calendar.JUNE -> return 2
            Calendar.JULY, Calendar.AUGUST, Calendar.SEPTEMBER  -> return 3
            Calendar.OCTOBER, Calendar.NOVEMBER, Calendar.DECEMBER -> return 4
            else -> throw IllegalStateException("illegal month")
        }
    }

    /** formats the provided epoch time for the given series
     *
     * @param millis the epoch time to format in the given frequency
     * @return the formatted string
     */
    fun format(millis: Long): String {
        // Both objects are mutable, so they are created per call and never shared; each branch
        // applies its pattern before it formats.
        val sdf = SimpleDateFormat()
        val cal = GregorianCalendar()
        return when (this) {
            MINUTELY -> {
                sdf.applyPattern("d MMM yyyy hh:mm:ss")
                sdf.format(Date(millis))
            }
            DAILY -> {
                sdf.applyPattern(DAILY_FORMAT_PATTERN)
                sdf.format(Date(millis))
            }
            WEEKLY -> {
                // Uses ISO week fields, not SimpleDateFormat weeks. The week is padded to two
                // digits and paired with the week-based year, so a late-December day can print as
                // W01 of the following year.
                LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).format(
                    DateTimeFormatterBuilder()
                        .parseCaseInsensitive()
                        .appendLiteral("W")
                        .appendValue(IsoFields.WEEK_OF_WEEK_BASED_YEAR, 2)
                        .appendLiteral(" ")
                        .appendValue(IsoFields.WEEK_BASED_YEAR, 4, 10, SignStyle.EXCEEDS_PAD)
                        .optionalStart()
                        .appendOffsetId().toFormatter()
                )
            }
            BI_WEEKLY -> {
                val from = Date(millis)
                // Only the end label carries the year, giving "Wnn - Wmm yyyy". Week numbers here
                // follow the locale's week rules, unlike WEEKLY. A start in W10 yields W10 - W12.
                sdf.applyPattern("'W'ww")
                val fromStr = sdf.format(from)
                cal.setTime(from)
                // Calendar.add rolls over the year, so a start in the last weeks of a year gives
                // an end label in the next year.
                cal.add(Calendar.WEEK_OF_YEAR, 2);
                val to = cal.getTime()
                sdf.applyPattern("'W'ww yyyy")
                val toStr = sdf.format(to)
                return "$fromStr - $toStr"
            }
            FOUR_WEEKLY -> {
                val from = Date(millis)
                sdf.applyPattern("'W'ww")
                val fromStr = sdf.format(from)
                cal.setTime(from)
                cal.add(Calendar.WEEK_OF_YEAR, 4);
                val to = cal.getTime()
                sdf.applyPattern("'W'ww yyyy")
                val toStr = sdf.format(to)
                return "$fromStr - $toStr"
            }
            MONTHLY -> {
                sdf.applyPattern("MMM yyyy")
                sdf.format(Date(millis))
            }
            BI_MONTHLY -> {
                val from = Date(millis)
                sdf.applyPattern("MMM")
                val fromStr = sdf.format(from)
                cal.setTime(from)
                // Adds two months to the start, so a January start prints "Jan - Mar" with the end
                // month's year.
                cal.add(Calendar.MONTH, 2);
                val to = cal.getTime()
                sdf.applyPattern("MMM yyyy")
                val toStr = sdf.format(to)
                return "$fromStr - $toStr"
            }
            QUARTERLY -> {
                sdf.applyPattern("yyyy")
                return "Q${getQuarter(millis)} ${sdf.format(Date(millis))}"
            }
            FISCAL_QUARTERLY -> {
                sdf.applyPattern("yyyy")
                // Uses the same calendar quarter as QUARTERLY and only changes the prefix, so a
                // March instant gives "FQ1" plus its year.
                return "FQ${getQuarter(millis)} ${sdf.format(Date(millis))}"
            }
            HALF_YEARLY -> {
                val from = Date(millis)
                sdf.applyPattern("MMM")
                val fromStr = sdf.format(from)
                cal.setTime(from)
                // Adds five months, so a January start prints "Jan - Jun" and names the period's
                // last month.
                cal.add(Calendar.MONTH, 5);
                val to = cal.getTime()
                sdf.applyPattern("MMM yyyy")
                val toStr = sdf.format(to)
                return "$fromStr - $toStr"
            }
            YEARLY -> {
                sdf.applyPattern("yyyy")
                sdf.format(Date(millis))
            }
            FISCAL_YEARLY -> {
                sdf.applyPattern("yyyy")
                "FY${sdf.format(Date(millis))}"
            }
        }
    }

    /** determines the duration of a given series in milliseconds
     *
     * @return the duration of the series
     */
    fun milliseconds(): Float {
        // All values are Float. DAILY is 86,400,000, WEEKLY is 604,800,000, YEARLY is
        // 31,536,000,000 and MONTHLY is 2,628,000,000.
        return when (this) {
            // MINUTELY returns the length of a whole day, not of a minute.
            MINUTELY -> DAILY.milliseconds()
            DAILY -> 24 * 3_600_000f
            WEEKLY -> 7 * DAILY.milliseconds()
            BI_WEEKLY -> 2 * WEEKLY.milliseconds()
            FOUR_WEEKLY -> 4 * WEEKLY.milliseconds()
            MONTHLY -> YEARLY.milliseconds() / 12
            BI_MONTHLY -> 2 * MONTHLY.milliseconds()
            QUARTERLY -> 3 * MONTHLY.milliseconds()
            FISCAL_QUARTERLY -> 3 * MONTHLY.milliseconds()
            HALF_YEARLY -> YEARLY.milliseconds() / 2
            YEARLY -> 365 * DAILY.milliseconds()
            FISCAL_YEARLY -> 365 * DAILY.milliseconds()
        }
    }

    companion object {
        /**
         * Public so that other code can reuse the same pattern as the DAILY label.
         */
        const val DAILY_FORMAT_PATTERN = "d MMM yyyy"
    }
}
