/*
 * Pairs the network state with the chat agent state.
 */
package com.zennetec.nowchat.ui

import com.zennetec.nowchat.chatAgentState.ChatAgentState

data class ChatSubHeaderState(
    val networkState: NetworkState,
    val chatAgentState: ChatAgentState
)
