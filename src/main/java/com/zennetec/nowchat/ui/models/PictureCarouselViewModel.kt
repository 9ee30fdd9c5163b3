/*
 * Models a picture carousel of options drawn by PictureCarouselInlineControl, always aligned to
 * START.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.imageCarousel.PictureCarouselInlineControl
import kotlin.reflect.KClass

internal class PictureCarouselViewModel(
    id: Id,
    senderName: String?,
    message: String,
    options: List<Option<*>>,
    avatarPath: String?
) : SelectOptionViewModel(id, senderName, Alignment.START, avatarPath, message, options) {

    override val controlClass: KClass<out InlineControl>
        get() = PictureCarouselInlineControl::class

    /**
     * Skips the parent check: only initialOptions are compared, in order, so a changed message
     * alone counts as unchanged.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean =
        otherItem is PictureCarouselViewModel &&
                otherItem.initialOptions == initialOptions
}
