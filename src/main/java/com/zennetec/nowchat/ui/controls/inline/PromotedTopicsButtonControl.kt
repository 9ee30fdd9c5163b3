/*
 * Renders a promoted-topics message as a column of Compose buttons inside an inflated layout.
 * configure creates a PromotedTopicsViewHolder. Its theme method stores the theming manager and
 * paints the container background. Its bind method reapplies that theme, builds button states from
 * the model's topics sorted by priority plus one trailing all-topics button, and hands them to
 * showTopicButton. Clicks come back through handleTopicClick to the injected UIInteractionHandler.
 */
package com.zennetec.nowchat.ui.controls.inline

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlPromotedTopicsMessageBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InflatedLayoutInlineControlViewHolder
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.WithProviders
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.PromotedTopicsViewModel
import com.zennetec.nowchat.ui.themeColorsProvider
import javax.inject.Inject

/**
 * Control for showing promoted topics as buttons.
 *
 * @param uiInteractionHandler A class for handling button interactions such as button clicks
 * @param themingManager An object which holds our theme configuration
 */
class PromotedTopicsButtonControl @Inject constructor(
    private val uiInteractionHandler: UIInteractionHandler,
    private val themingManager: ThemingManager
) : InlineControl {

    /**
     * Replaces the view's composition with the button column. Each button is wrapped in an
     * animated greeting element keyed by its listIndex, and a click forwards that button's own
     * state.
     */
    private fun ComposeView.showTopicButton(
        inlineViewModel: InlineViewModel,
        buttons: List<TopicsButtonState>,
        onClick: (TopicsButtonState) -> Unit
    ) {
        setContent {
            WithProviders(providers = listOf(themeColorsProvider(themingManager.themeColorsComposableState()))) {
                // Changing animationRefreshKey makes Compose discard and rebuild everything
                // inside, so remembered state such as running animations starts over.
                key(inlineViewModel.animationRefreshKey) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                            ) {
                    buttons.forEach { buttonState ->
                        AnimatedGreetingElement(greetingElement = GreetingUiElement.TopicItem(index = buttonState.listIndex)) {
                            ShowTopicsButton(
                                buttonState = buttonState,
                                onClick = { onClick(buttonState) }
                            )
                        }
                    }
                }}
            }
        }
    }

    override fun configure(inlineControlContainerBinding: InlineControlContainerBinding, composeView: ComposeView): InlineControlViewHolder {
        return PromotedTopicsViewHolder(inlineControlContainerBinding, composeView)
    }

    /**
     * Our view holder for handling binding our inline control data to our UI
     *
     * @param inlineControlContainerBinding Our parent view holder that holds our rendered view
     */
    inner class PromotedTopicsViewHolder(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ) :
        InflatedLayoutInlineControlViewHolder(
            inlineControlContainerBinding,
            R.layout.inline_control_promoted_topics_message,
            composeView
        ) {

        // Our logic for the inflated view
        private val binding = InlineControlPromotedTopicsMessageBinding.bind(holderView)

        /**
         * Stays null until theme is called, and bind only restyles once it is set. Inside this
         * holder it shadows the outer control's manager of the same name.
         */
        var themingManager : ThemingManager? = null

        private fun applyTheme(themingManager: ThemingManager) {
            themingManager.themeBackground(binding.promotedTopicsContainer, ThemingManager.Companion.ViewBackgroundTheme.STANDARD)
        }

        /**
         * Both branches cast the model and send its messageId, or an empty string when that is
         * null. The all-topics button opens the full list with the model's categories, while any
         * other button passes its own Option.
         */
        private fun handleTopicClick(model: InlineViewModel, topicsButtonData: TopicsButtonState) {
            if (topicsButtonData.isAllTopicsButton) {
                this@PromotedTopicsButtonControl.uiInteractionHandler.handleShowAllTopics(
                    (model as PromotedTopicsViewModel).id.messageId.orEmpty(),
                    model.categories
                )
            } else {
                this@PromotedTopicsButtonControl.uiInteractionHandler.handle(
                    (model as PromotedTopicsViewModel).id.messageId.orEmpty(),
                    topicsButtonData.buttonData
                )
            }
        }

        /**
         * Every topic built here is marked promoted and labelled with its displayValue. The index
         * is its place after sorting, not in the original list.
         */
        private fun createPromotedButtonState(topic: Option<String>, index: Int) =
             TopicsButtonState(
                     listIndex = index,
                     isPromoted = true,
                     buttonData = topic,
                     buttonText = topic.displayValue
             )

        /**
         * Calls super first, then reapplies any stored theme, so a theme set before binding
         * carries over to every rebind.
         */
        override fun bind(inlineViewModel: InlineViewModel?, recyclerView: RecyclerView, onClick: () -> Unit) {
            super.bind(inlineViewModel, recyclerView, onClick)

            themingManager?.run{applyTheme(this)}

            // The cast throws if the model is null or of another type, so this holder must only be
            // bound to PromotedTopicsViewModel data.
            val model = inlineViewModel as PromotedTopicsViewModel

            // First reset our container
            binding.promotedTopicsContainer.removeAllViews()

            val topicButtons = mutableListOf<TopicsButtonState>()
            // Sorts ascending by priority, with null counted as 0.0, and the sort is stable. For
            // example, priorities 2.0, null and 1.0 come out as null, 1.0, 2.0 with indices 0, 1
            // and 2.
            model.promotedTopics.sortedWith(compareBy { it.priority ?: 0.0 }).forEachIndexed { index, topic ->
                topicButtons.add(createPromotedButtonState(topic, index))
            }

            // The all-topics button goes last and reuses the last topic's index: with three topics
            // it also gets 2.
            topicButtons.add(TopicsButtonState(
                listIndex = model.promotedTopics.size - 1,
                isPromoted = false,
                buttonText = model.allTopicsButtonText,
                isAllTopicsButton = true
            ))

            // Add each button we have to our view
            composeView.showTopicButton(inlineViewModel, topicButtons) { handleTopicClick(inlineViewModel, it) }

            // Because the container was emptied above, the single composeView is re-added rather
            // than stacked on each rebind.
            binding.promotedTopicsContainer.addView(composeView)
        }

        /**
         * Stores the manager for later binds and styles the container right away.
         */
        override fun theme(themingManager: ThemingManager) {
            this.themingManager = themingManager
            applyTheme(themingManager)
        }
    }
}
