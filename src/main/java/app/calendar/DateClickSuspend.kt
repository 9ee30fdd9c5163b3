/*
 * Scrolls the calendar to the month of a clicked date, unless picking is in progress.
 */
package app.calendar

import androidx.compose.runtime.State
import com.kizitonwose.calendar.core.yearMonth
import java.time.LocalDate
import com.kizitonwose.calendar.compose.CalendarState as CalendarMonthSource

internal class DateClickSuspend(
    private val isPicking: State<Boolean>,
    private val source: CalendarMonthSource
) {

    suspend operator fun invoke(date: LocalDate?) {
        if (date != null) {
            val month = date.yearMonth
            // A null date or month, or a click made while picking, leaves the calendar where it
            // is.
            if (month != null && !isPicking.value) source.scrollToMonth(month)
        }
    }
}
