package com.zennetec.amb

import com.squareup.moshi.JsonClass

/**
 * Subscribes the client to the channel named by subscription.
 */
@JsonClass(generateAdapter = true)
data class SubscribeRequest(
    val clientId: String,
    val subscription: String
) {
    var channel = "/meta/subscribe"
}
