/*
 * Draws a record card in Jetpack Compose from a CardValues object, and adds a preview with sample
 * data. RecordCard wraps RecordCardContent in a clickable Material Card. The content stacks a
 * header row with the title on the left and the link label on the right, a two-line description,
 * and one row per field pair, with 8 dp spacers between them. A click is sent as a
 * CardAction.LinkAction through actionOnClickListener only when buttonLinkHref is set. All text
 * goes through renderTextView, with theme colors from colorInt and style resources.
 */
package com.zennetec.nowchat.ui.controls.inline.outputCard

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.zennetec.nowchat.ui.controls.inline.outputCard.DefaultCard.CardValues
import com.zennetec.nowchat.ui.controls.inline.synthesized.SynthesizedCardState
import android.text.TextUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import textview.renderTextView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.ui.colorInt

/**
 * The sample sets no buttonLinkHref, so clicking the preview sends no action.
 */
@Preview
@Composable
private fun RecordCardPreview() {
    RecordCard.RecordCard(
        values =
        CardValues(
            headerTitle = "Incident",
            description = "This is a description: Something " +
                "isn't working, let me write a lot of text. I'm going to make " +
                "it at least two lines long.",
            fields =
            listOf(
                "Category" to "Inquiry/help",
                "State" to "new"
            ),
            buttonLinkLabel = "INC001233",
            actionOnClickListener = { },
            onCardClicked = { },
            cardState =
            SynthesizedCardState.Enabled
        )
    )
}

object RecordCard {
    @Composable
    private fun Header(values: DefaultCard.CardValues) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // A null title skips only the title text; the spacer and the link label are still
            // drawn.
            values.headerTitle?.let {
                renderTextView(
                    it.toString(),
                    textColor = colorInt { textPrimary },
                    textStyle = R.style.Headline
                )
            }
            // The weighted spacer takes up the leftover width, which pushes the link label to the
            // right edge of the row.
            Spacer(modifier = Modifier.weight(1f))

            values.buttonLinkLabel?.let {
                renderTextView(
                    it,
                    textColor = colorInt { linkPrimary },
                    textStyle = R.style.Subhead2
                )
            }
        }
    }

    @Composable
    private fun Body(sequence: CharSequence?) {
        // A null description draws nothing, but RecordCardContent still places the spacers around
        // it.
        sequence?.let {
            renderTextView(
                text = it.toString(),
                textColor = colorInt { textSecondary },
                textStyle = R.style.Subhead2,
                maxLines = 2,
                overflow = TextUtils.TruncateAt.END
            )
        }
    }

    @Composable
    private fun FieldRow(field: String, value: Any) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            renderTextView(
                text = field,
                modifier = Modifier.width(86.dp),
                textColor = colorInt { textSecondary },
                textStyle = R.style.Subhead2
            )
            renderTextView(
                text = value.toString(),
                textColor = colorInt { textSecondary },
                textStyle = R.style.Subhead1,
            )
        }
    }

    @Composable
    private fun Fields(fields: List<Pair<String, String>>?) {
        // A null list draws no rows, and rows follow the list's order.
        fields?.let {
            for ((field, value) in it) {
                FieldRow(field, value)
            }
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    internal fun RecordCard(values: DefaultCard.CardValues, modifier: Modifier = Modifier, backgroundColor: Color = MaterialTheme.colors.surface) = Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        onClick = {
            values.buttonLinkHref?.let {
                values.actionOnClickListener.invoke(CardAction.LinkAction(it))
            }
        },
        shape = RoundedCornerShape(8.dp),
        elevation = 2.dp,
        backgroundColor = backgroundColor,
        content = {
            RecordCardContent(values)
        }
    )

    @Composable
    private fun RecordCardContent(values: DefaultCard.CardValues, modifier: Modifier = Modifier) {
        // The inner 16 dp padding sits inside the card, apart from the outer padding that
        // RecordCard applies.
        Column(modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
        ) {
            Header(values)
            Spacer(modifier = Modifier.height(8.dp))
            Body(values.description)
            Spacer(modifier = Modifier.height(8.dp))
            Fields(values.fields)
        }
    }
}
