/*
 * Waits 1.5 seconds, then shows the title only if the month list contains the visible month.
 */
package app.calendar

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import java.time.YearMonth
import kotlinx.coroutines.delay

internal class CalendarTitleSyncSuspend(
    private val titleVisible: MutableState<Boolean>,
    private val months: State<Collection<YearMonth>?>,
    private val visibleMonth: State<YearMonth?>
) {

    suspend operator fun invoke() {
        delay(1500)
        // A null month list compares as not true, so it hides the title.
        titleVisible.value = months.value?.let { it.contains(visibleMonth.value) } == true
    }
}
