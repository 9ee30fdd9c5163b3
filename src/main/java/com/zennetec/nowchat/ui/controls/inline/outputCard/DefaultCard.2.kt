package com.zennetec.nowchat.ui.controls.inline.outputCard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zennetec.nowchat.R
import com.zennetec.nowchat.ui.controls.inline.synthesized.SynthesizedCardState
import com.zennetec.nowchat.ui.controls.inline.synthesized.SynthesizedState
import com.zennetec.nowchat.ui.menu.feedback.FeedbackType

@Preview
@Composable
private fun DefaultCardPreview() {
    Column(
        modifier = Modifier.height(600.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The preview passes no buttonActionLabel or button link, so no click modifier is added;
        // only the footer actions apply.
        DefaultCard.DefaultCard(
            cardValues = DefaultCard.CardValues(
                {},
                {},
                headerSubtitle = "Header subtitle",
                headerTitle = "Header title",
                headerDescription = "Description",
                headerImage = DefaultCard.CardImage.DrawableImage(
                    drawableRes = R.drawable.ic_ai_sparkle
                ),
                fields = listOf("Field 1" to "Value 1", "Field 2" to "Value 2"),
                footerPrefix = "Footer prefix",
                footerLinkText = "Footer link text",
                footerLink = "https://www.company.example",
                citations = emptyList(),
                feedbackType = FeedbackType.Accepted,
                synthesizedCardState = SynthesizedCardState.Enabled,
                synthesized = true,
                footerButton = DefaultCard.FooterButton(
                    text = "Footer button",
                    url = null,
                    background = DefaultCard.ButtonBackground.SOLID
                )
            ),
            modifier = Modifier.fillMaxHeight()
        )
    }
}

@Preview
@Composable
private fun SynthesizedDefaultCardPreview() {
    Column(
        modifier = Modifier.height(600.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Same values as the preview above plus buttonActionLabel, so the card becomes clickable
        // with that label in the synthesized state.
        DefaultCard.DefaultCard(
            cardValues = DefaultCard.CardValues(
                {},
                {},
                headerSubtitle = "Header subtitle",
                headerTitle = "Header title",
                headerDescription = "Description",
                headerImage = DefaultCard.CardImage.DrawableImage(
                    drawableRes = R.drawable.ic_ai_sparkle
                ),
                fields = listOf("Field 1" to "Value 1", "Field 2" to "Value 2"),
                buttonActionLabel = "Start a request",
                footerPrefix = "Footer prefix",
                footerLinkText = "Footer link text",
                footerLink = "https://www.company.example",
                citations = emptyList(),
                feedbackType = FeedbackType.Accepted,
                synthesizedCardState = SynthesizedCardState.Enabled,
                synthesized = true,
                footerButton = DefaultCard.FooterButton(
                    text = "Footer button",
                    url = null,
                    background = DefaultCard.ButtonBackground.SOLID
                )
            ),
            modifier = Modifier.fillMaxHeight(),
            synthesizedState = SynthesizedState.Synthesized
        )
    }
}

// Click action for accessibility: the action button first, otherwise the link button.
@Suppress("CyclomaticComplexMethod")
private fun createAccessibleActionClick(
    cardValues: DefaultCard.CardValues
): Modifier {
    // The action label wins over the link: when both are set, the link is never offered, and a
    // link needs both a label and an href to count.
    val (action, actionLabel) = when {
        !cardValues.buttonActionLabel.isNullOrEmpty() -> {
            CardAction.Action to cardValues.buttonActionLabel
        }
        !cardValues.buttonLinkLabel.isNullOrEmpty() && !cardValues.buttonLinkHref.isNullOrEmpty() -> {
            CardAction.LinkAction(cardValues.buttonLinkHref) to cardValues.buttonLinkLabel
        }
        else -> {
            null to null
        }
    }

    // With neither button configured the card gets no clickable modifier, so the whole card is not
    // announced as a button.
    return if (action != null) {
        Modifier.clickable(
            onClickLabel = actionLabel,
            role = Role.Button
        ) {
            cardValues.actionOnClickListener(action)
        }
    } else {
        Modifier
    }
}

@Suppress("CyclomaticComplexMethod")
private fun createAccessibleCardActions(
    cardValues: DefaultCard.CardValues,
    modifier: Modifier = Modifier
): Modifier {
    // Custom actions are offered in order: footer link first, then footer button; an empty list
    // leaves no custom actions.
    val customActions = buildList {
        // The footer link only becomes an action when a prefix is present; without a prefix the
        // link is dropped even if set.
        cardValues.footerLink
            ?.takeIf { cardValues.footerPrefix != null }
            ?.let { link ->
                val linkText = cardValues.footerLinkText
                add(
                    CustomAccessibilityAction(
                        label = "${cardValues.footerPrefix}: ${linkText ?: link}"
                    ) {
                        cardValues.actionOnClickListener(CardAction.LinkAction(link))
                        // Returning true reports the action as handled to the accessibility
                        // service.
                        true
                    }
                )
            }

        cardValues.footerButton?.let { button ->
            val action = if (!button.url.isNullOrEmpty()) {
                CardAction.LinkAction(button.url)
            } else {
                CardAction.Action
            }

            add(
                CustomAccessibilityAction(
                    label = button.text
                ) {
                    cardValues.actionOnClickListener(action)
                    true
                }
            )
        }
    }

    // Merging descendants lets the card be read as one node so its custom actions attach to the
    // whole card.
    return modifier then Modifier.semantics(mergeDescendants = true) {
        this.customActions = customActions
    }
}
