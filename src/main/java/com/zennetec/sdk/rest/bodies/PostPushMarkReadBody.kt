package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

/** Marks the push notifications with these mobile request ids as read. */
data class PostPushMarkReadBody(
    @SerializedName("mobileRequestIds")
    val mobileRequestIds: List<String>,
)
