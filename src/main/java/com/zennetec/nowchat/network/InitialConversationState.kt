/*
 * Enumerates four conversation states, from started through live or VA chat to complete.
 */
package com.zennetec.nowchat.network

enum class InitialConversationState {
    CONVERSATION_STARTED,
    LIVE_CHAT_IN_PROGRESS,
    VA_CHAT_IN_PROGRESS,
    CONVERSATION_COMPLETE,
}
