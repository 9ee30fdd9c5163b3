package com.zennetec.nowchat.ui.controls.inline.outputCard

import com.zennetec.nowchat.ui.menu.FeedbackId

/**
 * Identifies an output card by the id of its message and its index within that message.
 */
data class OutputCardId(
    val messageId: String,
    val cardIndex: Int,
) : FeedbackId {
    /**
     * Order is by message id, then by card index within the message, e.g. ("a",2) sorts before
     * ("b",0) and ("a",1) before ("a",2).
     */
    override fun compareTo(other: FeedbackId): Int =
        when (other) {
            is OutputCardId -> {
                (messageId compareTo other.messageId).let {
                    if (it != 0) {
                        it
                    } else {
                        cardIndex compareTo other.cardIndex
                    }
                }
            }

            else -> -1
        }
}
