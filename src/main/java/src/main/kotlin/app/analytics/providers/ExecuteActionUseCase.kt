/*
 * Runs a refine action through the repository and folds the outcome into the shared UI state
 * through the reducer. A refined text becomes a NewRefinedTextEvent, and a repository failure
 * becomes an ErrorFetchingEvent, which also closes the sheet when it succeeds. A reducer failure
 * is logged and closes the sheet without touching the state.
 */
package app.analytics.providers

import app.ui.state.UiItem
import app.core.MultiLogger
import app.lanvito.actions.ParameterLanviToRepository
import app.lanvito.actions.RefineEvent
import app.lanvito.actions.RefineReducer
import lanvito.ActionSheet
import app.ui.state.UiState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject

class ExecuteActionUseCase @Inject constructor(
    private val repository: ParameterLanviToRepository,
    private val uiStateTransformer: RefineReducer,
    private val multiLoggerWrapper: MultiLogger
) {

    suspend fun execute(
        stateFlow: MutableStateFlow<UiState>,
        fullText: String,
        textToRefine: String,
        refineAction: UiItem.RootItem,
        sideEffect: FlowCollector<ActionSheet>,
    ) {
        // mapCatching turns any throw inside the success lambda into a failure, so that case also
        // reaches the onFailure branch below.
        repository.executeContextMenuAction(refineAction, fullText, textToRefine)
            .mapCatching { refinedText ->
                val requestedState =
                    uiStateTransformer.reduce(RefineEvent.NewRefinedTextEvent(refinedText, refineAction), stateFlow.value)
                requestedState.fold(
                    onSuccess = { stateFlow.value = it },
                    onFailure = { emitTransformError(it, sideEffect) }
                )
            }
            .onFailure {
                val requestedState = uiStateTransformer.reduce(RefineEvent.ErrorFetchingEvent, stateFlow.value)
                requestedState.fold(
                    onSuccess = {
                        stateFlow.value = it
                        sideEffect.emit(ActionSheet.Close)
                    },
                    onFailure = { emitTransformError(it, sideEffect) }
                )
            }
    }

    /**
     * Both branches use this method. It logs the rejected transition, then closes the sheet, and
     * leaves the state flow unchanged.
     */
    private suspend fun emitTransformError(throwable: Throwable, sideEffect: FlowCollector<ActionSheet>) {
        multiLoggerWrapper.logException(throwable, "invalid state transform: $throwable")
        sideEffect.emit(ActionSheet.Close)
    }
}
