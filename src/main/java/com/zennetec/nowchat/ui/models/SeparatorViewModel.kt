/*
 * Models a divider whose Id is built from messageId and otherId.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.SeparatorControl
import kotlin.reflect.KClass

class SeparatorViewModel(messageId: String?, otherId: String) : InlineViewModel(
    Id(messageId, otherId),
    Alignment.NONE,
    accessibilityString = null
) {
    override val controlClass: KClass<out InlineControl>
        get() = SeparatorControl::class

    /**
     * Always true, for any other item, so a separator never counts as changed.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean = true
}
