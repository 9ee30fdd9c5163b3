/*
 * Models a chat item showing a map location; its message doubles as the accessibility text and
 * GeoMapCustomControl draws it.
 */
package com.zennetec.nowchat.ui.models

import com.google.android.gms.maps.model.LatLng
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.location.GeoMapCustomControl
import kotlin.reflect.KClass

class GeoMapViewModel(
    id: Id,
    senderName: String?,
    avatarPath: String?,
    val latLng: LatLng,
    val message: String
) : InlineViewModel(
    id = id,
    senderName = senderName,
    avatarPath = avatarPath,
    accessibilityString = message
) {
    override val controlClass: KClass<out InlineControl>
        get() = GeoMapCustomControl::class

    /**
     * True for any other GeoMapViewModel, even if latLng or message differ.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean = otherItem is GeoMapViewModel
}
