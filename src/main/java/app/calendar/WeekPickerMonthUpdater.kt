/*
 * Maps the week calendar's first visible week to a month through monthSelector and reports that
 * month to the view model. The report is skipped when monthSelector returns null.
 */
package app.calendar

import java.time.YearMonth
import com.kizitonwose.calendar.compose.weekcalendar.WeekCalendarState
import com.kizitonwose.calendar.core.Week

class WeekPickerMonthUpdater(
    val monthSelector: (Week) -> YearMonth?,
    private val controller: WeekCalendarState,
    val viewModel: Calendar2ViewModel,
) : SuspendFn0 {



    override suspend fun invoke() {
        monthSelector(controller.firstVisibleWeek)?.let {
            viewModel.onDatePickerVisibleMonthChange(it)
        }
    }
}
