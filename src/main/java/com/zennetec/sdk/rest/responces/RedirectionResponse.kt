package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.general.Redirection

/** Where a deep link leads, under the "Redirection" key. */
data class RedirectionResponse(
    @SerializedName("Redirection")
    val redirection: Redirection? = null,
)
