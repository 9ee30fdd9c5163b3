/*
 * Claims the AMB reflected-client-message and client-echo types as confirmations of sent messages;
 * handling them only writes a debug log entry with the message.
 */
package com.zennetec.nowchat.network.handlers

import com.zennetec.amb.Message
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.network.MessageType
import javax.inject.Inject

internal class AMBAckHandler @Inject constructor() : IncomingMessageHandler {
    override fun canHandle(type: MessageType): Boolean {
        return type == MessageType.AMB_REFLECTED_CLIENT_MESSAGE || type == MessageType.AMB_CLIENT_ECHO
    }

    override fun handleMessage(message: Message, type: MessageType) {
        NowChatLog.d("AMB: confirmed message $message")
    }
}
