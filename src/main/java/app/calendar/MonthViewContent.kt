/*
 * Draws one day cell of a month grid, centred in its box and capped in height and width by a size
 * read from an integer resource. A change of focus on the box updates a local flag, which goes to
 * the cell for drawing. The same change reports the day's date, or null, to the caller. Selection,
 * indications and clicks pass straight through to DateCell, which is given no visible month.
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
import app.res.ResourceConstants
import java.time.LocalDate
import com.kizitonwose.calendar.core.CalendarDay as BaseBinding

internal class MonthViewContent(
    private val scope: BoxScope,
    private val binding: BaseBinding,
    private val onFocusDate: (LocalDate?) -> Unit,
    private val selectedDate: State<LocalDate?>,
    private val indications: State<IndicationsHolder?>,
    private val onDateClick: (LocalDate) -> Unit
) {

    @Composable
    @Suppress("ComposableNaming")
    internal fun Content() {
        // Kept across recompositions, so the cell's focused look follows focus as it moves.
        var isFocused by remember { mutableStateOf(false) }
        // The resource integer is read as dp. For example, 48 caps both width and height at 48 dp,
        // and smaller cells are allowed.
        val size = LocalContext.current.resources.getInteger(ResourceConstants.maxDateCellSize).dp
        val gridModifier = with(scope) {
            Modifier.align(Alignment.Center)
                .heightIn(0.dp, size)
                .widthIn(0.dp, size)
        }
        // Reports the focused cell's date, or null once focus leaves it.
        val onFocus: (FocusState) -> Unit = remember(binding, onFocusDate) {
            { focusState ->
                isFocused = focusState.isFocused
                // Reads the flag assigned just above, so a blur event sends null.
                onFocusDate(if (isFocused) binding.date else null)
            }
        }
        Box(modifier = gridModifier.onFocusChanged(onFocus), contentAlignment = Alignment.TopStart) {
            DateCell(
                date = binding.date,
                selectedDate = selectedDate,
                indications = indications,
                onClick = onDateClick,
                visibleMonth = null,
                isFocused = isFocused
            )
        }
    }
}
