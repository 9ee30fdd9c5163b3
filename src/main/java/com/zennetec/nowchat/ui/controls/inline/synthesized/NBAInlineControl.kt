/*
 * Provides an inline chat control whose view holder draws its content with Jetpack Compose inside
 * the shared inline container. configure wraps the given binding and ComposeView in an
 * NBAViewHolder. On each bind, the holder runs the base bind first. Only for an NBAViewModel does
 * it then set Compose content: it supplies the injected services through composition providers,
 * shows a heading and an NBAComponent, and sends a tapped citation into remembered state that
 * CardSheetCitation reads. Finally, the ComposeView is made the container's only child unless it
 * is already the first child.
 */
package com.zennetec.nowchat.ui.controls.inline.synthesized

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import textview.renderTextView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.helpers.UrlUtils
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.WithProviders
import com.zennetec.nowchat.ui.accessibilityStateMonitorProvider
import com.zennetec.nowchat.ui.colorInt
import com.zennetec.nowchat.ui.longClickMenuManagerProvider
import com.zennetec.nowchat.ui.picassoProvider
import com.zennetec.nowchat.ui.themeColorsProvider
import com.zennetec.nowchat.ui.urlUtilProvider
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.synthesized.compose.CardSheetCitationHandler
import com.zennetec.nowchat.ui.controls.inline.synthesized.compose.NBAComponentComposable
import com.zennetec.nowchat.ui.menu.LongClickMenuManager
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.NBAViewModel
import com.zennetec.nowchat.ui.viewmodeltransformers.SynthesizedCitation
import com.zennetec.nowchat.utilities.AccessibilityStateMonitor
import com.zennetec.nowchat.utilities.LinkLauncher
import com.zennetec.nowchat.utilities.ScrollToBottomBroadcaster
import com.squareup.picasso.Picasso
import javax.inject.Inject

/**
 * The injected dependencies live on the control and are read by its inner view holders, so every
 * holder made by configure shares the same instances.
 */
internal class NBAInlineControl @Inject constructor(
    private val themingManager: ThemingManager,
    private val picasso: Picasso,
    private val urlUtils: UrlUtils,
    private val linkLauncher: LinkLauncher,
    private val longClickMenuManager: LongClickMenuManager,
    private val interactionHandler: UIInteractionHandler,
    private val accessibilityStateMonitor: AccessibilityStateMonitor,
    private val scrollToBottomBroadcaster: ScrollToBottomBroadcaster,
    private val contentExpandedManager: ContentExpandedManager,
) : InlineControl {

    /**
     * Each call builds a new holder; the holder is an inner class so it can reach the control's
     * injected fields.
     */
    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView,
    ): InlineControlViewHolder = NBAViewHolder(inlineControlContainerBinding, composeView)

    /**
     * Center is passed as growFrom to the base holder, which decides what that setting does.
     */
    inner class NBAViewHolder(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView,
    ) : InlineControlViewHolder(
        inlineControlContainerBinding,
        composeView,
        growFrom = InlineControlViewHolder.GrowFrom.Center,
    ) {
        override fun bind(
            inlineViewModel: InlineViewModel?,
            recyclerView: RecyclerView,
            onClick: () -> Unit,
        ) {
            // The base bind runs before the type check, so it happens even for view models that
            // are not an NBAViewModel.
            super.bind(inlineViewModel, recyclerView, onClick)

            // A null or other view model returns here, leaving the compose view's earlier content
            // and the container's children as they were.
            if (inlineViewModel !is NBAViewModel) { return }

            composeView.setContent {
                WithProviders(
                    providers = listOf(
                        themeColorsProvider(themingManager.themeColorsComposableState()),
                        picassoProvider(picasso),
                        urlUtilProvider(urlUtils),
                        longClickMenuManagerProvider(longClickMenuManager),
                        accessibilityStateMonitorProvider(accessibilityStateMonitor),
                    )
                ) {
                    // remember keeps the chosen citation across recompositions. It starts as null
                    // and is set by the onClick passed to NBAComponent, which is how a tap reaches
                    // CardSheetCitation.
                    val selectedCitation = remember { mutableStateOf<SynthesizedCitation?>(null) }
                    CardSheetCitationHandler.CardSheetCitation(selectedCitation, linkLauncher, interactionHandler, true)

                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        renderTextView(
                            stringResource(R.string.here_s_what_you_can_do_next),
                            modifier = Modifier
                                .padding(horizontal = 16.dp, vertical = 8.dp)
                                .align(Alignment.Start),
                            textColor = colorInt { textPrimary },
                            textStyle = R.style.Body,
                        )

                        // A null messageId is replaced by the fixed key nba, so every such message
                        // passes the same identifier.
                        NBAComponentComposable.NBAComponent(
                            (inlineViewModel as NBAViewModel).messageId ?: "nba",
                            inlineViewModel.citations,
                            scrollToBottomBroadcaster,
                            contentExpandedManager,
                            onClick = {
                                selectedCitation.value = it
                            },
                        )
                    }
                }
            }

            // Attach the compose view only if it is not already the container's first child
            if (containerBinding.inlineControlContainer.children.firstOrNull() != composeView) {
                // Clearing first means the container ends up holding only this compose view, with
                // no leftover child from an earlier bind.
                containerBinding.inlineControlContainer.removeAllViews()
                containerBinding.inlineControlContainer.addView(composeView)
            }
        }

        // Nothing is done here; colors reach the content through themeColorsProvider during
        // composition.
        override fun theme(themingManager: ThemingManager) {
            /* ignore */
        }
    }
}
