/*
 * Sets the given UI state flow straight to Initial without cancelling any repository work.
 */
package app.analytics.providers

import app.ui.state.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject

class ResetStateUseCase @Inject constructor() {
    suspend fun execute(stateFlow: MutableStateFlow<UiState>) {
        stateFlow.value = UiState.Initial
    }
}
