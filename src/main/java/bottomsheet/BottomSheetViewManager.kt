/*
 * Contract for driving a bottom sheet view: attach it to a binding and scope, push UI and sheet
 * states into it, and observe button clicks as a flow of events.
 */
package bottomsheet

import androidx.lifecycle.LifecycleCoroutineScope
import app.databinding.InputItemBinding
import kotlinx.coroutines.flow.Flow
import app.bottomsheet.BottomSheetState

interface BottomSheetViewManager {
    val events: Flow<BottomSheetEvent>
    fun attach(coroutineScope: LifecycleCoroutineScope, binding: InputItemBinding)
    suspend fun handleState(state: BottomSheetUiState, bottomSheetState: BottomSheetState)
    fun updateState(state: BottomSheetState)
}
