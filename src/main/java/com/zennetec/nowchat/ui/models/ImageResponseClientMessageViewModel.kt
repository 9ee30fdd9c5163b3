/*
 * Models an image the client sent as a client message whose message text is the image URL, drawn
 * by ImageResponseControl, with a sync status that joins the visual comparison.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.ImageResponseControl
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.viewmodeltransformers.ViewModelPresentationState
import kotlin.reflect.KClass

class ImageResponseClientMessageViewModel(
    id: Id,
    val imageUrl: String,
    accessibilityString: String,
    syncStatus: ViewModelPresentationState.Collapsed.SyncStatus

) : ClientMessageViewModel(
    id = id,
    message = imageUrl,
    syncStatus = syncStatus,
    accessibilityString = accessibilityString
) {
    override val controlClass: KClass<out InlineControl>
        get() = ImageResponseControl::class

    /**
     * The parent check must pass first; then an item whose syncStatus differs, or that is not an
     * image response, is never reported as the same.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean =
        super.hasSameVisualRepresentation(otherItem) &&
                otherItem is ImageResponseClientMessageViewModel && otherItem.syncStatus == syncStatus

}
