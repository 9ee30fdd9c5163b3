/*
 * Handles thumbs up/down feedback on chat messages. A click works out the toggled feedback type,
 * writes it to the stored conversation item, posts it through the feedback service, and puts the
 * clicked item's old state back if the post returns false. Each post outcome is emitted on
 * feedbackResultObservable, and a successful post also sends an analytics event. updateThumbIcons
 * shows or hides the two menu items and picks solid or outline icons from the item's current type.
 * The companion functions hold the state-to-type and type-to-icon logic that both paths use.
 */
package com.zennetec.nowchat.ui.menu.feedback

import android.content.Context
import android.content.res.Resources
import android.view.Menu
import androidx.core.content.res.ResourcesCompat
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.R
import com.zennetec.nowchat.TrackEvent
import com.zennetec.nowchat.TrackPropertyKeys
import com.zennetec.nowchat.repo.ChatRepo
import com.zennetec.nowchat.ui.menu.CarouselFeedbackItem
import com.zennetec.nowchat.ui.menu.FeedbackItem
import com.zennetec.nowchat.ui.models.FeedbackState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@NowChatScope
class FeedbackUIHandler @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val feedbackService: FeedbackService,
    private val chatRepo: ChatRepo,
    private val guestSessionId: Provider<String>,
    private val resources: Resources,
    private val nowChat: NowChat,
) {

    /**
     * Holds the boolean returned by postFeedback; it is emitted once for each click that reaches
     * the post step.
     */
    data class FeedbackResult(val isSuccessful: Boolean)

    /**
     * A PublishSubject gives subscribers only results emitted after they subscribe, and it emits
     * on whatever thread the injected dispatcher runs.
     */
    private val feedbackResultPublishSubject = PublishSubject.create<FeedbackResult>()
    val feedbackResultObservable: Observable<FeedbackResult> = feedbackResultPublishSubject

    /**
     * This class never cancels this scope, so a launched click runs through its post, revert or
     * analytics step.
     */
    private val coroutineScope = CoroutineScope(coroutineDispatcher)

    /**
     * Handle clicked of thumbs up/down menu item
     * @param feedbackType Feedback thumb type (up/down)
     * @param feedbackItem Item the feedback belongs to
     */
    internal fun handleThumbClicked(
        feedbackType: FeedbackType,
        feedbackItem: FeedbackItem,
    ) {
        // Items without a message id are ignored: no state change, no post and no result emission.
        val messageId = feedbackItem.messageId ?: return
        // Captured at click time so a failed post can restore the state the clicked item showed.
        val originalFeedbackState = feedbackItem.feedbackState
        // Example: the item is Accepted and Accepted is clicked, so old is Accepted and the new
        // type is Ignored (toggle off). If Rejected is clicked instead, the new type is Rejected.
        val oldFeedbackType = calculateOldFeedbackType(feedbackItem, feedbackType)
        val newFeedbackType = calculateNewFeedbackType(oldFeedbackType, feedbackType)

        coroutineScope.launch {

            // Reads the stored item again; if it is missing, the coroutine ends without posting or
            // emitting.
            val conversationItem = chatRepo.getConversationItem(messageId) ?: return@launch

            // Update the UI
            val feedbackState = conversationItem.feedbackState
            // Carousel items keep one type per card, keyed by cardIndex. An existing multiple
            // state has only this card's entry replaced.
            val newFeedbackState = if (feedbackItem is CarouselFeedbackItem) {
                if (feedbackState is FeedbackState.FeedbackMultiple) {
                    val mutableFeedbackTypes = feedbackState.feedbackTypes.toMutableMap()
                    feedbackItem.cardIndex?.let { mutableFeedbackTypes[it] = newFeedbackType }
                    feedbackState.copy(feedbackTypes = mutableFeedbackTypes)
                } else {
                    // A non-multiple state is replaced outright, and a null cardIndex yields an
                    // empty map. newFeedbackType is also passed as the first argument.
                    val feedbackTypes =
                        feedbackItem.cardIndex?.let { mapOf(it to newFeedbackType) } ?: emptyMap()
                    FeedbackState.FeedbackMultiple(newFeedbackType, feedbackTypes)
                }
            } else {
                // Non-carousel items replace the whole state with a single type.
                FeedbackState.FeedbackSingle(newFeedbackType)
            }
            // The new state is saved before the network call, so the stored choice shows before
            // the server answers.
            conversationItem.feedbackState = newFeedbackState

            // Update the Database
            chatRepo.updateConversationItem(conversationItem)

            // Null for non-carousel items, which also leaves CARD_INDEX out of the analytics
            // properties.
            val cardIndex = (feedbackItem as? CarouselFeedbackItem)?.cardIndex

            // Post the feedback
            val existsOnServer = feedbackService.postFeedback(
                messageId,
                cardIndex,
                newFeedbackType,
                guestSessionId.get(),
            )
            NowChatLog.d("Post feedback result: $existsOnServer")
            // Emitted before the revert, so a subscriber can see a failure while the database
            // still holds the new state.
            feedbackResultPublishSubject.onNext(FeedbackResult(existsOnServer))

            if (!existsOnServer) {
                // Revert the feedbackState and save to Database
                conversationItem.feedbackState = originalFeedbackState
                chatRepo.updateConversationItem(conversationItem)
            } else {
                // Logs the button that was clicked, not the resulting type. For example,
                // un-toggling Accepted still logs Accepted.
                nowChat.nowChatCallback.trackAnalyticsEvent(
                    TrackEvent.VIRTUAL_AGENT_FEEDBACK_ACTION,
                    mutableMapOf(
                        TrackPropertyKeys.MESSAGE_ID to messageId,
                        TrackPropertyKeys.FEEDBACK_STATE to feedbackType.name,
                    ).apply {
                        cardIndex?.let { safeCardIndex ->
                            this[TrackPropertyKeys.CARD_INDEX] = safeCardIndex.toString()
                        }
                    },
                )
            }
        }
    }

    internal fun updateThumbIcons(
        menu: Menu,
        context: Context,
        feedbackItem: FeedbackItem?,
        isButtonsVisible: Boolean,
    ) {
        // Show or hide the thumbs up/down buttons
        val thumbsUpMenuItem = menu.findItem(R.id.thumbs_up_menu_item)?.apply {
            // If the thumbs-up item is missing, the method returns before the thumbs-down
            // visibility is touched.
            isVisible = isButtonsVisible
        } ?: return
        val thumbsDownMenuItem = menu.findItem(R.id.thumbs_down_menu_item)?.apply {
            isVisible = isButtonsVisible
        } ?: return

        // If hidden then that's all that need to get updated
        if (!isButtonsVisible) return

        // Nothing more to update without a feedback item
        if (feedbackItem == null) return

        val currentFeedbackType = getFeedbackType(feedbackItem)
        // Example: Rejected gives an outline thumbs-up and a solid thumbs-down.
        val (thumbsUpIconId, thumbsDownIconId) = getIcons(currentFeedbackType)
        thumbsUpMenuItem.icon =
            ResourcesCompat.getDrawable(resources,thumbsUpIconId, null)
        thumbsDownMenuItem.icon =
            ResourcesCompat.getDrawable(resources,thumbsDownIconId, null)
    }

    companion object {

        fun calculateNewFeedbackType(
            originalFeedbackType: FeedbackType,
            newFeedbackType: FeedbackType,
        ): FeedbackType {
            // Example: Accepted then Accepted gives Ignored; Ignored then Accepted gives Accepted.
            return if (originalFeedbackType == newFeedbackType) {
                // Clicking on same button turns users choice OFF (Toggle)
                FeedbackType.Ignored
            } else {
                newFeedbackType
            }
        }

        fun calculateOldFeedbackType(
            feedbackItem: FeedbackItem,
            newFeedbackType: FeedbackType,
        ): FeedbackType = if (feedbackItem.feedbackState !is FeedbackState.FeedbackEnabled ||
            newFeedbackType == FeedbackType.Ignored
        ) {
            // Old is Ignored whenever the state isn't FeedbackEnabled or the click is Ignored, so
            // calculateNewFeedbackType then returns the clicked type unchanged.
            FeedbackType.Ignored
        } else {
            getFeedbackType(feedbackItem)
        }

        fun getFeedbackType(feedbackItem: FeedbackItem): FeedbackType {
            val feedbackType = if (feedbackItem is CarouselFeedbackItem) {
                val feedbackTypes =
                    (feedbackItem.feedbackState as? FeedbackState.FeedbackMultiple)?.feedbackTypes
                        ?: emptyMap()
                // A null cardIndex, a missing card entry or a state of the wrong subtype all end
                // up as Ignored below.
                feedbackTypes[feedbackItem.cardIndex]
            } else {
                (feedbackItem.feedbackState as? FeedbackState.FeedbackSingle)?.feedbackType
            }

            return feedbackType ?: FeedbackType.Ignored
        }

        fun getIcons(feedbackType: FeedbackType): Pair<Int, Int> {
            // Types missing from either map fall back to the outline icons.
            val thumbsUpIconId =
                thumbsUpMap[feedbackType] ?: R.drawable.snowchat_ic_thumbs_up
            val thumbsDownIconId =
                thumbsDownMap[feedbackType] ?: R.drawable.snowchat_ic_thumbs_down
            return Pair(thumbsUpIconId, thumbsDownIconId)
        }

        /**
         * Only Accepted gets a solid thumbs-up and only Rejected gets a solid thumbs-down, so at
         * most one icon is solid.
         */
        private val thumbsUpMap = mapOf(
            FeedbackType.Accepted to R.drawable.snowchat_ic_thumbs_up_solid,
            FeedbackType.Rejected to R.drawable.snowchat_ic_thumbs_up,
            FeedbackType.Ignored to R.drawable.snowchat_ic_thumbs_up,
        )
        private val thumbsDownMap = mapOf(
            FeedbackType.Accepted to R.drawable.snowchat_ic_thumbs_down,
            FeedbackType.Rejected to R.drawable.snowchat_ic_thumbs_down_solid,
            FeedbackType.Ignored to R.drawable.snowchat_ic_thumbs_down,
        )
    }
}
