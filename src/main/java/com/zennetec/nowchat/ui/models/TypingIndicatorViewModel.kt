package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.TypingIndicatorControl
import kotlin.reflect.KClass

/**
 * Typing indicator of the agent side, shown with the sender's avatar; the fixed otherId keeps its
 * identity apart from the real message with the same message id.
 */
class TypingIndicatorViewModel(
    messageId: String?,
    avatarUrl: String?,
    val latencyResponse: String? = null
) : InlineViewModel(
    id = Id(messageId = messageId, otherId = TYPING_INDICATOR_ID),
    avatarPath = avatarUrl,
    accessibilityString = null
) {
    companion object {
        const val TYPING_INDICATOR_ID = "typing_indicator_id"
    }

    override val controlClass: KClass<out InlineControl>
        get() = TypingIndicatorControl::class

    /**
     * Empty text when no latency response has been received.
     */
    val latencyResponseString: String
        get() = latencyResponse ?: ""

    /**
     * Matches only when the latency text and the avatar are equal.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean =
        otherItem is TypingIndicatorViewModel && otherItem.latencyResponse == latencyResponse &&
            otherItem.avatarPath == avatarPath
}
