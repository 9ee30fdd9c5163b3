/*
 * Classifies a calendar event by its minute-truncated wall-clock start and end, and orders the
 * kinds with all-day events first. Same-date events are ALL_DAY only when they run exactly from
 * 00:00 to 23:59 and are REGULAR otherwise; events that cross dates are MULTI_DAY.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.calendar2

import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

enum class EventType {
    REGULAR,
    ALL_DAY,
    MULTI_DAY;

    // All-day events sort before every other kind
    fun compare(eventType: EventType): Int = when {
        // Only ALL_DAY is ranked, so REGULAR compared with MULTI_DAY returns 0.
        this == ALL_DAY && eventType != ALL_DAY -> -1
        this != ALL_DAY && eventType == ALL_DAY -> 1
        else -> 0
    }

    companion object {
        fun getEventType(calendarItem: Calendar2ListItem): EventType {
            // Generating start and end date times
            val startDateTime =
                calendarItem.startZonedDateTime().truncatedTo(ChronoUnit.MINUTES).toLocalDateTime()

            // Uses the adjusted end, so Mon 00:00 to Tue 00:00 ends at Mon 23:59 and counts as
            // ALL_DAY rather than MULTI_DAY.
            val endDateTime = calendarItem.endZonedDateTimeOffsetMultiDay()
                .truncatedTo(ChronoUnit.MINUTES).toLocalDateTime()

            return if (startDateTime.toLocalDate() == endDateTime.toLocalDate()) {
                if (startDateTime.toLocalDate().atTime(0, 0) == startDateTime &&
                    endDateTime.toLocalDate().atTime(23, 59) == endDateTime
                ) {
                    ALL_DAY
                } else {
                    REGULAR
                }
            } else {
                MULTI_DAY
            }
        }

        /**
         * Classifies the given times with no midnight adjustment, and
         * endZonedDateTimeOffsetMultiDay depends on this so it never calls itself.
         */
        fun getEventType(startTime: ZonedDateTime, endTime: ZonedDateTime): EventType {
            // Generating start and end date times
            val startDateTime =
                startTime.truncatedTo(ChronoUnit.MINUTES).toLocalDateTime()
            val endDateTime =
                endTime.truncatedTo(ChronoUnit.MINUTES).toLocalDateTime()

            return if (startDateTime.toLocalDate() == endDateTime.toLocalDate()) {
                if (startDateTime.toLocalDate().atTime(0, 0) == startDateTime &&
                    endDateTime.toLocalDate().atTime(23, 59) == endDateTime
                )
                    ALL_DAY
                else
                    REGULAR
            } else {
                MULTI_DAY
            }
        }
    }
}
