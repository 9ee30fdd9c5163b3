/*
 * Records each keyboard visibility action in the internal state and toggles the shared UI state
 * between Initial and Pending.
 */
package app.analytics.providers

import app.lanvito.actions.ParameterLanviToRepository
import app.ui.viewstate.InternalState
import app.ui.state.UiState
import ll.ViewAction
import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject

class ProcessActionUseCase @Inject constructor(
    private val repository: ParameterLanviToRepository,
) {
    fun process(
        parameterLanviToStateFlow: MutableStateFlow<UiState>,
        internalStateFlow: MutableStateFlow<InternalState>,
        action: ViewAction.KeyboardVisibilityAction,
    ) {
        internalStateFlow.value = internalStateFlow.value.copy(keyboardAction = action)
        if (action.visible) {
            // Pending is set only when the repository check passes, the typed text is non-blank
            // and no Content state is shown.
            if (
                repository.isWwnaEnabled() &&
                !internalStateFlow.value.text.isBlank() &&
                parameterLanviToStateFlow.value !is UiState.Content
            ) {
                parameterLanviToStateFlow.value = UiState.Pending
            }
        } else if (parameterLanviToStateFlow.value == UiState.Pending) {
            parameterLanviToStateFlow.value = UiState.Initial
        }
    }
}
