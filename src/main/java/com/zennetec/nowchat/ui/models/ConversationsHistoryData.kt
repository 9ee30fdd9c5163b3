/*
 * Groups three lists of conversations: active, notification and closed. All three are required
 * when the data is read from JSON.
 */
package com.zennetec.nowchat.ui.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConversationsHistoryData(
    val activeConversations: ConversationsList,
    val notificationConversations: ConversationsList,
    val closedConversations: ConversationsList
)
