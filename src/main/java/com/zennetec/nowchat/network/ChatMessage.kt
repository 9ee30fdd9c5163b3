/*
 * Chat message payload with a default type and source. Moshi generates its JSON adapter.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatMessage(
    var data: Any,
    val type: String = "consumerTextMessage",
    val source: String = "client"
)
