/*
 * Carries one live-agent chat message. direction defaults to inbound, and deviceType defaults to
 * the Android device type's string, or to an empty string when that is null.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.repo.DeviceType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveAgentMessage(
    val messageId: String,
    val taskId: String,
    val sessionId: String,
    val conversationId: String,
    val text: String,
    val sendTime: Long,
    val direction: String = "inbound",
    val deviceType: String = DeviceType.ANDROID.stringValue ?: "",
    val richControl: RichControl?
)
