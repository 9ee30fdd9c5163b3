/*
 * Claims only LIVE_AGENT_MESSAGE. It takes the nested "data" map, builds a live-agent conversation
 * item from it and inserts that item. It then switches the session context to live-agent chat,
 * with the agent's avatar and task id.
 */
package com.zennetec.nowchat.network.handlers

import com.zennetec.amb.Message
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.ConversationItemDao
import com.zennetec.nowchat.repo.SessionContextDao
import javax.inject.Inject

/**
 * Handles an incoming live agent message, persists it to the DB, and updates the session context
 * to [ChatState.LIVE_AGENT_CHAT].
 */
class LiveAgentMessageHandler
@Inject
constructor(
  private val conversationItemDao: ConversationItemDao,
  private val sessionContextDao: SessionContextDao,
) : IncomingMessageHandler {

  override fun canHandle(type: MessageType): Boolean {
    return type == MessageType.LIVE_AGENT_MESSAGE
  }

  override fun handleMessage(message: Message, type: MessageType) {
    @Suppress("UNCHECKED_CAST") val messageData = (message.data?.get("data") as? Map<String, Any>)
    // Without a data map, or if no item can be built from it, nothing is written to either DAO.
    if (messageData == null) return
    val agentMessage =
      ConversationItem.liveAgentTextItemFromMessgeData(messageData) ?: return

    // The insert happens before the session update, so the message is stored first.
    conversationItemDao.insert(agentMessage)

    // A missing or non-String taskId sets currentTaskId to null, overwriting any previous task id.
    val taskId = messageData["taskId"] as? String

    sessionContextDao.applyUpdate {
      currentChatState = ChatState.LIVE_AGENT_CHAT
      liveAgentAvatar = agentMessage.avatarUrl
      currentTaskId = taskId
    }
  }
}
