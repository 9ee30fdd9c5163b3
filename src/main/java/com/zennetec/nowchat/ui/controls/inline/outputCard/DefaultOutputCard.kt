package com.zennetec.nowchat.ui.controls.inline.outputCard

import androidx.compose.foundation.ExperimentalFoundationApi
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

import com.zennetec.nowchat.ExcludeFromJacocoGeneratedReport
import com.zennetec.nowchat.NowChatThemeColors
import com.zennetec.nowchat.databinding.InlineComposableContainerItemBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.accessibilityStateMonitorProvider
import com.zennetec.nowchat.ui.color
import com.zennetec.nowchat.ui.colorInt
import com.zennetec.nowchat.ui.longClickMenuManagerProvider
import com.zennetec.nowchat.ui.themeColorsProvider
import com.zennetec.nowchat.ui.WithProviders
import com.zennetec.nowchat.ui.controls.inline.synthesized.SynthesizedCardState
import com.zennetec.nowchat.ui.controls.inline.synthesized.SynthesizedState
import com.zennetec.nowchat.ui.menu.LongClickMenuManager
import com.zennetec.nowchat.ui.menu.feedback.FeedbackType
import com.zennetec.nowchat.ui.menu.feedback.FeedbackUIHandler
import com.zennetec.nowchat.ui.models.OutputCardViewModel
import com.zennetec.nowchat.utilities.AccessibilityStateMonitor

/**
 * Base class that provides a default implementation for [InitializeComposable]
 */
abstract class DefaultOutputCard : OutputCard
{
    /**
     * This method is abstract and will need to be overridden as this builds out the card itself.
     */
    abstract fun buildCardValues(
        cardValues: Map<String, Any?>,
        showFullyExpanded: Boolean,
        feedbackType: FeedbackType,
        cardActionCallback: (action: CardAction) -> Unit,
        onCardClicked: (cardValues: DefaultCard.CardValues) -> Unit,
        cardState: SynthesizedCardState
    ): DefaultCard.CardValues

    // This inflates the container with attachToParent true, so every call appends one more card
    // view to containerView.
    @OptIn(ExperimentalFoundationApi::class)
    override fun initializeBinding(
        outputCardViewModel: OutputCardViewModel,
        containerView: LinearLayout,
        cardActionCallback: (action: CardAction) -> Unit,
        onCardClicked: (cardValues: DefaultCard.CardValues) -> Unit,
        cardState: SynthesizedCardState,
        themingManager: ThemingManager,
        longClickMenuManager: LongClickMenuManager,
        accessibilityStateMonitor: AccessibilityStateMonitor
    )
    {
        /**
         * The binding is initialized for the outputCard.
         */
        val outputCardBinding = InlineComposableContainerItemBinding.inflate(
            LayoutInflater.from(containerView.context), containerView, true)

        // The feedback type is derived from the view model before the values are built, since
        // buildCardValues needs it as an input.
        val cardType = FeedbackUIHandler.getFeedbackType(outputCardViewModel)

        // The card values are built once per binding, outside setContent, so a recomposition does
        // not rebuild them. This path never shows the card fully expanded.
        val cardValues = buildCardValues(
            outputCardViewModel.cardValues, false, cardType, cardActionCallback, onCardClicked, cardState)

        /**
         * After the binding is initialized, setContent is set in order to render the composable within the context
         * of an Android view. This happens within a Compose lifecycle compliant [ComposeView]
         */
        outputCardBinding.composeView.apply()
        {
            // The selection state starts from the view model's current value and after that
            // changes only through the click handlers below.
            setContent()
            {
                /**
                 * A 'by' delegate should be used to ensure that the recompose can happen without compromise when a state changes.
                 * The issue with using a destructuring declaration over 'by' delegate is that the state will not cause
                 * a recompose to happen, as the value is snapshotted when this destructuring declaration initializes, thus
                 * making the 'selected' state no longer accurate
                 */
                var isSelected by remember { mutableStateOf(outputCardViewModel.isSelected) }

                // The context is captured during composition because the click lambdas run outside
                // composition and cannot read LocalContext themselves.
                val context = LocalContext.current

                /**
                 * [WithProviders] is a wrapper for a controlled access compositionLocalOf structure. In the case of DefaultOutputCard, 3 relevant
                 * compositionLocalOps are utilized. [themeColorsProvider] injects the [NowChatThemeColors] into the compositionLocalScope. With
                 * [longClickMenuManagerProvider] the [DefaultOutputCard] hooks into the [LongClickMenuManager] to facilitate long click menu operations.
                 * [accessibilityStateMonitorProvider] makes the [AccessibilityStateMonitor] available to the content.
                 */
                WithProviders(listOf(
                    themeColorsProvider(themingManager.themeColorsComposableState()),
                    longClickMenuManagerProvider(longClickMenuManager),
                    accessibilityStateMonitorProvider(accessibilityStateMonitor)))
                {
                    // Reading isSelected here makes the color recompute whenever the click
                    // handlers update it.
                    val cardColor = getCardColor(isSelected)

                    /**
                     * The [MutableInteractionSource] is remembered so that the [combinedClickable] keeps the same
                     * source across recompositions.
                     */
                    val interactionSource = remember { MutableInteractionSource() }

                    // The selection state is re-read from the LongClickMenuManager after the call
                    // rather than toggled locally, so the card color follows whatever selection
                    // the manager decided on, including deselecting it.
                    val onLongClick: () -> Unit =
                    {
                        longClickMenuManager.onLongClicked(context, outputCardViewModel)
                        isSelected = longClickMenuManager.isSelected(outputCardViewModel)
                    }

                    // A plain click is routed through the LongClickMenuManager too, so a click
                    // while a long click menu is active can change selection. The local state is
                    // refreshed from the manager the same way as for a long click.
                    val onClick: () -> Unit =
                    {
                        longClickMenuManager.onClicked(context, outputCardViewModel)
                        isSelected = longClickMenuManager.isSelected(outputCardViewModel)
                    }

                    // Passing null as indication turns off the visual press feedback. Selection is
                    // shown only through the card color.
                    val defaultCardModifier = Modifier.combinedClickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onLongClick = onLongClick,
                        onClick = onClick
                    )

                    // The clickable modifier is applied by DefaultCard. The card color is passed
                    // separately so a selection change only alters the color.
                    DefaultCard.DefaultCard(
                        cardValues = cardValues,
                        modifier = defaultCardModifier,
                        containerColor = cardColor)
                }
            }
        }
    }

    /**
     * Selected cards use the secondary separator color (or the surface color when none is set),
     * other cards the primary background color.
     */
    @Composable
    @ExcludeFromJacocoGeneratedReport
    private fun getCardColor(selected: Boolean): Color =
        if (selected)
            // The theme color may be absent, in which case the Material surface color is used so
            // that a selected card still differs from an unselected one.
            colorInt { separatorSecondary }?.let { Color(it) } ?: MaterialTheme.colors.surface
        else
            color { backgroundPrimary }

    /**
     * Initialize and render the composable that matches the expected composable structure.
     */
    @Composable
    @ExcludeFromJacocoGeneratedReport
    override fun InitializeComposable(
        cardOption: CardOption,
        showFullyExpanded: Boolean,
        synthesizedState: SynthesizedState,
        modifier: Modifier,
        cardActionCallback: (action: CardAction) -> Unit,
        onCardClicked: (cardValues: DefaultCard.CardValues) -> Unit,
        cardState: SynthesizedCardState
    )
    {
        // This path takes the feedback type from the CardOption instead of a view model. Otherwise
        // it mirrors initializeBinding.
        val cardType = FeedbackUIHandler.getFeedbackType(cardOption)

        // buildCardValues runs on every recomposition of this composable because its result is not
        // remembered.
        val cardValues = buildCardValues(
            cardOption.cardData, showFullyExpanded, cardType, cardActionCallback, onCardClicked, cardState)

        /**
         * A 'by' delegate should be used to ensure that the recompose can happen without compromise when a state changes.
         * The issue with using a destructuring declaration over 'by' delegate is that the state will not cause
         * a recompose to happen, as the value is snapshotted when this destructuring declaration initializes, thus
         * making the 'selected' state no longer accurate
         */
        var isSelected by remember { mutableStateOf(false) }

        // Keyed on Unit, so collection starts once per composition and is not restarted when
        // cardOption changes on recomposition.
        LaunchedEffect(Unit)
        {
            // The selectedFlow is collected for as long as this composable stays in composition,
            // and each emission overwrites the local selection. When selectedFlow is null nothing
            // is collected and the card stays unselected.
            cardOption.selectedFlow?.collect { isSelected = it }
        }

        /**
         * Render the card filling the available height, colored by its selection state.
         */
        DefaultCard.DefaultCard(
            cardValues,
            modifier.fillMaxHeight(),
            getCardColor(isSelected),
            synthesizedState)
    }
}
