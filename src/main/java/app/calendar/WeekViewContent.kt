/*
 * Draws one day cell of a week row, centred and size-capped like the month cell. The cell is drawn
 * only for dates that pass the isBetween check against the start and end dates. A change of focus
 * updates a local flag for the cell and reports the day's date, or null, to the caller. The code
 * finds the week that holds the day using the picker's first day of week. It tells the cell when
 * that week's two ends fall in different months, and passes the current year-month state as the
 * visible month.
 */
package app.calendar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.kizitonwose.calendar.compose.weekcalendar.WeekCalendarState as WeekPickerController
import app.res.ResourceConstants
import java.time.LocalDate
import java.time.YearMonth
import com.zennetec.sdk.utils.isBetween
import com.zennetec.sdk.utils.weekRange
import com.kizitonwose.calendar.core.WeekDay
import com.kizitonwose.calendar.core.yearMonth

internal class WeekViewContent(
    private val scope: BoxScope,
    private val weekDay: WeekDay,
    private val onFocusDate: (LocalDate?) -> Unit,
    private val weekPicker: WeekPickerController,
    private val startDate: LocalDate,
    private val endDate: LocalDate,
    private val selectedDate: State<LocalDate?>,
    private val indications: State<IndicationsHolder?>,
    private val onDateClick: (LocalDate) -> Unit,
    private val yearMonth: State<YearMonth?>
) {

    @Composable
    @Suppress("ComposableNaming")
    internal fun Content() {
        var isFocused by remember { mutableStateOf(false) }
        // The integer resource is read as dp. For example, 40 caps both sides at 40 dp.
        val size = LocalContext.current.resources.getInteger(ResourceConstants.maxDateCellSize).dp
        val baseModifier = Modifier
            .heightIn(0.dp, size)
            .widthIn(0.dp, size)
        // align is only reachable inside the BoxScope, so the scope held by this class is entered
        // here.
        val gridModifier = with(scope) {
            baseModifier.align(Alignment.Center)
        }
        // Reports the focused cell's date, or null once focus leaves it.
        val onFocus: (FocusState) -> Unit = remember(weekDay, onFocusDate) {
            { focusState ->
                isFocused = focusState.isFocused
                // Uses the flag set just above, so losing focus reports null.
                onFocusDate(if (isFocused) weekDay.date else null)
            }
        }
        Box(modifier = gridModifier.onFocusChanged(onFocus), contentAlignment = Alignment.TopStart) {
            // Splits the pair from weekRange, taken for the picker's first day of week, into the
            // week's start and end.
            val (pickerStart, pickerEnd) = weekDay.date.weekRange(weekPicker.firstDayOfWeek)
            val showCell = weekDay.date.isBetween(startDate, endDate)

            // Days that fail the check still get the focusable, sized box, but the box stays
            // empty.
            if (showCell) {
                // For example, a week ending in February that starts in January gives isNextMonth
                // true, while a week within one month gives false.
                DateCell(
                    date = weekDay.date,
                    selectedDate = selectedDate,
                    indications = indications,
                    onClick = onDateClick,
                    visibleMonth = yearMonth,
                    isFocused = isFocused,
                    // The week spans two months when its first and last days differ in month.
                    isNextMonth = pickerStart.yearMonth != pickerEnd.yearMonth
                )
            }
        }
    }
}
