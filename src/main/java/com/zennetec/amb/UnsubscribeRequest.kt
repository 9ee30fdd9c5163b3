package com.zennetec.amb

import com.squareup.moshi.JsonClass

/**
 * Ends the client's subscription to the channel named by subscription.
 */
@JsonClass(generateAdapter = true)
data class UnsubscribeRequest(
    val clientId: String,
    val subscription: String
) {
    var channel = "/meta/unsubscribe"
}
