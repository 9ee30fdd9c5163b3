/*
 * Models a chat item drawn by GeolocationCustomControl, carrying only a message that also serves
 * as its accessibility text.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.GeolocationCustomControl
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import kotlin.reflect.KClass

class GeolocationCustomViewModel(
    id: Id,
    senderName: String?,
    avatarPath: String?,
    val message: String
) : InlineViewModel(
    id = id,
    senderName = senderName,
    avatarPath = avatarPath,
    accessibilityString = message
) {
    override val controlClass: KClass<out InlineControl>
        get() = GeolocationCustomControl::class

    /**
     * Any two GeolocationCustomViewModel instances compare as visually the same, whatever their
     * messages.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean = otherItem is GeolocationCustomViewModel
}
