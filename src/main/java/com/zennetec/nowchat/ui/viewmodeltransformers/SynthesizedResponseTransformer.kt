/*
 * Turns the raw synthesized-result JSON stored on a conversation item into inline view models for
 * the chat list. The JSON string is read from richControl.uiMetadata and decoded into nested maps.
 * Only the first payload entry is used, and its content rows are sorted by type: text and carousel
 * rows become components, and citation rows are collected separately. Those citations are then
 * matched to carousel cards by position. The result is wrapped in an NBAViewModel when the
 * provider flag is true and the content is a single carousel, and in a
 * SynthesizedResponseViewModel otherwise. The collapsed path decodes the user's earlier selection
 * first, shows the cards disabled with that card marked, and appends a client bubble after the
 * response.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.StandardSearchResultRepo
import com.zennetec.nowchat.ui.controls.inline.outputCard.CardOption
import com.zennetec.nowchat.ui.controls.inline.outputCard.OutputCardId
import com.zennetec.nowchat.ui.controls.inline.synthesized.SynthesizedCardState
import com.zennetec.nowchat.ui.inlinecitations.TextType
import com.zennetec.nowchat.ui.menu.LongClickMenuManager
import com.zennetec.nowchat.ui.models.ClientMessageViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.NBAViewModel
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.SynthesizedResponseSearchData
import com.zennetec.nowchat.ui.models.SynthesizedResponseViewModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Holds a JSON-to-map adapter for card data and results, a Moshi instance for decoding selections,
 * a repository for search-result flows, and a flag provider that is read through get() each time
 * it is used rather than captured once.
 */
@NowChatScope
class SynthesizedResponseTransformer @Inject constructor(
        private val jsonAdapter: JsonAdapter<Map<String, Any>>,
        private val longClickMenuManager: LongClickMenuManager,
        private val standardSearchResultRepo: StandardSearchResultRepo,
        private val moshi: Moshi,
        private val nassEnabledProvider: Provider<Boolean>
) {
    /**
     * Scope in which the derived search-result StateFlows keep collecting; with eager sharing they
     * stay active for as long as this scope runs.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * Follows the given keys through nested maps and returns the value stored under the last key.
     */
    private fun Map<String, Any?>?.valueAt(vararg keys: String): Any? {
        // With one key the loop does nothing and the key is read from this map directly; with keys
        // a, b, c it descends into a, then b, then reads c. Any missing or non-map step turns root
        // null, so the result is null rather than an exception.
        var root: Map<String, Any?>? = this
        keys.dropLast(1).forEach { key ->
            root = root?.get(key) as? Map<String, Any?>
        }
        return root?.get(keys.last())
    }

    /**
     * Builds one citation per carousel card when the payload carries no citations of its own; the
     * label comes from the card data's header, there is no href, and each citation is enabled
     * unless cards are disabled.
     */
    private fun buildNBACitations(
            items: List<CardOption>,
            cardsDisabled: Boolean
    ): List<SynthesizedCitation> = items.map { cardOption ->
        val headerText = cardOption.cardData.valueAt("header") as? String
        val citationType = determineCitationType(cardOption)

        SynthesizedCitation(
                label = headerText,
                href = null,
                icon = null,
                type = citationType,
                actionIndex = null,
                cardOption = cardOption,
                isEnabled = !cardsDisabled,
                category = null,
                person = null
        )
    }

    private fun determineCitationType(cardOption: CardOption?): SynthesizedCitation.CitationType {
        // A card named skillcard in any letter case is SKILL whatever its card data holds, e.g.
        // "SkillCard" with a linkHref is still SKILL.
        if (cardOption?.cardName?.equals("skillcard", ignoreCase = true) == true) {
            return SynthesizedCitation.CitationType.SKILL
        }

        // For other cards the presence of linkHref in card data decides: absent (or a null card)
        // gives CONVERSATIONAL_INLINE, and any string gives NON_CONVERSATIONAL_INLINE.
        val linkHref = cardOption?.cardData?.valueAt("linkHref") as? String
        return when {
            linkHref == null -> SynthesizedCitation.CitationType.CONVERSATIONAL_INLINE
            else -> SynthesizedCitation.CitationType.NON_CONVERSATIONAL_INLINE
        }
    }

    /**
     * Extract the raw synthesized result string from a ConversationItem.
     */
    private fun getRawSynthesizedResultString(conversationItem: ConversationItem): String? {
        return conversationItem.data.valueAt("richControl", "uiMetadata", "rawSynthesizedResultAsString") as? String
    }

    /**
     * Transform a StateFlow of one type to a StateFlow of another by applying the given mapper to each value.
     *
     * @param coroutineScope The CoroutineScope to use to collect the original StateFlow
     * @param mapper The mapper to apply to the original values
     */
    private fun <T, M> StateFlow<T>.map(
            coroutineScope: CoroutineScope,
            mapper: (T) -> M
    ): StateFlow<M> {
        // The single-lambda map here resolves to kotlinx Flow.map, not this two-argument
        // extension. The mapper runs once on the current value so the new StateFlow has a value
        // immediately, and eager start begins collecting in the given scope at once.
        val flow = map { mapper(it) }
                .stateIn(coroutineScope, SharingStarted.Eagerly, mapper(value))
        return flow
    }

    private fun parseCarouselComponent(
            row: Map<String, Any?>,
            conversationItem: ConversationItem,
            carouselHidden: Boolean,
            selectedCardIndex: Int? = null,
            cardsDisabled: Boolean = false
    ): SynthesizedResponseUiComponent? {
        // A carousel row whose value is not a list of maps yields no component at all.
        val carouselItems = row.valueAt("value") as? List<Map<String, Any?>> ?: return null
        val parsedOptions = carouselItems.mapNotNull { carouselItem ->
            val cardName = carouselItem.valueAt("card_name") as? String
            val cardDataString = carouselItem.valueAt("card_data") as? String

            // Items without a card_data string are dropped from the carousel.
            if (cardDataString != null) {
                val cardData = try {
                    // Card data is itself a JSON string nested inside the item; a parse failure is
                    // logged, and both a failure and a null decode drop the item.
                    jsonAdapter.fromJson(cardDataString)
                } catch (e: Exception) {
                    NowChatLog.e("Unable to parse card data", e)
                    null
                } ?: return@mapNotNull null
                // The card index comes from the item's value string, e.g. "2" gives 2; a
                // non-numeric or non-string value gives null.
                val cardIndex = try {
                    (carouselItem.valueAt("value") as? String)?.toInt()
                } catch (e: NumberFormatException) {
                    null
                }
                // Without an index the card gets no feedback id and no long-click selection flow.
                val objectId = cardIndex?.let { OutputCardId(conversationItem.messageId, it) }
                // actionMessage becomes the option's display value; the option's value is the
                // item's value string, falling back to actionMessage and then to an empty string.
                // No option is built when actionMessage is absent.
                val linkHref = cardData.valueAt("actionMessage") as? String
                val linkValue = carouselItem.valueAt("value") as? String ?: linkHref.orEmpty()

                // With selectedCardIndex 1, card 1 is Selected and every other card, including one
                // with no index, is Disabled. With no selection, cards are Enabled unless
                // cardsDisabled is set.
                val isSelected = selectedCardIndex != null && selectedCardIndex == cardIndex
                val selectionState = when {
                    isSelected -> SynthesizedCardState.Selected
                    selectedCardIndex == null && !cardsDisabled -> SynthesizedCardState.Enabled
                    else -> SynthesizedCardState.Disabled
                }

                CardOption(
                        cardName = cardName,
                        cardData = cardData,
                        messageId = conversationItem.messageId,
                        responseValue = linkHref?.let { Option(displayValue = linkHref, value = linkValue) },
                        cardIndex = cardIndex,
                        feedbackState = conversationItem.feedbackState,
                        stringRepresentation = null,
                        selectedFlow = objectId?.let { longClickMenuManager.selectedMessageFlow(it) },
                        feedbackId = objectId,
                        synthesizedCardState = selectionState
                )
            } else {
                null
            }
        }
        // A carousel is returned even when every item was dropped, so callers can see an empty
        // carousel.
        return SynthesizedResponseUiComponent.Carousel(parsedOptions, carouselHidden)
    }

    /**
     * Each mapping entry needs a string type and a numeric index. Moshi decodes JSON numbers in
     * maps as Double, so an index of 3.0 becomes 3; entries lacking either field are skipped, and
     * a missing list gives an empty result.
     */
    private fun parseCitationMapping(map: Map<String, Any?>) =
            ((map.valueAt("citation_mapping") as? List<Map<String, Any?>>) ?: listOf())
                    .mapNotNull {
                        ((it.valueAt("type") as? String)?.let { type ->
                            (it.valueAt("index") as? Double)?.let { index ->
                                InlineCitationMapping(
                                        type = type,
                                        index = index.toInt()
                                )
                            }
                        })
                    }

    /**
     * A citation needs both citationLabel and citationHref, or it is skipped. actionIndex arrives
     * as a Double and is truncated to Int. A Person is always attached, even when every one of its
     * fields is null, and each field's value is kept as decoded.
     */
    private fun parseCitations(citationMap: Map<String, Any?>): List<SynthesizedCitation> {
        val citationValues = citationMap.valueAt("value") as? List<Map<String, Any?>> ?: return emptyList()

        return citationValues
                .mapNotNull { citationValue ->
                    val label = citationValue.valueAt("citationLabel") as? String
                    if (label != null) {
                        val citationLink = citationValue.valueAt("citationHref") as? String
                        if (citationLink != null) {
                            SynthesizedCitation(
                                    label = label,
                                    href = citationLink,
                                    icon = citationValue.valueAt("icon") as? String,
                                    actionIndex = (citationValue.valueAt("actionIndex") as? Double)?.toInt(),
                                    isEnabled = true,
                                    category = citationValue.valueAt("category") as? String,
                                    person = SynthesizedCitation.Person(
                                            fields = (citationValue.valueAt("fields") as? List<Map<String, Any?>>)
                                                    ?.map { field ->
                                                        SynthesizedCitation.Person.Field(
                                                                id = field.valueAt("id") as? String,
                                                                label = field.valueAt("label") as? String,
                                                                value = field["value"]
                                                        )
                                                    },
                                            header = citationValue.valueAt("header") as? String,
                                            iconId = citationValue.valueAt("iconId") as? String,
                                            table = citationValue.valueAt("table") as? String,
                                            sysId = citationValue.valueAt("sysId") as? String,
                                            source = citationValue.valueAt("source") as? String
                                    )
                            )
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }
    }

    private fun parseTextComponent(row: Map<String, Any?>): SynthesizedResponseUiComponent.Text? {
        val inputText = row.valueAt("value") as? String ?: return null
        val inputFormat = row.valueAt("format") as? String

        // A missing or unrecognised format is treated as HTML.
        val textFormat = when(inputFormat) {
            "html" -> TextType.HTML
            "markdown" -> TextType.MARKDOWN
            else -> TextType.HTML
        }

        val textCitationMapping = parseCitationMapping(row)
        return SynthesizedResponseUiComponent.Text(
                inputText,
                textFormat,
                textCitationMapping
        )
    }

    /**
     * Returns null when there is no carousel or it has no items, and the caller then keeps the
     * payload citations unchanged.
     */
    private fun processInlineCitations(
            content: List<SynthesizedResponseUiComponent>,
            citations: List<SynthesizedCitation>,
            cardsDisabled: Boolean
    ): List<SynthesizedCitation>? {
        val nassEnabled = nassEnabledProvider.get()
        // Only the first carousel component is considered; later carousels do not take part in
        // citation matching.
        val carousel = content.firstOrNull { it is SynthesizedResponseUiComponent.Carousel } as? SynthesizedResponseUiComponent.Carousel ?: return null
        if (carousel.items.isEmpty()) return null

        // With the flag on, no payload citations, and a carousel as the only component, citations
        // are generated from the cards instead.
        return if (nassEnabled && citations.isEmpty() && content.size == 1) {
            buildNBACitations(
                    items = carousel.items,
                    cardsDisabled = cardsDisabled
            )
        } else {
            // Each citation's actionIndex picks a card by position, e.g. actionIndex 1 with three
            // cards gives the second card; an out-of-range or missing index finds no card.
            citations.map { citation ->
                val cardOption = citation.actionIndex?.let { carousel.items.getOrNull(it.toInt()) }
                // A matched card with a non-empty name sets the citation's type and card and
                // follows cardsDisabled.
                if (cardOption != null && !cardOption.cardName.isNullOrEmpty()) {
                    citation.copy(
                            type = determineCitationType(cardOption),
                            cardOption = cardOption,
                            isEnabled = !cardsDisabled
                    )
                } else {
                    // An unmatched citation stays enabled when cards are enabled, or when the flag
                    // is on and it is NUMBERED even while cards are disabled.
                    citation.copy(
                            isEnabled = (nassEnabled && citation.type == SynthesizedCitation.CitationType.NUMBERED) || !cardsDisabled
                    )
                }
            }
        }
    }

    /**
     * Transform a collapsed synthesized response.
     *
     * @param conversationItem The ConversationItem that contains the collapsed synthesized response
     * @param response A JSON-encoded Option describing the selection made in the collapsed response
     * @param syncStatus The sync status of the collapsed response
     */
    fun transformCollapsedSynthesizedResponse(
            conversationItem: ConversationItem,
            response: String?,
            syncStatus: ViewModelPresentationState.Collapsed.SyncStatus
    ): List<InlineViewModel> {
        // With no raw result string the collapsed item produces an empty list.
        val models = mutableListOf<InlineViewModel>()
        val synthesizedResultString = getRawSynthesizedResultString(conversationItem)

        if (synthesizedResultString != null) {
            // The response is JSON-encoded and contains information about a selection in the collapsed response.
            // Lets start by trying to decode this text and if we cannot decode it then it won't produce a client bubble.
            val option = response?.let {
                // A response that cannot be decoded is logged and leaves option null; the
                // synthesized response is still shown, but without a client bubble.
                moshi.adapter<Option<String>>(Types.newParameterizedType(Option::class.java, Any::class.java)).let {
                    try {
                        it.fromJson(response)
                    } catch (e: Exception) {
                        NowChatLog.e("Unable to parse synthesized response", e)
                        null
                    }
                }
            }

            // The option's value is read as a card index, e.g. "0" selects the first card; a
            // non-numeric value selects none, leaving every card Disabled.
            val cardIndex = option?.let {
                try {
                    it.value?.toInt()
                } catch (e: NumberFormatException) {
                    null
                }
            }
            // Collapsed responses always render their cards disabled, with the previously chosen
            // card marked Selected.
            val synthesizedResponseModels = transformSynthesizedResponse(
                    conversationItem = conversationItem,
                    selectedCardIndex = cardIndex,
                    cardsDisabled = true
            )
            models.addAll(synthesizedResponseModels)

            // The client bubble is added only when a selection was decoded and the response
            // produced a model, and it comes after the response in the list. Its id carries the
            // client suffix, which keeps it apart from the response's id.
            if (option != null && models.isNotEmpty()) {
                val clientMessageViewModel = ClientMessageViewModel(
                        id = InlineViewModel.Id(conversationItem.messageId, "client"),
                        message = option.displayValue,
                        syncStatus = syncStatus,
                        accessibilityString = null
                )
                models.add(clientMessageViewModel)
            }
        }

        return models
    }

    /**
     * Expanded responses use the defaults: no selected card and cards enabled unless the response
     * is parsed otherwise.
     */
    fun transformExpandedSynthesizedResponse(conversationItem: ConversationItem): List<InlineViewModel> {
        return transformSynthesizedResponse(
                conversationItem = conversationItem
        )
    }

    /**
     * [isCollabInteraction]: the message answers within a collaboration with a live agent, so its
     * cards are shown disabled (the agent, not the card, carries the conversation on);
     * [collabPresentation] is how the caller presents such a collaboration, when it has one.
     */
    fun transformSynthesizedResponse(
            conversationItem: ConversationItem,
            selectedCardIndex: Int? = null,
            cardsDisabled: Boolean = false,
            collabPresentation: Any? = null,
            isCollabInteraction: Boolean = false,
    ): List<InlineViewModel> {
        // Shadowing makes every step below use the combined value, so a collaboration interaction
        // disables cards even when the caller passed false.
        @Suppress("NAME_SHADOWING")
        val cardsDisabled = cardsDisabled || isCollabInteraction
        val models = mutableListOf<InlineViewModel>()
        val synthesizedResultString = getRawSynthesizedResultString(conversationItem)

        if (synthesizedResultString != null) {
            // A result that fails to parse, or decodes to null, yields an empty list.
            val synthesizedResult = try {
                jsonAdapter.fromJson(synthesizedResultString)
            } catch (e: Exception) {
                NowChatLog.e("Unable to parse synthesized result", e)
                null
            } ?: return models

            // Only the first payload entry is read; without it, or without a content list, the
            // result is empty.
            val payload = (synthesizedResult.valueAt("payload") as? List<Map<String, Any?>>)?.firstOrNull()
            val content = (payload?.valueAt("content") as? List<Map<String, Any?>>) ?: return models
            val citationsFromPayload = mutableListOf<SynthesizedCitation>()
            // carouselHidden defaults to false and is applied to every carousel row in this
            // payload.
            val carouselHidden = (payload.valueAt("carouselHidden") as? Boolean) ?: false
            val collectedText = StringBuilder()

            // Collect citations and create components
            val components = content.mapNotNull { row ->
                when (row.valueAt("type") as? String) {
                    "text" -> parseTextComponent(row)?.also {
                        // Text rows are joined with a trailing newline each, e.g. "A" and "B" give
                        // "A\nB\n"; carousel and citation rows add nothing to this string
                        // representation.
                        collectedText.append(it.text + "\n")
                    }
                    "carousel" -> parseCarouselComponent(
                            row = row,
                            conversationItem = conversationItem,
                            carouselHidden = carouselHidden,
                            selectedCardIndex = selectedCardIndex,
                            cardsDisabled = cardsDisabled
                    )
                    "citation" -> {
                        citationsFromPayload.addAll(parseCitations(row))
                        // Rows of unknown type are dropped as well.
                        null  // Citations are handled separately
                    }
                    else -> null
                }
            }

            // An item that carries its own search term uses only that term. Otherwise two
            // StateFlows are derived from the repository's results for this message: whether any
            // results exist, and the utterance that triggered them.
            val synthesizedSearchResultsData = conversationItem.synthesizedSearchTerm?.let {
                SynthesizedResponseSearchData(synthesizedSearchTerm = it)
            } ?: SynthesizedResponseSearchData(
                    hasSearchResultsStateFlow = standardSearchResultRepo
                        .getSearchResultsStateFlow(conversationItem.messageId)
                        .map(coroutineScope) { searchResults -> searchResults.searchResults.isNotEmpty() },
                    utterance = standardSearchResultRepo
                        .getSearchResultsStateFlow(conversationItem.messageId)
                        .map(coroutineScope) { searchResults -> searchResults.triggeringUtterance }
            )

            // Process inline citations
            val inlineCitations = processInlineCitations(
                    content = components,
                    citations = citationsFromPayload,
                    cardsDisabled = cardsDisabled
            )

            // Citations matched to cards replace the payload citations; when there is no carousel,
            // the payload citations are used as parsed.
            val citations = inlineCitations?.toList() ?: citationsFromPayload

            // Create the view model
            val viewModel = if (nassEnabledProvider.get() && components.size == 1 && components[0] is SynthesizedResponseUiComponent.Carousel) {
                NBAViewModel(
                        id = InlineViewModel.Id(conversationItem.messageId, "nba"),
                        senderName = conversationItem.name,
                        avatarPath = conversationItem.avatarUrl,
                        citations = citations,
                        stringRepresentation = collectedText.toString()
                )
            } else {
                SynthesizedResponseViewModel(
                        id = InlineViewModel.Id(conversationItem.messageId),
                        senderName = conversationItem.name,
                        avatarPath = conversationItem.avatarUrl,
                        content = components,
                        citations = citations,
                        searchData = synthesizedSearchResultsData,
                        stringRepresentation = collectedText.toString(),
                        nassStyling = nassEnabledProvider.get()
                )
            }

            // At most one response model is returned by this method.
            models.add(viewModel)

        }

        return models
    }
}
