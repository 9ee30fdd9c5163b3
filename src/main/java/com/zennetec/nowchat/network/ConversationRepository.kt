/*
 * Stores fetched conversations through ConversationDao and derives session context from them
 * through SessionContextDao. updateConversationState first sets the chat state from the first
 * conversation, then the current conversation and task ids from the first conversation item. Each
 * step returns early on an empty list and leaves the session context unchanged. Only the head of
 * each list is used, so callers control which entry drives the session by how they order the list.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.repo.Conversation
import com.zennetec.nowchat.repo.ConversationDao
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.ConversationStatus
import com.zennetec.nowchat.repo.SessionContextDao
import javax.inject.Inject

class ConversationRepository @Inject constructor(
    private val sessionContextDao: SessionContextDao,
    private val conversationDao: ConversationDao
) {

    fun getAll(): List<Conversation> = conversationDao.getAll()

    /**
     * A null list writes nothing and returns null.
     */
    fun saveConversations(conversations: List<Conversation>?) = conversations?.let { conversationDao.insertList(conversations) }

    fun updateConversationState(conversations: List<Conversation>, conversationItems: List<ConversationItem>) {

        updateCurrentChatState(conversations)
        updateConversationId(conversationItems)
    }

    private fun updateConversationId(conversationItems: List<ConversationItem>) {
        // The first item is used as is, without any check of its status.
        val firstCompletedConversation = conversationItems.firstOrNull() ?: return

        sessionContextDao.applyUpdate {
            currentConversationId = firstCompletedConversation.conversationId
            currentTaskId = firstCompletedConversation.taskId
        }
    }

    private fun updateCurrentChatState(conversations: List<Conversation>) {
        val firstActiveConversation = conversations.firstOrNull() ?: return

        // A non-resumable device with a resumable status is forced to VIRTUAL_AGENT_CHAT before
        // the status switch is consulted. A null status makes the right-hand check false, so such
        // a conversation falls through to the switch instead.
        val state = if (!firstActiveConversation.deviceType.isConversationResumable && firstActiveConversation.status?.isResumable == true) {
            ChatState.VIRTUAL_AGENT_CHAT
        } else {
            when (firstActiveConversation.status) {
                ConversationStatus.VIRTUAL_AGENT_IN_PROGRESS -> ChatState.VIRTUAL_AGENT_CHAT
                ConversationStatus.AUTO_PILOT, ConversationStatus.LIVE_AGENT_IN_PROGRESS -> {
                    val messages = firstActiveConversation.messages
                    var hasMessagesFromAgent = false

                    // Every agent message that carries a String avatarPath overwrites
                    // liveAgentAvatar, so the last such message in the list wins. Messages without
                    // that nested map are counted as agent messages but leave the avatar
                    // untouched.
                    messages?.forEach { message ->
                        if (message["isAgent"] as? Boolean == true) {
                            // retrieve avatar of live agent
                            val avatarPath = (message["sender"] as? Map<*, *>)?.get("avatarPath") as? String
                            if (avatarPath != null) {
                                sessionContextDao.applyUpdate { liveAgentAvatar = avatarPath }
                            }
                            hasMessagesFromAgent = true
                        }
                    }

                    // A single message flagged isAgent is enough to switch from waiting to live
                    // chat.
                    if (hasMessagesFromAgent) {
                        ChatState.LIVE_AGENT_CHAT
                    } else {
                        ChatState.WAITING_FOR_LIVE_AGENT
                    }
                }
                ConversationStatus.COMPLETED -> ChatState.CONVERSATION_COMPLETE
                else -> ChatState.VIRTUAL_AGENT_CHAT
            }
        }

        // The state is written after any avatar update, in a separate applyUpdate call.
        sessionContextDao.applyUpdate {
            currentChatState = state
        }
    }
}
