/*
 * Turns each ConversationState emitted by a LiveData into the ordered list of InlineViewModel that
 * the chat UI renders. transform registers the source with a MediatorLiveData and runs
 * viewModelTransformer off the main thread for every new state. viewModelTransformer concatenates
 * an optional leading loading indicator, the per-item view models with unread dividers, and an
 * optional trailing spinner, then flags long-click selections. Branding and model-type values come
 * from a session-info subscription that starts at construction and writes on an io thread;
 * per-item decoration reads them. onCleared disposes that subscription.
 */
package com.zennetec.nowchat.ui

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.helpers.UnreadMessageHelper
import com.zennetec.nowchat.helpers.UrlUtils
import com.zennetec.nowchat.network.ContactType
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.network.ModelType
import com.zennetec.nowchat.network.SyncState
import com.zennetec.nowchat.repo.Conversation
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.ConversationState
import com.zennetec.nowchat.repo.ResponseType
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.repo.SessionInformationDao
import com.zennetec.nowchat.repo.TopicCategoryRepo
import com.zennetec.nowchat.ui.menu.LongClickMenuManager
import com.zennetec.nowchat.ui.models.ClientMessageViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.LoadingIndicatorViewModel
import com.zennetec.nowchat.ui.models.SpinnerViewModel
import com.zennetec.nowchat.ui.models.UnreadDividerViewModel
import com.zennetec.nowchat.ui.viewmodeltransformers.InputItemTransformer
import com.zennetec.nowchat.ui.viewmodeltransformers.ItemTransformer
import com.zennetec.nowchat.ui.viewmodeltransformers.UnknownRichControlTransformer
import com.zennetec.nowchat.ui.viewmodeltransformers.ViewModelPresentationState
import com.zennetec.nowchat.utilities.isNLUControl
import com.zennetec.nowchat.utilities.isSynthesizedResponse
import com.zennetec.nowchat.utilities.RxUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class ViewModelTransformer @Inject constructor(
    val sessionInformationDao: SessionInformationDao,
    val sessionContextDao: SessionContextDao,
    resources: Resources,
    private val transformers: Map<MessageType, @JvmSuppressWildcards ItemTransformer>,
    private val unreadMessageHelper: UnreadMessageHelper,
    private val topicCategoryRepo: TopicCategoryRepo,
    private val longClickMenuManager: LongClickMenuManager,
    private val urlUtils: UrlUtils
) {

    /**
     * Keeps this default until a session-info emission supplies a branding name; the private
     * setter means only that subscription changes it.
     */
    public var virtualAgentName: String = "Virtual Agent"
        private set

    /**
     * Fallback avatar that getAvatarPath uses for items that are not from a live agent and carry
     * no avatar URL of their own.
     */
    private var virtualAgentAvatarPath = "images/default_virtual_agent_avatar.png"

    /**
     * Read by updateViewmodel to decide whether non-client view models get virtualAgentName as
     * sender; it stays UNKNOWN until session info arrives.
     */
    private var modelType = ModelType.UNKNOWN

    private var displayWaitTime: Boolean? = null
    private val waitingForAgentText = resources.getString(R.string.waiting_for_live_agent)
    /**
     * Subscribed as soon as the instance is built. Every emission overwrites modelType and
     * displayWaitTime, but the avatar and name change only when the profile supplies non-null
     * values, so an earlier value survives a later emission that lacks them.
     */
    private val sessionInfoDisposable = sessionInformationDao.flowable
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe({
            modelType = it.modelType
            val virtualAgentProfile = it.brandingSettings?.virtualAgentProfile
            virtualAgentProfile?.avatar?.let { virtualAgentAvatarPath = it }
            virtualAgentProfile?.name?.let { virtualAgentName = it }

            val displayWaitTime = it.brandingSettings?.contactMenuSettings?.contactMenu?.firstOrNull { contactMenuItem ->
                contactMenuItem.type == ContactType.Chat
            }?.displayWaitTime
            this.displayWaitTime = displayWaitTime
        }) { RxUtils.handleError(it) }

    /**
     * Does nothing unless long-click mode is active. It only ever sets isSelected to true, so
     * flags on view models the manager does not report are left as they are.
     */
    private fun applyLongClickSelected(viewModels: List<InlineViewModel>) {
        if (!longClickMenuManager.isLongClickActive()) {
            return
        }
        viewModels.forEach {
            if (longClickMenuManager.isSelected(it)) {
                it.isSelected = true
            }
        }
    }

    /**
     * The divider's id comes from the item it follows, so a null item gives a null id; the second
     * argument is a fixed string shared by every unread divider.
     */
    private fun createUnreadMessageDividerViewModel(conversationItem: ConversationItem?): UnreadDividerViewModel {
        return UnreadDividerViewModel(
            conversationItem?.messageId,
            "divider_other_id_unread"
        )
    }

    /**
     * True only when the next item belongs to a different conversation. The last index, or any
     * index beyond it, returns false because there is no next item. For example, conversation ids
     * [a, a, b] give true only at index 1.
     */
    private fun isConversationBoundary(
        index: Int,
        conversationItems: List<ConversationItem>
    ): Boolean {
        if (index >= conversationItems.size - 1) {
            return false // we're at the end
        }
        val currentConversationId = conversationItems[index].conversationId
        val nextConversationId = conversationItems[index + 1].conversationId
        return currentConversationId != nextConversationId
    }

    /**
     * Yields at most one view model: a loading indicator keyed to the first item's id while
     * history sync is NOT_COMPLETE or FETCHING. An empty list, COMPLETED or ERROR yields an empty
     * list.
     */
    private fun transformBeginning(
        conversationItemList: List<ConversationItem>,
        historySyncState: SyncState,
        conversationList: List<Conversation>
    ): List<InlineViewModel> {
        val viewModels = mutableListOf<InlineViewModel>()
        val firstConversationItem = conversationItemList.firstOrNull()

        if (firstConversationItem != null) {
            when (historySyncState) {
                SyncState.NOT_COMPLETE, SyncState.FETCHING -> {
                    viewModels.add(
                        LoadingIndicatorViewModel(firstConversationItem.messageId)
                    )
                }
                SyncState.COMPLETED, SyncState.ERROR -> {
                }
            }
        }
        return viewModels
    }

    /**
     * For each item, in list order, this picks a transformer, converts the item to zero or more
     * view models and decorates them. It can then append up to two unread dividers after the item,
     * one for each boundary check that passes.
     */
    private fun transformConversationItems(
        conversationItemList: List<ConversationItem>
    ): List<InlineViewModel> {
        val viewModels = mutableListOf<InlineViewModel>()
        conversationItemList.forEachIndexed { index, conversationItem ->
            var itemTransformer = if (conversationItem.isNLUControl() &&
                InputItemTransformer.getItemState(conversationItem) is ViewModelPresentationState.Collapsed &&
                conversationItem.responseType == ResponseType.NLU &&
                !conversationItem.isSynthesizedResponse()
            ) {
                // Collapsed NLU input controls with an NLU response type that are not synthesized
                // are rendered by the input-text-control transformer instead of the transformer
                // for their own type.
                transformers[MessageType.INPUT_TEXT_CONTROL_MESSAGE]
            } else {
                transformers[conversationItem.type]
            }

            // Message types with no registered transformer fall back to
            // UnknownRichControlTransformer rather than being skipped.
            if (itemTransformer == null) {
                itemTransformer = UnknownRichControlTransformer()
            }

            // If a transformer throws, only that item is dropped and logged, and the rest of the
            // list is still built.
            val itemViewModels: List<InlineViewModel> = try {
                itemTransformer.transformToViewModels(conversationItem)
            } catch (e: Exception) {
                NowChatLog.e("Error transforming conversationItem", e)
                emptyList()
            }

            // For all items that are transformed based on a ConversationItem, Set the date & feedback state
            updateViewmodel(conversationItem, itemViewModels)
            viewModels.addAll(itemViewModels)

            // The helper decides from the item's position in the whole list whether unread
            // messages start right after it.
            val shouldAddUnreadDividerAfterItem =
                unreadMessageHelper.isUnreadMessageBoundary(
                    index,
                    conversationItemList
                )
            if (shouldAddUnreadDividerAfterItem) {
                val unreadDividerViewModel = createUnreadMessageDividerViewModel(conversationItem)
                viewModels.add(unreadDividerViewModel)
            }
            // The second divider needs both a change of conversation id at this index and the
            // helper's unread-new-conversation check.
            val addUnreadDividerBetweenConversations =
                isConversationBoundary(
                    index,
                    conversationItemList
                ) && unreadMessageHelper.isUnreadNewConversationBoundary(
                    index,
                    conversationItemList
                )
            if (addUnreadDividerBetweenConversations) {
                val unreadDividerViewModel = createUnreadMessageDividerViewModel(conversationItem)
                viewModels.add(unreadDividerViewModel)
            }
        }
        return viewModels
    }

    /**
     * Adds a spinner only when the spinner state is enabled and there is no latency response. The
     * spinner's id is the last item's id, or null when the list is empty.
     */
    private fun transformEnd(conversationItemList: List<ConversationItem>): List<InlineViewModel> {
        val viewModels = mutableListOf<InlineViewModel>()
        val lastItem = conversationItemList.lastOrNull()
        val sessionContext = sessionContextDao.get()
        val spinnerState = sessionContext.spinnerState
        val latencyResponse = sessionContext.latencyResponse
        val shouldDisplaySpinner: Boolean = spinnerState.enabled && latencyResponse == null
        if (shouldDisplaySpinner) {
            val messageId = lastItem?.messageId

            // A null or empty sub-message falls back to the waiting-for-live-agent string.
            // Otherwise every "..." is removed, so "Connecting..." becomes "Connecting".
            val message =
                when (spinnerState.actionMessageSubMessage.isNullOrEmpty()) {
                    true -> waitingForAgentText
                    false -> spinnerState.actionMessageSubMessage.toString().replace("...", "")
                }
            val waitTimeMessage = spinnerState.waitTimeForLiveAgent

            val spinnerViewModel =
                SpinnerViewModel(
                    messageId,
                    message,
                    waitTimeMessage,
                    spinnerState.showWaitTime,
                    spinnerState.allowLlmUiOverride
                )
            viewModels.add(spinnerViewModel)
        }
        return viewModels
    }

    /**
     * Client message view models keep their own avatar and sender. Every other view model gets the
     * resolved avatar, and under NLU or NLU_KEYWORD it also gets the virtual agent name unless
     * isAgent is true; a null isAgent counts as not an agent. All of them get the item's date and
     * feedback state.
     */
    private fun updateViewmodel(
        conversationItem: ConversationItem,
        inlineViewModels: List<InlineViewModel>
    ) {
        val avatarPath = getAvatarPath(conversationItem)
        inlineViewModels.forEach {
            if (it !is ClientMessageViewModel) {
                it.avatarPath = avatarPath
                if ((modelType == ModelType.NLU || modelType == ModelType.NLU_KEYWORD) && conversationItem.isAgent != true) {
                    it.senderName = virtualAgentName
                }
            }
            it.date = conversationItem.date
            it.feedbackState = conversationItem.feedbackState
        }
    }

    /**
     * The order of the three sections fixes the rendered order. Selection flags are applied to the
     * read-only copy, and that copy is what gets returned.
     */
    private fun viewModelTransformer(conversationState: ConversationState): List<InlineViewModel> {
        val viewModels = mutableListOf<InlineViewModel>()
        val conversationItemList = conversationState.allConversationItems.toMutableList()

        viewModels.addAll(
            transformBeginning(
            conversationItemList,
            conversationState.historySyncState,
            conversationState.allConversations
        ))
        viewModels.addAll(transformConversationItems(conversationItemList))
        viewModels.addAll(transformEnd(conversationItemList))
        val viewModelsCopy = viewModels.toList()
        applyLongClickSelected(viewModelsCopy)
        return viewModelsCopy
    }

    /**
     * A live agent item gets an avatar only if it carries a URL, and null otherwise. Any other
     * item falls back to the virtual agent avatar path when it has no URL.
     */
    fun getAvatarPath(conversationItem: ConversationItem): String? {
        return if(conversationItem.isLiveAgentItem) {
            conversationItem.avatarUrl?.let { urlUtils.absolutePathifyAvatar(it) }
        } else {
            urlUtils.absolutePathifyAvatar(conversationItem.avatarUrl ?: virtualAgentAvatarPath)
        }
    }

    /**
     * Stops session-info updates. After this, branding and model type keep their last values.
     */
    fun onCleared() {
        sessionInfoDisposable.dispose()
    }

    /**
     * Each emitted state is transformed on the computation scheduler, and the result is published
     * on the main thread. As with any MediatorLiveData, the source is observed only while the
     * returned LiveData has an active observer.
     */
    fun transform(
        conversationStateLiveData: LiveData<ConversationState>
    ): LiveData<List<InlineViewModel>> {
        val data = MediatorLiveData<List<InlineViewModel>>()
        data.addSource(conversationStateLiveData) { conversationState ->
            // Build the view models through Rx and publish the result to the LiveData.
            Single.fromCallable<List<InlineViewModel>> { viewModelTransformer(conversationState) }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    NowChatLog.d("Emitting list of size ${it.size}, last id ${it.lastOrNull()?.id}")
                    data.value = it
                    // Passes the list that was just published to the topic category repo, so the
                    // categories follow every update.
                    topicCategoryRepo.updateTopicCategories(data.value)
                }) { RxUtils.handleError(it) }
        }
        return data
    }
}
