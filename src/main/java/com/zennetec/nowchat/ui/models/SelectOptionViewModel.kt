/*
 * Base for messages that offer options, kept as initialOptions.
 */
package com.zennetec.nowchat.ui.models

abstract class SelectOptionViewModel(
    id: Id,
    senderName: String?,
    alignment: Alignment,
    avatarPath: String?,
    message: String,
    initialOptions: List<Option<*>>
) : MessageViewModel(
    id,
    alignment,
    avatarPath,
    message,
    senderName
) {

    val initialOptions = initialOptions

    /**
     * Requires the parent's message check to pass as well, then list equality, so reordered
     * options count as a change.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean =
        otherItem is SelectOptionViewModel &&
                super.hasSameVisualRepresentation(otherItem) &&
                otherItem.initialOptions == initialOptions
}
