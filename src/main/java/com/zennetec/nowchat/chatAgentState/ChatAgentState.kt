package com.zennetec.nowchat.chatAgentState

/**
 * Who the user is talking to, as the chat header shows it.
 */
sealed class ChatAgentState {

    /**
     * A live agent joined. [avatarUrl] and [name] are null when the agent is not to be shown in
     * the header; [subHeader] is the line shown under the name.
     */
    data class LiveAgentState(
        val avatarUrl: String?,
        val name: String?,
        val subHeader: String?
    ) : ChatAgentState()

    /** The virtual agent answers; the header shows the chat's own title. */
    object VirtualAgentState : ChatAgentState()
}
