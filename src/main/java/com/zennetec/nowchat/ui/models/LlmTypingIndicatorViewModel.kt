/*
 * Models the typing indicator for a pending reply, identified by the message id plus the fixed
 * TYPING_INDICATOR_ID. Its optional latency text drives both visual comparison and partial
 * updates.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.LlmTypingIndicatorControl
import kotlin.reflect.KClass

class LlmTypingIndicatorViewModel(
    messageId: String?,
    val latencyResponse: String? = null
) : InlineViewModel(
    id = Id(messageId = messageId, otherId = TYPING_INDICATOR_ID),
    accessibilityString = null
) {
    companion object {
        const val TYPING_INDICATOR_ID = "llm_typing_indicator_id"
    }

    override val controlClass: KClass<out InlineControl>
        get() = LlmTypingIndicatorControl::class

    /**
     * Empty string when no latency text is set.
     */
    val latencyResponseString: String
        get() = latencyResponse ?: ""

    /**
     * Returns the new latency text only if the new item is also a typing indicator and the text
     * changed; e.g. null to "5s" yields "5s".
     */
    override fun getChangePayload(newItem: InlineViewModel): Any? {
        if (newItem is LlmTypingIndicatorViewModel) {
            if (newItem.latencyResponse != latencyResponse) {
                return newItem.latencyResponse
            }
        }
        return super.getChangePayload(newItem)
    }

    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean =
        otherItem is LlmTypingIndicatorViewModel && otherItem.latencyResponse == this.latencyResponse
}
