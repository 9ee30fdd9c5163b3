package com.zennetec.nowchat.ui.controls.inline.synthesized.compose

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.controls.inline.outputCard.CardOption
import com.zennetec.nowchat.ui.controls.inline.synthesized.ConversationalCardSheet
import com.zennetec.nowchat.ui.viewmodeltransformers.SynthesizedCitation
import com.zennetec.nowchat.utilities.LinkLauncher

/**
 * Shows a card sheet for the selected citation and runs that citation's action when the sheet
 * triggers it. The selected citation lives in a MutableState owned by the caller. Setting it shows
 * the sheet, and clearing it to null hides the sheet. citationAction picks the action from the
 * citation type: a link launch or an interaction handler call.
 */
object CardSheetCitationHandler {
    /**
     * Runs no action when the needed data is missing. For example, a NUMBERED citation with a null
     * href launches nothing.
     */
    private fun citationAction(
        citation: SynthesizedCitation,
        option: CardOption?,
        uiInteractionHandler: UIInteractionHandler,
        linkLauncher: LinkLauncher,
        context: Context
    ) {
        when (citation.type) {
            SynthesizedCitation.CitationType.NON_CONVERSATIONAL_INLINE, SynthesizedCitation.CitationType.NUMBERED -> {
                citation.href?.let { linkLauncher.launch(context, it) }
            }

            // These types send the card option's messageId and responseValue to the handler. A
            // null option does nothing.
            SynthesizedCitation.CitationType.CONVERSATIONAL_INLINE, SynthesizedCitation.CitationType.SKILL -> {
                option?.let { uiInteractionHandler.handle(it.messageId, it.responseValue) }
            }
        }
    }

    @Composable
    fun CardSheetCitation(
        cardSheetState: MutableState<SynthesizedCitation?>,
        linkLauncher: LinkLauncher,
        interactionHandler: UIInteractionHandler,
        isAccessibilityCardEnabled: Boolean
    ) {
        val context = LocalContext.current
        // Nothing is composed while no citation is selected.
        cardSheetState.value?.let { selectedCitation ->
            val cardOption = selectedCitation.cardOption

            // Clearing the shared state removes the sheet on the next recomposition. It also lets
            // the next tap select a citation again.
            val onDismiss = { cardSheetState.value = null }

            // The action lambda is rebuilt only when one of these keys changes. Otherwise the
            // sheet keeps receiving the same lambda instance.
            val action = remember(
                selectedCitation,
                linkLauncher,
                context,
                cardOption,
                interactionHandler
            ) {
                {
                    citationAction(
                        selectedCitation,
                        cardOption,
                        interactionHandler,
                        linkLauncher,
                        context
                    )
                }
            }

            // The accessibility flag is passed through as the sheet's styling switch.
            ConversationalCardSheet(
                citation = selectedCitation,
                nassStyling = isAccessibilityCardEnabled,
                dismissCard = onDismiss,
                triggerAction = action
            )
        }
    }
}
