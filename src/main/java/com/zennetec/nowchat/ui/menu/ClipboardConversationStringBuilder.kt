/*
 * Turns a selection of feedback items into clipboard text, ordered by conversation order and then
 * by feedback id.
 */
package com.zennetec.nowchat.ui.menu

import com.zennetec.nowchat.repo.ConversationItemDao
import javax.inject.Inject

/**
 * Combines feedbackItems by their conversation item index and returns a string suitable
 * for adding to the clipboard
 */
class ClipboardConversationStringBuilder @Inject constructor(
    private val conversationItemDao: ConversationItemDao,
) {

    suspend fun buildString(selectedMessages: Map<*, FeedbackItem>): String {

        // Items with a null message id are left out of the order lookup.
        val messageIds = selectedMessages.values.toList().mapNotNull { feedbackItem -> feedbackItem.messageId }

        val orderedConversationIds = conversationItemDao.getOrder(messageIds)

        val sortedSelectionItems = selectedMessages.values.sortedBy { it.feedbackId }

        // Items sharing one message id stay grouped in feedback id order. Items without text are
        // skipped, and the pieces are joined by a blank line.
        return orderedConversationIds
            .map { messageId ->
                sortedSelectionItems.filter { feedbackItem -> feedbackItem.messageId == messageId }
            }
            .flatten()
            .mapNotNull { feedbackItem -> feedbackItem.stringRepresentation }
            .joinToString(separator = "\n\n")
    }
}
