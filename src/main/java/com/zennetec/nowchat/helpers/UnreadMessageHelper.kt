package com.zennetec.nowchat.helpers

import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.SessionInformationDao
import com.zennetec.nowchat.utilities.display.DisplayOrientationProvider
import javax.inject.Inject

/**
 * Where the conversation list gets its "unread" dividers, measured against the session's last read
 * message (StartSessionInformation.lastReadMessageId).
 */
class UnreadMessageHelper @Inject constructor(
    private val sessionInformationDao: SessionInformationDao,
    private val displayOrientationProvider: DisplayOrientationProvider,
) {
    private fun lastReadMessageId(): String? = sessionInformationDao.get()?.lastReadMessageId

    /** True when the item at [index] is the last read message and more items follow it. */
    fun isUnreadMessageBoundary(index: Int, conversationItems: List<ConversationItem>): Boolean {
        if (index >= conversationItems.size - 1) return false
        val lastRead = lastReadMessageId() ?: return false
        return conversationItems[index].messageId == lastRead
    }

    /**
     * True when nothing after the item at [index] has been read: the last read message is at or
     * before it. The caller checks that a new conversation starts after [index].
     */
    fun isUnreadNewConversationBoundary(index: Int, conversationItems: List<ConversationItem>): Boolean {
        if (index >= conversationItems.size - 1) return false
        val lastRead = lastReadMessageId() ?: return false
        val lastReadIndex = conversationItems.indexOfFirst { it.messageId == lastRead }
        return lastReadIndex in 0..index
    }
}
