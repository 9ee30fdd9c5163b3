/*
 * Builds an output card view model from a conversation item whose rich control value is a JSON
 * string and whose metadata names a card template. The value is parsed with the generic Moshi
 * adapter into a mutable map. The template name picks an OutputCard from the injected map or falls
 * back to the default card, and that card builds the accessibility string and the string
 * representation. Items of the RecordCardNDS template first get a url copied in from the
 * metadata's data JSON.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import com.zennetec.nowchat.utilities.dig
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.controls.inline.outputCard.FallbackOutputCard
import com.zennetec.nowchat.ui.controls.inline.outputCard.OutputCard
import com.zennetec.nowchat.ui.models.Alignment
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.OutputCardViewModel
import com.squareup.moshi.JsonAdapter
import javax.inject.Provider
import java.io.IOException
import javax.inject.Inject

@NowChatScope
class OutputCardTransformer @Inject constructor(
    private val genericJsonAdapter: JsonAdapter<Map<String, Any>>,
    private val outputCards: Map<String, @JvmSuppressWildcards OutputCard>,
    private val defaultCard: Provider<FallbackOutputCard>
) : ItemTransformer {

    /**
     * Workaround to take the deeplink url from the ui metadata data into the card values
     */
    private fun workaroundToGetValidDeeplink(conversationItem: ConversationItem, cardValues: MutableMap<String, Any>?) {
        // Parses uiMetadata.data as a second JSON object and takes its url entry; a parse
        // IOException is logged and treated as no url.
        val deeplink =
            try {
                conversationItem.data
                    ?.dig<String>("richControl", "uiMetadata", "data")
                    ?.let { genericJsonAdapter.fromJson(it) }
                    ?.toMutableMap()
                    ?.get("url")
            } catch (e: IOException) {
                NowChatLog.e("Error deserializing output card data", e)
                null
            }

        deeplink?.let {
            // Overwrites any url already in the card values; nothing happens when the values map
            // is null.
            cardValues?.set("url", deeplink)
        }
    }

    override fun transformToViewModels(conversationItem: ConversationItem): List<InlineViewModel> {
        val viewModels = mutableListOf<InlineViewModel>()
        val outputCardValuesJson = conversationItem.data?.dig<String>("richControl", "value")

        // Without a value string or a template name the result is empty.
        if (outputCardValuesJson != null) {
            val outputCardName = conversationItem.data?.dig<String>("richControl", "uiMetadata", "templateName")

            if (outputCardName != null) {
                val outputCardValues =
                    try {
                        // An IOException while parsing is logged and leaves the values null, which
                        // skips the card below.
                        outputCardValuesJson
                            .let { genericJsonAdapter.fromJson(it) }
                            ?.toMutableMap()
                    } catch (e: IOException) {
                        NowChatLog.e("Error deserializing output card value", e)
                        null
                    }

                if (outputCardName == "RecordCardNDS") {
                    workaroundToGetValidDeeplink(conversationItem, outputCardValues)
                }

                if (outputCardValues == null) {
                    NowChatLog.e("Output card values is null - skipping")
                } else {
                    // A template name missing from outputCards uses the card the Provider
                    // supplies.
                    val outputCard = outputCards[outputCardName] ?: defaultCard.get()

                    viewModels.add(
                        OutputCardViewModel(
                            id = InlineViewModel.Id(conversationItem.messageId),
                            senderName = conversationItem.name,
                            alignment = Alignment.START,
                            accessibilityString = outputCard.buildAccessibilityString(outputCardValues),
                            avatarPath = conversationItem.avatarUrl,
                            templateName = outputCardName,
                            cardValues = outputCardValues,
                            null,
                            stringRepresentation = outputCard.buildStringRepresentation(outputCardValues)
                        )
                    )
                }
            }
        }

        return viewModels
    }
}
