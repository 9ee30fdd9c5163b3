package com.zennetec.sdk.auth.rest.responses

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.properties.ServerProperties

/** The instance's server properties, under the "result" key. */
data class ServerPropertiesResponse(
    @SerializedName("result")
    val serverProperties: ServerProperties? = null,
)
