/*
 * Routes each incoming Message to every registered handler whose canHandle accepts the type that
 * MessageIdentifier derives from the message data. Before routing, dispatchMessage copies the
 * task, session and conversation IDs and the serial number from the nested "data" object into the
 * session context through sessionContextDao.applyUpdate. canHandleMessage applies the same type
 * check, so callers can test whether any handler would accept a message.
 */
package com.zennetec.nowchat.network

import com.zennetec.amb.Message
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.network.handlers.IncomingMessageHandler
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.utilities.dig as getInnerValue
import javax.inject.Inject

class IncomingMessageDispatcher
@Inject
constructor(
    private val handlers: Set<@JvmSuppressWildcards IncomingMessageHandler>,
    private val messageIdentifier: MessageIdentifier,
    private val sessionContextDao: SessionContextDao
) {
  companion object {
    const val TAG = "IncomingMsgDispatcher"
  }

  fun canHandleMessage(message: Message): Boolean {
    val type = messageIdentifier.identifyMessage(message.data)
    return handlers.any { handler -> handler.canHandle(type) }
  }

  fun dispatchMessage(message: Message) {
    // Passively extract and store current task, session and conversation IDs and the serial number
    sessionContextDao.applyUpdate {
      message
          .data
          ?.getInnerValue<String>("data", "taskId")
          ?.also { taskId -> currentTaskId = taskId }
      message
          .data
          ?.getInnerValue<String>("data", "sessionId")
          ?.also { sessionId -> this.sessionId = sessionId }

      message
          .data
          ?.getInnerValue<String>("data", "conversationId")
          ?.also { conversationId -> currentConversationId = conversationId }

      // The number is read as a Double and truncated to Int, so 12.0 becomes 12; an absent key
      // leaves lastSerialNumber as it was.
      message
          .data
          ?.getInnerValue<Double>("data", "serialNumber")
          ?.also { serialNumber -> lastSerialNumber = serialNumber.toInt() }
    }

    val type = messageIdentifier.identifyMessage(message.data)
    // Several handlers may receive the same message, in the Set's iteration order; if no handler
    // matches, nothing further happens to the message.
    handlers
        .filter { handler -> handler.canHandle(type) }
        .forEach { handler ->
          NowChatLog.d("$TAG: ${handler::class.java} is handling message of type $type ")
          handler.handleMessage(message, type)
        }
  }
}
