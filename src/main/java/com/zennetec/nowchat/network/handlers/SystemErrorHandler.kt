/*
 * Responds to system error messages by trying to hand a virtual-agent chat over to a live agent,
 * or otherwise marking the session as errored. The recovery attempt is asynchronous: the ERROR
 * state is set only if the live-agent start reports failure.
 */
package com.zennetec.nowchat.network.handlers

import com.zennetec.amb.Message
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.network.SystemTopicStarter
import com.zennetec.nowchat.repo.SessionContextDao
import javax.inject.Inject

class SystemErrorHandler @Inject constructor(private val sessionContextDao: SessionContextDao, private val systemTopicStarter: SystemTopicStarter) : IncomingMessageHandler {

    override fun canHandle(type: MessageType): Boolean {
        return type == MessageType.SYSTEM_ERROR_CONTROL_MESSAGE
    }

    override fun handleMessage(message: Message, type: MessageType) {
        // Only a virtual-agent chat gets a recovery attempt; every other state goes straight to
        // ERROR.
        if (sessionContextDao.get().currentChatState == ChatState.VIRTUAL_AGENT_CHAT) {
            NowChatLog.e("SystemErrorHandler: System error received. In virtual agent chat so first attempting to route to live agent.")
            // subscribe returns at once, and on success this handler leaves the chat state to
            // whatever the live-agent start sets.
            systemTopicStarter.startLiveAgentChat().subscribe(
                {
                    NowChatLog.d("SystemErrorHandler:  Successfully recovered from system error by transferring to live agent.")
                },
                {
                    NowChatLog.e("SystemErrorHandler: Was not able to recover from system error. Setting state to error $it")
                    sessionContextDao.applyUpdate {
                        currentChatState = ChatState.ERROR
                    }
                }
            )
        } else {
            sessionContextDao.applyUpdate {
                currentChatState = ChatState.ERROR
            }
        }
    }

    companion object {
        private const val TAG = "SystemErrorHandler"
    }
}
