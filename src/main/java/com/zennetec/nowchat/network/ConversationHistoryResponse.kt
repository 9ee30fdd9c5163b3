/*
 * Parsed history payload, in which conversations stays null when the key is absent or null.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.repo.Conversation
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConversationHistoryResponse(
    val conversations: List<Conversation>?
) {
}
