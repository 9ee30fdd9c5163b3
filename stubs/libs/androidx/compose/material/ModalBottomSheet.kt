// Stand-in for Compose Material (androidx.compose.material:material), which no registry here serves
// at the Compose version used: a modal bottom sheet over the screen's content, with its state.
package androidx.compose.material

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

enum class ModalBottomSheetValue { Hidden, Expanded, HalfExpanded }

/** Where the sheet is; show() and hide() move it at once (no animation here). */
class ModalBottomSheetState(
    initialValue: ModalBottomSheetValue,
    internal val confirmValueChange: (ModalBottomSheetValue) -> Boolean = { true },
    val isSkipHalfExpanded: Boolean = false,
) {
    var currentValue: ModalBottomSheetValue by mutableStateOf(initialValue)
        private set

    val targetValue: ModalBottomSheetValue
        get() = currentValue

    val isVisible: Boolean
        get() = currentValue != ModalBottomSheetValue.Hidden

    private fun moveTo(value: ModalBottomSheetValue) {
        if (confirmValueChange(value)) currentValue = value
    }

    // Always moves to HalfExpanded unless isSkipHalfExpanded is set, whereas Material goes
    // straight to Expanded when a short sheet has no half-expanded position.
    suspend fun show() = moveTo(if (isSkipHalfExpanded) ModalBottomSheetValue.Expanded else ModalBottomSheetValue.HalfExpanded)

    suspend fun hide() = moveTo(ModalBottomSheetValue.Hidden)

    suspend fun expand() = moveTo(ModalBottomSheetValue.Expanded)

    suspend fun halfExpand() = moveTo(ModalBottomSheetValue.HalfExpanded)
}

@Composable
fun rememberModalBottomSheetState(
    initialValue: ModalBottomSheetValue,
    confirmValueChange: (ModalBottomSheetValue) -> Boolean = { true },
    skipHalfExpanded: Boolean = false,
): ModalBottomSheetState = remember { ModalBottomSheetState(initialValue, confirmValueChange, skipHalfExpanded) }

object ModalBottomSheetDefaults {
    val Elevation: Dp = 16.dp
    val scrimColor: Color
        @Composable get() = MaterialTheme.colors.onSurface.copy(alpha = 0.32f)
}

@Composable
fun ModalBottomSheetLayout(
    sheetContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
    sheetGesturesEnabled: Boolean = true,
    sheetShape: Shape = MaterialTheme.shapes.large,
    sheetElevation: Dp = ModalBottomSheetDefaults.Elevation,
    sheetBackgroundColor: Color = MaterialTheme.colors.surface,
    sheetContentColor: Color = contentColorFor(sheetBackgroundColor),
    scrimColor: Color = ModalBottomSheetDefaults.scrimColor,
    content: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    Box(modifier.fillMaxSize()) {
        content()
        if (sheetState.isVisible) {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(scrimColor)
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                        if (sheetGesturesEnabled) scope.launch { sheetState.hide() }
                    }
            )
            // HalfExpanded and Expanded look the same in this stub, with the sheet pinned to the
            // bottom at its own content height and no drag gestures, while Material shows a
            // HalfExpanded sheet at half the screen.
            Surface(
                modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                shape = sheetShape,
                color = sheetBackgroundColor,
                contentColor = sheetContentColor,
                elevation = sheetElevation,
            ) {
                Column(content = sheetContent)
            }
        }
    }
}
