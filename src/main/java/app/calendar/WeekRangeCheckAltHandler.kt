package app.calendar

import com.zennetec.sdk.utils.isBetween
import java.time.LocalDate
import app.ui.lazy.j
import xx.x_2

class WeekRangeCheckAltHandler(
    private val controller: j
) :
    SuspendFn {


    /**
     * Null dates are ignored; a date outside the first-to-last day span of controller.n() triggers
     * controller.z.
     */
    override suspend fun invoke(it: LocalDate?) {
        it?.let { date ->
            val days = controller.n().a()
            val first = x_2.r0(days)?.a()
            val last = x_2.D0(days)?.a()
            // Only move the week picker when the date lies outside the visible week
            if (!date.isBetween(first, last)) {
                controller.z(date)
            }
        }
    }
}
