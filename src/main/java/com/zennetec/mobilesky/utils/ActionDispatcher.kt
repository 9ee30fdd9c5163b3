package com.zennetec.mobilesky.utils

import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import app.homepage.ActionSheetFragment
import app.homepage.ItemActionListener

/**
 * A component that evaluates and dispatches actions for SGV items based on the number of available
 * buttons, including single-tap or multi-option flows.
 */
class ActionDispatcher {
    /**
     * Dispatches actions for a given SGV item and its associated buttons.
     * If only one button is present, triggers it directly.
     * If multiple, invokes the [quickActionsListener].
     */
    fun dispatchItemActions(
        item: SGVItem,
        buttons: List<ActionButtonModel>?,
        listener: (action: ActionModel, item: SGVItem?) -> Unit,
        quickActionsListener: ActionSheetFragment.ButtonsCallback?
    ) {
        dispatchActionButtons(item, buttons, listener, quickActionsListener)
    }

    /**
     * Invokes the first available action from a list of buttons.
     * Does nothing if no valid action is found.
     */
    fun invokeSingleAction(
        buttons: List<ActionButtonModel>?,
        listener: (action: ActionModel, item: SGVItem?) -> Unit
    ) {
        // Uses only the first button, whatever the list size; a null list, an empty list or a
        // missing actionModel invokes nothing.
        buttons?.firstOrNull()?.actionModel?.let { listener(it, null) }
    }

    /**
     * Dispatches a list of action buttons, using one or more options based on size.
     */
    fun dispatchButtons(
        buttons: List<ActionButtonModel>?,
        listener: (action: ActionModel, item: SGVItem?) -> Unit,
        quickActionsListener: ActionSheetFragment.ButtonsCallback?
    ) {
        // No item is attached, so the listener always receives null as the item.
        dispatchActionButtons(null, buttons, listener, quickActionsListener)
    }

    /**
     * Dispatches a list of action buttons, using one or more options based on size.
     */
    fun dispatchOfflineButtons(
        buttons: List<ActionButtonModel>?,
        listener: ItemActionListener,
        quickActionsListener: ActionSheetFragment.ButtonsCallback?,
        offlineDataSourceDocumentCacheKey: String?
    ) {
        // Wraps the item listener so offline actions also carry the cache key; the item passed to
        // the wrapper is not forwarded.
        dispatchActionButtons(
            null,
            buttons,
            listener = { action, item -> performOfflineAction(listener, offlineDataSourceDocumentCacheKey, action, item) },
            quickActionsListener
        )
    }

    /**
     * Normalizes the action dispatch logic between buttons and items.
     *
     * - If there is one button → execute it directly.
     * - If there are multiple → trigger quick actions listener.
     */
    fun dispatchActionButtons(
        item: SGVItem?,
        buttons: List<ActionButtonModel>?,
        listener: (action: ActionModel, item: SGVItem?) -> Unit,
        quickActionsListener: ActionSheetFragment.ButtonsCallback?
    ) {
        // A null or empty list ends here, without calling either listener.
        if (buttons.isNullOrEmpty()) return

        // More than one button goes to the quick actions callback with the whole list; if that
        // callback is null, nothing happens.
        if (buttons.size > 1) {
            quickActionsListener?.onActionButtons(buttons)
        } else {
            // Exactly one button runs its action directly, and does nothing if that button has no
            // actionModel.
            buttons.firstOrNull()?.actionModel?.let { action ->
                listener(action, item)
            }
        }
    }

    companion object {
        /**
         * Always passes a null bundle to onActionSelected.
         */
        private fun performOfflineAction(listener: ItemActionListener, offlineDataSourceDocumentCacheKey: String?, action: ActionModel, item: SGVItem?) {
            listener.onActionSelected(
                action,
                null,
                offlineDataSourceDocumentCacheKey
            )
        }
    }
}
