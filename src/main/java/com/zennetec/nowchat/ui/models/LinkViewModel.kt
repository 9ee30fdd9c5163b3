/*
 * Models a message carrying a link, its label and whether a live agent sent it, drawn by
 * LinkInlineControl and compared by MessageViewModel's visual rules.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.LinkInlineControl
import kotlin.reflect.KClass

class LinkViewModel(
    id: Id,
    senderName: String?,
    alignment: Alignment,
    avatarPath: String?,
    message: String,
    val link: String,
    val label: String,
    val isLiveAgentMessage: Boolean
) : MessageViewModel(
    id = id,
    senderName = senderName,
    alignment = alignment,
    avatarPath = avatarPath,
    message = message
) {
    override val controlClass: KClass<LinkInlineControl>
        get() = LinkInlineControl::class
}
