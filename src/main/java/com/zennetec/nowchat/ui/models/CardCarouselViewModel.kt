/*
 * Describes an inline carousel of cards with no alignment and no accessibility string. It passes
 * the sender name and feedback state to the base class and is drawn by CardCarouselInlineControl.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.outputCard.CardCarouselInlineControl
import com.zennetec.nowchat.ui.controls.inline.outputCard.CardOption
import kotlin.reflect.KClass

class CardCarouselViewModel(
    id: InlineViewModel.Id,
    senderName: String?,
    val cards: List<CardOption>,
    feedbackState: FeedbackState,
)
    : InlineViewModel(
    id,
    alignment = Alignment.NONE,
    senderName = senderName,
    accessibilityString = null,
    feedbackState = feedbackState,
) {
    override val controlClass: KClass<out InlineControl>
        get() = CardCarouselInlineControl::class

    /**
     * Two carousels match only when their card lists are equal element by element and their
     * feedback states are equal; the sender name is not compared.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean {
        return otherItem is CardCarouselViewModel &&
                otherItem.cards == cards &&
                otherItem.feedbackState == feedbackState
    }

    /**
     * The carousel has no text of its own, so an empty string replaces the base string form.
     */
    override val stringRepresentation = ""
}
