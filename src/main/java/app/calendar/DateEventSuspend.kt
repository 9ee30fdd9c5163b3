/*
 * Passes each newly shown month's year-month to the view model, except while picking is in
 * progress.
 */
package app.calendar

import androidx.compose.runtime.State
import com.kizitonwose.calendar.core.CalendarMonth as DateEvent

internal class DateEventSuspend(
    private val isPicking: State<Boolean>,
    private val viewModel: Calendar2ViewModel
) {

    suspend operator fun invoke(event: DateEvent) {
        if (!isPicking.value) {
            viewModel.onDatePickerVisibleMonthChange(event.yearMonth)
        }
    }
}
