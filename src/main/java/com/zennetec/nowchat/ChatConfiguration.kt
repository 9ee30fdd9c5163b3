package com.zennetec.nowchat

import android.graphics.drawable.Drawable

/**
 * How the host app wants a chat to start and close. extras are sent as context data with the
 * start session request.
 */
data class ChatConfiguration(
    val conversationOptions: Set<ConversationOption>? = null,
    val closePrompt: ClosePrompt? = null,
    val uiConfiguration: UiConfiguration? = null,
    val extras: Map<String, Any>? = null
) {
    enum class ConversationOption {
        /** Start a new conversation instead of loading the previous one. */
        FORCE_NEW_CONVERSATION,

        /** End the active conversation when the user leaves the chat. */
        END_CONVERSATION_ON_EXIT
    }

    /**
     * Asks the user to confirm before the chat closes.
     */
    data class ClosePrompt(
        val header: String? = null,
        val message: String,
        val acceptButtonTitle: String,
        val declineButtonTitle: String? = null
    )

    data class UiConfiguration(val closeButton: CloseButton? = null)

    data class CloseButton(val icon: Drawable? = null)
}
