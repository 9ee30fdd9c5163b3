/*
 * A selectable chat entry with ids, a feedback state and copyable text, which is absent by
 * default.
 */
package com.zennetec.nowchat.ui.menu

import com.zennetec.nowchat.ui.models.FeedbackState

interface FeedbackItem {
    val messageId: String?
    val feedbackId: FeedbackId?
    val stringRepresentation: String?
        get() = null
    val feedbackState: FeedbackState
}
