package app.calendar

import com.zennetec.sdk.utils.isBetween
import java.time.LocalDate
import com.kizitonwose.calendar.compose.weekcalendar.WeekCalendarState

class WeekRangeCheckHandler(
    private val controller: WeekCalendarState
) :
    SuspendFn {


    /**
     * Null dates are ignored; a date outside the first-to-last day span of controller.n() triggers
     * controller.z.
     */
    override suspend fun invoke(it: LocalDate?) {
        it?.let { date ->
            val days = controller.firstVisibleWeek.days
            val first = days.firstOrNull()?.date
            val last = days.lastOrNull()?.date
            // Only move the week picker when the date lies outside the visible week
            if (!date.isBetween(first, last)) {
                controller.animateScrollToWeek(date)
            }
        }
    }
}
