/*
 * Models an image shown in the chat, with a caller-chosen alignment and accessibility text, drawn
 * by ImageOutputControl.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.ImageOutputControl
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import kotlin.reflect.KClass

class ImageOutputViewModel(
    id: Id,
    senderName: String?,
    alignment: Alignment,
    avatarPath: String?,
    val imageUrl: String,
    accessibilityString: String

) : InlineViewModel(
    id = id,
    alignment = alignment,
    senderName = senderName,
    avatarPath = avatarPath,
    accessibilityString = accessibilityString

) {
    override val controlClass: KClass<out InlineControl>
        get() = ImageOutputControl::class

    /**
     * Two image items match only when both are ImageOutputViewModel and share the same imageUrl;
     * alignment and accessibility text are not compared.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean =
        otherItem is ImageOutputViewModel && otherItem.imageUrl == this.imageUrl

}
