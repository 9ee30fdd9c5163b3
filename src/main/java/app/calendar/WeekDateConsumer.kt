/*
 * Forwards each date emitted by RxJava to a week calendar. The calendar then animates to the week
 * containing that date, in a coroutine launched on the given scope.
 */
package app.calendar

import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.kizitonwose.calendar.compose.weekcalendar.WeekCalendarState
import io.reactivex.rxjava3.functions.Consumer

class WeekDateConsumer<T : Any>(
    private val scope: CoroutineScope,
    private val controller: WeekCalendarState
) : Consumer<T> {




    override fun accept(t: T) {
        // Items must be LocalDate; any other type throws ClassCastException.
        onDateSelected(t as LocalDate)
    }

    fun onDateSelected(it: LocalDate) {
        scope.launch {
            controller.animateScrollToWeek(it)
        }
    }


}
