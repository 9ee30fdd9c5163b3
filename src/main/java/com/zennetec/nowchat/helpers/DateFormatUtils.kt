package com.zennetec.nowchat.helpers

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

/**
 * Formats the values of the date and time controls: the client form is what the user reads (the
 * device locale), the server form is what the instance takes ("yyyy-MM-dd" dates, "HH:mm:ss"
 * times). Picked dates are midnight in the device time zone; picked times are milliseconds from
 * midnight UTC, as the pickers build them.
 */
class DateFormatUtils @Inject constructor(
    private val locale: Locale,
    private val deviceTimeZone: TimeZone
) {

    private val utc: TimeZone = TimeZone.getTimeZone("UTC")

    // A new format per call: DateFormat is not thread safe.
    private fun serverDateFormat() = SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US).apply { timeZone = deviceTimeZone }

    private fun serverTimeFormat() = SimpleDateFormat(SERVER_TIME_FORMAT, Locale.US).apply { timeZone = utc }

    fun formatDateToClientDate(date: Date): String =
        DateFormat.getDateInstance(DateFormat.MEDIUM, locale).apply { timeZone = deviceTimeZone }.format(date)

    fun formatDateToServerDate(date: Date): String = serverDateFormat().format(date)

    fun formatMillisecondsToClientTime(millisecondsFromMidnight: Long): String =
        DateFormat.getTimeInstance(DateFormat.SHORT, locale).apply { timeZone = utc }.format(Date(millisecondsFromMidnight))

    fun formatMillisecondsToServerTime(millisecondsFromMidnight: Long): String =
        serverTimeFormat().format(Date(millisecondsFromMidnight))

    /**
     * A date and time chosen together travel as epoch milliseconds; the user reads them in the
     * device time zone.
     */
    fun formatServerDateTimeToClientDateTime(epochMilliseconds: Long): String =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale)
            .apply { timeZone = deviceTimeZone }
            .format(Date(epochMilliseconds))

    /** The client form of a server date, or null when [serverDate] is not one. */
    fun formatServerDateToClientDate(serverDate: String): String? =
        try {
            serverDateFormat().parse(serverDate)?.let { formatDateToClientDate(it) }
        } catch (e: ParseException) {
            null
        }

    /** The client form of a server time, or null when [serverTime] is not one. */
    fun formatServerTimeToClientTime(serverTime: String): String? =
        try {
            serverTimeFormat().parse(serverTime)?.let { formatMillisecondsToClientTime(it.time) }
        } catch (e: ParseException) {
            null
        }

    companion object {
        const val SERVER_DATE_FORMAT = "yyyy-MM-dd"
        const val SERVER_TIME_FORMAT = "HH:mm:ss"
    }
}
