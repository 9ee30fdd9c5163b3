/*
 * Each time it is invoked, scrolls the calendar to the month held in state.
 */
package app.calendar

import androidx.compose.runtime.State
import app.calendar2.ViewMode as ViewModeHolder
import java.time.YearMonth
import com.kizitonwose.calendar.compose.CalendarState as CalendarMonthSource

internal class MonthPickerSelectionSuspend(
    private val month: State<YearMonth?>,
    private val source: CalendarMonthSource
) {

    suspend operator fun invoke(viewMode: ViewModeHolder) {
        // Does nothing while that month is null.
        month.value?.let { source.scrollToMonth(it) }
    }
}
