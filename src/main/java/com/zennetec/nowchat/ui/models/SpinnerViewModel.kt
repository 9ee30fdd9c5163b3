/*
 * Describes the waiting-for-agent spinner row: a message with an optional live-agent wait time,
 * shown by WaitingForAgentControl with no alignment and no avatar.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.WaitingForAgentControl
import kotlin.reflect.KClass

/**
 * Spinner view model.
 */
internal class SpinnerViewModel(
    messageId: String?,
    message: String,
    waitTimeForLiveAgent: Double?,
    displayWaitTime: Boolean?,
    val allowLlmUiOverride: Boolean = false,
) : MessageViewModel(
    id = InlineViewModel.Id(messageId, SPINNER_OTHER_ID),
    alignment = Alignment.NONE,
    avatarPath = null,
    message = message,
    waitTimeForLiveAgent = waitTimeForLiveAgent,
    displayWaitTime = displayWaitTime,
) {

    override val controlClass: KClass<out InlineControl>
        get() = WaitingForAgentControl::class

    /**
     * Compares message, wait time, wait-time flag and avatar path but not the id, so two spinners
     * built from different message ids still count as visually the same.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean {
        return otherItem is SpinnerViewModel &&
            otherItem.message == message &&
            otherItem.waitTimeForLiveAgent == waitTimeForLiveAgent &&
            otherItem.displayWaitTime == displayWaitTime &&
            otherItem.avatarPath == avatarPath
    }

    companion object {

        /**
         * Second half of every spinner id, paired with the message id passed to the constructor.
         */
        internal const val SPINNER_OTHER_ID = "spinner_other_id"
    }
}
