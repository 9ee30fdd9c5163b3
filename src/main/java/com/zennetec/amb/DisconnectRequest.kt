/*
 * Disconnect payload: a required clientId plus a settable channel with a fixed default.
 */
package com.zennetec.amb

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisconnectRequest(
    val clientId: String
) {
    var channel = "/meta/disconnect"
}
