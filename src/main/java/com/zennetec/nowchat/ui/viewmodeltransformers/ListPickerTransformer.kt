/*
 * Turns list-picker conversation items into inline chat view models for three states: expanded
 * (awaiting a choice), collapsed (answered) and skipped. Both transformExpanded and
 * transformCollapsed first ask SynthesizedResponseTransformer for view models and use its result
 * whenever it is non-empty. Otherwise they branch on the item's richControl uiMetadata. Carousels
 * whose first option carries a cardName take the card path, other carousels take the image path,
 * and everything else becomes a plain prompt and answer pair or, when expanded, HTML output.
 * Responses arrive as JSON strings that Moshi parses into Option values, and missing labels fall
 * back to localized string resources.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.utilities.dig
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.R
import com.zennetec.nowchat.helpers.UrlUtils
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.controls.inline.outputCard.CardOption
import com.zennetec.nowchat.ui.controls.inline.outputCard.OutputCard
import com.zennetec.nowchat.ui.controls.inline.outputCard.OutputCardId
import com.zennetec.nowchat.ui.controls.inline.synthesized.SynthesizedCardState
import com.zennetec.nowchat.ui.menu.LongClickMenuManager
import com.zennetec.nowchat.ui.models.CardCarouselViewModel
import com.zennetec.nowchat.ui.models.ClientMessageViewModel
import com.zennetec.nowchat.ui.models.ImageResponseClientMessageViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.OutputHtmlCardViewModel
import com.zennetec.nowchat.ui.models.OutputHtmlViewModel
import com.zennetec.nowchat.ui.models.PictureCarouselViewModel
import com.zennetec.nowchat.ui.models.ServerMessageViewModel
import com.zennetec.nowchat.utilities.isCarouselPicker
import com.zennetec.nowchat.utilities.isMultiSelect
import com.zennetec.nowchat.utilities.mapInPlace
import com.zennetec.nowchat.utilities.toOptionList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.inject.Inject
import java.io.IOException

/**
 * The injected outputCards map is keyed by card name and is looked up with each card carousel
 * option's cardName to build its string representation.
 */
@NowChatScope
class ListPickerTransformer
  @Inject
  constructor(
    private val resources: Resources,
    private val moshi: Moshi,
    private val urlUtils: UrlUtils,
    private val genericJsonAdapter: JsonAdapter<Map<String, Any?>>,
    private val outputCards: Map<String, @JvmSuppressWildcards OutputCard>,
    private val longClickMenuManager: LongClickMenuManager,
    private val synthesizedResponseTransformer: SynthesizedResponseTransformer,
  ) : InputItemTransformer(resources) {
    // Used as the server prompt when no label is given, for non-carousel collapsed items and for
    // skipped items.
    private val defaultPrompt: String = resources.getString(R.string.please_choose_an_option)
    // Shown as the client reply in transformSkipped.
    private val skipThisQuestionMessage: String = resources.getString(R.string.skip_this_question)

    // A lone option whose display value and value both equal the skip string is shown bare.
    // Anything else becomes one bulleted line per option, so ["Red", "Blue"] gives "• Red\n•
    // Blue", and an empty list gives an empty string.
    private fun formatSelectedOptions(options: List<Option<*>>): String =
      if (options.size == 1 &&
        options[0].displayValue == resources.getString(R.string.skip_this_question) &&
        options[0].value == resources.getString(R.string.skip_this_question)
      ) {
        options[0].displayValue
      } else {
        options.joinToString("\n") { "• ${it.displayValue}" }
      }

    /**
     * Determines if the conversation item represents a card carousel by checking if the first option has a cardName.
     */
    private fun isCardCarousel(conversationItem: ConversationItem): Boolean {
      // Returns false as soon as the options list is missing from the item data.
      val options =
        conversationItem.data
          ?.dig<Map<String, Any?>>("richControl", "uiMetadata")
          ?.dig<List<Any?>>("options") ?: return false
      // Only the first option is inspected, and an empty list yields null, so such an item is not
      // treated as a card carousel.
      val firstOption = (options.firstOrNull() as Map<String, Any?>?)?.dig<String>("cardName")
      return !firstOption.isNullOrEmpty()
    }

    /** Transforms a collapsed card carousel item with selected card details. */
    @Throws(IOException::class)
    private fun transformCollapsedCardCarousel(
      conversationItem: ConversationItem,
      label: String?,
      response: String?,
      syncStatus: ViewModelPresentationState.Collapsed.SyncStatus,
    ): List<InlineViewModel> {
      // A missing label gives an empty prompt here, whereas the image carousel path falls back to
      // a please-choose-an-image string.
      val serverPromptMessage = label ?: ""
      val results = mutableListOf<InlineViewModel>()
      results.add(
        ServerMessageViewModel(
          InlineViewModel.Id(conversationItem.messageId),
          serverPromptMessage,
          conversationItem.name,
          conversationItem.avatarUrl,
        ),
      )

      // The client message is added only when a response exists. Parse failures are not caught
      // here and propagate to the caller, as the @Throws declares.
      response?.let {
        val selectedDisplayValue =
          moshi
            .adapter<Option<Any>>(Types.newParameterizedType(Option::class.java, Any::class.java))
            .fromJson(response)
            ?.displayValue
        // A response that parses to null, or an option without a display value, yields an empty
        // client message rather than none.
        val displayValue = selectedDisplayValue ?: ""

        // The selected display value is used as both the message and its primary text
        results.add(
          ClientMessageViewModel(
            InlineViewModel.Id(conversationItem.messageId, "client"),
            displayValue,
            syncStatus,
            displayValue,
          ),
        )
      }

      return results
    }

    /**
     * Transforms a collapsed carousel item with selected image details.
     */
    @Throws(IOException::class)
    private fun transformCollapsedCarousel(
      conversationItem: ConversationItem,
      label: String?,
      response: String?,
      syncStatus: ViewModelPresentationState.Collapsed.SyncStatus,
    ): List<InlineViewModel> {
      // Falls back to the localized please-choose-an-image string when no label is given.
      val serverPromptMessage =
        label ?: resources.getString(R.string.please_choose_an_image)
      val mResult = mutableListOf<InlineViewModel>()
      mResult.add(
        ServerMessageViewModel(
          InlineViewModel.Id(conversationItem.messageId),
          serverPromptMessage,
          conversationItem.name,
          conversationItem.avatarUrl,
        ),
      )
      response?.let {
        val selectedData =
          moshi
            .adapter<Option<Any>>(Types.newParameterizedType(Option::class.java, Any::class.java))
            .fromJson(response)
        // The parsed response's value is matched by equality against the options in the item data.
        // With no match, or a match without an attachment, only the server prompt is returned.
        val selectedOption =
          (conversationItem.data?.toOptionList())
            ?.firstOrNull { q -> q.value == selectedData?.value }
        // The attachment is used exactly as stored in the item data; it is not made absolute on
        // this path.
        selectedOption?.attachment?.let { attachmentImageUrl ->
          mResult.add(
            ImageResponseClientMessageViewModel(
              InlineViewModel.Id(conversationItem.messageId, "client"),
              attachmentImageUrl,
              selectedOption.displayValue + " " +
                resources.getString(R.string.image_content_description),
              syncStatus,
            ),
          )
        }
      }
      return mResult
    }

    private fun transformExpandedCardCarousel(conversationItem: ConversationItem): List<InlineViewModel> {
      val results = mutableListOf<InlineViewModel>()
      // Missing options yield an empty result, so no carousel view model is added.
      val rawOptions =
        conversationItem.data
          ?.dig<Map<String, Any?>>("richControl", "uiMetadata")
          ?.dig<List<Any?>>("options")

      rawOptions?.let { optionsList ->
        // Only cards that were built advance the index
        var index = 0
        val cardOptions =
          optionsList.mapNotNull { rawOption ->
            val optionMap = rawOption as Map<String, Any?>
            val cardName = optionMap.dig<String>("cardName")
            cardName?.let { name ->
              val cardDataString = optionMap.dig<String>("cardData")
              cardDataString?.let { cardData ->
                val optionValue = optionMap.dig<String>("value") ?: ""
                val cardDataMap =
                  try {
                    // Invalid or null card JSON is logged and the option is skipped without using
                    // an index. For options [A, B with bad JSON, C], A gets index 0 and C gets
                    // index 1.
                    genericJsonAdapter.fromJson(cardData)
                  } catch (e: IOException) {
                    NowChatLog.e("Error deserializing output card value", e)
                    null
                  } ?: return@mapNotNull null
                // The actionLabel becomes the response Option's display text. Without an
                // actionLabel, responseValue is null.
                val actionLabel = cardDataMap.dig<String>("actionLabel")
                // The same id, made from the message id and the card index, serves as both the
                // feedback id and the key for the long-click selection flow.
                val outputCardId = OutputCardId(conversationItem.messageId, index)
                val selectedOption = actionLabel?.let { Option(it, optionValue) }
                val outputCard = outputCards[name]
                // An unknown card name leaves stringRepresentation null, but the card is still
                // included.
                val stringedValue = outputCard?.buildStringRepresentation(cardDataMap)
                CardOption(
                  cardName = name,
                  cardData = cardDataMap.mapNotNull { (key, value) -> value?.let { key to it } }.toMap(),
                  messageId = conversationItem.messageId,
                  responseValue = selectedOption,
                  cardIndex = index,
                  feedbackState = conversationItem.feedbackState,
                  stringRepresentation = stringedValue,
                  selectedFlow = longClickMenuManager.selectedMessageFlow(outputCardId),
                  feedbackId = outputCardId,
                  synthesizedCardState = SynthesizedCardState.Enabled,
                ).also { index++ }
              }
            }
          }
        results.add(
          CardCarouselViewModel(
            id = InlineViewModel.Id(conversationItem.messageId),
            conversationItem.name,
            cardOptions,
            conversationItem.feedbackState,
          ),
        )
      }
      return results
    }

    /**
     * Transforms a carousel item with multiple options into a picture carousel view, with the
     * option attachments turned into absolute URLs.
     */
    private fun transformExpandedImageCarousel(
      conversationItem: ConversationItem,
      label: String?,
    ): List<InlineViewModel> {
      val results = mutableListOf<InlineViewModel>()
      val cardMessage =
        label ?: resources.getString(R.string.please_choose_an_image)
      val options = conversationItem.data?.toOptionList()
      // The lambda sets attachment on each Option object itself. Because ops holds those same
      // objects, ops carries the absolute URLs into PictureCarouselViewModel even though the
      // mutable copy is not kept.
      options?.let { ops ->
        ops.toMutableList().mapInPlace { option ->
          option.attachment?.let { relativeUrl ->
            val absoluteUrl = urlUtils.absolutePathifyUrlString(relativeUrl)
            option.attachment = absoluteUrl
          }
          option
        }
        results.add(
          PictureCarouselViewModel(
            InlineViewModel.Id(conversationItem.messageId),
            conversationItem.name,
            cardMessage,
            ops,
            conversationItem.avatarUrl,
          ),
        )
      }
      return results
    }

    // Transforms server message and a client message containing the user's selected answers into
    // collapsed view models
    @Throws(IOException::class)
    override fun transformCollapsed(
      conversationItem: ConversationItem,
      label: String?,
      response: String?,
      syncStatus: ViewModelPresentationState.Collapsed.SyncStatus,
    ): List<InlineViewModel> {
      val mResult = mutableListOf<InlineViewModel>()
      // A non-empty synthesized result replaces all list-picker handling for the collapsed state.
      val syntesizedResponseCollapsed =
        synthesizedResponseTransformer.transformCollapsedSynthesizedResponse(
          conversationItem,
          response,
          syncStatus,
        )
      if (syntesizedResponseCollapsed.isNotEmpty()) {
        mResult.addAll(syntesizedResponseCollapsed)
      } else if (isCarouselPicker(conversationItem)) {
        if (isCardCarousel(conversationItem)) {
          // Handle card carousel picker
          mResult.addAll(transformCollapsedCardCarousel(conversationItem, label, response, syncStatus))
        } else {
          // Handle image carousel picker
          mResult.addAll(transformCollapsedCarousel(conversationItem, label, response, syncStatus))
        }
      } else {
        val serverPromptMessage = label ?: defaultPrompt
        // Stays null if there is no response or parsing fails, in which case only the server
        // prompt is emitted.
        var clientFinalMessage: String? = null

        mResult.add(
          ServerMessageViewModel(
            InlineViewModel.Id(conversationItem.messageId),
            serverPromptMessage,
            conversationItem.name,
            conversationItem.avatarUrl,
          ),
        )

        response?.let {
          val optionType = Types.newParameterizedType(Option::class.java, Any::class.java)
          // A multi-select response is a JSON array of options, parsed as List<Option<*>>. Unlike
          // the carousel paths, parse errors here are caught and logged, not thrown.
          if (conversationItem.isMultiSelect) {
            val listAdapter =
              moshi.adapter<List<Option<*>>>(Types.newParameterizedType(List::class.java, optionType))
            try {
              listAdapter.fromJson(response)?.let {
                // The selected options are formatted as bullet lines, or as the bare skip text for
                // a lone skip option.
                clientFinalMessage = formatSelectedOptions(it)
              }
            } catch (e: Exception) {
              NowChatLog.e("Error parsing multiselect response data", e)
            }
          } else {
            try {
              // A single-select response is one Option object, and only its display value is
              // shown.
              clientFinalMessage =
                moshi
                  .adapter<Option<Any>>(optionType)
                  .fromJson(response)
                  ?.displayValue
            } catch (e: Exception) {
              NowChatLog.e("Error parsing single select response data", e)
            }
          }
        }

        // The client message has no secondary text here, unlike the card carousel path, which
        // repeats the display value.
        clientFinalMessage?.let {
          mResult.add(
            ClientMessageViewModel(
              InlineViewModel.Id(conversationItem.messageId, "client"),
              it,
              syncStatus,
              null,
            ),
          )
        }
      }
      return mResult
    }

    // Expanded prompts different for card carousel vs image carousel
    override fun transformExpanded(
      conversationItem: ConversationItem,
      label: String?,
    ): List<InlineViewModel> {
      val mResult = mutableListOf<InlineViewModel>()
      val synthesizedResponseResult =
        synthesizedResponseTransformer.transformExpandedSynthesizedResponse(
          conversationItem,
        )
      if (synthesizedResponseResult.isNotEmpty()) {
        mResult.addAll(synthesizedResponseResult)
      } else {
        // Only the exact style "carousel" routes to the carousel paths. Any other style, or none,
        // goes to HTML output.
        val style = conversationItem.data?.dig<String>("richControl", "uiMetadata", "style")
        if (style == "carousel") {
          if (isCardCarousel(conversationItem)) {
            mResult.addAll(transformExpandedCardCarousel(conversationItem))
          } else {
            mResult.addAll(transformExpandedImageCarousel(conversationItem, label))
          }
        } else {
          // The androidTemplate is preferred over the cardTemplate. If neither is present, nothing
          // is added and the result may be empty.
          val html =
            conversationItem.data?.dig<String>("richControl", "uiMetadata", "scriptedData", "androidTemplate")
              ?: conversationItem.data?.dig<String>("richControl", "uiMetadata", "scriptedData", "cardTemplate")
          html?.let { nonNullHtml ->
            val renderStyle =
              conversationItem.data?.dig<String>("richControl", "uiMetadata", "scriptedData", "renderStyle")
            // Any non-null renderStyle selects the card-styled HTML model; the actual value is not
            // otherwise examined.
            when (renderStyle) {
              null ->
                OutputHtmlViewModel(
                  id = InlineViewModel.Id(conversationItem.messageId, "htmloutput"),
                  senderName = conversationItem.name,
                  avatarPath = conversationItem.avatarUrl,
                  content = nonNullHtml,
                )
              else ->
                OutputHtmlCardViewModel(
                  id = InlineViewModel.Id(conversationItem.messageId, "htmloutput"),
                  senderName = conversationItem.name,
                  avatarPath = conversationItem.avatarUrl,
                  content = nonNullHtml,
                )
            }.let { mResult.add(it) }
          }
        }
      }
      return mResult
    }

    override fun transformSkipped(
      conversationItem: ConversationItem,
      label: String?,
      syncStatus: ViewModelPresentationState.Collapsed.SyncStatus,
    ): List<InlineViewModel> {
      val mResult = mutableListOf<InlineViewModel>()
      // The server prompt is always emitted for a skipped item, using defaultPrompt when there is
      // no label.
      val serverMessageViewModel =
        ServerMessageViewModel(
          InlineViewModel.Id(conversationItem.messageId),
          label ?: defaultPrompt,
          conversationItem.name,
          conversationItem.avatarUrl,
        )
      mResult.add(serverMessageViewModel)
      // The skip reply is added only when the item has response data. Otherwise only the prompt is
      // shown.
      if (conversationItem.responseData != null) {
        mResult.add(
          ClientMessageViewModel(
            InlineViewModel.Id(conversationItem.messageId),
            skipThisQuestionMessage,
            syncStatus,
          ),
        )
      }
      return mResult
    }
  }
