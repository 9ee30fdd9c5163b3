/*
 * Serves as the RecyclerView inline control for output cards. configure creates the view holder,
 * and bind resolves a card implementation from the view model's templateName, falling back to
 * FallbackOutputCard, then lets that card fill the container. Every CardAction the card raises
 * passes through one callback, which routes it to the interaction handler, the link launcher, the
 * citations bottom sheet or the feedback handler. Theming reaches the card through
 * initializeBinding rather than through the holder's theme method.
 */
package com.zennetec.nowchat.ui.controls.inline.outputCard

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.synthesized.SynthesizedCardState
import com.zennetec.nowchat.ui.menu.LongClickMenuManager
import com.zennetec.nowchat.ui.menu.feedback.FeedbackUIHandler
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.OutputCardViewModel
import com.zennetec.nowchat.utilities.AccessibilityStateMonitor
import com.zennetec.nowchat.utilities.LinkLauncher
import javax.inject.Inject

class OutputCardControl
@Inject
constructor(
    private val outputCards: Map<String, @JvmSuppressWildcards OutputCard>,
    private val defaultOutputCard: FallbackOutputCard,
    private val longClickMenuManager: LongClickMenuManager,
    private val interactionHandler: UIInteractionHandler,
    private val linkLauncher: LinkLauncher,
    private val bottomSheetLauncher: BottomSheetLauncher,
    private val feedbackUIHandler: FeedbackUIHandler,
    private val themingManager: ThemingManager,
    private val accessibilityStateMonitor: AccessibilityStateMonitor,
) : InlineControl {
    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView,
    ): OutputCardViewHolder =
        OutputCardViewHolder(
            inlineControlContainerBinding = inlineControlContainerBinding,
            composeView = composeView,
            longClickMenuManager = longClickMenuManager,
            accessibilityStateMonitor = accessibilityStateMonitor,
        )

    // This is an inner class so that bind can reach the control's injected card map and action
    // handlers without passing them through the constructor.
    inner class OutputCardViewHolder(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView,
        longClickMenuManager: LongClickMenuManager,
        val accessibilityStateMonitor: AccessibilityStateMonitor,
    ) : InlineControlViewHolder(
            containerBinding = inlineControlContainerBinding,
            composeView = composeView,
            longClickMenuManager = longClickMenuManager,
        ) {
        // Left empty because themingManager is handed to the card inside bind.
        override fun theme(themingManager: ThemingManager) {
            // do nothing
        }

        override fun bind(
            inlineViewModel: InlineViewModel?,
            recyclerView: RecyclerView,
            onClick: () -> Unit,
        ) {
            // The base binding runs first. A view model that is not an OutputCardViewModel gets
            // only this and no card content.
            super.bind(inlineViewModel, recyclerView, onClick)
            (inlineViewModel as? OutputCardViewModel)?.let { outputCardViewModel ->
                val outputCard =
                    outputCards[outputCardViewModel.templateName]
                        ?: defaultOutputCard

                // Holders are recycled, so without this the previous card's views would stay in
                // the container beneath the new ones.
                containerBinding.inlineControlContainer.removeAllViews()
                // Every bind passes a no-op card click handler and the Enabled state, so these
                // cards respond only through the actions below.
                outputCard.initializeBinding(
                    outputCardViewModel = outputCardViewModel,
                    containerView = containerBinding.inlineControlContainer,
                    cardActionCallback = { action ->
                        when (action) {
                            CardAction.Action -> {
                                // The action is dropped silently when the id carries no message
                                // id.
                                outputCardViewModel.id.messageId?.let {
                                    interactionHandler.handle(messageId = it, data = null)
                                }
                            }

                            is CardAction.LinkAction -> {
                                // The RecyclerView's context is used because the holder keeps no
                                // context of its own.
                                linkLauncher.launch(recyclerView.context, action.url)
                            }

                            is CardAction.OpenCitations -> {
                                bottomSheetLauncher.showCitationsBottomSheet(action.citations)
                            }

                            is CardAction.Feedback -> {
                                // The view model itself is the feedback item, so the handler can
                                // identify which card was rated.
                                feedbackUIHandler.handleThumbClicked(
                                    feedbackType = action.feedbackType,
                                    feedbackItem = outputCardViewModel,
                                )
                            }
                        }
                    },
                    onCardClicked = {},
                    cardState = SynthesizedCardState.Enabled,
                    themingManager = themingManager,
                    longClickMenuManager = longClickMenuManager,
                    accessibilityStateMonitor = accessibilityStateMonitor,
                )
            }
        }
    }
}
