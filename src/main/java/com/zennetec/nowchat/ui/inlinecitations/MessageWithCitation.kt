/*
 * Bundles one message's text and its format with the citation data used to render it, including an
 * optional citation index and optional carousel cards.
 */
package com.zennetec.nowchat.ui.inlinecitations

import com.zennetec.nowchat.ui.controls.inline.outputCard.CardOption
import com.zennetec.nowchat.ui.viewmodeltransformers.InlineCitationMapping
import com.zennetec.nowchat.ui.viewmodeltransformers.SynthesizedCitation

data class MessageWithCitation(
    val message: String,
    val messageType: TextType,
    val citationsMappingList: List<InlineCitationMapping>,
    val citationIndex: List<SynthesizedCitation>? = null,
    val carouselItems: List<CardOption>? = null,
    val inlineCitationsEnabled: Boolean
)
