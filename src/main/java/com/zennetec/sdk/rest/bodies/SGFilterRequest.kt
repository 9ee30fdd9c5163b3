package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

/** Asks for the filters of a document. */
data class SGFilterRequest(
    @SerializedName("DocumentId")
    val documentId: String?,
)
