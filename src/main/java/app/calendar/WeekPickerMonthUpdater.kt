package app.calendar

import java.time.YearMonth
import app.ui.lazy.j
import ta.f

class WeekPickerMonthUpdater(
    val monthSelector: (f) -> YearMonth?,
    private val controller: j,
    val viewModel: Calendar2ViewModel,
) : SuspendFn0 {



    override suspend fun invoke() {
        // A null month from monthSelector leaves the view model untouched.
        monthSelector(controller.n())?.let {
            viewModel.onDatePickerVisibleMonthChange(it)
        }
    }
}
