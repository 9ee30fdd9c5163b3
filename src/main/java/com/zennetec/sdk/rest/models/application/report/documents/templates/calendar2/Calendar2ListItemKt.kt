/*
 * Converts an item's epoch-millisecond start and end into minute-truncated times in the device's
 * default zone, then derives day counts from them. The adjusted end, which can pull a multi-day
 * midnight end back one minute, sets the inclusive day span.
 */
@file:JvmName("Calendar2ListItemKt")

package com.zennetec.sdk.rest.models.application.report.documents.templates.calendar2

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

fun Calendar2ListItem.startZonedDateTime(): ZonedDateTime =
    ZonedDateTime.ofInstant(
        Instant.ofEpochMilli(startDate),
        ZoneId.systemDefault()
    )
        .truncatedTo(ChronoUnit.MINUTES)

fun Calendar2ListItem.endZonedDateTime(): ZonedDateTime =
    ZonedDateTime.ofInstant(
        Instant.ofEpochMilli(endDate),
        ZoneId.systemDefault()
    )
        .truncatedTo(ChronoUnit.MINUTES)

// A multi-day event ending exactly at midnight is moved back one minute so it ends on the previous day
fun Calendar2ListItem.endZonedDateTimeOffsetMultiDay(): ZonedDateTime =
    this.endZonedDateTime()
        .let { endDate ->
            val truncatedEndDate = endDate.truncatedTo(ChronoUnit.MINUTES)
            // An end of Wed 00:00 equals the start of its own day, while Wed 00:01 does not.
            val isEndDateMidnight = truncatedEndDate.toLocalDate().atStartOfDay().truncatedTo(ChronoUnit.MINUTES) ==
                truncatedEndDate.toLocalDateTime().truncatedTo(ChronoUnit.MINUTES)

            // Uses the raw-time overload because the item overload would call back into this
            // function; for example, Mon 00:00 to Tue 00:00 is MULTI_DAY and ends at Mon 23:59.
            if (EventType.getEventType(this.startZonedDateTime(),
                    this.endZonedDateTime()) == EventType.MULTI_DAY && isEndDateMidnight) {
                truncatedEndDate.minus(1, ChronoUnit.MINUTES)
            } else {
                truncatedEndDate
            }
        }

fun Calendar2ListItem.getTotalRecurrence(): Long {
    val startDate = this.startZonedDateTime().toLocalDate()
    val endDate = this.endZonedDateTimeOffsetMultiDay().toLocalDate()
    // Mon 10:00 to Wed 00:00 becomes Mon to Tue 23:59, so the result is 1 + 1 = 2 days; a same-day
    // event gives 1.
    return ChronoUnit.DAYS.between(startDate, endDate) + 1
}

fun Calendar2ListItem.getRecurrenceForDate(date: LocalDate): Long {
    val startDate = this.startZonedDateTime().toLocalDate()
    // A date before the start gives zero or less, and nothing caps the result at
    // getTotalRecurrence.
    return ChronoUnit.DAYS.between(startDate, date) + 1
}
