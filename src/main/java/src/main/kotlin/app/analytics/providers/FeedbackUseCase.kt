/*
 * Handles thumbs-up and thumbs-down taps on a refined result. It flips the tapped item's feedback
 * flags in the Ready state, reports the tap to analytics and posts the matching feedback to the
 * repository. Both handlers follow the same order: tracking, then the state update, then the post
 * on the IO dispatcher, so the new state is set before the post runs.
 */
package app.analytics.providers

import app.lanvito.actions.ParameterLanviToRepository
import app.ui.state.UiState
import ll.ViewAction
import com.zennetec.mobilesky.parameter.lanviTo.model.networking.feedback.Feedback
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class FeedbackUseCase @Inject constructor(
    private val repository: ParameterLanviToRepository,
    private val analyticsTracker: Provider<AppseeAnalyticsTracker>,
) {
    suspend fun handleFeedback(
        action: ViewAction.FeedbackAction,
        stateFlow: MutableStateFlow<UiState>
    ) {
        when (action) {
            is ViewAction.FeedbackAction.ThumbsUp -> handleThumbsUp(action, stateFlow)
            is ViewAction.FeedbackAction.ThumbsDown -> handleThumbsDown(action, stateFlow)
        }
    }

    private suspend fun handleThumbsUp(action: ViewAction.FeedbackAction.ThumbsUp, stateFlow: MutableStateFlow<UiState>) {
        // selected means the button was already on, so a second tap resets it. selected=true sends
        // Reset and clears thumbsUpSelected, while selected=false sends Accepted and sets it.
        // Thumbs-down is cleared in both cases, so the two flags stay exclusive.
        val feedback = if (action.selected) Feedback.Reset else Feedback.Accepted
        // The cast throws ClassCastException unless the state is Ready, and currentItems[index]
        // throws if the index is outside the list. Callers must send feedback only for an item
        // shown in a Ready state.
        val currentState = stateFlow.value as UiState.Content.Loaded.Ready
        val currentItems = currentState.items
        val index = action.index
        val updatedItem = currentItems[index].copy(
            thumbsUpSelected = !action.selected,
            thumbsDownSelected = false
        )

        analyticsTracker.get().trackEvent(
            AppseeAnalyticsTracker.EventName.NOW_ASSIST_CONTEXT_MENU_FEEDBACK_BUTTON_TAPPED.value,
            mapOf(
                AppseeAnalyticsTracker.ScopeKey.THUMBS_UP.key to !action.selected,
                AppseeAnalyticsTracker.ScopeKey.THUMBS_DOWN.key to false,
                AppseeAnalyticsTracker.ScopeKey.REFINE_ACTION.key to action.refineAction.name
            )
        )
        // The new state takes its input from the action, not from the current state, and the list
        // is copied before the one item is replaced.
        stateFlow.value = UiState.Content.Loaded.Ready(
            action.input,
            currentItems.toMutableList().apply { set(index, updatedItem) },
            currentState.textSelection
        )
        withContext(Dispatchers.IO) { repository.postFeedback(feedback, action.messageId) }
    }

    private suspend fun handleThumbsDown(action: ViewAction.FeedbackAction.ThumbsDown, stateFlow: MutableStateFlow<UiState>) {
        // This mirrors the thumbs-up case: selected=true sends Reset, otherwise Rejected, and
        // thumbs-up is always cleared.
        val feedback = if (action.selected) Feedback.Reset else Feedback.Rejected
        val currentState = stateFlow.value as UiState.Content.Loaded.Ready
        val currentItems = currentState.items
        val index = action.index
        val updatedItem = currentItems[index].copy(
            thumbsUpSelected = false,
            thumbsDownSelected = !action.selected
        )

        analyticsTracker.get().trackEvent(
            AppseeAnalyticsTracker.EventName.NOW_ASSIST_CONTEXT_MENU_FEEDBACK_BUTTON_TAPPED.value,
            mapOf(
                AppseeAnalyticsTracker.ScopeKey.THUMBS_UP.key to false,
                AppseeAnalyticsTracker.ScopeKey.THUMBS_DOWN.key to !action.selected,
                AppseeAnalyticsTracker.ScopeKey.REFINE_ACTION.key to action.refineAction.name
            )
        )
        stateFlow.value = UiState.Content.Loaded.Ready(
            action.input,
            currentItems.toMutableList().apply { set(index, updatedItem) },
            currentState.textSelection
        )
        withContext(Dispatchers.IO) { repository.postFeedback(feedback, action.messageId) }
    }
}
