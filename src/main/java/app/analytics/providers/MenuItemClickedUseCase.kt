/*
 * Handles a tap on a refine popup entry by finding the cached refine action whose index equals the
 * tapped id and tracking an analytics event for it. A group item then yields its submenu entries.
 * A root item moves the shared UI state into loading and runs the action. The caller gets a
 * MenuItemResult saying which path ran.
 */
package app.analytics.providers

import app.core.MultiLogger
import app.menu2.PopUpMenuItem
import app.lanvito.actions.ParameterLanviToRepository
import app.lanvito.actions.RefineEvent
import app.lanvito.actions.RefineReducer
import app.ui.state.UiItem
import lanvito.ActionSheet
import app.ui.state.UiState
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker.EventName
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker.ScopeKey
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class MenuItemClickedUseCase
@Inject
constructor(
    private val parameterLanviToRepository: ParameterLanviToRepository,
    private val showKeyboardSubMenuUseCase: ShowKeyboardSubMenuUseCase,
    private val executeActionUseCase: ExecuteActionUseCase,
    private val uiStateTransformer: RefineReducer,
    private val multiLoggerWrapper: MultiLogger,
    private val appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker>,
) {
    suspend fun onMenuItemClicked(
        stateFlow: MutableStateFlow<UiState>,
        menuItemId: Int,
        textToRefine: String,
        fullText: String,
        sideEffect: FlowCollector<ActionSheet>,
    ): MenuItemResult {
        val refineActionRes = parameterLanviToRepository.getCachedRefineActions()
        val refineActions = refineActionRes.getOrNull()
        // If the cache read failed, refineActions is null, and so is refineAction; an id that
        // matches no index also gives null.
        val refineAction = refineActions?.firstOrNull { it.index == menuItemId }
        // The event is tracked before the null check, so taps that resolve to no action are still
        // reported, with the string "null" as the action name.
        appseeAnalyticsTrackerProvider.get()?.trackEvent(
            EventName.NOW_ASSIST_CONTEXT_MENU_REFINE_MENU_TAPPED.value,
            mapOf(ScopeKey.REFINE_ACTION.key to (refineAction?.name ?: "null"))
        )
        if (refineActions == null || refineAction == null) {
            return MenuItemResult.Unchanged
        }
        when (refineAction) {
            is UiItem.GroupItem -> {
                // The submenu lists every group item in the cached list that shares the tapped
                // item's group name, not only the tapped item.
                val subMenuPopUpItems = handleExpandableItem(refineActions, groupName = refineAction.group)
                return MenuItemResult.SubMenu(subMenuPopUpItems)
            }

            is UiItem.RootItem -> {
                handleLeafItem(stateFlow, refineAction, sideEffect, textToRefine, fullText)
                return MenuItemResult.ActionExecuted
            }
        }
    }

    private suspend fun handleExpandableItem(refineActions: List<UiItem>, groupName: String): List<PopUpMenuItem> {
        return showKeyboardSubMenuUseCase.filterActionsByGroup(refineActions, groupName)
    }

    // A Loaded state is reduced with an AdditionalLoadingEvent carrying its input and items, and
    // any other state is reset to Active.Default. A failed reduction is logged and closes the
    // sheet, yet the action at the end still runs on every path.
    private suspend fun handleLeafItem(
        stateFlow: MutableStateFlow<UiState>,
        refineAction: UiItem.RootItem,
        sideEffect: FlowCollector<ActionSheet>,
        textToRefine: String,
        fullText: String,
    ) {
        val currentState = stateFlow.value
        if (currentState is UiState.Content.Loaded) {
            uiStateTransformer
                .reduce(RefineEvent.AdditionalLoadingEvent(currentState.input, currentState.items), stateFlow.value).onFailure {
                    multiLoggerWrapper.logException(it, "invalid state transform: $it")
                    sideEffect.emit(ActionSheet.Close)
                }.onSuccess { stateFlow.value = it }
        } else {
            stateFlow.value = UiState.Active.Default
        }
        executeActionUseCase.execute(stateFlow, fullText, textToRefine, refineAction, sideEffect)
    }
}
