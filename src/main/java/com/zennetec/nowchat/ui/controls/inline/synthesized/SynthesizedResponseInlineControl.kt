/*
 * Renders one synthesized chat response inside a RecyclerView item with Jetpack Compose: text
 * blocks with inline citations, an optional carousel of output cards and a search-results row,
 * plus a separate sources row that opens its own bottom sheet. The injected control creates a view
 * holder. Its bind casts the model and calls showViewModel, which sets the ComposeView content and
 * makes that view the container's only child. Sheet-based views go through the activity-scoped
 * ChatAndroidViewModel: callbacks write sheetContent (and sheetTitle) first, then emit true on
 * sheetVisibility from a coroutine. Citation taps write into one MutableState that is handed to
 * CardSheetCitationHandler.CardSheetCitation.
 */
package com.zennetec.nowchat.ui.controls.inline.synthesized

import androidx.compose.material3.ExperimentalMaterial3Api
import android.content.Context
import android.net.Uri
import android.view.ViewPropertyAnimator
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.utilities.dig
import com.zennetec.nowchat.TrackEvent
import com.zennetec.nowchat.TrackPropertyKeys
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.helpers.UrlUtils
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.color
import com.zennetec.nowchat.ui.colorInt
import com.zennetec.nowchat.ui.enableTopMargin
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.outputCard.CardAction
import com.zennetec.nowchat.ui.controls.inline.outputCard.DefaultCard
import com.zennetec.nowchat.ui.controls.inline.outputCard.OutputCard
import com.zennetec.nowchat.ui.controls.inline.synthesized.compose.CardSheetCitationHandler
import com.zennetec.nowchat.ui.controls.inline.synthesized.compose.StreamingResponseComposable
import com.zennetec.nowchat.ui.inlinecitations.CitationType
import com.zennetec.nowchat.ui.menu.LongClickMenuManager
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.SynthesizedResponseViewModel
import com.zennetec.nowchat.ui.search.StandardSearchResultsFragment
import com.zennetec.nowchat.ui.viewmodeltransformers.SynthesizedCitation
import com.zennetec.nowchat.ui.viewmodeltransformers.SynthesizedResponseUiComponent
import com.zennetec.nowchat.utilities.AccessibilityStateMonitor
import com.zennetec.nowchat.utilities.LinkLauncher
import com.zennetec.nowchat.utilities.compose.Link
import com.zennetec.nowchat.viewmodel.ChatAndroidViewModel
import com.squareup.picasso.Picasso
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import com.zennetec.nowchat.ui.chatsources.SourceItem
import com.zennetec.nowchat.ui.chatsources.SourcesSheet
import com.zennetec.nowchat.ui.controls.inline.outputCard.CardOption
import com.zennetec.nowchat.ui.images.arrowRight
import com.zennetec.nowchat.ui.inlinecitations.MessageWithCitation
import com.zennetec.nowchat.ui.inlinecitations.ResponseWithInlineCitation
import textview.renderTextView

/**
 * Injected InlineControl whose dependencies are shared by every view holder it creates through the
 * inner class. outputCards maps a card name to the OutputCard that draws it. nassEnabledProvider
 * is read with get() on each citation tap, not once at construction.
 */
class SynthesizedResponseInlineControl @Inject constructor(
    internal val outputCards: Map<String, @JvmSuppressWildcards OutputCard>,
    internal val themingManager: ThemingManager,
    internal val picasso: Picasso,
    internal val urlUtils: UrlUtils,
    internal val linkLauncher: LinkLauncher,
    internal val longClickMenuManager: LongClickMenuManager,
    internal val viewModelFactory: ViewModelProvider.Factory,
    internal val interactionHandler: UIInteractionHandler,
    private val contentExpandedManager: ContentExpandedManager,
    internal val nowChat: NowChat,
    internal val streamingResponseComposable: StreamingResponseComposable,
    internal val accessibilityStateMonitor: AccessibilityStateMonitor,
    internal val nassEnabledProvider: Provider<Boolean>,
) : InlineControl {
    /**
     * Each call wraps the given binding and ComposeView in a new view holder; nothing is drawn
     * until bind runs on it.
     */
    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): InlineControlViewHolder = SynthesizedResponseViewHolder(inlineControlContainerBinding, composeView)

    /**
     * Draws at most itemCount carousel items in list order. An item whose cardName has no entry in
     * outputCards is skipped, so fewer cards than itemCount can appear, and take() simply draws
     * all items when itemCount exceeds the list. Example: five items, itemCount 3, second item's
     * cardName unknown: only the first and third items are drawn.
     */
    @Composable
    internal fun InitializeSynthesizedCatalogCardList(
        carousel: SynthesizedResponseUiComponent.Carousel,
        outputCards: Map<String, OutputCard>,
        itemCount: Int = carousel.items.size,
        showAll: Boolean = false,
        outputSheetCallback: (DefaultCard.CardValues) -> Unit,
        onCardAction: (CardAction) -> Unit,
    ) {
        val context = LocalContext.current

        for (option in carousel.items.take(itemCount)) {
            val card = outputCards[option.cardName]
            if (card != null) {
                // ViewAll marks cards drawn in the full-list sheet; Synthesized marks the inline
                // ones.
                val state = if (showAll) SynthesizedState.ViewAll else SynthesizedState.Synthesized
                card.InitializeComposable(
                    option,
                    false,
                    state,
                    Modifier.fillMaxWidth(),
                    { action ->
                        if (action == CardAction.Action) {
                            interactionHandler.handle(option.messageId, option.responseValue)
                        } else if (action is CardAction.LinkAction) {
                            linkLauncher.launch(context, action.url)
                        }
                        onCardAction(action)

                        // Analytics properties come from cardData: header becomes ACTION_TITLE,
                        // and ACTION_NAME prefers actionLabel, falling back to linkLabel only when
                        // actionLabel is absent or not a String. Values of other types are dropped
                        // by the safe casts. Example: no actionLabel, linkLabel "Open" gives
                        // ACTION_NAME "Open".
                        val properties = mutableMapOf<TrackPropertyKeys, String>()
                        (option.cardData["header"] as? String)?.let {
                            properties[TrackPropertyKeys.ACTION_TITLE] = it
                        }
                        val actionLabel = option.cardData["actionLabel"] as? String
                        if (actionLabel != null) {
                            properties[TrackPropertyKeys.ACTION_NAME] = actionLabel
                        } else {
                            (option.cardData["linkLabel"] as? String)?.let {
                                properties[TrackPropertyKeys.ACTION_NAME] = it
                            }
                        }
                        // Sent for every card action, even when the property map is empty.
                        nowChat.nowChatCallback.trackAnalyticsEvent(
                            TrackEvent.VIRTUAL_AGENT_SYNTHESIZED_RESPONSES_ACTION_CLICKED,
                            properties,
                            true
                        )
                    },
                    outputSheetCallback,
                    option.synthesizedCardState,
                )
            }
        }
    }

    /**
     * Inline carousel: at most three cards, then either a view-all button with a divider or a 16dp
     * spacer.
     */
    @Composable
    private fun ColumnScope.SynthesizedCarouselComponent(
        carousel: SynthesizedResponseUiComponent.Carousel,
        outputCards: Map<String, OutputCard>,
        setCarouselExpanded: (Boolean) -> Unit,
        onViewAllClick: (SynthesizedResponseUiComponent.Carousel) -> Unit,
        outputSheetCallback: (DefaultCard.CardValues) -> Unit,
        onCardAction: (CardAction) -> Unit,
    ) {
        // Only the first three cards are shown inline
        InitializeSynthesizedCatalogCardList(
            carousel = carousel,
            outputCards = outputCards,
            itemCount = 3,
            outputSheetCallback = outputSheetCallback,
            onCardAction = onCardAction,
        )

        // More than three items adds a view-all button whose text is formatted with the full
        // count. Example: seven items shows three cards and a button built from 7.
        // setCarouselExpanded(false) runs on every composition that takes this branch; the view
        // holder passes a no-op.
        if (carousel.items.size > 3) {
            setCarouselExpanded(false)
            TextButton(
                onClick = { onViewAllClick(carousel) },
                modifier = Modifier.align(Alignment.CenterHorizontally),
            ) {
                Text(text = stringResource(R.string.view_all, carousel.items.size))
            }
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
                thickness = 1.dp,
                color = color { separatorSecondary },
            )
        } else {
            Spacer(Modifier.height(16.dp))
        }
    }

    /**
     * Walks model.content in order, so text and carousels appear in the order the model lists
     * them. The card sheet handler is composed first, outside the column, with the shared
     * cardSheetState that citation taps write to.
     */
    @Composable
    internal fun SynthesizedResponse(
        model: SynthesizedResponseViewModel,
        outputCards: Map<String, OutputCard>,
        setCarouselExpanded: (Boolean) -> Unit,
        onCitationTypeClick: (CitationType) -> Unit,
        onViewAllClick: (SynthesizedResponseUiComponent.Carousel) -> Unit,
        outputSheetCallback: (DefaultCard.CardValues) -> Unit,
        onCardAction: (CardAction) -> Unit,
        cardSheetState: MutableState<SynthesizedCitation?>,
    ) {
        val context = LocalContext.current

        CardSheetCitationHandler.CardSheetCitation(
            cardSheetState,
            linkLauncher,
            interactionHandler,
            model.nassStyling,
        )

        Column(modifier = Modifier.fillMaxWidth()) {
            for (component in model.content) {
                when (component) {
                    is SynthesizedResponseUiComponent.Text -> {
                        SynthesizedTextComponent(
                            component,
                            model,
                            longClickMenuManager,
                            contentExpandedManager,
                            onCitationTypeClick,
                        ) { link ->
                            when (link) {
                                is Link.Url -> linkLauncher.launch(context, link.url)
                                is Link.Citation -> {
                                    // Citation annotations are 1-based numbers into
                                    // model.citations. Non-numeric text ends the callback. "2"
                                    // selects citations[1], while "0" or a number past the end
                                    // gives null and nothing happens.
                                    val citationNumber = link.annotationText.toIntOrNull()
                                        ?: return@SynthesizedTextComponent
                                    model.citations.getOrNull(citationNumber - 1)?.let { citation ->
                                        handleCitationClick(
                                            context,
                                            nassEnabledProvider.get(),
                                            cardSheetState,
                                            citation,
                                            model
                                        )
                                    }
                                }
                            }
                        }
                    }

                    is SynthesizedResponseUiComponent.Carousel -> {
                        // With nassStyling on, or a hidden carousel, no cards are drawn at all.
                        // The heading depends only on whether any output card types are
                        // registered, not on whether this carousel's items match one.
                        if (!model.nassStyling && !component.carouselHidden) {
                            if (outputCards.isNotEmpty()) {
                                WhatYouCanDoNextText()
                            }
                            SynthesizedCarouselComponent(
                                component,
                                outputCards,
                                setCarouselExpanded,
                                onViewAllClick,
                                outputSheetCallback,
                                onCardAction,
                            )
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun ColumnScope.WhatYouCanDoNextText() {
        renderTextView(
            text = stringResource(R.string.here_s_what_you_can_do_next),
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .align(Alignment.Start),
            textColor = colorInt { textPrimary },
            textStyle = R.style.Headline,
        )
    }

    /**
     * Checks three cases in priority order. An enabled SKILL citation forwards its card option's
     * messageId and responseValue, doing nothing if either the option or messageId is null, and
     * returns either way. A disabled SKILL citation falls through to the later checks.
     */
    internal fun handleCitationClick(
        context: Context,
        isNassEnabled: Boolean,
        cardSheetState: MutableState<SynthesizedCitation?>,
        citation: SynthesizedCitation,
        viewModel: SynthesizedResponseViewModel,
    ) {
        if (citation.type == SynthesizedCitation.CitationType.SKILL && citation.isEnabled) {
            citation.cardOption?.let { cardOption ->
                cardOption.messageId?.let { messageId ->
                    interactionHandler.handle(messageId, cardOption.responseValue)
                }
            }
            return
        }

        // Only when the provider flag is on: a NUMBERED citation with an href and category "kb" is
        // opened directly as a Uri instead of a sheet.
        if (isNassEnabled && citation.type == SynthesizedCitation.CitationType.NUMBERED &&
            citation.href != null && citation.category == "kb"
        ) {
            linkLauncher.launch(context, Uri.parse(citation.href))
            return
        }

        // && binds tighter than ||, so this reads as styling off, or the citation enabled.
        // Example: nassStyling true with a disabled citation leaves the state unchanged;
        // nassStyling false puts even a disabled citation into the state.
        if (viewModel.nassStyling && citation.isEnabled || !viewModel.nassStyling) {
            cardSheetState.value = citation
        }
    }

    /**
     * Inner class, so the composables and handlers can use the outer control's injected
     * dependencies. No theming or entry/exit animation is applied, and move animation is turned
     * off.
     */
    inner class SynthesizedResponseViewHolder(
        inlineControlContainerBinding: InlineControlContainerBinding, composeView: ComposeView,
    ) :
        InlineControlViewHolder(
            containerBinding = inlineControlContainerBinding,
            composeView = composeView,
            growFrom = GrowFrom.Center
        ) {
        override fun theme(themingManager: ThemingManager) {
            // no-op
        }

        override fun animateIn(): ViewPropertyAnimator? {
            // no-op
            return null
        }

        override fun animateOut(): ViewPropertyAnimator? {
            // no-op
            return null
        }

        override fun animateMoveEnabled(): Boolean {
            return false
        }

        /**
         * super.bind always runs first. A model that is not a SynthesizedResponseViewModel returns
         * after that and leaves whatever content the ComposeView already had.
         */
        override fun bind(inlineViewModel: InlineViewModel?, recyclerView: RecyclerView, onClick: () -> Unit) {
            super.bind(inlineViewModel, recyclerView, onClick)

            val synViewModel = inlineViewModel as? SynthesizedResponseViewModel ?: return

            showViewModel(synViewModel)
        }

        /**
         * Content is replaced on every bind. The local context must be an AppCompatActivity for
         * the cast to succeed. The ChatAndroidViewModel is scoped to the activity's store, so
         * every holder in that activity shares one instance and its sheet state.
         */
        private fun showViewModel(inlineViewModel: SynthesizedResponseViewModel) {
            this.composeView.setContent {
                val activity = LocalContext.current as AppCompatActivity
                val chatVM: ChatAndroidViewModel = viewModel(viewModelStoreOwner = activity, factory = viewModelFactory)
                val coroutineScope = rememberCoroutineScope()
                // Starts null on each new composition; citation taps in SynthesizedResponse set
                // it.
                val cardSheetState = remember { mutableStateOf<SynthesizedCitation?>(null) }
                val outputSheetCallback = showCardDetailSheet(chatVM, activity, coroutineScope)
                val onCardAction: (CardAction) -> Unit = { action ->
                    handleCardActionClicked(action, coroutineScope, chatVM)
                }

                Column {
                    SynthesizedResponse(
                        model = inlineViewModel,
                        outputCards = outputCards,
                        setCarouselExpanded = {},
                        onCitationTypeClick = {},
                        onViewAllClick = { carousel ->
                            chatVM.sheetContent.value = {
                                Column {
                                    InitializeSynthesizedCatalogCardList(
                                        carousel = carousel,
                                        outputCards = outputCards,
                                        showAll = true,
                                        outputSheetCallback = outputSheetCallback,
                                        onCardAction = onCardAction,
                                    )
                                }
                            }
                            coroutineScope.launch {
                                chatVM.sheetVisibility.emit(true)
                            }
                        },
                        outputSheetCallback = outputSheetCallback,
                        onCardAction = onCardAction,
                        cardSheetState = cardSheetState,
                    )
                    // Sits below the response inside the same column.
                    SearchResultsRow(inlineViewModel, activity)
                }
            }

            // Make sure the compose view is the only child of the container
            if (containerBinding.inlineControlContainer.children.firstOrNull() != composeView) {
                containerBinding.inlineControlContainer.removeAllViews()
                containerBinding.inlineControlContainer.addView(composeView)
            }
            // The top margin is turned off on each call.
            containerBinding.enableTopMargin(false)
        }

        /**
         * Composable only so it can be called during composition. The returned lambda itself runs
         * in click handlers, setting the detail content, then the title, then emitting visibility.
         * Title: a null or empty buttonActionLabel gives go_to_request; any other label gives
         * request_in_chat.
         */
        @Composable
        internal fun showCardDetailSheet(
            model: ChatAndroidViewModel,
            context: Context,
            coroutineScope: CoroutineScope
        ): (card: DefaultCard.CardValues) -> Unit = { card ->
            model.sheetContent.value = {
                DefaultCardDetailSheet(cardValues = card, picasso = picasso, urlUtils = urlUtils)
            }
            model.sheetTitle.value = if (card.buttonActionLabel.isNullOrEmpty())
                context.getString(R.string.go_to_request)
            else
                context.getString(R.string.request_in_chat)

            coroutineScope.launch {
                model.sheetVisibility.emit(true)
            }
        }

        /**
         * Only a CardAction.Action, checked by type here, reaches the chat view model, in a
         * coroutine. Link and other actions are ignored, since the card list callback already
         * handled links.
         */
        internal fun handleCardActionClicked(
            action: CardAction,
            scope: CoroutineScope,
            chatAndroidViewModel: ChatAndroidViewModel,
        ) {
            if (action is CardAction.Action) {
                scope.launch {
                    chatAndroidViewModel.handleCardActionClicked()
                }
            }
        }

        /**
         * Picks one of two rows. A non-null synthesizedSearchTerm shows the icon row only when the
         * host says it can search, so nothing appears if it cannot. A null term falls back to the
         * row driven by the model's flows.
         */
        @Composable
        internal fun SearchResultsRow(
            model: SynthesizedResponseViewModel,
            activity: AppCompatActivity
        ) {
            if (model.synthesizedSearchTerm != null) {
                if (nowChat.nowChatCallback.canPerformSearch()) {
                    IconSearchResultsRow(model, activity)
                }
            } else {
                NavaSearchResultsRow(model, activity)
            }
        }

        @Composable
        private fun IconSearchResultsRow(
            model: SynthesizedResponseViewModel,
            activity: AppCompatActivity
        ) {
            IconSearchResultRow {
                NowChatLog.d("Navigating to search results")
                openSearchResults(model.synthesizedSearchTerm, activity, model.messageId)
            }
        }

        @Composable
        private fun NavaSearchResultsRow(
            model: SynthesizedResponseViewModel,
            activity: AppCompatActivity
        ) {
            // Both flows start from false and "" until they emit. The divider and row appear when
            // search results are flagged or the utterance is non-empty.
            val searchResults = model.hasSearchResultsStateFlow.collectAsState(false)

            val utterance = model.utterance.collectAsState("")

            if (searchResults.value || utterance.value.isNotEmpty()) {
                HorizontalDivider(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    thickness = 1.dp,
                    color = color { separatorSecondary },
                )

                SynthesizedSearchResultsRow {
                    NowChatLog.d("Navigating to search results")
                    // The search term is read from utterance.value when tapped, not from the
                    // collected state above.
                    openSearchResults(model.utterance.value, activity, model.messageId)
                }
            }
        }

        /**
         * The host app gets the first chance when a term is present; if it reports handled,
         * nothing else happens. Otherwise, or with a null term, a StandardSearchResultsFragment
         * for the message is added to fragment_holder on the back stack. Example: the host returns
         * false for the term and messageId is "m1", so a fragment for "m1" is added; with a null
         * messageId, only a log line is written.
         */
        private fun openSearchResults(searchTerm: String?, activity: AppCompatActivity, messageId: String?) {
            NowChatLog.d("Navigating to search results")

            if (searchTerm != null) {
                NowChatLog.d("Attempting full page search for utterance: $searchTerm")
                val handled = nowChat.nowChatCallback.performSearch(searchTerm, activity)

                if (handled) {
                    NowChatLog.d("Host app handled search")
                    return
                }
            }

            messageId?.let { id ->
                activity.supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_holder, StandardSearchResultsFragment.newInstance(id))
                    .addToBackStack(null)
                    .commit()
            } ?: NowChatLog.d("No message ID found for search results. Skipping.")
        }
    }
}

/**
 * Icon-only search entry: a 44dp tinted image with 10dp padding. The image itself carries the
 * click and the content description, not the row.
 */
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

/**
 * Full-width search entry. The whole row is the click target and is merged into one accessibility
 * node with the Button role, described with the same string it displays.
 */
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
        renderTextView(
            text = stringResource(id = R.string.synthesized_result_search_results),
            textStyle = R.style.Body,
            textColor = colorInt { textTertiary },
        )
        // weight(1f) makes the arrow fill the remaining width, and CenterEnd pins it to the right
        // edge.
        Image(
            imageVector = arrowRight(color { textTertiary }),
            contentDescription = null,
            modifier = Modifier.weight(1f),
            alignment = Alignment.CenterEnd,
        )
    }
}

/**
 * Sources row plus its own bottom sheet. Citations are mapped to SourceItems once per items list.
 * An empty list draws nothing, but that return comes after the remember call, so call order stays
 * stable across compositions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SynthesizedSourcesRow(
    items: List<SynthesizedCitation> = emptyList(),
    linkLauncher: LinkLauncher,
    viewInteractionHandler: UIInteractionHandler,
    hasInlineCitation: Boolean,
    onClick: () -> Unit = {},
) {
    val context = LocalContext.current

    val mappedSourceItems =
        remember(items) {
            items.map { SourceItem(label = it.label, iconUrl = it.icon, citation = it) }
        }

    if (mappedSourceItems.isEmpty()) {
        return
    }

    var showBottomSheet by remember { mutableStateOf(false) }
    val sheetState =
        rememberModalBottomSheetState(
            skipPartiallyExpanded = false,
        )

    if (showBottomSheet) {
        // Remembered inside the showBottomSheet branch, so it is dropped when the sheet closes and
        // starts null on each reopen.
        val cardSheetData = remember { mutableStateOf<SynthesizedCitation?>(null) }
        // hasInlineCitation is passed as the accessibility card flag; this handler only exists
        // while the sheet is shown.
        CardSheetCitationHandler.CardSheetCitation(
            cardSheetState = cardSheetData,
            linkLauncher = linkLauncher,
            interactionHandler = viewInteractionHandler,
            isAccessibilityCardEnabled = hasInlineCitation,
        )
        val bottomSheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
        // The drag handle is empty, so the sheet closes through onDismissRequest or SourcesSheet's
        // onDismiss, both of which clear showBottomSheet.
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
                // A tapped source opens a link directly only when the citation has no card option
                // and an href, where the href is the card's linkHref or else the citation's own
                // href. Every other case, including a card option that has a linkHref, or no href
                // at all, puts the citation into the sheet state.
                SourcesSheet(
                    mappedSourceItems,
                    onDismiss = { showBottomSheet = false },
                    onSourceItemClicked = { item ->
                        val citation: SynthesizedCitation = item.citation
                        val cardOption: CardOption? = citation.cardOption
                        val href =
                            cardOption
                                ?.cardData
                                ?.dig<String>("linkHref") ?: citation.href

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

    // The spoken description is the sources label followed by ": " and the count; for four sources
    // it ends in ": 4".
    val contentDescription = "${stringResource(id = R.string.synthesized_result_sources)}: $sourceCount"

    Row(
        modifier =
            Modifier
                .clickable {
                    // The caller's onClick runs before the sheet is requested.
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
        renderTextView(
            text = stringResource(id = R.string.synthesized_result_sources),
            textStyle = R.style.Body,
            textColor = colorInt { textTertiary },
        )
        // Takes all spare width, so the count and arrow sit at the right end of the row.
        Spacer(modifier = Modifier.weight(1f))
        renderTextView(
            text = sourceCount.toString(),
            textStyle = R.style.Headline,
            textColor = colorInt { textTertiary },
            modifier = Modifier.padding(start = 8.dp),
        )
        Image(
            imageVector = arrowRight(color { navigation }),
            contentDescription = null,
            alignment = Alignment.CenterEnd,
        )
    }
}

/**
 * Builds a MessageWithCitation from this text block, the model's citation list and the items of
 * the first Carousel in the model's content, which are null when there is none. Expansion is
 * looked up by messageId in ContentExpandedManager. The change callback ignores the new value and
 * toggles instead, and does nothing when messageId is null. A click opens the long-click menu
 * without a message refresh. Link taps go to onLinkLongClicked and citation taps go to
 * onCitationClicked.
 */
@Composable
internal fun SynthesizedTextComponent(
    component: SynthesizedResponseUiComponent.Text,
    viewModel: SynthesizedResponseViewModel,
    longClickMenuManager: LongClickMenuManager,
    contentExpandedManager: ContentExpandedManager,
    onCitationClicked: (CitationType) -> Unit,
    onLinkLongClicked: (Link) -> Unit,
) {
    val nassCarouselComponent =
        viewModel.content
            .filterIsInstance<SynthesizedResponseUiComponent.Carousel>()
            .firstOrNull()

    val context = LocalContext.current
    val messageId = viewModel.id.messageId

    val messageWithCitation =
        MessageWithCitation(
            message = component.text,
            messageType = component.textType,
            citationsMappingList = component.citationOrderMapping,
            citationIndex = viewModel.citations,
            carouselItems = nassCarouselComponent?.items,
            inlineCitationsEnabled = viewModel.nassStyling,
        )

    ResponseWithInlineCitation(
        message = messageWithCitation,
        isExpanded = contentExpandedManager.isExpanded(messageId),
        onExpandedChange = { _ ->
            messageId?.let {
                contentExpandedManager.toggleExpanded(it)
            }
        },
        onClick = {
            longClickMenuManager.onLongClicked(
                activity = context,
                feedbackItem = viewModel,
                triggerMessageRefresh = false,
            )
        },
        onLinkClick = onLinkLongClicked,
        onCitationClick = onCitationClicked,
    )
}
