/*
 * Rebuilds a streamed reply from its segments and keeps one synthesized conversation item showing
 * the text assembled so far. Segments for an id are added to StreamingMessageRepo, which builds
 * the text. The item is then stored under that message id and ordered after the most recent item.
 * A rich control that arrives while segments are pending is also claimed here. It resets the repo
 * when its id differs from the stream's id, which ends the stream.
 */
package com.zennetec.nowchat.network.handlers

import com.zennetec.amb.Message
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.network.RichControl
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.ConversationItemDao
import com.zennetec.nowchat.repo.ResponseDeliveredStatus
import com.zennetec.nowchat.repo.StreamingMessageRepo
import com.zennetec.nowchat.utilities.getMessageId
import javax.inject.Inject

class StreamingMessageHandler @Inject constructor(
    private val streamingMessageRepo: StreamingMessageRepo,
    private val conversationItemDao: ConversationItemDao,
) : IncomingMessageHandler {
    override fun canHandle(type: MessageType): Boolean {
        // Rich controls are only claimed while segments are pending, so an idle stream never
        // intercepts them.
        return type == MessageType.STREAMING_MESSAGE || (streamingMessageRepo.hasMessageSegments() && type.controlType is RichControl)
    }

    override fun handleMessage(message: Message, type: MessageType) {
        when (type) {
            MessageType.STREAMING_MESSAGE -> {
                val id = (message.data?.get("id") as? String ?: return)
                // The sequence is read as a Double and truncated, so 3.0 becomes 3; a missing or
                // non-numeric value drops the segment.
                val seq = (message.data?.get("sequence") as? Double ?: return).toInt()
                val segment = message.data?.get("message") as? String ?: return
                if (segment.isEmpty() || id.isEmpty()) return
                // Once the stored item for this id has another type, the final response has
                // arrived and late segments are ignored.
                if (finalResponseAlreadyReceived(id)) return

                streamingMessageRepo.addMessageSegment(id, seq, segment)
                // Every accepted segment stores the item again with the full text built so far,
                // not just the new segment.
                saveSynthesizedConversationItem(id, message)
            }
            else -> {
                // A message for another id ends the current stream.
                if (streamingMessageRepo.getCurrentId() != message.getMessageId()) {
                    streamingMessageRepo.reset()
                }
            }
        }
    }

    private fun finalResponseAlreadyReceived(id: String): Boolean {
        // An id with no stored item has no final response yet.
        val streamingMessage = conversationItemDao.loadById(id) ?: return false
        return streamingMessage.type != MessageType.STREAMING_MESSAGE
    }

    private fun saveSynthesizedConversationItem(messageId: String, message: Message) {
        val builtMessage = streamingMessageRepo.buildMessage()
        val messageData = message.data ?: return
        val mostRecentItem = conversationItemDao.getMostRecent()
        val conversationItem = ConversationItem.fromMessageData(messageData, MessageType.STREAMING_MESSAGE)
        conversationItem.messageId = messageId
        conversationItem.data = mapOf("message" to builtMessage)
        conversationItem.responseDeliveredStatus = ResponseDeliveredStatus.DELIVERED_OR_NA

        // Order the synthesized item after the most recent one.
        conversationItem.sequence = mostRecentItem?.sequence ?: ""
        // With a most recent localSequence of 200 the item gets 300; with no items at all it gets
        // an empty sequence and localSequence 100.
        conversationItem.localSequence = (mostRecentItem?.localSequence ?: 0) + 100

        conversationItemDao.insert(conversationItem)
    }
}
