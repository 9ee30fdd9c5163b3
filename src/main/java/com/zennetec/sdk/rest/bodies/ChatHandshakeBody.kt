package com.zennetec.sdk.rest.bodies

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/** Opens a chat for an action: the context of the screen the chat was started from. */
data class ChatHandshakeBody(
    @SerializedName("Context")
    val context: JsonElement?,
)
