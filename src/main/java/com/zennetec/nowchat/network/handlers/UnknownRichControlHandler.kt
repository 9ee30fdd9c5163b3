/*
 * Reacts to rich control messages the client cannot identify. It reads the current chat state from
 * the session context, and only while a virtual agent is chatting does it ask the system topic
 * starter to switch to a live agent, logging the outcome. In any other state the message has no
 * effect.
 */
package com.zennetec.nowchat.network.handlers

import com.zennetec.amb.Message
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.network.SystemTopicStarter
import com.zennetec.nowchat.repo.SessionContextDao
import javax.inject.Inject

/**
 * Handler for rich controls the client does not recognise: during a virtual agent chat it routes the chat to a live agent.
 */
internal class UnknownRichControlHandler @Inject constructor(
    private val sessionContextDao: SessionContextDao,
    private val systemTopicStarter: SystemTopicStarter
) : IncomingMessageHandler {
    companion object {
        private const val TAG = "UnknownRichCtrlHndler"
    }
    /**
     * Only UNKNOWN_RICH_CONTROL messages reach this handler, and the message body itself is never
     * read.
     */
    override fun canHandle(type: MessageType) = type == MessageType.UNKNOWN_RICH_CONTROL

    override fun handleMessage(message: Message, type: MessageType) {
        val chatState = sessionContextDao.get().currentChatState

        if (chatState == ChatState.VIRTUAL_AGENT_CHAT) {
            NowChatLog.d("UnknownRichCtrlHndler: Unknown rich control received, routing to live agent")
            // Transition to live agent chat
            systemTopicStarter.startLiveAgentChat().subscribe(
                {
                    NowChatLog.d("UnknownRichCtrlHndler: Successfully transferred to live agent")
                },{
                    // Failures are only logged here and are not rethrown.
                    NowChatLog.e("UnknownRichCtrlHndler: Error while transferring to live agent - ${it.message}")
                })
        }

    }
}
