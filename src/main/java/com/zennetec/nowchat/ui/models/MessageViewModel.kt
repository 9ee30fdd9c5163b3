/*
 * Base for text message items: the message text stands in as accessibility text when none is given
 * and is returned as the string representation.
 */
package com.zennetec.nowchat.ui.models

abstract class MessageViewModel(
    id: Id,
    alignment: Alignment,
    avatarPath: String?,
    val message: String,
    senderName: String? = null,
    accessibilityString: String? = null,
    val waitTimeForLiveAgent: Double? = null,
    val displayWaitTime: Boolean? = null
) : InlineViewModel(
    id = id,
    alignment = alignment,
    senderName = senderName,
    avatarPath = avatarPath,
    accessibilityString = accessibilityString ?: message
) {
    /**
     * Matches only another MessageViewModel with the same alignment, text and selection state;
     * senderName and avatarPath are not compared.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean =
        otherItem is MessageViewModel &&
            this.alignment == otherItem.alignment &&
            this.message == otherItem.message &&
            this.isSelected == otherItem.isSelected

    override val stringRepresentation: String get() = message
}
