/*
 * Turns fetched conversations into ConversationItem lists. The conversations are flattened into
 * one list of raw message maps, the first map may be dropped, and the rest go to
 * MessageDataToConversationItemTransformer.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.repo.Conversation
import com.zennetec.nowchat.repo.ConversationItem
import javax.inject.Inject

class ConversationHistoryTransformer @Inject constructor(
    private val messageIdentifier: MessageIdentifier,
    private val messageDataToConversationItemTransformer: MessageDataToConversationItemTransformer
) {

    companion object {
        private const val TAG = "ConversationHistoryTransformer"
    }

    /**
     * Drops the first map only when isClientMessage and hasResponseValue both hold for it and its
     * type is neither LIVE_AGENT_MESSAGE nor OUTPUT_TEXT_CONTROL_MESSAGE. An empty list is
     * returned unchanged.
     */
    fun discardOldestMessageIfMissingRequest(messages: List<Map<String, Any>>) : List<Map<String, Any>> {

        if (messages.firstOrNull() == null) {
            return messages;
        }

        val oldestMsgInfo = MessageInfo(
            messages.firstOrNull()!!, messageIdentifier.identifyMessage(
                messages.firstOrNull()!!
            )
        )

        // isClientMessage is already true at this point, so the bracketed clause reduces to the
        // type not being OUTPUT_TEXT_CONTROL_MESSAGE.
        return if (isClientMessage(oldestMsgInfo) && hasResponseValue(oldestMsgInfo) && oldestMsgInfo.messageType != MessageType.LIVE_AGENT_MESSAGE &&
            (oldestMsgInfo.messageType != MessageType.OUTPUT_TEXT_CONTROL_MESSAGE ||
                    !isClientMessage(oldestMsgInfo))
        )
            messages.drop(1)
        else
            messages
    }

    /**
     * Keeps the conversation order but reverses each conversation's messages and skips null
     * message lists; for example, [A:[a1,a2], B:[b1]] gives [a2, a1, b1].
     */
    fun flattenToMessageList(conversations: List<Conversation>?) : List<Map<String, Any>> {
       val messages = mutableListOf<Map<String, Any>>()
        conversations?.forEach { conversation ->
            conversation.messages?.reversed()?.forEach { msg ->
                messages.add(msg)
            }
        }
        return messages
    }


    /**
     * A null conversation list becomes an empty message list, so the converter is still called
     * with the initial conversation id.
     */
    fun transformHistory(conversations: List<Conversation>?, initialConversationId: String?): List<ConversationItem> {
        var rawMessages = flattenToMessageList(conversations ?: listOf())
        rawMessages = discardOldestMessageIfMissingRequest(rawMessages)
        return messageDataToConversationItemTransformer.convertMessages(rawMessages, initialConversationId)
    }

}
