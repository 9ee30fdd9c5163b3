package com.zennetec.sdk.utils

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalUnit
import java.time.temporal.WeekFields
import java.util.Locale

/**
 * LocalTime.MAX is one nanosecond before midnight, so the end in milliseconds is the last
 * millisecond of the day.
 */
fun LocalDate.endOfDay(): ZonedDateTime = atTime(LocalTime.MAX).atZone(ZoneId.systemDefault())

fun LocalDate.endOfDayMillis() = endOfDay().toInstant().toEpochMilli()

fun LocalDate.startOfDay(): ZonedDateTime = atStartOfDay(ZoneId.systemDefault())

fun LocalDate.startOfDayMillis() = startOfDay().toInstant().toEpochMilli()

fun YearMonth.firstDayOfMonth(): LocalDate = LocalDate.of(year, month, 1)

/**
 * mod keeps the result in 0..6; for example, from SUNDAY (7) to MONDAY (1) gives 1, not -6.
 */
fun DayOfWeek.daysUntil(other: DayOfWeek) = (other.value - value).mod(7)

val Locale.firstDayOfWeek: DayOfWeek
    get() = WeekFields.of(this).firstDayOfWeek

fun LocalDate.weekRange(firstDayOfWeek: DayOfWeek): Pair<LocalDate, LocalDate> {
    // For a Wednesday with a Monday week start this steps back 2 days, giving Monday to Sunday.
    val startOfWeek = minusDays(firstDayOfWeek.daysUntil(dayOfWeek).toLong())
    val endOfWeek = startOfWeek.plusDays(6L)
    return Pair(startOfWeek, endOfWeek)
}

/**
 * False when either bound is null; both bounds are inclusive.
 */
fun LocalDate.isBetween(startDate: LocalDate?, endDate: LocalDate?) = startDate != null && endDate != null && !this.isBefore(startDate) && !this.isAfter(endDate)

fun YearMonth.isMonthInRange(firstMonth: YearMonth, secondMonth: YearMonth): Boolean {
    // The two months may be given in either order.
    val lowerBound = if (firstMonth.isBefore(secondMonth)) firstMonth else secondMonth
    val upperBound = if (firstMonth.isBefore(secondMonth)) secondMonth else firstMonth
    return !this.isBefore(lowerBound) && !this.isAfter(upperBound)
}

/**
 * Iterates through all dates from the current date (inclusive) to [endDate] (inclusive),
 * adding [toAdd] units of [temporalUnit] on each iteration.
 *
 * @param endDate The final date to iterate up to.
 * @param toAdd The number of units to add per iteration. Defaults to 1.
 * @param temporalUnit The time unit for stepping. Defaults to [ChronoUnit.DAYS].
 * @param onEach Callback invoked for each date in the range.
 */
fun LocalDate.forEachDate(endDate: LocalDate, toAdd: Long = 1L, temporalUnit : TemporalUnit = ChronoUnit.DAYS, onEach: (LocalDate) -> Unit) {
    // toAdd must be positive, or the loop never reaches past endDate and does not end.
    var current = this
    while (!current.isAfter(endDate)) {
        onEach(current)
        current = current.plus(toAdd, temporalUnit)
    }
}
