/*
 * Models inline HTML output built from content, an isUrl flag and optional width and height, drawn
 * by OutputHtmlInlineControl.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlInlineControl
import kotlin.reflect.KClass

internal class OutputHtmlViewModel(
    id: Id,
    senderName: String?,
    avatarPath: String?,
    val content: String,
    val isUrl: Boolean = false,
    /** Shown outside the conversation's inline flow (a non-inline style), so it may be skipped. */
    val skippable: Boolean = false,
    val width: Int? = 0,
    val height: Int? = 0
) : InlineViewModel(id, Alignment.START, senderName, avatarPath, accessibilityString = null) {

    override val controlClass: KClass<out InlineControl>
        get() = OutputHtmlInlineControl::class


    /**
     * Compares content, isUrl, width and height only; skippable and isSelected are left out, so a
     * change to just those counts as the same look. A null size and a size of 0 count as
     * different.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean =
        otherItem is OutputHtmlViewModel &&
                otherItem.content == content &&
                otherItem.isUrl == isUrl &&
                otherItem.width == width &&
                otherItem.height == height
}
