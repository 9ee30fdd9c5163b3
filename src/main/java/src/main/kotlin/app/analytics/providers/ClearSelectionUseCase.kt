/*
 * Cancels any job the repository has pending, then rewrites the shared UI state: a Loaded state
 * holding at least one text item becomes Ready with only its text items, each with buttons
 * enabled.
 */
package app.analytics.providers

import app.items.ListItem
import app.lanvito.actions.ParameterLanviToRepository
import app.ui.state.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject

class ClearSelectionUseCase @Inject constructor(
    private val repository: ParameterLanviToRepository,
) {
    suspend fun execute(stateFlow: MutableStateFlow<UiState>) {
        repository.cancelPendingJob()
        val currentState = stateFlow.value
        // Any other state, including a Loaded state with no text items, falls back to Initial.
        if (currentState is UiState.Content.Loaded && currentState.items.any { it is ListItem.TextItem }) {
            stateFlow.value = UiState.Content.Loaded.Ready(
                input = currentState.input,
                items = currentState.items.filterIsInstance<ListItem.TextItem>().map { it.copy(enableButtons = true) },
                textSelection = currentState.textSelection
            )
        } else {
            stateFlow.value = UiState.Initial
        }
    }
}
