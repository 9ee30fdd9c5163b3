/*
 * Immutable message record marked for Moshi; of its eight properties only direction and deviceType
 * have defaults, so only they may be left out of JSON.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.repo.DeviceType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SimpleLiveAgentMessage(
    val messageId: String,
    val taskId: String,
    val sessionId: String,
    val conversationId: String,
    val text: String,
    val sendTime: Long,
    val direction: String = "inbound",
    val deviceType: String = DeviceType.ANDROID.stringValue ?: ""
)
