/*
 * Identifies feedback by message id alone. It orders by that string and sorts before any other id
 * kind.
 */
package com.zennetec.nowchat.ui.menu

data class DefaultFeedbackId(val messageId: String) : FeedbackId {

    override fun compareTo(other: FeedbackId): Int {
        return if (other is DefaultFeedbackId) {
            messageId.compareTo(other.messageId)
        } else {
            -1
        }
    }

}
