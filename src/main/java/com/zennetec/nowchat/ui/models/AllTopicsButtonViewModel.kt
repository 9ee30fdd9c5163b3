/*
 * Describes an inline all-topics button whose button text also serves as its accessibility string.
 * It carries the topic categories and is drawn by AllTopicsButtonControl.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.AllTopicsButtonControl
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import kotlin.reflect.KClass

class AllTopicsButtonViewModel(
    id: InlineViewModel.Id,
    val allTopicsButtonText: String,
    val topics: List<TopicPickerCategory>,
    isHidden: Boolean = false
) : InlineViewModel(
    id,
    accessibilityString = allTopicsButtonText,
    isHidden = isHidden
) {
    override val controlClass: KClass<out InlineControl>
        get() = AllTopicsButtonControl::class

    /**
     * Only the text and the hidden flag are compared, so a change to the topics list alone still
     * counts as the same visual representation.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean {
        return otherItem is AllTopicsButtonViewModel &&
                otherItem.allTopicsButtonText == allTopicsButtonText &&
                otherItem.isHidden == isHidden
    }
}
