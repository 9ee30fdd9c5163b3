/*
 * Holds a processing message and the id of a preceding message, both defaulting to empty strings.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LatencyResponse(
    val processingMessage: String = "",
    val messageBeforeId: String = "",
)
