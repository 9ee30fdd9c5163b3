package com.zennetec.nowchat.ui.menu

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.R
import com.zennetec.nowchat.repo.ChatRepo
import com.zennetec.nowchat.ui.menu.feedback.FeedbackType
import com.zennetec.nowchat.ui.menu.feedback.FeedbackUIHandler
import com.zennetec.nowchat.ui.models.FeedbackState
import com.zennetec.nowchat.utilities.ClipboardHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Single place for coordinating the "long pressed", i.e. "selected", state of any "FeedbackItem". There are two
 * entry points:
 *
 * 1) [onLongClicked] is triggered by a user long-pressing, i.e. holding down a finger over some area of the screen.
 * 2) [onClicked]   is triggered by a user click somewhere on the screen
 *
 * If one or more selectable items are considered "active", i.e. in a "selected" state and [isLongClickActive] returns true,
 * then [onClicked] means "toggle this item, selecting" it if it wasn't previously, and de-selecting it if it was.
 *
 * Only items with content (a non-null stringRepresentation) can be selected.
 */
@NowChatScope
class LongClickMenuManager @Inject internal constructor(
    private val clipboardConversationStringBuilder: ClipboardConversationStringBuilder,
    private val clipboardHandler: ClipboardHandler,
    private val chatRepo: ChatRepo,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val feedbackUiHandler: FeedbackUIHandler,
) {

    companion object {
        /**
         * Reading this local without a provider fails at once instead of falling back to a default
         * manager.
         */
        val LocalLongClickMenuManagerSupplier: ProvidableCompositionLocal<LongClickMenuManager> = compositionLocalOf {
            throw IllegalStateException("No LongClickMenuManager provided")
        }
    }

    // Use linked hashmap so items are returned in the order they were added
    private val selectedMessages: LinkedHashMap<FeedbackId, FeedbackItem> = linkedMapOf()

    /** Stores the "is selected" [MutableStateFlow]s for each feedback item, so they can be notified */
    private val stateFlows: LinkedHashMap<FeedbackId, MutableStateFlow<Boolean>> = linkedMapOf()

    /**
     * This scope is never cancelled here, so copy jobs run on the injected dispatcher
     * independently of any screen lifecycle.
     */
    private val coroutineScope = CoroutineScope(coroutineDispatcher)

    fun isSelected(feedbackItem: FeedbackItem) = selectedMessages.containsKey(feedbackItem.feedbackId)

    /**
     * Accepts Any so a FeedbackId can be checked directly. A value of another type is simply never
     * found.
     */
    fun isSelected(feedbackId: Any) = selectedMessages.keys.contains(feedbackId)

    private fun handleThumbClicked(context: Context, feedbackType: FeedbackType) {

        // Thumb feedback applies only when exactly one item is selected and it allows feedback.
        if (!isShowFeedbackActive()) return

        val feedbackItem = selectedMessages.values.firstOrNull() ?: return

        feedbackUiHandler.handleThumbClicked(feedbackType, feedbackItem)

        // Passing false means only the options menu is invalidated; the message list is not asked
        // to refresh.
        reset(context, false)
    }

    private fun isShowFeedbackActive(): Boolean {
        val feedbackItem = selectedMessages.values.firstOrNull()
        return selectedMessages.size == 1 && feedbackItem?.feedbackState is FeedbackState.FeedbackEnabled
    }

    /**
     * Non-AppCompat contexts skip the menu invalidation without error.
     */
    private fun refreshUi(activity: Context, triggerMessageRefresh: Boolean) {
        if (triggerMessageRefresh) {
            chatRepo.triggerRefreshUi()
        }
        (activity as? AppCompatActivity)?.invalidateOptionsMenu()
    }

    private fun toggleClick(feedbackItem: FeedbackItem) {
        if (isSelected(feedbackItem)) {
            val feedbackId = feedbackItem.feedbackId
            selectedMessages.remove(feedbackId)
            // Flows exist only for ids that were requested through selectedMessageFlow. Other ids
            // change the selection without notifying anyone.
            stateFlows[feedbackItem.feedbackId]?.value = false
        } else {
            feedbackItem.feedbackId?.let { feedbackId ->
                selectedMessages[feedbackId] = feedbackItem
                stateFlows[feedbackId]?.value = true
            }
        }
    }

    fun isLongClickActive(): Boolean {
        return selectedMessages.isNotEmpty()
    }

    /**
     * Toggles [feedbackItem] while a selection is active.
     * @param triggerMessageRefresh determines if listeners should be notified to redraw
     */
    fun onClicked(activity: Context, feedbackItem: FeedbackItem, triggerMessageRefresh: Boolean = true): Boolean {
        // A plain click toggles only during an active selection. Returning false lets the caller
        // handle it as a normal click.
        return if (isLongClickActive()) {
            toggleClick(feedbackItem)
            refreshUi(activity, triggerMessageRefresh)
            true
        } else {
            false
        }
    }

    /**
     * Returning true shows the selection menu with a close icon. Returning false, or having no
     * action bar, leaves the default menu and up icon.
     */
    fun onCreateOptionsMenu(
        activity: AppCompatActivity,
        menu: Menu,
        defaultUpIcon: Drawable?,
        closeIcon: Drawable?,
    ): Boolean {
        val actionBar = activity.supportActionBar ?: return false

        if (isLongClickActive()) {
            actionBar.setHomeAsUpIndicator(closeIcon)

            // Thumb icons follow the first selected item. They are enabled only when
            // isShowFeedbackActive holds.
            activity.menuInflater.inflate(R.menu.chat_activity_selected_menu, menu)

            feedbackUiHandler.updateThumbIcons(
                menu,
                activity,
                selectedMessages.values.firstOrNull(),
                isShowFeedbackActive(),
            )
            return true
        } else {
            actionBar.setHomeAsUpIndicator(defaultUpIcon)
            return false
        }
    }

    /**
     * A long press toggles, so long-pressing a selected item deselects it. When that empties the
     * map, selection mode ends.
     */
    fun onLongClicked(activity: Context, feedbackItem: FeedbackItem, triggerMessageRefresh: Boolean = true): Boolean {
        // Don't allow selecting something without a string representation
        return if (feedbackItem.stringRepresentation != null) {
            toggleClick(feedbackItem)
            refreshUi(activity, triggerMessageRefresh)
            true
        } else {
            false
        }
    }

    fun onOptionsItemSelected(activity: AppCompatActivity, item: MenuItem): Boolean {
        when (item.itemId) {
            // While selecting, the home button clears the selection instead of navigating up.
            android.R.id.home -> {
                return if (isLongClickActive()) {
                    reset(activity)
                    true
                } else {
                    false
                }
            }
            R.id.copy_menu_item -> {
                coroutineScope.launch {
                    // The selection map is read and the reset runs on the coroutine dispatcher, so
                    // changes made to the selection meanwhile affect what is copied.
                    val clipboardConversationString = clipboardConversationStringBuilder.buildString(selectedMessages)
                    clipboardHandler.addTextToClipboard(clipboardConversationString)

                    reset(activity)
                }
                return true
            }
            R.id.thumbs_up_menu_item -> {
                handleThumbClicked(activity, FeedbackType.Accepted)
                return true
            }
            R.id.thumbs_down_menu_item -> {
                handleThumbClicked(activity, FeedbackType.Rejected)
                return true
            }
            else -> return false
        }
    }

    /**
     * Deselect all items, and then trigger the recycler refresh  to reflect new UI state
     */
    fun reset(context: Context, triggerMessageRefresh: Boolean = true) {
        // Clear selected items
        selectedMessages.clear()

        // Reset all the state flows
        stateFlows.forEach { it.value.value = false }

        // And update the UI
        refreshUi(context, triggerMessageRefresh)
    }

    /**
     * Returns a flow that can be used to listen to changes to any given item, creating it on first request.
     */
    fun selectedMessageFlow(feedbackId: FeedbackId): StateFlow<Boolean> {
        // A new flow starts with the item's current selection state, so a subscriber joining
        // mid-selection sees true straight away.
        return stateFlows[feedbackId] ?: MutableStateFlow(isSelected(feedbackId)).also { stateFlows[feedbackId] = it }
    }
}
