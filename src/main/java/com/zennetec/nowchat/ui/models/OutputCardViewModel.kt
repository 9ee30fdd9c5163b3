/*
 * Models one output card in the inline conversation list, carrying the template name, the card
 * values, an optional selected option and a text form of the response. controlClass routes display
 * to OutputCardControl, and hasSameVisualRepresentation lets callers tell whether a newer instance
 * would render identically.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.outputCard.OutputCardControl
import kotlin.reflect.KClass

/**
 * View model for an output card rendered by [OutputCardControl] from a [templateName] and its [cardValues].
 *
 * Also contains a [stringRepresentation] of the card's response text.
 */
class OutputCardViewModel(
    id: Id,
    senderName: String?,
    alignment: Alignment,
    accessibilityString: String,
    avatarPath: String?,
    val templateName: String,
    val cardValues: Map<String, Any>,
    val cardOption: Option<*>?,
    override val stringRepresentation: String?
) : InlineViewModel(
    id,
    alignment,
    senderName,
    avatarPath,
    accessibilityString = accessibilityString
) {

    override val controlClass: KClass<out InlineControl>
        get() = OutputCardControl::class

    /**
     * Matches only another OutputCardViewModel with all six listed values equal; cardValues
     * compares by entries, so maps built in different insertion orders still match.
     */
    override fun hasSameVisualRepresentation(
        otherItem: InlineViewModel
    ): Boolean =
        otherItem is OutputCardViewModel &&
                otherItem.accessibilityString == accessibilityString &&
                otherItem.templateName == templateName &&
                otherItem.cardValues == cardValues &&
                otherItem.stringRepresentation == stringRepresentation &&
                otherItem.isSelected == isSelected &&
                otherItem.cardOption == cardOption
}
