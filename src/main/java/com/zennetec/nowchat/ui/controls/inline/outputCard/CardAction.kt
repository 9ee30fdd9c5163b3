/*
 * Actions a card reports to its host: a plain action, a feedback choice, a URL to open, or
 * citations to show.
 */
package com.zennetec.nowchat.ui.controls.inline.outputCard

import com.zennetec.nowchat.ui.menu.feedback.FeedbackType

sealed class CardAction {
    object Action : CardAction()
    data class Feedback(val feedbackType: FeedbackType) : CardAction()
    data class LinkAction(val url: String) : CardAction()
    data class OpenCitations(val citations: List<DefaultCard.Citation>) : CardAction()
}
