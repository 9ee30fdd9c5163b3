/*
 * Supplies the inline chat row that shows a single all-topics button. configure builds a view
 * holder whose inflated layout hosts a ComposeView, and each bind empties that layout, renders the
 * button into the ComposeView and attaches it again. A click on the button first runs the row's
 * own onClick callback and then asks the interaction handler to show all topics for the message.
 * Theming goes through the injected ThemingManager, both at the end of every bind and whenever
 * theme is called from outside.
 */
package com.zennetec.nowchat.ui.controls.inline

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlTopicSelectionMessageBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.network.ThemingManager.Companion.ViewBackgroundTheme
import com.zennetec.nowchat.ui.InflatedLayoutInlineControlViewHolder
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.WithProviders
import com.zennetec.nowchat.ui.models.AllTopicsButtonViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.themeColorsProvider
import javax.inject.Inject

/**
 *  Configures the inline control needed to show the 'Show all topics' (or equivalent) button:
 *
 *  - Inflates the layout XML
 *  - Handles theming
 *  - Handles UI actions upon clicking the button
 */
class AllTopicsButtonControl @Inject constructor(
    val uiInteractionHandler: UIInteractionHandler,
    val themingManager: ThemingManager
) : InlineControl {

    /**
     * Each call creates a new holder around the given container binding and ComposeView.
     */
    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): InlineControlViewHolder {
        return AllTopicsButtonViewHolder(inlineControlContainerBinding, composeView)
    }

    /**
     * This is an inner class so that bind and showTopicButton can reach the outer
     * uiInteractionHandler and themingManager. The base class gets the topic selection layout and
     * GrowFrom.Center.
     */
    inner class AllTopicsButtonViewHolder(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ) : InflatedLayoutInlineControlViewHolder(
        inlineControlContainerBinding,
        R.layout.inline_control_topic_selection_message,
        composeView,
        InlineControlViewHolder.GrowFrom.Center
    ) {
        /**
         * The view binding is built over holderView, which the base class provides for the layout
         * resource passed above.
         */
        val binding = InlineControlTopicSelectionMessageBinding.bind(holderView)

        override fun bind(
            inlineViewModel: InlineViewModel?,
            recyclerView: RecyclerView,
            onClick: () -> Unit
        ) {
            // The base bind runs first. Then the button layout is emptied. Button content is
            // rendered only when the model is an AllTopicsButtonViewModel, and its click handler
            // runs onClick and then handleShowAllTopics with the model's topics and messageId, or
            // an empty id when messageId is null.
            super.bind(inlineViewModel, recyclerView, onClick)
            // clear existing child views first
            binding.allTopicsButton.removeAllViews()
            (inlineViewModel as? AllTopicsButtonViewModel)?.let { allTopicsModel ->
                showTopicButton(
                    composeView,
                    TopicsButtonState(
                        0,
                        false,
                        allTopicsModel.allTopicsButtonText,
                        isAllTopicsButton = true
                    ),
                    onClick = {
                    onClick()
                    uiInteractionHandler.handleShowAllTopics(allTopicsModel.id.messageId ?: "",
                        allTopicsModel.topics)
                })
            }
            // Re-adding works because removeAllViews above detached the ComposeView, and Android
            // rejects adding a view that still has a parent. The view is attached even when the
            // model was of another type.
            binding.allTopicsButton.addView(composeView)
            // The background is reapplied on every bind, so a recycled holder picks up the current
            // theme.
            applyTheme(themingManager)
        }

        override fun theme(themingManager: ThemingManager) = applyTheme(themingManager)

        /**
         * Only the button container's background is themed here, with the STANDARD variant. The
         * Compose content takes its colors from the provider set up in showTopicButton.
         */
        private fun applyTheme(themingManager: ThemingManager) {
            with(binding.allTopicsButton) {
                themingManager.themeBackground(
                    this,
                    ViewBackgroundTheme.STANDARD
                )
            }
        }

        private fun showTopicButton(
            composeView: ComposeView,
            buttonState: TopicsButtonState,
            onClick: () -> Unit
        ) {
            // setContent replaces any composition the ComposeView already held, so a recycled
            // holder shows only the current model's button.
            composeView.setContent {
                // Theme colors are provided to the composed button from themingManager's
                // composable state.
                WithProviders(
                    listOf(themeColorsProvider(themingManager.themeColorsComposableState()))
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The animation element is keyed by the button state's listIndex.
                        AnimatedGreetingElement(
                            greetingElement = GreetingUiElement.TopicItem(buttonState.listIndex),
                        ) {
                            ShowTopicsButton(
                                buttonState = buttonState,
                                onClick = {
                                    onClick()
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}
