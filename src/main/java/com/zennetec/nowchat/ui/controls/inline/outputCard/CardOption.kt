/*
 * Describes one carousel card: renderer name, data map, source message, optional response value
 * and feedback details, with the overridden fields exposed through CarouselFeedbackItem.
 */
package com.zennetec.nowchat.ui.controls.inline.outputCard

import com.zennetec.nowchat.ui.controls.inline.synthesized.SynthesizedCardState
import com.zennetec.nowchat.ui.menu.CarouselFeedbackItem
import com.zennetec.nowchat.ui.models.FeedbackState
import com.zennetec.nowchat.ui.models.Option
import kotlinx.coroutines.flow.StateFlow

/**
 * feedbackState defaults to FeedbackDisabled when omitted, and a null cardName falls back to the
 * default renderer.
 */
data class CardOption(
    val cardName: String?,
    val cardData: Map<String, Any>,
    override val messageId: String,
    val responseValue: Option<*>?,
    override val cardIndex: Int?,
    override val feedbackState: FeedbackState = FeedbackState.FeedbackDisabled(),
    override val stringRepresentation: String?,
    val selectedFlow: StateFlow<Boolean>?,
    override val feedbackId: OutputCardId?,
    val synthesizedCardState: SynthesizedCardState,
) : CarouselFeedbackItem
