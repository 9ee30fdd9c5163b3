package com.zennetec.nowchat.ui

import com.zennetec.nowchat.ui.models.Alignment
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.ServerMessageViewModel
import com.zennetec.nowchat.ui.models.SynthesizedResponseViewModel

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class ConversationUiHelper @Inject constructor() {
    private val fiveMinutes = TimeUnit.MINUTES.toMillis(5)

    private fun isServerMessage(item: InlineViewModel) =
        item.alignment == Alignment.START ||
                item is SynthesizedResponseViewModel ||
                (item is ServerMessageViewModel && item.showAnimatedMessage())

    /**
     * Missing dates on either item count as a gap, so the sender shows when timing is unknown.
     */
    private fun moreThanFiveMinutesBetweenMessages(item: InlineViewModel, previousItem: InlineViewModel): Boolean {
        val currentDate = item.date?.toLong()
        val previousDate = previousItem.date?.toLong()
        return if (previousDate != null && currentDate != null) {
            // Example: 12:00:00 then 12:05:00 is exactly 300000 ms, not more, so no gap.
            currentDate - previousDate > fiveMinutes
        } else {
            true
        }
    }

    /**
     * An animated server message always hides the sender, even when it follows a non-server item.
     */
    private fun shouldDisplaySenderOnServerMessage(previousItem: InlineViewModel?, item: InlineViewModel) =
        when {
            // Always hide for animated messages
            item is ServerMessageViewModel && item.showAnimatedMessage() -> false

            // Always show for the first of a sequential pair
            previousItem == null || !isServerMessage(previousItem) -> true

            // The override wins, otherwise show after a gap of more than five minutes
            else -> when (item.overrideIsAvatarVisible ?: moreThanFiveMinutesBetweenMessages(item, previousItem)) {
                // The inner when only maps the Boolean to itself; a non-null
                // overrideIsAvatarVisible decides without checking the gap.
                true -> true
                false -> false
            }
        }

    /**
     * Items that are not server messages never show a sender; previousItem is null for the first
     * item.
     */
    fun shouldDisplaySender(item: InlineViewModel, previousItem: InlineViewModel?) = when {
        // We are only handling cases where the sender needs to be checked if it needs to be displayed
        !isServerMessage(item) -> false

        // If it is a server message, run through logic to check if the sender should show
        else -> shouldDisplaySenderOnServerMessage(previousItem, item)
    }
}
