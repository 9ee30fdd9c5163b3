package app.calendar

import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ra.q_2
import ta.d
import tw.f

class MonthDateConsumer<T>(
    private val scope: CoroutineScope,
    private val calendarMonthSource: q_2
) : f<T> {




    /**
     * The unchecked cast throws ClassCastException if the value is not a LocalDate.
     */
    override fun accept(t: T) {
        onDateSelected(t as LocalDate)

    }

    fun onDateSelected(it: LocalDate) {
        // Launched in scope, so accept returns before the month changes.
        scope.launch {
            val yearMonth = d.g(it)
            calendarMonthSource.z(yearMonth)
        }
    }


}
