/*
 * Parsed messages reply: optional response id, textual response time, conversation list.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.repo.Conversation
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Messages(val responseId: String?, val responseTime: String?, val conversations: List<Conversation>?)
