/*
 * Forwards each date emitted by RxJava to a month calendar. The calendar then animates to that
 * date's month inside a coroutine launched on the given scope.
 */
package app.calendar

import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.core.yearMonth
import io.reactivex.rxjava3.functions.Consumer

class MonthDateConsumer<T : Any>(
    private val scope: CoroutineScope,
    private val calendarMonthSource: CalendarState
) : Consumer<T> {




    override fun accept(t: T) {
        // Items must be LocalDate; any other type throws ClassCastException.
        onDateSelected(t as LocalDate)

    }

    fun onDateSelected(it: LocalDate) {
        scope.launch {
            val yearMonth = it.yearMonth
            calendarMonthSource.animateScrollToMonth(yearMonth)
        }
    }


}
