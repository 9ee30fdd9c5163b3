package com.zennetec.nowchat.chatAgentState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the current [ChatAgentState]; one instance is shared by the message handlers that set it
 * and the screens that show it. A chat starts with the virtual agent.
 */
class ChatAgentStateRepository {
    private val _chatAgentState = MutableStateFlow<ChatAgentState>(ChatAgentState.VirtualAgentState)

    val chatAgentState: StateFlow<ChatAgentState> = _chatAgentState

    fun emit(state: ChatAgentState) {
        _chatAgentState.value = state
    }
}
