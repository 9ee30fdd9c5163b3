/*
 * Summary of one conversation, serialized by Moshi through a generated adapter; only label may be
 * null.
 */
package com.zennetec.nowchat.ui.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConversationInfo(
    val id: String,
    val label: String?,
    val hasUnreadMessages: Boolean,
    val liveAgentActive: Boolean,
)
