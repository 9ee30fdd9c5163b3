/*
 * Renders a message's citations as clickable rows, each an icon plus a label, and shows at most
 * three of them until a "view all" link is tapped. Whether the list is expanded is first read per
 * messageId from ContentExpandedManager, held in local Compose state, and written back to the
 * manager when the link is tapped. Every change of that state asks the broadcaster to scroll to
 * the bottom. Taps reach onClick only for enabled citations.
 */
package com.zennetec.nowchat.ui.controls.inline.synthesized.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zennetec.nowchat.R
import com.zennetec.nowchat.ui.colorInt
import com.zennetec.nowchat.ui.controls.inline.synthesized.ContentExpandedManager
import com.zennetec.nowchat.ui.inlinecitations.CitationIcon
import com.zennetec.nowchat.ui.inlinecitations.inlineCitationLinkColor
import com.zennetec.nowchat.ui.viewmodeltransformers.SynthesizedCitation
import com.zennetec.nowchat.utilities.ScrollToBottomBroadcaster
import textview.renderTextView

object NBAComponentComposable {
    @Composable
    fun NBAComponent(
        messageId: String,
        citations: List<SynthesizedCitation>,
        scrollToBottomBroadcaster: ScrollToBottomBroadcaster,
        contentExpandedManager: ContentExpandedManager,
        onClick: (SynthesizedCitation) -> Unit,
    ) {
        // The manager is consulted only when this state is first remembered; after that the local
        // value drives the UI, and the tap handler updates both so a fresh composition reads the
        // same value back.
        var isExpanded by remember {
            mutableStateOf(
                contentExpandedManager.isExpanded(messageId),
            )
        }

        // Keep the list in view whenever it expands or collapses.
        LaunchedEffect(isExpanded) {
            // The effect also runs on first composition, so a scroll is requested when the list
            // first appears, not only when it is toggled.
            scrollToBottomBroadcaster.scrollToBottom()
        }

        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Only the first three citations are shown until the list is expanded.
            val displayCitations = if (citations.size > 3 && !isExpanded) 3 else citations.size
            // With five citations and collapsed, three are taken, and expanded, all five. A
            // citation with a null label gets no row and no spacer but still uses one of the three
            // slots.
            citations.take(displayCitations).forEach { citation ->
                citation.label?.let { citationName ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The icon and the label share the same enabled check, so a disabled
                        // citation is still drawn in its link colour but ignores taps.
                        CitationIcon(
                            citationType = citation.type,
                            color = inlineCitationLinkColor(citation),
                            modifier = Modifier.width(20.dp),
                            onClick = {
                                if (citation.isEnabled) {
                                    onClick(citation)
                                }
                            },
                        )

                        renderTextView(
                            text = citationName,
                            textStyle = R.style.Body,
                            textColor = inlineCitationLinkColor(citation).toArgb(),
                            onClick = { if (citation.isEnabled) onClick(citation) },
                        )
                    }

                    // The spacer sits inside the label check, so it follows only rows that were
                    // drawn.
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }

            // The link's count is the full list size, so five citations give the argument 5.
            // Because the link disappears once expanded, this tap only ever expands the list.
            if (!isExpanded && citations.size > 3) {
                renderTextView(
                    text = stringResource(R.string.view_all, citations.size),
                    modifier =
                        Modifier
                            .align(Alignment.CenterHorizontally)
                            .clickable {
                                isExpanded = !isExpanded
                                contentExpandedManager.toggleExpanded(messageId)
                            },
                    textColor = colorInt { primary },
                    textStyle = R.style.Body,
                )
            }
        }
    }
}
