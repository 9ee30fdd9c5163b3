/*
 * Scrolls the chat to the bottom when the keyboard appears: once the injected KeyboardShownHelper
 * reports the keyboard shown for the given activity, it scrolls only if
 * chatScrollHelper.lockedToBottom is set.
 */
package com.zennetec.nowchat.ui

import android.app.Activity
import com.zennetec.nowchat.NowChatLog
import javax.inject.Inject

internal class KeyboardShownScrollToBottomHelper @Inject constructor(
    private val keyboardShownHelper: KeyboardShownHelper
) {

    fun bind(activity: Activity?, chatScrollHelper: ChatScrollHelper) {
        keyboardShownHelper.bind(activity) {
            // Keyboard just became shown; check if we should scroll to bottom
            if (chatScrollHelper.lockedToBottom) {
                NowChatLog.d("Keyboard hopefully shown - run scroll to bottom behavior")
                chatScrollHelper.scrollToBottom(true, true)
            }
        }
    }
}
