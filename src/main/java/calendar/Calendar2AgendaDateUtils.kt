package calendar

import java.time.LocalDate
import javax.inject.Inject

/**
 * Date checks of the calendar agenda.
 */
class Calendar2AgendaDateUtils @Inject constructor() {
    /** Whether [date] is the device's current day. */
    fun isToday(date: LocalDate): Boolean = date == LocalDate.now()
}
