/*
 * Renders a card's values as Compose UI in two layouts: a compact one and a full-screen one. The
 * compact layout stacks a top section (title plus a description line) above the shared button
 * section. The full-screen layout puts an optional image, the title and the description in a
 * scrolling area, with the button section below it. The card state decides click handling, whether
 * buttons are enabled, the alpha of colors through setColorAlphaByCardState, and a border when the
 * card is selected. Clicks go back through values.onCardClicked or values.actionOnClickListener.
 */
package com.zennetec.nowchat.ui.controls.inline.synthesized.compose

import android.text.TextUtils
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedButton
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.core.graphics.ColorUtils
import textview.renderTextView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.ui.color
import com.zennetec.nowchat.ui.colorInt
import com.zennetec.nowchat.ui.controls.inline.outputCard.CardAction
import com.zennetec.nowchat.ui.controls.inline.outputCard.DefaultCard
import com.zennetec.nowchat.ui.controls.inline.synthesized.isDisableOrSelected
import com.zennetec.nowchat.ui.controls.inline.synthesized.isDisabled
import com.zennetec.nowchat.ui.controls.inline.synthesized.isSelected
import com.zennetec.nowchat.ui.controls.inline.synthesized.setColorAlphaByCardState
import dimension.spToPx

@Composable
fun SynthesizedCardButtonSection(
    values: DefaultCard.CardValues,
    modifier: Modifier = Modifier
) {
    val buttonActionLabel = values.buttonActionLabel
    val buttonLinkLabel = values.buttonLinkLabel
    val cardState = values.cardState

    // Nothing is drawn when both labels are null or empty, so callers can place this section
    // without checking first.
    if (buttonActionLabel.isNullOrEmpty() && buttonLinkLabel.isNullOrEmpty()) return

    // An action label wins: when both labels have text, only the outlined action button appears
    // and the link label is ignored.
    if (!buttonActionLabel.isNullOrEmpty()) {
        val borderStroke = BorderStroke(
            width = 1.dp,
            color = color { primary }.setColorAlphaByCardState(cardState),
        )
        val shape = RoundedCornerShape(24.dp)
        // We have enabled and selected state for card. We need enabled/disabled for button
        val isEnabled = !cardState.isDisableOrSelected()

        // This button reports CardAction.Action with no payload, so the listener must already know
        // what the action means for this card.
        OutlinedButton(
            onClick = {
                values.actionOnClickListener.invoke(CardAction.Action)
            },
            modifier = modifier.height(40.dp),
            enabled = isEnabled,
            shape = shape,
            border = borderStroke,
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = color { backgroundPrimary }
            )
        ) {
            renderTextView(
                text = buttonActionLabel,
                textStyle = R.style.Subhead1,
                textColor = colorInt { primary }.setColorAlphaByCardState(cardState)
            )
        }
    } else {
        val buttonLinkHref = values.buttonLinkHref

        // The early return above guarantees that buttonLinkLabel has text in this branch, so only
        // a null or empty href ends it here. The check also lets both values be used as non-null
        // below.
        if (buttonLinkHref.isNullOrEmpty() || buttonLinkLabel.isNullOrEmpty()) return

        // Start and end padding are zero so the link text sits flush with the modifier's edges.
        // Top and bottom keep the default button padding, so the touch height stays the same.
        val contentPadding = PaddingValues(
            start = 0.dp,
            top = ButtonDefaults.ContentPadding.calculateTopPadding(),
            end = 0.dp,
            bottom = ButtonDefaults.ContentPadding.calculateBottomPadding()
        )

        // We have enabled and selected state for card. We need enabled/disabled for button
        val isEnabled = !cardState.isDisableOrSelected()

        TextButton(
            onClick = {
                values.actionOnClickListener.invoke(CardAction.LinkAction(buttonLinkHref))
            },
            modifier = modifier,
            enabled = isEnabled,
            contentPadding = contentPadding
        ) {
            renderTextView(
                text = buttonLinkLabel,
                textStyle = R.style.Subhead1,
                textColor = colorInt { primary }.setColorAlphaByCardState(cardState)
            )
        }
    }
}

@Composable
fun SynthesizedCardCompact(
    values: DefaultCard.CardValues,
    modifier: Modifier = Modifier,
    showDescription: Boolean = false,
    showDivider: Boolean = false
) {
    val cardState = values.cardState
    // Disabled or selected cards get no click handler. A bare Modifier adds nothing to the chain.
    val clickableModifier = if (!cardState.isDisableOrSelected()) {
        Modifier.clickable { values.onCardClicked(values) }
    } else Modifier

    Column(
        modifier = modifier
            .then(clickableModifier)
            .then(
                if (cardState.isSelected()) {
                    // Because padding comes before border, a selected card's 2dp border is drawn
                    // 8dp inside the outer bounds instead of on the edge.
                    Modifier
                        .padding(8.dp)
                        .border(2.dp, color { primary }, RoundedCornerShape(8.dp))
                } else Modifier
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SynthesizedCardCompactTopSection(
            values = values,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
            showDescription = showDescription,
        )
        // The button section may draw nothing, in which case the top section's 8dp bottom padding
        // is the last spacing before the optional divider.
        SynthesizedCardButtonSection(values, Modifier.padding(horizontal = 16.dp))

        // The 16dp gap and the divider appear only when showDivider is set. Otherwise the column
        // ends right after the button section.
        if (showDivider) {
            Spacer(Modifier.height(16.dp))
            Divider(color = color { separatorTertiary })
        }
    }
}

@Composable
fun SynthesizedCardCompactTopSection(
    values: DefaultCard.CardValues,
    modifier: Modifier = Modifier,
    showDescription: Boolean = false,
) {

    val cardState = values.cardState
    val title = values.headerTitle ?: ""

    // Title and description are joined with a blank line into a single accessibility description
    // for the whole column.
    val contentDescription = buildString {
        append(title)
        append("\n\n")
        append(values.description)
    }

    Column(
        modifier = modifier.semantics {
            this.contentDescription = contentDescription
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Alpha 63 out of 255 (about 25% opacity) dims the title only for a disabled card that is
        // not selected. A selected card keeps full title color even if it is also disabled.
        val textColor = if(!cardState.isSelected() && cardState.isDisabled()) {
            colorInt { textPrimary }?.let { ColorUtils.setAlphaComponent(it, 63) }
        } else {
            colorInt { textPrimary }
        }

        renderTextView(
            text = title,
            textStyle = R.style.Headline,
            textColor = textColor,
        )

        Spacer(modifier = Modifier.height(4.dp))

        val description = values.description

        // The description line appears only when it has non-blank text and collapseDescription is
        // false. Otherwise only the title and the 4dp spacer remain.
        if (!description.isNullOrBlank() && !values.collapseDescription) {
            val screenContext = LocalContext.current
            // With showDescription set, the real description is shown, cut to two lines with a
            // trailing ellipsis. Otherwise a fixed view-details string is shown with no line
            // limit.
            val text = if (showDescription) values.description else stringResource(R.string.view_details)

            renderTextView(
                text = text,
                textStyle = R.style.Subhead2,
                maxLines = if (showDescription) 2 else null,
                overflow =  if (showDescription) TextUtils.TruncateAt.END else null,
                textColor = colorInt { textTertiary }.setColorAlphaByCardState(cardState),
                lineSpacingExtra = 5f.spToPx(screenContext.resources).toFloat(),
            )
        }
    }

}

@Composable
fun SynthesizedCardFullScreen(
    values: DefaultCard.CardValues,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SynthesizedCardFullTopSection(values, Modifier
            .fillMaxWidth()
            .padding(16.dp)
        )

        // The weighted spacer takes all leftover height and pushes the button section to the
        // bottom. This only has an effect when the column is given a bounded height.
        Spacer(Modifier.weight(1f))

        SynthesizedCardButtonSection(values, Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
        )

        Spacer(Modifier.height(16.dp))
    }
}

@Composable
fun SynthesizedCardFullTopSection(
    values: DefaultCard.CardValues,
    modifier: Modifier = Modifier
) {

    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        (values.image as? DefaultCard.CardImage.NetworkImage)?.takeIf {
            // Only network images render here, and one whose URL is exactly this string is
            // skipped. Other image kinds never appear in the full-screen layout.
            it.url != "default-cart-icon.svg"
        }?.let { image ->
            DefaultCard.DefaultCardImage(
                cardImage = image,
                modifier = Modifier
                    .height(270.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
            )

            // The gap under the image is added only when an image was drawn, so the title starts
            // at the top otherwise.
            Spacer(Modifier.height(16.dp))
        }

        val screenContext = LocalContext.current

        renderTextView(
            text = values.headerTitle ?: "",
            textStyle = R.style.Title2,
            textColor = colorInt { textPrimary },
            lineSpacingExtra = 5f.spToPx(screenContext.resources).toFloat()
        )

        Spacer(Modifier.height(8.dp))

        val description = values.description

        // Unlike the compact layout, the full description is shown whenever it has text, without a
        // line limit and regardless of collapseDescription.
        if (!description.isNullOrBlank()) {
            renderTextView(
                text = values.description,
                textStyle = R.style.Body,
                textColor = colorInt { textSecondary },
                lineSpacingExtra = 5f.spToPx(screenContext.resources).toFloat()
            )
        }
    }
}
