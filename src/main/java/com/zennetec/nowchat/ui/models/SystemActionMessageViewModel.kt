/*
 * An end-aligned message without an avatar, rendered by SystemActionMessageControl and carrying a
 * mask type that defaults to NONE.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.SystemActionMessageControl
import com.zennetec.nowchat.ui.viewmodeltransformers.TextInputTransformer
import kotlin.reflect.KClass

/**
 * ViewModel to display a system action message aligned to the end.
 */
open class SystemActionMessageViewModel(
    id: InlineViewModel.Id,
    message: String,
    accessibilityString: String? = null,
    val maskType: TextInputTransformer.MaskType = TextInputTransformer.MaskType.NONE,
) : MessageViewModel(
    id = id,
    alignment = Alignment.END,
    avatarPath = null,
    message = message,
    accessibilityString = accessibilityString,
) {

    override val controlClass: KClass<out InlineControl>
        get() = SystemActionMessageControl::class

    /**
     * The inherited message comparison runs first, and only when it passes is the other item also
     * required to be a SystemActionMessageViewModel.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean {
        return super.hasSameVisualRepresentation(otherItem) && otherItem is SystemActionMessageViewModel
    }
}
