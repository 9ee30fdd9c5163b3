/*
 * Describes a message sent by the client, always END-aligned and with a null sender name. It adds
 * a sync status and an input mask type to the base message and is drawn by
 * ClientMessageInlineControl. The class is open, so subclasses can extend it.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.ClientMessageInlineControl
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.viewmodeltransformers.TextInputTransformer
import com.zennetec.nowchat.ui.viewmodeltransformers.ViewModelPresentationState
import kotlin.reflect.KClass

/**
 * When callers omit them, maskType defaults to NONE and accessibilityString to null.
 */
open class ClientMessageViewModel(
    id: InlineViewModel.Id,
    message: String,
    val syncStatus: ViewModelPresentationState.Collapsed.SyncStatus,
    accessibilityString: String? = null,
    val maskType: TextInputTransformer.MaskType = TextInputTransformer.MaskType.NONE
) : MessageViewModel(id, Alignment.END, null, message, accessibilityString = accessibilityString) {
    override val controlClass: KClass<out InlineControl>
        get() = ClientMessageInlineControl::class

    /**
     * The base MessageViewModel check must pass first, and then the sync status must match.
     * maskType is not compared, so two messages that differ only in mask count as visually the
     * same.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean {
        return super.hasSameVisualRepresentation(otherItem)
                && otherItem is ClientMessageViewModel
                && otherItem.syncStatus == syncStatus
    }
}
