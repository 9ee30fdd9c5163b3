package com.zennetec.nowchat.ui.viewmodeltransformers

import com.zennetec.nowchat.ui.controls.inline.outputCard.CardOption
import com.zennetec.nowchat.ui.inlinecitations.TextType

/**
 * SynthesizedResponseUiComponent is a sealed class containing the different UI components for the synthesized response,
 * including text which may include inline citations.
 */
sealed class SynthesizedResponseUiComponent {

    /**
     * citationOrderMapping holds the inline citation mappings for this text and is empty when the
     * text carries no citations.
     */
    data class Text(
        val text: String,
        val textType: TextType,
        val citationOrderMapping: List<InlineCitationMapping>,
    ) : SynthesizedResponseUiComponent()

    /**
     * carouselHidden travels with the items, so a carousel can keep its cards while being hidden.
     */
    data class Carousel(
        val items: List<CardOption>,
        val carouselHidden: Boolean,
    ) : SynthesizedResponseUiComponent()
}
