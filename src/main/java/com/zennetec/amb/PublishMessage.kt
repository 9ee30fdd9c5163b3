package com.zennetec.amb

import com.squareup.moshi.JsonClass

/**
 * A message published on a channel; data is sent as it is, as JSON.
 */
@JsonClass(generateAdapter = true)
data class PublishMessage(
    val channel: String,
    val clientId: String,
    val data: Any
)
