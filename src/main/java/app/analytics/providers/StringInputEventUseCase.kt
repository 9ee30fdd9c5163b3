/*
 * Reacts to text typed into a field tied to a skill by storing the text and parameter in the
 * internal state. If the text is non-blank, the app is online and settings are enabled, it makes
 * sure refine actions are cached, fetching them when needed and moving the shared UI state through
 * Loading to Done. Missing record or table ids log an error and close the sheet. Otherwise the UI
 * state drops back to Idle unless it is Active.
 */
package app.analytics.providers

import app.core.MultiLogger
import app.lanvito.actions.ParameterLanviToRepository
import app.res.OfflineModeManager
import app.ui.state.TransformFailure
import app.ui.viewstate.InternalState
import lanvito.ActionSheet
import app.ui.state.UiState
import ll.ViewAction
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class StringInputEventUseCase
@Inject
constructor(
    private val offlineModeTracker: OfflineModeManager,
    private val parameterLanviToRepository: ParameterLanviToRepository,
    private val multiLoggerWrapper: MultiLogger,
) {
    suspend fun handleStringInput(
        action: ViewAction.StringInput,
        recordId: String?,
        tableName: String?,
        parameterLanviToStateFlow: MutableStateFlow<UiState>,
        internalStateFlow: MutableStateFlow<InternalState>,
        sideEffect: FlowCollector<ActionSheet>,
    ) {
        val attributes = action.parameter.attributes
        val lanviToSkillId = attributes?.lanviToSkillId
        val componentId = action.parameter.attributes?.lanviToComponentId
        // Without a skill id nothing is stored, so the internal state keeps its previous text.
        if (lanviToSkillId == null) {
            return
        }
        // The typed text is stored in the text field, while the separate recordId argument is
        // used for the fetch.
        internalStateFlow.value = internalStateFlow.value.copy(text = action.text, action = action.parameter)
        // All three checks must pass. Blank text, offline mode or disabled settings fall through
        // to the idle branch below.
        if (!action.text.isBlank() && !offlineModeTracker.isOffline() && internalStateFlow.value.settings.isEnabled()) {
            if (recordId == null || tableName == null) {
                multiLoggerWrapper.logException(
                    TransformFailure.Cancelled,
                    "missing required parameters. table: $tableName. record: $recordId",
                )
                sideEffect.emit(ActionSheet.Close)
                return
            }
            // With actions already cached, no fetch runs, and the state moves to Done only when
            // isWwnaEnabled is true; otherwise it is left as it was.
            if (parameterLanviToRepository.hasCachedActions()) {
                if (parameterLanviToRepository.isWwnaEnabled()) {
                    parameterLanviToStateFlow.value = UiState.Done
                }
            } else {
                // Loading is set before the suspending fetch, so observers see it while the
                // request runs. A failed fetch closes the sheet and leaves Loading in place unless
                // the check below sets Done.
                parameterLanviToStateFlow.value = UiState.Loading
                parameterLanviToRepository
                    .fetchWwnaRefineActions(
                        skillId = lanviToSkillId,
                        componentId = componentId,
                        recordId = recordId,
                        tableName = tableName,
                    ).onFailure {
                        sideEffect.emit(ActionSheet.Close)
                    }.onSuccess {
                        parameterLanviToStateFlow.value = UiState.Done
                    }
                if (parameterLanviToRepository.isWwnaEnabled()) {
                    parameterLanviToStateFlow.value = UiState.Done
                }
            }
        } else {
            // An Active state, such as the Active.Default set by MenuItemClickedUseCase for a leaf
            // tap, is left in place.
            if (parameterLanviToStateFlow.value !is UiState.Active) {
                parameterLanviToStateFlow.value = UiState.Idle
            }
        }
    }
}
