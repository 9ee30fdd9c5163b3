package com.zennetec.amb

import com.squareup.moshi.JsonClass

/**
 * One long-poll request; id counts the connect requests of the client.
 */
@JsonClass(generateAdapter = true)
data class ConnectRequest(
    val clientId: String,
    val connectionType: String = "long-polling",
    val channel: String = "/meta/connect",
    val id: String
)
