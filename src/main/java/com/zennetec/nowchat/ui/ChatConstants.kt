/*
 * Holds mutable shared conversation counts that any caller can change. resetCounts restores the
 * defaults of 5, 3 and 5.
 */
package com.zennetec.nowchat.ui

class ChatConstants {
    companion object {
        var activeConversationCount: Int = 5
        var notificationConversationCount: Int = 3
        var closedConversationCount: Int = 5

        @JvmStatic
        fun resetCounts() {
            activeConversationCount = 5
            notificationConversationCount = 3
            closedConversationCount = 5
        }
    }
}
