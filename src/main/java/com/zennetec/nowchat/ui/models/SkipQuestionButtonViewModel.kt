/*
 * Models a skip-question button whose text also serves as the accessibility string, drawn by
 * SkipQuestionButtonControl.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.SkipQuestionButtonControl
import kotlin.reflect.KClass

internal class SkipQuestionButtonViewModel(
    id: Id,
    senderName: String?,
    val skipQuestionButtonText: String
) : InlineViewModel(
    id,
    accessibilityString = skipQuestionButtonText,
    senderName = senderName
) {
    override val controlClass: KClass<out InlineControl>
        get() = SkipQuestionButtonControl::class

    /**
     * Only the button text is compared; a change of senderName alone counts as the same look.
     */
    override fun hasSameVisualRepresentation(
        otherItem: InlineViewModel
    ): Boolean =
        otherItem is SkipQuestionButtonViewModel && otherItem.skipQuestionButtonText == skipQuestionButtonText
}
