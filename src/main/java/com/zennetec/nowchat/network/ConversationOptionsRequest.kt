/*
 * Paged request for one conversation, with an offset, a limit that defaults to 10, and searchText.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConversationOptionsRequest(
    val conversationId: String,
    val offset: Int,
    val limit: Int = 10,
    val searchText: String = ""
)
