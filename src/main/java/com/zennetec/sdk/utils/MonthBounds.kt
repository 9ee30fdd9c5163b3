package com.zennetec.sdk.utils

import java.time.LocalDate
import java.time.YearMonth

/** Whether [month] lies between [minMonth] and [maxMonth], both included. */
fun isMonthWithin(month: YearMonth, maxMonth: YearMonth, minMonth: YearMonth): Boolean =
    !month.isAfter(maxMonth) && !month.isBefore(minMonth)

/** The first day of [month]. */
fun firstDayOf(month: YearMonth): LocalDate = month.firstDayOfMonth()

/** Calls [onEach] for every day from [startDate] to [endDate], both included. */
fun forEachDate(startDate: LocalDate, endDate: LocalDate, onEach: (LocalDate) -> Unit) =
    startDate.forEachDate(endDate, onEach = onEach)

/** Epoch millis of the start of [date] in the default time zone. */
fun startOfDayMillis(date: LocalDate): Long = date.startOfDayMillis()

/** Epoch millis of the end of [date] in the default time zone. */
fun endOfDayMillis(date: LocalDate): Long = date.endOfDayMillis()
