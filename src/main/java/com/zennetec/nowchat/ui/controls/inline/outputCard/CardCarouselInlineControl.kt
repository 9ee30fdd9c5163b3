/*
 * Renders a message's cards as a horizontal carousel. The view holder stores cards and page in an
 * activity-scoped CarouselViewModel and composes them through OutputCardCarousel, which pairs each
 * card with the OutputCard registered under its name. Each page first draws every card invisibly
 * to find the tallest height. Real cards then use that height as their minimum, with a dot row
 * below the pager. Card actions go to the interaction handler, link launcher, citations sheet or
 * feedback handler, and a tap opens a full-screen carousel.
 */
package com.zennetec.nowchat.ui.controls.inline.outputCard

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zennetec.nowchat.ExcludeFromJacocoGeneratedReport
import com.zennetec.nowchat.R
import com.zennetec.nowchat.ui.colorInt
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.helpers.UrlUtils
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.WithProviders
import com.zennetec.nowchat.ui.accessibilityStateMonitorProvider
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.synthesized.SynthesizedState
import com.zennetec.nowchat.ui.longClickMenuManagerProvider
import com.zennetec.nowchat.ui.menu.LongClickMenuManager
import com.zennetec.nowchat.ui.menu.feedback.FeedbackUIHandler
import com.zennetec.nowchat.ui.models.CardCarouselViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.picassoProvider
import com.zennetec.nowchat.ui.themeColorsProvider
import com.zennetec.nowchat.ui.urlUtilProvider
import com.zennetec.nowchat.utilities.AccessibilityStateMonitor
import com.zennetec.nowchat.utilities.LinkLauncher
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * Draws one 6dp circular dot per page, centred and bottom-aligned in a 28dp row. A dot is lit when
 * it is the current page or the target page, so during a swipe from page 1 to page 2 both of those
 * dots light up.
 */
@ExcludeFromJacocoGeneratedReport
@Composable
fun IndicatorRow(
    count: Int,
    selectedIndex: Int,
    highlightedIndex: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .height(28.dp)
            .fillMaxWidth()
            .padding(bottom = 4.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Bottom,
    ) {
        repeat(count) { index ->
            Box(
                modifier = modifier
                    .padding(2.dp)
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(
                        pagerIndicatorIndicatorColour(
                            isSelected = selectedIndex == index || highlightedIndex == index,
                        )
                    )
            )
        }
    }
}

/**
 * Uses the theme's backgroundPrimaryActionable value when colorInt yields one, otherwise a
 * selected or unselected colour resource. Selected dots use the value as is, while unselected ones
 * are built with alpha 30 out of 255.
 */
@ExcludeFromJacocoGeneratedReport
@Composable
private fun pagerIndicatorIndicatorColour(isSelected: Boolean): Color {
    val color = colorInt {
        backgroundPrimaryActionable
    } ?: (
            if (isSelected) {
                R.color.nowchat_selected_dot
            } else {
                R.color.nowchat_unselected_dot
            }
            )

    return if (isSelected) {
        Color(color)
    } else {
        Color(color, color, color, alpha = 30)
    }
}

/**
 * The injected map keys OutputCard renderers by card name. The other dependencies serve card
 * actions, theming, images, long-press menus, citations and feedback.
 */
class CardCarouselInlineControl @Inject constructor(
    private val outputCards: Map<
        @JvmSuppressWildcards String,
        @JvmSuppressWildcards OutputCard,
        >,
    private val defaultOutputCard: FallbackOutputCard,
    private val interactionHandler: UIInteractionHandler,
    private val themingManager: ThemingManager,
    private val picasso: Picasso,
    private val urlUtils: UrlUtils,
    private val linkLauncher: LinkLauncher,
    private val longClickMenuManager: LongClickMenuManager,
    private val bottomSheetLauncher: BottomSheetLauncher,
    private val viewModelFactory: ViewModelProvider.Factory,
    private val feedbackUIHandler: FeedbackUIHandler,
    private val accessibilityStateMonitor: AccessibilityStateMonitor,
) : InlineControl {

    /**
     * The long-click menu manager gets the first chance to consume a tap. Only when it returns
     * false is a FullScreenCarouselFragment added into fragment_holder on the back stack, so Back
     * returns to the chat. The context must be an AppCompatActivity, or the cast throws.
     */
    private fun onCarouselCardItemClicked(context: Context, cardOption: CardOption) {
        if (longClickMenuManager.onClicked(context,  cardOption, false)) return
        val supportFragmentManager = (context as AppCompatActivity).supportFragmentManager
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_holder, FullScreenCarouselFragment())
            .addToBackStack(null)
            .commit()
    }

    /**
     * Serves both inline and full-screen use, as set by carouselData. onCarouselPageChange
     * receives settled page changes, and onCardAction runs only after a plain or link action.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    @ExcludeFromJacocoGeneratedReport
    fun OutputCardCarousel(
        modifier: Modifier = Modifier,
        // for inline carousel
        carouselData: OutputCardCarouselData = OutputCardCarouselData(),
        onCarouselPageChange: ((Int) -> Unit)? = null,
        onCardAction: (()-> Unit)? = null,
    ) {
        // The tallest card height measured so far. It only grows, and in inline mode it becomes
        // each page's minimum height.
        var columnHeight by remember { mutableStateOf(0.dp) }

        val context = LocalContext.current

        val rememberCoroutineScope = rememberCoroutineScope()
        // The page count is read from the card list, so an empty list gives a pager with no pages
        // and an indicator row with no dots.
        val pagerState = rememberPagerState(pageCount = { carouselData.cardList.size })

        // Both flags come from the first carouselData only, since remember has no key; values
        // passed in later are ignored.
        var enablePagerExpansion by remember { mutableStateOf(carouselData.enablePagerExpansion)}
        var showPageAsFullScreen by remember { mutableStateOf(carouselData.isFullScreenPage) }

        // settledPage changes only after a scroll finishes, so a fling across several pages
        // reports just the page it stops on.
        LaunchedEffect(pagerState) {
            // the first emission is the current page, only later page changes are reported
            snapshotFlow { pagerState.settledPage }
                .drop(1)
                .collect { pageIndex ->
                    onCarouselPageChange?.invoke(pageIndex)
                }
        }

        // Restarts whenever the requested starting page changes, and scrolls only if the pager is
        // not already resting on that page.
        LaunchedEffect(carouselData.startingPageIndex) {
            rememberCoroutineScope.launch {
                if (pagerState.settledPage != carouselData.startingPageIndex) {
                    pagerState.scrollToPage(carouselData.startingPageIndex)
                }
            }
        }

        WithProviders(
            listOf(
                themeColorsProvider(themingManager.themeColorsComposableState()),
                picassoProvider(picasso),
                urlUtilProvider(urlUtils),
                longClickMenuManagerProvider(longClickMenuManager),
                accessibilityStateMonitorProvider(accessibilityStateMonitor),
            )
        ) {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Full-screen pages take the Column height left after the indicator row, while
                // inline pages size to their content.
                val pagerModifier = if (showPageAsFullScreen) {
                    Modifier.weight(1f)
                } else {
                    Modifier.wrapContentHeight()
                }
                val density = LocalDensity.current
                val list = carouselData.cardList
                // Shared by all pages. It stays false until the first page composed has run the
                // measuring pass below.
                var maxHeightFound by remember { mutableStateOf(false) }

                HorizontalPager(
                    state = pagerState,
                    modifier = pagerModifier,
                    contentPadding = carouselData.pagerPaddingValues,
                    pageSpacing = carouselData.pagerSpacing,
                ) { page ->
                        val cardOption = list[page].first
                        val outputCard = list[page].second

                        // Full-screen pages fill the page and skip measuring and click handling.
                        // Inline pages get the measured minimum height, plus tap and long-press
                        // handling with no ripple.
                        val modifier = if (showPageAsFullScreen) {
                            Modifier.fillMaxSize()
                        } else {
                            Modifier
                                .heightIn(min = columnHeight)
                                .onSizeChanged { size ->
                                    if (with(density) { size.height.toDp() } > columnHeight) {
                                        columnHeight = with(density) { size.height.toDp() }
                                    }
                                }
                                .combinedClickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onLongClick = { longClickMenuManager.onLongClicked(context, cardOption, false) },
                                    onClick = { onCarouselCardItemClicked(context, cardOption) },
                                )
                        }

                        // Once measuring is done, every page draws its real card at least
                        // columnHeight tall, so shorter cards line up with the tallest.
                        if (maxHeightFound) {
                            // Display card
                            with (outputCard) {
                                InitializeComposable(
                                    cardOption = cardOption,
                                    showFullyExpanded = enablePagerExpansion,
                                    synthesizedState = SynthesizedState.None,
                                    modifier = modifier,
                                    cardActionCallback = { action ->
                                        when (action) {
                                            // A plain action sends the card's response value for
                                            // its message to the interaction handler, then
                                            // notifies the caller. A link action also notifies the
                                            // caller after launching; citations and feedback do
                                            // not.
                                            CardAction.Action -> {
                                                interactionHandler.handle(cardOption.messageId, cardOption.responseValue)
                                                onCardAction?.invoke()
                                            }

                                            is CardAction.LinkAction -> {
                                                linkLauncher.launch(context, action.url)
                                                onCardAction?.invoke()
                                            }
                                            is CardAction.OpenCitations -> {
                                                // Citations open in the bottom sheet of the
                                                // launcher's fragment, and nothing shows if that
                                                // fragment has no view.
                                                bottomSheetLauncher.showCitationsBottomSheet(action.citations)
                                            }
                                            is CardAction.Feedback -> {
                                                feedbackUIHandler.handleThumbClicked(action.feedbackType, cardOption)
                                            }
                                        }
                                    },
                                    onCardClicked = {
                                        onCarouselCardItemClicked(context, cardOption)
                                    },
                                    cardState = cardOption.synthesizedCardState
                                )
                            }
                        }
                        else {
                            // Invisible cards for finding the maximum height to set as the min height of the pager
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(Color.Transparent)
                                    .alpha(0f)
                            ) {
                                // Each card in the list is drawn here with this page's renderer
                                // and modifier. In inline mode its onSizeChanged feeds
                                // columnHeight, while alpha 0 hides it and its callbacks do
                                // nothing.
                                list.forEach { (cardOption) ->
                                    outputCard.InitializeComposable(
                                        cardOption = cardOption,
                                        showFullyExpanded = enablePagerExpansion,
                                        synthesizedState = SynthesizedState.None,
                                        modifier = modifier,
                                        cardActionCallback = { _ ->
                                            // This block will only render an invisible composable for height calculation
                                        },
                                        onCardClicked = {
                                            // This block will only render an invisible composable for height calculation
                                        },
                                        cardState = cardOption.synthesizedCardState
                                    )
                                }
                                // This is set during composition, so later recompositions of any
                                // page take the real-card branch. Measuring therefore happens once
                                // per remembered composition, not once per page.
                                maxHeightFound = true
                            }
                        }
                    }

                // currentPage and targetPage differ while a scroll is in progress, which lights
                // two dots until it settles.
                IndicatorRow(
                    count = list.size,
                    selectedIndex = pagerState.currentPage,
                    highlightedIndex = pagerState.targetPage,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                )
            }

        }
    }

    /**
     * Being inner, it uses the control's injected dependencies and transformCards.
     */
    inner class CardCarouselViewHolder(binding: InlineControlContainerBinding, composeView: ComposeView) :
        InlineControlViewHolder(binding, composeView) {

        override fun bind(viewModel: InlineViewModel?, recyclerView: RecyclerView, onClick: () -> Unit) {

            super.bind(viewModel, recyclerView, onClick)

            if (viewModel !is CardCarouselViewModel) return

            ((composeView.context as AppCompatActivity)).apply {
                // The model comes from the activity's ViewModelProvider, so every holder bound in
                // the same activity shares one CarouselViewModel and one carouselState.
                val carouselViewModel =
                    ViewModelProvider(this, viewModelFactory).get(CarouselViewModel::class.java)

                // Each bind replaces the shared state with this message's cards and resets the
                // page to 0, even if an earlier message was paged further.
                carouselViewModel.carouselState.value = CarouselItem(viewModel.cards, 0)

                composeView.setContent {

                    WithProviders(
                        listOf(
                            themeColorsProvider(themingManager.themeColorsComposableState()),
                            picassoProvider(picasso),
                            urlUtilProvider(urlUtils),
                            longClickMenuManagerProvider(longClickMenuManager),
                            accessibilityStateMonitorProvider(accessibilityStateMonitor),
                        )
                    ) {

                        val carouselItemMutableStateFlow: CarouselItem by carouselViewModel.carouselState.collectAsState()

                        // Built once per composition of this ComposeView. A later change to the
                        // cards in carouselState does not rebuild it, but pageIndex changes still
                        // reach startingPageIndex.
                        val cardList = remember {
                            transformCards(carouselItemMutableStateFlow.cards)
                        }

                        // The 28dp side padding lets neighbouring cards show at the edges, and the
                        // -24dp spacing draws them closer in. Expansion is on and full-screen is
                        // off.
                        OutputCardCarousel(
                            carouselData = OutputCardCarouselData(
                                cardList = cardList,
                                pagerPaddingValues = PaddingValues(horizontal = 28.dp),
                                pagerSpacing = -24.dp,
                                startingPageIndex = carouselItemMutableStateFlow.pageIndex,
                                isFullScreenPage = false,
                                enablePagerExpansion = true
                            ),
                            onCarouselPageChange = { page ->
                                if (carouselViewModel.carouselState.value.pageIndex != page) {
                                    // Writes only when the page differs, so the update does not
                                    // echo back. For example, swiping to page 3 stores 3,
                                    // startingPageIndex becomes 3, and the effect finds the pager
                                    // already there.
                                    carouselViewModel.carouselState.value =
                                        carouselItemMutableStateFlow.copy(pageIndex = page)
                                }
                            },
                        )
                    }
                }

                containerBinding.run {
                    // Clearing first detaches the ComposeView if an earlier bind added it here,
                    // since a view may have only one parent. It also leaves the ComposeView as the
                    // container's only child.
                    inlineControlContainer.removeAllViews()
                    inlineControlContainer.addView(composeView)
                }

            }
        }

        override fun theme(themingManager: ThemingManager) {
            // ComposeView update via. OutputCardCarousel themeColorsProvider
        }
    }

    /**
     * The defaults describe a plain inline pager: 8dp side padding, no spacing, first page, not
     * full screen and no expansion.
     */
    data class OutputCardCarouselData(
        val cardList: List<Pair<CardOption, OutputCard>> = listOf(),
        val pagerPaddingValues: PaddingValues = PaddingValues(horizontal = 8.dp),
        val pagerSpacing: Dp = 0.dp,
        val startingPageIndex: Int = 0,
        val isFullScreenPage: Boolean = false,
        val enablePagerExpansion: Boolean = false,
    )

    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): InlineControlViewHolder = CardCarouselViewHolder(inlineControlContainerBinding, composeView)

    /**
     * Pairs each card with the renderer registered under its cardName, keeping the input order and
     * length. A null name, or one absent from the map, gets defaultOutputCard.
     */
    fun transformCards(cards: List<CardOption>): List<Pair<CardOption, OutputCard>> =
        cards.map { cardOption ->
            cardOption to (outputCards[cardOption.cardName] ?: defaultOutputCard)
        }
}
