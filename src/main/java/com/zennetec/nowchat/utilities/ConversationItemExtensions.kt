package com.zennetec.nowchat.utilities

import com.zennetec.nowchat.repo.ConversationItem

/**
 * True when the item's rich control lets the user pick more than one option; a control without
 * the flag is single select.
 */
val ConversationItem.isMultiSelect: Boolean
    get() = data.dig<Boolean>("richControl", "uiMetadata", "multiSelect") ?: false

/**
 * True when the item's rich control takes free text, answered as an NLU search; false when the
 * flag is missing or not a Boolean.
 */
fun ConversationItem.isNLUControl(): Boolean =
    data.dig<Boolean>("richControl", "nluTextEnabled") ?: false

/**
 * True when the item's list picker is shown as a carousel (its rich control's style).
 */
fun isCarouselPicker(conversationItem: ConversationItem): Boolean =
    conversationItem.data.dig<String>("richControl", "uiMetadata", "style") == "carousel"

/**
 * True when the item carries a synthesized (generated) response: its rich control holds the raw
 * synthesized result that SynthesizedResponseTransformer renders.
 */
fun ConversationItem.isSynthesizedResponse(): Boolean =
    data.dig<String>("richControl", "uiMetadata", "rawSynthesizedResultAsString") != null
