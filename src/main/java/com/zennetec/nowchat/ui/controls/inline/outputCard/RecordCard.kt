package com.zennetec.nowchat.ui.controls.inline.outputCard

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.zennetec.nowchat.ui.controls.inline.outputCard.DefaultCard.CardValues
import com.zennetec.nowchat.ui.controls.inline.synthesized.SynthesizedCardState

/**
 * Design-time preview with a long description to show wrapping past two lines and two attribute
 * rows.
 */
@Preview
@Composable
private fun RecordCardPreview() {
    RecordCard.RecordCard(
        values =
        CardValues(
            header = "Incident",
            description = "This is a description: Something " +
                "isn't working, let me write a lot of text. I'm going to make " +
                "it at least two lines long.",
            attributes =
            listOf(
                "Category" to "Inquiry/help",
                "State" to "new"
            ),
            linkLabel = "INC001233",
            cardActionCallback = { },
            onCardClicked = { },
            cardState =
            SynthesizedCardState.Enabled
        )
    )
}
