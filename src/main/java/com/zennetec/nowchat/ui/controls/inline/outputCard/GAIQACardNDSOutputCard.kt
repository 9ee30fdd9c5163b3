/*
 * Turns the raw value map of one card into the CardValues model that a DefaultOutputCard draws,
 * with a sparkle icon beside the subtitle that is tinted in the theme's primary colour.
 * buildCardValues reads each field with a safe cast, and showFullyExpanded then sets the
 * description line limit, scrolling and whether feedback is offered. buildStringRepresentation
 * joins the subtitle and the raw description, and the accessibility string reuses it.
 */
package com.zennetec.nowchat.ui.controls.inline.outputCard

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.R
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.controls.inline.outputCard.DefaultCard.CardValues
import com.zennetec.nowchat.ui.controls.inline.synthesized.SynthesizedCardState
import com.zennetec.nowchat.ui.menu.feedback.FeedbackType
import com.zennetec.nowchat.utilities.StringUtils
import javax.inject.Inject

@NowChatScope
class GAIQACardNDSOutputCard
@Inject
constructor(
    private val themingManager: ThemingManager,
) : DefaultOutputCard() {
    // The spoken text is the same as the plain-text representation, so the two never drift apart.
    override fun buildAccessibilityString(cardValues: Map<String, Any?>): String = buildStringRepresentation(cardValues)

    override fun buildCardValues(
        cardValues: Map<String, Any?>,
        showFullyExpanded: Boolean,
        feedbackType: FeedbackType,
        cardActionCallback: (CardAction) -> Unit,
        onCardClicked: (CardValues) -> Unit,
        cardState: SynthesizedCardState,
    ): CardValues {

        val sparkleText: CharSequence? = cardValues["sparkleText"] as? CharSequence

        // parseColor must accept the theme's primary string, as in "#RRGGBB", or this throws
        // IllegalArgumentException before any card is built.
        val sparkleImage =
            DefaultCard.CardImage.DrawableImage(
                resId = R.drawable.ic_ai_sparkle,
                colorFilter = ColorFilter.tint(Color(android.graphics.Color.parseColor(themingManager.themeColors.primary))),
            )

        val header: CharSequence? = cardValues["header"] as? CharSequence
        // Only the description is stripped of HTML here, while buildStringRepresentation below
        // still uses the unstripped value.
        val description = StringUtils.stripHtml(cardValues["description"] as? String)

        val footerPrefix: String? = cardValues["footerPrefix"] as? String
        val footerLabel: String? = cardValues["linkLabel"] as? String

        val citations = DefaultCard.Citation.buildList(cardValues["citations"] as? List<Map<String, Any?>>)

        // Collapsed, the card shows at most 6 description lines, does not scroll and has a null
        // feedbackType. Expanded, it has no line limit, scrolls and carries the caller's
        // feedbackType.
        return CardValues(
            actionOnClickListener = cardActionCallback,
            onCardClicked = onCardClicked,
            headerSubtitle = sparkleText,
            headerSubtitlePrefixImage = sparkleImage,
            headerTitle = header,
            description = description,
            descriptionMaxLines = 6.takeIf { !showFullyExpanded },
            footerPrefix = footerPrefix,
            footerLinkText = footerLabel,
            citations = citations,
            scrollable = showFullyExpanded,
            feedbackType = if (showFullyExpanded) feedbackType else null,
            cardState = cardState,
            collapseDescription = collapseDescription(),
        )
    }

    override fun buildStringRepresentation(cardValues: Map<String, Any?>): String =
        StringBuilder()
            .append(cardValues["sparkleText"] as? String).append('\n')
            .append(cardValues["description"] as? String).append('\n')
            .toString()

    companion object {
        // OutputCardControl picks a card from its injected map by the view model's templateName.
        const val TEMPLATE_NAME = "GAIQACardNDS"
    }
}
