package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.UnreadDividerControl
import kotlin.reflect.KClass

/**
 * Divider placed before the first unread message; like a separator it spans the list and looks
 * the same wherever it appears.
 */
class UnreadDividerViewModel(messageId: String?, otherId: String) : InlineViewModel(
    Id(messageId, otherId),
    Alignment.NONE,
    accessibilityString = null
) {
    override val controlClass: KClass<out InlineControl>
        get() = UnreadDividerControl::class

    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean = otherItem is UnreadDividerViewModel
}
