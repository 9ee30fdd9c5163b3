/*
 * Renders a record-style output card from a raw key/value map, either directly in Compose or
 * inside a classic Android view container. Both entry points turn the map into
 * DefaultCard.CardValues through buildCardValues and pass them to RecordCard.RecordCard with full
 * height and the primary background color. The view path inflates a compose container and wraps
 * the card in theme-color and long-click-menu providers, while the composable path sets up no
 * providers itself. Two further builders derive plain text and accessibility text from the same
 * map.
 */
package com.zennetec.nowchat.ui.controls.inline.outputCard

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.zennetec.nowchat.utilities.dig
import com.zennetec.nowchat.ExcludeFromJacocoGeneratedReport
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.databinding.InlineComposableContainerItemBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.WithProviders
import com.zennetec.nowchat.ui.color
import com.zennetec.nowchat.ui.longClickMenuManagerProvider
import com.zennetec.nowchat.ui.themeColorsProvider
import com.zennetec.nowchat.ui.controls.inline.synthesized.SynthesizedCardState
import com.zennetec.nowchat.ui.controls.inline.synthesized.SynthesizedState
import com.zennetec.nowchat.ui.menu.LongClickMenuManager
import com.zennetec.nowchat.ui.menu.feedback.FeedbackType
import com.zennetec.nowchat.ui.menu.feedback.FeedbackUIHandler
import com.zennetec.nowchat.ui.models.OutputCardViewModel
import com.zennetec.nowchat.utilities.AccessibilityStateMonitor
import javax.inject.Inject

@NowChatScope
class RecordCardNDSOutputCard @Inject constructor() : DefaultOutputCard() {
    companion object {
        const val TEMPLATE_NAME = "RecordCardNDS"
    }

    @Composable
    @ExcludeFromJacocoGeneratedReport
    override fun InitializeComposable(
        cardOption: CardOption,
        showFullyExpanded: Boolean,
        synthesizedState: SynthesizedState,
        modifier: Modifier,
        cardActionCallback: (CardAction) -> Unit,
        onCardClicked: (DefaultCard.CardValues) -> Unit,
        cardState: SynthesizedCardState,
    ) {
        val feedbackType = FeedbackUIHandler.getFeedbackType(cardOption)
        val card = buildCardValues(cardOption.cardData, showFullyExpanded, feedbackType, cardActionCallback, onCardClicked, cardState)
        var isSelected by remember { mutableStateOf(false) }
        // Keyed on Unit, so collection starts once when this composable enters composition and is
        // cancelled when it leaves; a null selectedFlow collects nothing.
        LaunchedEffect(Unit) {
            cardOption.selectedFlow?.collect { isSelected = it }

        }
        RecordCard.RecordCard(card, modifier.fillMaxHeight(), color { backgroundPrimary })
    }

    override fun buildCardValues(
        cardValues: Map<String, Any?>,
        showFullyExpanded: Boolean,
        feedbackType: FeedbackType,
        cardActionCallback: (CardAction) -> Unit,
        onCardClicked: (DefaultCard.CardValues) -> Unit,
        cardState: SynthesizedCardState,
    ): DefaultCard.CardValues {
        // Read as CharSequence rather than String, so styled text as well as plain strings is
        // accepted as the header title.
        val title = cardValues["title"] as? CharSequence
        // Each field must carry both a String label and a String value or it is dropped; for
        // example three entries where one lacks fieldValue give two pairs. A missing or non-List
        // "fields" key leaves fields null.
        val fields = (cardValues["fields"] as? List<Map<String, Any>>)?.mapNotNull { field ->
            val fieldLabel = field["fieldLabel"] as? String ?: return@mapNotNull null
            val fieldValue = field["fieldValue"] as? String ?: return@mapNotNull null
            return@mapNotNull Pair(fieldLabel, fieldValue)
        }
        val url = cardValues["url"] as? String
        // The map's subtitle becomes the card description, and url becomes the button link target.
        val caption = cardValues["subtitle"] as? String

        return DefaultCard.CardValues(
            actionOnClickListener = cardActionCallback,
            onCardClicked = onCardClicked,
            headerTitle = title,
            fields = fields,
            description = caption,
            buttonLinkHref = url,
            cardState = cardState
        )
    }

    override fun buildStringRepresentation(cardValues: Map<String, Any?>): String {
        val stringBuilder = StringBuilder("")
        // A missing or non-String value is interpolated as the text null, so the result always has
        // three lines, each ending in a newline.
        stringBuilder.append("${cardValues["identifier"] as? String}\n")
        stringBuilder.append("${cardValues["title"] as? String}\n")
        stringBuilder.append("${cardValues["subtitle"] as? String}\n")
        return stringBuilder.toString()
    }

    override fun buildAccessibilityString(cardValues: Map<String, Any?>): String {
        val stringBuilder = StringBuilder("")
        // Same null-to-text rule as above, but only title and subtitle are used and the last line
        // has no trailing newline.
        stringBuilder.append("${cardValues.dig<Any>("title") as? String}\n")
        stringBuilder.append("${cardValues.dig<Any>("subtitle") as? String}")

        return stringBuilder.toString()
    }

    override fun initializeBinding(
        outputCardViewModel: OutputCardViewModel,
        containerView: LinearLayout,
        cardActionCallback: (CardAction) -> Unit,
        onCardClicked: (DefaultCard.CardValues) -> Unit,
        cardState: SynthesizedCardState,
        themingManager: ThemingManager,
        longClickMenuManager: LongClickMenuManager,
        accessibilityStateMonitor: AccessibilityStateMonitor,
    ) {
        // Passing true attaches the inflated container to containerView immediately, so the card
        // appears inside the caller's layout.
        val binding = InlineComposableContainerItemBinding.inflate(
            LayoutInflater.from(containerView.context),
            containerView,
            true
        )

        val feedbackType = FeedbackUIHandler.getFeedbackType(outputCardViewModel)
        // The view path always builds the card with showFullyExpanded set to false.
        val cardValues = buildCardValues(
            outputCardViewModel.cardValues,
            false,
            feedbackType,
            cardActionCallback,
            onCardClicked,
            cardState,
        )
        binding.composeView.setContent {
            // Theme colors and the long-click menu manager are provided here because this compose
            // view starts its own composition.
            WithProviders(
                listOf(
                    themeColorsProvider(themingManager.themeColorsComposableState()),
                    longClickMenuManagerProvider(longClickMenuManager),
                )
            ) {
                RecordCard.RecordCard(cardValues, Modifier.fillMaxHeight(), color { backgroundPrimary })
            }
        }
    }
}
