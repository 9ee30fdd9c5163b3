package app.calendar

import androidx.compose.runtime.State
import java.time.LocalDate
import ra.q_2
import ta.d

class MonthPickerDateSelectionHandler(
    val state: State<Boolean>,
    val calendarMonthSource: q_2
) : SuspendFn {


    /**
     * A null date is ignored, and so is a date for which d.g gives null; nothing is moved in
     * either case.
     */
    override suspend fun invoke(it: LocalDate?) {
        it?.let { it1 ->
            val it = d.g(it1)
            it?.let {
                // Move to the date's month only while the flag is false
                if (!state.value) {
                    calendarMonthSource.z(it)
                }
            }
        }
    }
}
