/*
 * Message item carrying a list of MultiLinkItem entries beside its message text, rendered by
 * MultiLinkInlineControl, with message, alignment, avatar and sender passed to MessageViewModel.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.MultiLinkInlineControl
import kotlin.reflect.KClass

/**
 * Multi-link view model - for showing a list of links.
 */
class MultiLinkViewModel(
    id: Id,
    senderName: String?,
    alignment: Alignment,
    avatarPath: String?,
    message: String,
    val multiLinkItems: List<MultiLinkItem>
) : MessageViewModel(id, alignment, avatarPath, message, senderName) {

    override val controlClass: KClass<MultiLinkInlineControl>
        get() = MultiLinkInlineControl::class
}
