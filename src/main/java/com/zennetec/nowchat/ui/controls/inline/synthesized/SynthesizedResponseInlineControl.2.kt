package com.zennetec.nowchat.ui.controls.inline.synthesized

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.zennetec.nowchat.R
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.chatsources.SourceItem
import com.zennetec.nowchat.ui.chatsources.SourcesSheet
import com.zennetec.nowchat.ui.color
import com.zennetec.nowchat.ui.colorInt
import com.zennetec.nowchat.ui.controls.inline.outputCard.CardOption
import com.zennetec.nowchat.ui.controls.inline.synthesized.compose.CardSheetCitationHandler
import com.zennetec.nowchat.ui.images.arrowRight
import com.zennetec.nowchat.ui.inlinecitations.CitationType
import com.zennetec.nowchat.ui.inlinecitations.MessageWithCitation
import com.zennetec.nowchat.ui.inlinecitations.ResponseWithInlineCitation
import com.zennetec.nowchat.ui.menu.LongClickMenuManager
import com.zennetec.nowchat.ui.models.SynthesizedResponseViewModel
import com.zennetec.nowchat.ui.viewmodeltransformers.SynthesizedCitation
import com.zennetec.nowchat.ui.viewmodeltransformers.SynthesizedResponseUiComponent
import com.zennetec.nowchat.utilities.LinkLauncher
import com.zennetec.nowchat.utilities.compose.Link
import textview.FAPTextView

@Composable
internal fun IconSearchResultRow(
    onClick: () -> Unit = {},
) {
    Row(
        modifier =
            Modifier
                .padding(
                    start = 6.dp,
                    end = 16.dp,
                ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_list_search),
            contentDescription =
                stringResource(
                    id = R.string.synthesized_result_search_results_nass,
                ),
            modifier =
                Modifier
                    .clickable(onClick = onClick)
                    .width(44.dp)
                    .height(44.dp)
                    .padding(10.dp),
            colorFilter = ColorFilter.tint(color = color { textTertiary }),
        )
    }
}

@Composable
internal fun SynthesizedSearchResultsRow(
    onClick: () -> Unit = {},
) {
    val searchResultsContentDescription =
        stringResource(id = R.string.synthesized_result_search_results)

    Row(
        modifier =
            Modifier
                .clickable(onClick = onClick)
                .padding(16.dp)
                .semantics(mergeDescendants = true) {
                    role = Role.Button
                    contentDescription = searchResultsContentDescription
                }.testTag("Synthesized Search Results Row Container"),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        FAPTextView(
            text = stringResource(id = R.string.synthesized_result_search_results),
            style = R.style.Body,
            textColor = colorInt { textTertiary },
        )
        // The weight lets the arrow image fill the rest of the row, and CenterEnd keeps it drawn
        // at the trailing edge. contentDescription is null because the row's merged semantics
        // already describe the control.
        Image(
            painter = arrowRight(color { textTertiary }),
            contentDescription = null,
            modifier = Modifier.weight(1f),
            alignment = Alignment.CenterEnd,
        )
    }
}

@Composable
internal fun SynthesizedSourcesRow(
    items: List<SynthesizedCitation> = emptyList(),
    linkLauncher: LinkLauncher,
    viewInteractionHandler: UIInteractionHandler,
    hasInlineCitation: Boolean,
    onClick: () -> Unit = {},
) {
    val context = LocalContext.current

    // Keyed on items, so the SourceItem list is rebuilt only when a different citation list is
    // passed in. Each item keeps the full citation so a tap in the sheet can reach its card option
    // and href.
    val mappedSourceItems =
        remember(items) {
            items.map { SourceItem(id = it.label, name = it.icon, citation = it) }
        }

    // With no sources, the row and its sheet are not composed at all. The early return comes after
    // the remember call so that call keeps the same place on every recomposition.
    if (mappedSourceItems.isEmpty()) {
        return
    }

    var showBottomSheet by remember { mutableStateOf(false) }
    val sheetState =
        rememberModalBottomSheetState(
            skipPartiallyExpanded = false,
        )

    if (showBottomSheet) {
        // Lives inside the showBottomSheet branch, so the selected citation is dropped whenever
        // the sheet closes and starts as null each time it reopens. It is declared before
        // ModalBottomSheet so the sheet's click handler and CardSheetCitation share the same
        // state.
        val cardSheetData = remember { mutableStateOf<SynthesizedCitation?>(null) }
        CardSheetCitationHandler.CardSheetCitation(
            cardSheetData = cardSheetData,
            linkLauncher = linkLauncher,
            viewInteractionHandler = viewInteractionHandler,
            hasInlineCitation = hasInlineCitation,
        )
        val bottomSheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
        ModalBottomSheet(
            onDismissRequest = { showBottomSheet = false },
            modifier = Modifier.fillMaxHeight(),
            sheetState = sheetState,
            shape = bottomSheetShape,
            containerColor = color { backgroundPrimary },
            contentColor = color { backgroundPrimary },
            dragHandle = {},
        ) {
            Column(
                modifier =
                    Modifier
                        .background(color { backgroundPrimary })
                        .fillMaxSize()
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                        ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                SourcesSheet(
                    mappedSourceItems,
                    onClose = { showBottomSheet = false },
                    onClick = { item ->
                        val citation: SynthesizedCitation = item.citation
                        val cardOption: CardOption? = citation.cardOption
                        val href =
                            cardOption
                                ?.cardData
                                ?.getNestedMap<String>("linkHref") ?: citation.href

                        if (citation.cardOption == null && href != null) {
                            linkLauncher.launch(context, href)
                        } else {
                            cardSheetData.value = citation
                        }
                    },
                )
            }
        }
    }

    val sourceCount = mappedSourceItems.size

    // The merged semantics below read the label and the count as one announcement, for example
    // "Sources: 3", in place of the separate text children.
    val contentDescription = "${stringResource(id = R.string.synthesized_result_sources)}: $sourceCount"

    Row(
        modifier =
            Modifier
                .clickable {
                    onClick()
                    showBottomSheet = true
                }.padding(16.dp)
                .semantics(mergeDescendants = true) {
                    role = Role.Button
                    this.contentDescription = contentDescription
                },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        FAPTextView(
            text = stringResource(id = R.string.synthesized_result_sources),
            style = R.style.Body,
            textColor = colorInt { textTertiary },
        )
        // The weighted spacer pushes the count and the arrow to the trailing edge while the label
        // stays at the start.
        Spacer(modifier = Modifier.weight(1f))
        FAPTextView(
            text = sourceCount.toString(),
            style = R.style.Headline,
            textColor = colorInt { textTertiary },
            modifier = Modifier.padding(start = 8.dp),
        )
        Image(
            painter = arrowRight(color { navigation }),
            contentDescription = null,
            alignment = Alignment.CenterEnd,
        )
    }
}

@Composable
internal fun SynthesizedTextComponent(
    component: SynthesizedResponseUiComponent.Text,
    viewModel: SynthesizedResponseViewModel,
    longClickMenuManager: LongClickMenuManager,
    contentExpandedManager: ContentExpandedManager,
    onCitationClicked: (CitationType) -> Unit,
    onLinkLongClicked: (Link) -> Unit,
) {
    // Only the first carousel in the response supplies the nass items for inline citations.
    // Without one, nassItems is null.
    val nassCarouselComponent =
        viewModel.content
            .filterIsInstance<SynthesizedResponseUiComponent.Carousel>()
            .firstOrNull()

    val context = LocalContext.current
    // messageId may be null. In that case the expanded state is still read, but toggling does
    // nothing.
    val messageId = viewModel.id.messageId

    val messageWithCitation =
        MessageWithCitation(
            text = component.text,
            textType = component.textType,
            citationOrderList = component.citationOrderMapping,
            inlineCitations = viewModel.citations,
            nassItems = nassCarouselComponent?.items,
            nassStyling = viewModel.nassStyling,
        )

    ResponseWithInlineCitation(
        messageWithCitation = messageWithCitation,
        isShowMore = contentExpandedManager.isExpanded(messageId),
        onShowMoreClicked = { _ ->
            messageId?.let {
                contentExpandedManager.toggleExpanded(it)
            }
        },
        onLongClicked = {
            longClickMenuManager.onLongClicked(
                context = context,
                viewModel = viewModel,
                isOriginatedFromSynthesized = false,
            )
        },
        onLinkLongClicked = onLinkLongClicked,
        onCitationClicked = onCitationClicked,
    )
}
