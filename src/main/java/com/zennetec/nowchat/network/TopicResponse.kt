/*
 * Moshi JSON model whose topics list is read from the key root.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.models.Topic
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopicResponse(
    @Json(name = "root")
    val topics: List<Topic>?
)
