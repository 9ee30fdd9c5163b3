package com.zennetec.nowchat.repo

import androidx.lifecycle.LiveData
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.InitialConversationState
import com.zennetec.nowchat.network.StartSessionInformation
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

/**
 * Local store of conversation items and the live chat state observed by the UI.
 */
interface ChatRepo {
    fun updateConversationItem(conversationItem: ConversationItem)
    /**
     * Sets up the repo for a new session with its conversations and starting state.
     */
    fun initializeChatRepo(sessionId: String?, conversations: List<Conversation>?, initialConversationId: String?, conversationState: InitialConversationState?)
    fun triggerRefreshUi()
    fun getAll(limit: Int): List<ConversationItem>

    /**
     * This method returns a list of ConversationItems after the message id
     * @param messageId the id of the message we want to start after
     * @param limit the number of results we want
     * @return [ConversationItem]
     */
    fun getAfterMessageId(messageId: String, limit: Int): List<ConversationItem>

    /**
     * This method returns a list of ConversationItems before the message id
     * @param messageId the id of the message we want to start before
     * @return [ConversationItem]
     */
    fun getBeforeMessageId(messageId: String, limit: Int): List<ConversationItem>
    /**
     * Returns null when no item has that id.
     */
    fun loadById(messageId: String): ConversationItem?
    fun deleteAfterMessageId(messageId: String)
    fun deleteEverything()
    /**
     * Non-null return, so callers must only use it when at least one item is stored.
     */
    fun getOldestConversationItem(): ConversationItem
    fun getMostRecentConversationItem(): ConversationItem?

    fun saveConversationItems(conversationItem: List<ConversationItem>, isHistory: Boolean)

    /**
     * Completes once pending input controls the user never answered are marked abandoned.
     */
    fun abandonUnrespondedInputControls(): Completable

    fun getConversationItem(messageId: String?): ConversationItem?

    fun getMostRecentConversationItemLiveData(): LiveData<ConversationItem?>

    /**
     * Emits only when the latest message has a different id, not on updates to the same item.
     */
    fun getMostRecentMessageWithNewIdLiveData(): LiveData<ConversationItem?>

    fun getConversationStateLiveData(): LiveData<ConversationState>

    fun getCurrentChatStateLiveData(): LiveData<ChatState>

    fun getLiveAgentAvatar(): Maybe<String>

    /**
     * May return null when no start-session information is available.
     */
    fun getMenuItemsLiveData(): LiveData<StartSessionInformation>?
}
