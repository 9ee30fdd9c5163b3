/*
 * A suspending handler that animates the month calendar to the month of a selected date. A null
 * date is ignored.
 */
package app.calendar

import androidx.compose.runtime.State
import java.time.LocalDate
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.core.yearMonth

class MonthPickerDateSelectionHandler(
    val state: State<Boolean>,
    val calendarMonthSource: CalendarState
) : SuspendFn {


    /**
     * The flag is read on each call, so a change applies to the next date without rebuilding the
     * handler.
     */
    override suspend fun invoke(it: LocalDate?) {
        it?.let { it1 ->
            val it = it1.yearMonth
            it?.let {
                // Move to the date's month only while the flag is false
                if (!state.value) {
                    calendarMonthSource.animateScrollToMonth(it)
                }
            }
        }
    }
}
