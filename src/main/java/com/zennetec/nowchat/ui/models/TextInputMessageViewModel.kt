/*
 * A message for text input, aligned to the end with a non-null avatar path and shown by
 * ClientMessageInlineControl.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.ClientMessageInlineControl
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import kotlin.reflect.KClass

/**
 * Message displayed for text input
 */
internal class TextInputMessageViewModel(
    id: InlineViewModel.Id,
    message: String,
    avatarPath: String,
) : MessageViewModel(
    id = id,
    alignment = Alignment.END,
    avatarPath = avatarPath,
    message = message,
) {

    /**
     * There is no comparison override here, so the inherited MessageViewModel rule decides visual
     * sameness.
     */
    override val controlClass: KClass<out InlineControl>
        get() = ClientMessageInlineControl::class
}
