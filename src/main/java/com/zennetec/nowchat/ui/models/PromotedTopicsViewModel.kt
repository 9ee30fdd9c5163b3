/*
 * Models the promoted-topics button, carrying the all-topics label, topic categories and promoted
 * options; the label doubles as the accessibility string.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.PromotedTopicsButtonControl
import kotlin.reflect.KClass

internal class PromotedTopicsViewModel(
    id: Id,
    val allTopicsButtonText: String,
    val categories: List<TopicPickerCategory>,
    val promotedTopics: List<Option<String>>,
    isHidden: Boolean = false,
) : InlineViewModel(id, accessibilityString = allTopicsButtonText, isHidden = isHidden) {

    override val controlClass: KClass<out InlineControl>
        get() = PromotedTopicsButtonControl::class

    /**
     * categories and promotedTopics are not compared, so new topics with the same label and hidden
     * state count as unchanged.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean =
        otherItem is PromotedTopicsViewModel &&
        otherItem.allTopicsButtonText == allTopicsButtonText &&
        otherItem.isHidden == isHidden
}
