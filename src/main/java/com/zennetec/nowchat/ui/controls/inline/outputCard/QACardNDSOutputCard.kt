/*
 * Builds the display model and plain-text form of a QACardNDS card from a map of raw card values.
 * buildCardValues reads identifier, header, description and the action and link entries through
 * dig, strips HTML from the description, and lets showFullyExpanded decide the line limit,
 * scrolling and feedback. The text form puts identifier, header and description on one line each,
 * and the same text serves as the accessibility string. The class is open, so a subclass can reuse
 * this mapping and override only collapseDescription.
 */
package com.zennetec.nowchat.ui.controls.inline.outputCard

import com.zennetec.nowchat.utilities.dig
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.ui.controls.inline.outputCard.DefaultCard.CardValues
import com.zennetec.nowchat.ui.controls.inline.outputCard.DefaultCard.FooterButton
import com.zennetec.nowchat.ui.controls.inline.synthesized.SynthesizedCardState
import com.zennetec.nowchat.ui.menu.feedback.FeedbackType
import com.zennetec.nowchat.utilities.StringUtils
import javax.inject.Inject

@NowChatScope
internal open class QACardNDSOutputCard @Inject constructor() : DefaultOutputCard() {
    /**
     * Each value is followed by a newline, so the result ends with a trailing '\n'; the
     * description here is the raw string, not the HTML-stripped one used for display.
     */
    override fun buildStringRepresentation(cardValues: Map<String, Any?>): String =
        buildString {
            this.append(cardValues.dig<String>("identifier")).append('\n')
            this.append(cardValues.dig<String>("header")).append('\n')
            this.append(cardValues.dig<String>("description")).append('\n')
        }

    /**
     * Screen readers get the same three-line text as buildStringRepresentation.
     */
    override fun buildAccessibilityString(cardValues: Map<String, Any?>): String =
        buildStringRepresentation(cardValues)

    override fun buildCardValues(
        cardValues: Map<String, Any?>,
        showFullyExpanded: Boolean,
        feedbackType: FeedbackType,
        cardActionCallback: (CardAction) -> Unit,
        onCardClicked: (CardValues) -> Unit,
        cardState: SynthesizedCardState
    ): CardValues {
        val identifier = cardValues.dig<CharSequence>("identifier")
        val header = cardValues.dig<CharSequence>("header")
        val description = StringUtils.stripHtml(cardValues.dig<String>("description"))
        // A collapsed card caps the description at 5 lines; a fully expanded card passes null
        // instead of a count.
        val collapsedLineCount = if (showFullyExpanded) null else 5

        val footerButton = FooterButton.buildDefaultOutlineButton(cardValues)
        // takeIf gives null while collapsed, so feedback reaches CardValues only for the fully
        // expanded card.
        val cardFeedback = feedbackType.takeIf { showFullyExpanded }

        return CardValues(
            actionOnClickListener = cardActionCallback,
            onCardClicked = onCardClicked,
            headerSubtitle = identifier,
            headerTitle = header,
            description = description,
            descriptionMaxLines = collapsedLineCount,
            footerButton = footerButton,
            scrollable = showFullyExpanded,
            feedbackType = cardFeedback,
            buttonActionLabel = cardValues.dig<String>("actionLabel"),
            buttonLinkLabel = cardValues.dig<String>("linkLabel"),
            buttonLinkHref = cardValues.dig<String>("linkHref"),
            collapseDescription = collapseDescription(),
            cardState = cardState
        )
    }

    companion object {
        const val TEMPLATE_NAME = "QACardNDS"
    }
}
