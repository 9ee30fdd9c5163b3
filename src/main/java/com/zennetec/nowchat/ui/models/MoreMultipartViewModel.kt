/*
 * Defines an unaligned inline item holding text, drawn by MoreMultipartInlineControl.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.MoreMultipartInlineControl
import kotlin.reflect.KClass

/**
 * Inline item that shows [text] with no alignment.
 */
class MoreMultipartViewModel(
    id: Id,
    senderName: String?,
    val text: String
) : InlineViewModel(id, Alignment.NONE, senderName, accessibilityString = null) {

    override val controlClass: KClass<MoreMultipartInlineControl>
        get() = MoreMultipartInlineControl::class

    /**
     * Two items count as visually identical only when both are this type and their text is equal;
     * sender and id are not compared.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean {
        return otherItem is MoreMultipartViewModel && otherItem.text == this.text
    }
}
