/*
 * Stores incoming rich-control messages as conversation items and moves the chat state forward.
 * canHandle claims any type whose controlType is RichControl. handleMessage re-identifies the
 * message from its raw payload and builds a ConversationItem from the nested "data" map. It then
 * sets the live-agent flag and, for system errors or unfurled cards, fixes the conversation id or
 * ordering. Finally it inserts the item and updates the session state.
 */
package com.zennetec.nowchat.network.handlers

import com.zennetec.amb.Message
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.MessageIdentifier
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.network.RichControl
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.ConversationItemDao
import com.zennetec.nowchat.repo.SessionContextDao
import javax.inject.Inject

class RichControlHandler @Inject constructor(
    private val conversationItemDao: ConversationItemDao,
    private val messageIdentifier: MessageIdentifier,
    private val sessionContextDao: SessionContextDao
) : IncomingMessageHandler {

    override fun canHandle(type: MessageType): Boolean {
        return type.controlType is RichControl
    }

    override fun handleMessage(message: Message, type: MessageType) {
        // The type is re-derived from the raw payload rather than taken from the type argument,
        // and it drives both item construction and the special cases below.
        val resolvedMessageType = messageIdentifier.identifyMessage(message.data)

        // Without a nested "data" map the message is dropped: nothing is stored and the chat state
        // is left unchanged.
        val data = message.data?.get("data") as? Map<String, Any> ?: return
        val conversationItem = ConversationItem.fromMessageData(data, resolvedMessageType)
        conversationItem.setLiveAgentItemFlag()

        if (resolvedMessageType == MessageType.SYSTEM_ERROR_CONTROL_MESSAGE) {
            // System error items are attached to whatever conversation the session currently
            // holds.
            conversationItem.conversationId = sessionContextDao.get().currentConversationId
        }

        if (resolvedMessageType == MessageType.OUTPUT_UNFURLING_CARD_CONTROL_MESSAGE) {
            conversationItem.fixUnfurledMessageSequence()
        }

        conversationItemDao.insert(conversationItem)
        sessionContextDao.applyUpdate {
            when (currentChatState) {
                ChatState.NO_ACTIVE_CHAT -> currentChatState = ChatState.VIRTUAL_AGENT_CHAT
                ChatState.TRANSFERRING_FROM_VIRTUAL_TO_LIVE_AGENT -> currentChatState = ChatState.WAITING_FOR_LIVE_AGENT
                else -> {
                }
            }
        }
    }

    // Places the unfurled card right after the message it was unfurled from.
    private fun ConversationItem.fixUnfurledMessageSequence() {
        // Both ids must be present; if either is missing, the item keeps the sequence values it
        // was built with.
        val originalId = (data?.get("richControl") as? Map<*, *>)?.get("originalMessageId") as? String
        val originalSequenceId = (data?.get("richControl") as? Map<*, *>)?.get("originalSequenceId") as? String
        if (originalId == null || originalSequenceId == null) {
            return
        }
        this.sequence = originalSequenceId

        val originalMessage = conversationItemDao.loadById(originalId)
        // The card goes just after its source: an original with localSequence 40 gives 50, and an
        // original not found locally gives 10.
        this.localSequence = (originalMessage?.localSequence ?: 0) + 10
    }

    private fun ConversationItem.setLiveAgentItemFlag() {
        if (type.isInputRichControl()) {
            return
        }
        // A null isAgent counts as false, so only an explicit true marks the item as a live-agent
        // item; input rich controls keep their flag untouched.
        this.isLiveAgentItem = isAgent == true
    }
}
